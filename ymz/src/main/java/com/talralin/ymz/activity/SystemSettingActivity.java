/*
 * Shows the settings rows and routes each tap. listeners attaches the activity as click listener
 * to every id in ROWS. onClick then starts HttpListActivity, SpInfoActivity or
 * ResetLocalDataActivity directly, or opens SystemSettingSecondActivity with a page type.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.view.XCTitleCommonLayout;

/**
 * 测试人员的系统设置（FloatBtnService 的悬浮按钮打开）：接口列表、SP 信息、重置本地数据，
 * 以及 SystemSettingSecondActivity 的清除缓存（1）、环境切换（2）、模拟请求（3）
 */
public class SystemSettingActivity extends DBActivity {

    /**
     * Every row id here gets the click listener. A new row needs its id added here and a branch in
     * onClick, or its taps do nothing.
     */
    private static final int[] ROWS = {R.id.misc_id_http_list, R.id.misc_id_sp_info, R.id.misc_id_reset_data,
            R.id.misc_id_clear_cache, R.id.misc_id_environment, R.id.misc_id_request};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_setting);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        // The title bar here is a layout view in the page, not an added fragment.
        XCTitleCommonLayout xcTitleCommonLayout = getViewById(R.id.xc_id_model_titlebar);
        xcTitleCommonLayout.setTitleLeft(true, "");
        xcTitleCommonLayout.setTitleCenter(true, "系统设置");
    }

    @Override
    public void listeners() {
        for (int id : ROWS) {
            getViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.misc_id_http_list) {
            myStartActivity(HttpListActivity.class);
        } else if (id == R.id.misc_id_sp_info) {
            myStartActivity(SpInfoActivity.class);
        } else if (id == R.id.misc_id_reset_data) {
            myStartActivity(ResetLocalDataActivity.class);
        } else if (id == R.id.misc_id_clear_cache) {
            secondPage(1);
        } else if (id == R.id.misc_id_environment) {
            secondPage(2);
        } else if (id == R.id.misc_id_request) {
            secondPage(3);
        }
    }

    /**
     * The type travels under SystemSettingSecondActivity.SHOW_TYPE. For example, the environment
     * row calls this with 2, so the second screen receives SHOW_TYPE 2.
     */
    private void secondPage(int type) {
        Intent intent = new Intent(this, SystemSettingSecondActivity.class);
        intent.putExtra(SystemSettingSecondActivity.SHOW_TYPE, type);
        myStartActivity(intent);
    }

    @Override
    public void onNetRefresh() {
    }
}
