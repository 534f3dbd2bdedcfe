/*
 * Runs a counting session over one group of azkar that arrives in the launching intent. The group
 * is handed to ZekrManager, which keeps the list and the current position. This activity asks it
 * for the current, next, previous, first or last zekr and for count changes, and shows the result
 * in a text view, a progress bar and a counter label. Colours and the font are applied once in
 * onCreate. Leaving after any progress asks for confirmation, and both back() and finishing the
 * last zekr call the manager's reset.
 */
package com.home.wa2a3edo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.home.wa2a3edo.R;
import com.home.wa2a3edo.common.AppConstants;
import com.home.wa2a3edo.manager.PreferencesManager;
import com.home.wa2a3edo.manager.ZekrManager;
import com.home.wa2a3edo.model.Zekr;
import com.home.wa2a3edo.model.ZekrGroup;

public class ZekrActivity extends BaseActivity {

    @Bind(R.id.zekrTxt)
    TextView      zekrTV;
    @Bind(R.id.zekrCard)
    View          zekrCard;
    @Bind(R.id.zekrScroller)
    ScrollView    zekrScroller;
    @Bind(R.id.pb)
    ProgressBar   pb;
    @Bind(R.id.pbCounter)
    TextView      pbCounter;
    @Bind(R.id.toolbar)
    Toolbar       toolbar;
    private ZekrManager           zekrManager  ;
    private ZekrGroup             zekrGroup    ;
    private MediaPlayer           buttonMP     ;
    /**
     * Confirmation shown by onBackPressed once the user has moved past the first zekr. Yes leaves
     * through back(), and No only closes the dialog.
     */
    private AlertDialog.Builder   zekrResetDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zekr);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and the toolbar must be bound before it becomes the action bar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        pbCounter.setTextColor(PreferencesManager.getInstance(getApplicationContext()).getCounterFontColor());
        zekrManager = ZekrManager.getInstance(getApplicationContext());

        zekrTV.setTextColor(PreferencesManager.getInstance(getApplicationContext()).getZekrFontColor());
        zekrTV.setBackgroundColor(PreferencesManager.getInstance(getApplicationContext()).getCardColor());
        zekrTV.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Alhambra.ttf"));
        zekrCard.setBackgroundColor(PreferencesManager.getInstance(getApplicationContext()).getCardColor());
        zekrScroller.setBackgroundColor(PreferencesManager.getInstance(getApplicationContext()).getCardColor());

        buttonMP    = MediaPlayer.create(getApplicationContext(), R.raw.pistol);

        this.zekrResetDialog = new AlertDialog.Builder(this);
        zekrResetDialog.setTitle(R.string.warning);
        zekrResetDialog.setMessage(R.string.data_reset);
        zekrResetDialog.setNegativeButton(R.string.NO        ,new DialogInterface.OnClickListener(){public void onClick(DialogInterface dialog, int which) {dialog.cancel();}});
        zekrResetDialog.setPositiveButton(R.string.YES       ,new DialogInterface.OnClickListener(){public void onClick(DialogInterface dialog, int which) {back();}});

        // The launching intent must carry the group under ZEKR_GROUP, as ZekrGroupActivity adds
        // it. loadZekrList has to run before getCurrentZekr so that the manager holds this group's
        // list.
        zekrGroup = (ZekrGroup) getIntent().getExtras().getSerializable(AppConstants.Keys.ZEKR_GROUP);
        zekrManager.loadZekrList(zekrGroup);

        getSupportActionBar().setTitle(zekrGroup.getTitle());
        displayZekr(zekrManager.getCurrentZekr());
    }

    /**
     * Plays the click sound, lowers the current count through the manager and shows it. When the
     * count reaches 0 the next zekr is shown: for a count of 3, taps show 2, 1 and then 0,
     * followed by the next zekr at its full count. If there is no next zekr, the manager is reset
     * and MessageActivity is opened with MainActivity as the next class and an empty extras
     * bundle.
     */
    public void decrement(View view){
        buttonMP.start();
        int zekrCount = zekrManager.decrementZekrCount();
        pb.setProgress(zekrCount);
        pbCounter.setText(String.valueOf(zekrCount));
        if(zekrCount==0) {
            Zekr afterZekr = zekrManager.getNextZekr();
            if (afterZekr == null) {
                zekrManager.reset();
                Bundle extras = new Bundle();
                Bundle data = new Bundle();
                data.putSerializable(AppConstants.Keys.NEXT_CLASS,MainActivity.class);
                data.putBundle(AppConstants.Keys.EXTRA,extras);
                goToActivity(MessageActivity.class,data,true);
            } else {
                displayZekr(afterZekr);
            }
        }
    }

    /**
     * Raises the count with no sound and only refreshes the bar and the label. It never moves to
     * another zekr.
     */
    public void increment(View view){
        int zekrCount = zekrManager.incrementZekrCount();
        pb.setProgress(zekrCount);
        pbCounter.setText(String.valueOf(zekrCount));
    }

    /**
     * Navigation buttons. When the manager returns null the screen stays unchanged, because
     * displayZekr ignores null.
     */
    public void displayNext(View view) {
        displayZekr(zekrManager.getNextZekr());
    }

    public void displayPrevious(View view) {
        displayZekr(zekrManager.getPreviousZekr());
    }

    public void displayFirst(View view) {
        displayZekr(zekrManager.getFirstZekr());
    }

    public void displayLast(View view) {
        displayZekr(zekrManager.getLastZekr());
    }

    /**
     * The bar's max and progress are both set to the full count, so the bar starts full and
     * empties as decrement lowers it.
     */
    private void displayZekr(Zekr zekr){
        if(zekr != null) {
            zekrTV.setText(zekr.getContents());
            pb.setMax(zekr.getCount());
            pb.setProgress(zekr.getCount());
            pbCounter.setText(String.valueOf(zekr.getCount()));
        }
    }

    @Override
    public void onBackPressed() {
        if(ZekrManager.getInstance(getApplicationContext()).getCurrentZekrIndex() >0){
            zekrResetDialog.show();
        }else{
            back();
        }
    }

    private void back(){
        super.onBackPressed();
        ZekrManager.getInstance(getApplicationContext()).reset();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Frees the sound player created in onCreate.
        buttonMP.release();
        buttonMP = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.context_menu_short    , menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by their title text against string resources, not by id, so these
        // strings must match the menu's titles. Unmatched items fall through to the superclass.
        if(item.getTitle().equals(getResources().getString(R.string.zekrgroupadapter_cntxtmnu_grp_schedule))) {
            Intent intent = new Intent(getBaseContext(), ZekrGroupSettingsActivity.class);
            intent.putExtra(AppConstants.Keys.ZEKR_GROUP,zekrGroup);
            startActivity(intent);
        }else if(item.getTitle().equals(getResources().getString(R.string.zekrgroupadapter_cntxtmnu_edit))) {
            Intent intent = new Intent(getBaseContext(), ZekrEditorActivity.class);
            intent.putExtra(AppConstants.Keys.ZEKR_GROUP,zekrGroup);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

}
