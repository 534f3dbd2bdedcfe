/*
 * Creates or edits a group of azkar. The group comes from the intent extras, or is a new empty
 * ZekrGroup when there are no extras or no group under ZEKR_GROUP. Its list is loaded through
 * ZekrManager and shown in a RecyclerView whose adapter is given the group's list. addNewZekr
 * appends blank entries, and saveZekrGroup checks the name and every entry before it stores the
 * group and closes the screen.
 */
package com.home.wa2a3edo.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.home.wa2a3edo.R;
import com.home.wa2a3edo.adapter.NewZekrAdapter;
import com.home.wa2a3edo.common.AppConstants;
import com.home.wa2a3edo.common.AppUtil;
import com.home.wa2a3edo.manager.ZekrManager;
import com.home.wa2a3edo.model.Zekr;
import com.home.wa2a3edo.model.ZekrGroup;

public class ZekrEditorActivity extends BaseActivity{

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.grpName)
    EditText grpName;

    private ZekrGroup zekrGroup;
    private NewZekrAdapter newZekrAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zekr_editor);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            zekrGroup = (ZekrGroup) extras.getSerializable(AppConstants.Keys.ZEKR_GROUP);
            if(zekrGroup == null){
                zekrGroup = new ZekrGroup();
            }
        }else{
            zekrGroup = new ZekrGroup();
        }
        // Loaded before the group's title and list are read below.
        ZekrManager.getInstance(getApplicationContext()).loadZekrList(zekrGroup);
        grpName.setText(zekrGroup.getTitle());

        newZekrAdapter = new NewZekrAdapter(this,zekrGroup.getZekrList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(newZekrAdapter);
        recyclerView.scrollToPosition(zekrGroup.getZekrList().size()-1);
        newZekrAdapter.notifyDataSetChanged();
    }

    public void addNewZekr(View view) {
        // The new entry's index is the old size: with 3 entries it goes in at position 3, and the
        // view then scrolls to it.
        int initialSize = zekrGroup.getZekrList().size();
        zekrGroup.getZekrList().add(new Zekr());
        newZekrAdapter.notifyItemInserted(initialSize);
        newZekrAdapter.notifyItemRangeChanged(initialSize,zekrGroup.getZekrList().size());
        recyclerView.scrollToPosition(zekrGroup.getZekrList().size()-1);
    }

    /**
     * The checks run in order: the name must not be blank, the list must not be empty, then no
     * entry's contents may be blank. The first failure shows a toast and returns without saving.
     * Only after all of them pass is the title copied from the field, the group stored and the
     * screen closed.
     */
    public void saveZekrGroup(View view) {
        if(AppUtil.isBlankOrNull(grpName.getText().toString())){
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.zkr_edtr_mnd_grp_nm), Toast.LENGTH_LONG).show();
            return;
        }
        if(AppUtil.isEmptyOrNull(zekrGroup.getZekrList())){
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.zkr_edtr_mnd_atlst_one), Toast.LENGTH_LONG).show();
            return;
        }
        for (Zekr zekr:zekrGroup.getZekrList()){
            if(AppUtil.isBlankOrNull(zekr.getContents())){
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.zkr_edtr_mnd_zkr_cntnts), Toast.LENGTH_LONG).show();
                return;
            }
        }

        zekrGroup.setTitle(grpName.getText().toString());
        ZekrManager.getInstance(getApplicationContext()).storeZekrGroup(zekrGroup);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
