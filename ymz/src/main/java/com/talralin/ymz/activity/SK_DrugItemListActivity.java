package com.talralin.ymz.activity;

import android.os.Bundle;

import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;

/**
 * 处方单里的药品，处方单列表（SK_DrugGroupActivity）点一个处方单时打开它（extras drugItemTitle 与 id）。代码里没有它的界面，这是能打开、能返回的最小界面。
 */
public class SK_DrugItemListActivity extends DBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xc_l_model_layout);
        super.onCreate(savedInstanceState);
        XCTitleCommonFragment title = new XCTitleCommonFragment();
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, getIntent().getStringExtra("drugItemTitle"));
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
