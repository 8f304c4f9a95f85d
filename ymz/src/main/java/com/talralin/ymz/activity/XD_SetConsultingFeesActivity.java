/*
 * Shows only a title bar reading 咨询费用设置, with the left title slot enabled, inside the shared model
 * layout; the three DBActivity hooks are empty.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;

import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;

/**
 * 设置诊金，由 ToJumpHelp.toJumpSetConsultFeesActivity 打开。
 * 树里没有它的界面与接口：这是能打开、能返回的最小界面。
 */
public class XD_SetConsultingFeesActivity extends DBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be in place before the base onCreate and before the title fragment is
        // added, because addFragment needs its title-bar container.
        setContentView(R.layout.xc_l_model_layout);
        super.onCreate(savedInstanceState);
        XCTitleCommonFragment title = new XCTitleCommonFragment();
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, "咨询费用设置");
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
