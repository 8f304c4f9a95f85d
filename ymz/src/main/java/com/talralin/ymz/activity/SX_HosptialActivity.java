/*
 * Shows the profile's current hospital and a field that opens the hospital search. initWidgets
 * sets up the title fragment and the views, and clicks reach onClick through the activity itself.
 * A receiver created in onCreate finishes this screen when a REFRESH_HOSPITAL_NAME broadcast
 * arrives, and onDestroy unregisters it, so the two calls must stay paired.
 */
package com.talralin.ymz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;

/**
 * The profile's hospital: the current one (extra HOSPITAL) and the search box, which opens the hospital
 * search (SX_HospitalSearchActivity). A hospital picked there is sent as the broadcast
 * SX_PersonalDataActivity.REFRESH_HOSPITAL_NAME, which the profile shows; this screen then closes.
 */
public class SX_HosptialActivity extends DBActivity {

    private TextView sx_id_current_hospital_show;
    private View sx_id_be_search_hospital_edit;
    /**
     * Created and registered in onCreate and unregistered in onDestroy. It ignores the broadcast's
     * content and only finishes the activity.
     */
    private BroadcastReceiver mPickReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sx_l_activity_hospital);
        super.onCreate(savedInstanceState);
        mPickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                myFinish();
            }
        };
        registerReceiver(mPickReceiver, new IntentFilter(SX_PersonalDataActivity.REFRESH_HOSPITAL_NAME));
    }

    @Override
    public void initWidgets() {
        XCTitleCommonFragment titleFragment = new XCTitleCommonFragment();
        titleFragment.setTitleLeft(true, "");
        titleFragment.setTitleCenter(true, "医院");
        addFragment(R.id.xc_id_model_titlebar, titleFragment);
        sx_id_current_hospital_show = getViewById(R.id.sx_id_current_hospital_show);
        // The shown hospital comes from the HOSPITAL extra alone; nothing in this screen changes
        // it later.
        sx_id_current_hospital_show.setText(getIntent().getStringExtra("HOSPITAL"));
        sx_id_be_search_hospital_edit = getViewById(R.id.sx_id_be_search_hospital_edit);
    }

    @Override
    public void listeners() {
        // The activity is the listener, so the tap is handled in onClick below.
        sx_id_be_search_hospital_edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.sx_id_be_search_hospital_edit) {
            myStartActivity(SX_HospitalSearchActivity.class);
        }
    }

    @Override
    public void onNetRefresh() {
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate. Unregistering a receiver that
        // was never registered throws IllegalArgumentException, so the two calls must change
        // together.
        unregisterReceiver(mPickReceiver);
        super.onDestroy();
    }
}
