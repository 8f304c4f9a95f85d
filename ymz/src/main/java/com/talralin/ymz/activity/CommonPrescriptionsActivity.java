package com.talralin.ymz.activity;

import android.os.Bundle;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.view.XCTitleCommonLayout;

/**
 * 常用处方；COMMONPRESCRIPTION 是从它出发选药时随 intent 带着的常用处方
 */
public class CommonPrescriptionsActivity extends DBActivity {

    public static final String COMMONPRESCRIPTION = "commonprescription";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sk_l_activity_simple);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        XCTitleCommonLayout title = getViewById(R.id.xc_id_model_titlebar);
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, "常用处方");
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
