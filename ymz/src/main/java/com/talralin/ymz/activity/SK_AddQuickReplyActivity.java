package com.talralin.ymz.activity;

import android.os.Bundle;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.view.XCTitleCommonLayout;

/**
 * 添加快捷回复（SK_BaseChoiceAllActivity 的添加一行打开它）
 */
public class SK_AddQuickReplyActivity extends DBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sk_l_activity_simple);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        XCTitleCommonLayout title = getViewById(R.id.xc_id_model_titlebar);
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, "添加快捷回复");
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
