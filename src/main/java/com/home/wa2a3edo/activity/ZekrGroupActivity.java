/*
 * Lists the stored azkar groups and serves as the starting point for opening, editing, scheduling,
 * deleting and restoring them. The list is refilled from ZekrManager on every resume, so groups
 * stored by other screens are listed again on return. A tap plays a sound and opens ZekrActivity.
 * A long press records the chosen group in the zekrGroup field, which the context menu handler and
 * the delete dialog then act on. The options menu covers settings, adding a group, restoring all,
 * rating and sharing, and a rating prompt may appear in onCreate.
 */
package com.home.wa2a3edo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.home.wa2a3edo.R;
import com.home.wa2a3edo.adapter.ZekrGroupAdapter;
import com.home.wa2a3edo.common.AppConstants;
import com.home.wa2a3edo.common.AppUtil;
import com.home.wa2a3edo.common.BusinessUtil;
import com.home.wa2a3edo.manager.PreferencesManager;
import com.home.wa2a3edo.manager.ZekrManager;
import com.home.wa2a3edo.model.ZekrGroup;

import java.util.ArrayList;
import java.util.List;

public class ZekrGroupActivity extends BaseActivity {

    @Bind(R.id.recycler_view)           RecyclerView recyclerView;
    @Bind(R.id.toolbar)           Toolbar      toolbar;
    private ZekrGroupAdapter   zekrGroupAdapter;
    private AlertDialog.Builder deleteDialog;
    /**
     * The adapter holds this same list object, so the list is cleared and refilled in place, never
     * replaced, followed by notifyDataSetChanged.
     */
    private List<ZekrGroup>     zekrGroupList = new ArrayList<>();
    /**
     * The group last chosen through the context menu or through onMenuItemSelected. The delete
     * dialog and onContextItemSelected act on it.
     */
    private ZekrGroup           zekrGroup;
    /**
     * Click sound for item taps, released in onDestroy.
     */
    private MediaPlayer         buttonMP ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zekr_group);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        buttonMP = MediaPlayer.create(getApplicationContext(), R.raw.pistol);
        
        zekrGroupAdapter = new ZekrGroupAdapter(this, zekrGroupList , new ZekrGroupAdapter.OnClickListener(){
            @Override
            public void onItemClick(ZekrGroup zekrGroup) {
                // The group is passed under ZEKR_GROUP, which ZekrActivity requires in its
                // onCreate.
                buttonMP.start();
                Intent intent = new Intent(getBaseContext(),ZekrActivity.class);
                intent.putExtra(AppConstants.Keys.ZEKR_GROUP,zekrGroup);
                startActivity(intent);
            }
        },new ZekrGroupAdapter.OnCreateContextMenuListener(){
            @Override
            public void onCreateContextMenuListener(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo,ZekrGroup selectedGroup )
            {   zekrGroup = selectedGroup;
                menu.add(0,1,0, R.string.zekrgroupadapter_cntxtmnu_grp_schedule );
                menu.add(0, 2, 0, R.string.zekrgroupadapter_cntxtmnu_edit       );
                menu.add(0, 3, 0, R.string.zekrgroupadapter_cntxtmnu_delete     );
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(zekrGroupAdapter);

        deleteDialog = new AlertDialog.Builder(ZekrGroupActivity.this);
        deleteDialog.setTitle(R.string.warning);
        deleteDialog.setMessage(R.string.delete_group);
        deleteDialog.setNegativeButton(R.string.NO
                ,new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {dialog.cancel();}
                });
        deleteDialog.setPositiveButton(R.string.YES
                ,new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes the group's azkar, then the group itself, then drops it from the
                        // shown list and refreshes the adapter.
                        ZekrManager.getInstance(getApplicationContext()).deleteGroupZekrs(zekrGroup);
                        ZekrManager.getInstance(getApplicationContext()).deleteZekrGroup(zekrGroup);
                        zekrGroupList.remove(zekrGroup);
                        zekrGroupAdapter.notifyDataSetChanged();
                    }
                });
        // The rating prompt is checked only when the activity is created, not on resume.
        showRateAppIfTime();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume so that the list reflects groups stored or deleted while another
        // screen was in front.
        zekrGroupList.clear();
        zekrGroupList.addAll(ZekrManager.getInstance(getApplicationContext()).getZekrGroupList(1));
        zekrGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bar_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            goToActivity(PreferencesActivity.class,null,false);
        }else if (item.getItemId() == R.id.action_add) {
            goToActivity(ZekrEditorActivity.class,null,false);
        }else if (item.getItemId() == R.id.action_restor_all) {
            // After restoreAll the list is rebuilt just as in onResume, because the activity stays
            // in front and onResume does not run.
            ZekrManager.getInstance(getApplicationContext()).restoreAll();
            zekrGroupList.clear();
            zekrGroupList.addAll(ZekrManager.getInstance(getApplicationContext()).getZekrGroupList(1));
            zekrGroupAdapter.notifyDataSetChanged();
        } else if (item.getItemId()==R.id.action_rate_app){
            AppUtil.rateApp(this);
        }else if (item.getItemId()==R.id.action_share_app){
            AppUtil.shareApp(this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lets a caller pass the group along with the item. It sets the same field the context menu
     * listener sets, then reuses onContextItemSelected.
     */
    public boolean onMenuItemSelected(MenuItem item, ZekrGroup zekrGroup) {
        this.zekrGroup = zekrGroup;
        return onContextItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Items are matched by title text, not by id. Returns false for an unknown title so it can
        // be handled elsewhere, and true for every handled one.
        if(item.getTitle().equals(getResources().getString(R.string.zekrgroupadapter_cntxtmnu_grp_schedule))) {
            Intent intent = new Intent(getBaseContext(), ZekrGroupSettingsActivity.class);
            intent.putExtra(AppConstants.Keys.ZEKR_GROUP,zekrGroup);
            startActivity(intent);
        }else if(item.getTitle().equals(getResources().getString(R.string.zekrgroupadapter_cntxtmnu_delete))) {
            deleteDialog.show();
        }else if(item.getTitle().equals(getResources().getString(R.string.zekrgroupadapter_cntxtmnu_edit))) {
            Intent intent = new Intent(getBaseContext(), ZekrEditorActivity.class);
            intent.putExtra(AppConstants.Keys.ZEKR_GROUP,zekrGroup);
            startActivity(intent);
        }else if(item.getTitle().equals(getResources().getString(R.string.zekrgroupadapter_cntxtmnu_restore))) {
            Context context = getApplicationContext();
            // Restore compares the group's title with six built-in group names and swaps in the
            // matching list from BusinessUtil. For example, a group whose title equals
            // zkr_grp_sba7 gets the list from getAzkarSaba7. A title that matches none keeps its
            // list, and the group is stored either way.
            if (zekrGroup.getTitle().equals(getResources().getString(R.string.zkr_grp_sba7))) {
                zekrGroup.setZekrList(BusinessUtil.getAzkarSaba7(context).getZekrList());
            } else if (zekrGroup.getTitle().equals(getResources().getString(R.string.zkr_grp_msa2))) {
                zekrGroup.setZekrList(BusinessUtil.getAzkarMasa2(context).getZekrList());
            } else if (zekrGroup.getTitle().equals(getResources().getString(R.string.zkr_grp_nom))) {
                zekrGroup.setZekrList(BusinessUtil.getAzkarNom(context).getZekrList());
            } else if (zekrGroup.getTitle().equals(getResources().getString(R.string.zkr_grp_2stykaz))) {
                zekrGroup.setZekrList(BusinessUtil.getAzkar2stykaz(context).getZekrList());
            } else if (zekrGroup.getTitle().equals(getResources().getString(R.string.zkr_grp_aftersala))) {
                zekrGroup.setZekrList(BusinessUtil.getAzkarAfterSala(context).getZekrList());
            } else if (zekrGroup.getTitle().equals(getResources().getString(R.string.zkr_grp_rokya))) {
                zekrGroup.setZekrList(BusinessUtil.getAzkarRokya(context).getZekrList());
            }
            ZekrManager.getInstance(context).storeZekrGroup(zekrGroup);
        }else{
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Frees the sound player created in onCreate.
        buttonMP.release();
        buttonMP = null;
    }

    /**
     * Shows the rating prompt only when rating is still allowed and the current time is at or past
     * first launch plus the dismiss period plus DAYS_UNTIL_PROMPT days. A day is 1000*60*60*24 =
     * 86,400,000 ms, so a 3-day setting adds 259,200,000 ms.
     */
    private void showRateAppIfTime(){
        if(PreferencesManager.getInstance(this).isRateAllowed()){
            long appFirstLaunch = PreferencesManager.getInstance(this).getDateFirstLaunch();
            long dismissPeriod = PreferencesManager.getInstance(this).getDismissPeriod();
            long promptDelay = 1000 * 60 * 60 * 24 * AppConstants.Settings.DAYS_UNTIL_PROMPT;
            if(System.currentTimeMillis() >= (appFirstLaunch+dismissPeriod+promptDelay)) {
                final  AlertDialog.Builder builder =  new AlertDialog.Builder(this);
                builder.setTitle(getApplicationInfo().loadLabel(getPackageManager()).toString());
                builder.setMessage(R.string.rate_app_msg);
                // No and Yes both call disableRating, and only Later calls dismissRating.
                builder.setNegativeButton(R.string.NO
                        , new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                PreferencesManager.getInstance(ZekrGroupActivity.this).disableRating();
                                dialog.cancel();
                            }
                        });
                builder.setPositiveButton(R.string.YES
                        , new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtil.rateApp(ZekrGroupActivity.this);
                                PreferencesManager.getInstance(ZekrGroupActivity.this).disableRating();
                                dialog.cancel();
                            }
                        });
                builder.setNeutralButton(R.string.later
                        , new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                PreferencesManager.getInstance(ZekrGroupActivity.this).dismissRating();
                                dialog.cancel();
                            }
                        });
                builder.show();
            }
        }
    }

}
