/*
 * Base form screen. initWidgets sets up the title bar with a back item, the title field and a Save
 * button, and tapping Save calls save(), which subclasses override. title must be assigned before
 * super.initWidgets runs, or the bar receives null.
 */
package com.talralin.ymz.activity;

import android.view.View;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.view.XCTitleCommonLayout;

/**
 * 一个表单界面：标题栏显示 title，右边"保存"调用 save()。子类在 initWidgets 里先给 title 再调 super。
 */
public abstract class CustomBaseActivity extends DBActivity {

    /** 标题 */
    protected String title;
    protected XCTitleCommonLayout xc_id_model_titlebar;

    @Override
    public void initWidgets() {
        xc_id_model_titlebar = getViewById(R.id.xc_id_model_titlebar);
        xc_id_model_titlebar.setTitleLeft(true, "");
        xc_id_model_titlebar.setTitleCenter(true, title);
        xc_id_model_titlebar.setTitleRight2(true, 0, "保存");
        // The activity itself listens for the Save click, and onClick routes it by view id.
        xc_id_model_titlebar.getXc_id_titlebar_right2_layout().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base class's click handling still happens.
        super.onClick(v);
        if (v.getId() == R.id.xc_id_titlebar_right2_layout) {
            save();
        }
    }

    /** 保存 */
    protected void save() {
    }

    @Override
    public void onNetRefresh() {
    }
}
