/*
 * Screen with only a title bar. onCreate sets the shared model layout, then adds an
 * XCTitleCommonFragment with a back item and a fixed title into the title bar container. The other
 * DBActivity hooks are empty.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;

import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;

/**
 * 互联网医院备案，由 ToJumpHelp.toJumpBackupsOrProtocolActivity / toJumpHospitalBackupsActivity 打开。
 * 树里没有它的界面与接口：这是能打开、能返回的最小界面。
 */
public class LT_HospitalBackupsActivity extends DBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xc_l_model_layout);
        super.onCreate(savedInstanceState);
        // The fragment is configured before addFragment attaches it to the container.
        XCTitleCommonFragment title = new XCTitleCommonFragment();
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, "互联网医院备案");
        addFragment(R.id.xc_id_model_titlebar, title);
    }

    @Override
    public void initWidgets() {
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
