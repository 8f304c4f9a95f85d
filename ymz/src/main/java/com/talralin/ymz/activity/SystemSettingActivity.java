package com.talralin.ymz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.util.UtilSystem;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.AppConfig;

/**
 * 调试用的系统设置（最小形式），由悬浮按钮（FloatBtnService）打开：显示版本、环境与服务器地址。
 */
public class SystemSettingActivity extends DBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sx_l_activity_system_setting);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        XCTitleCommonFragment title = new XCTitleCommonFragment();
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, getString(R.string.sx_system_setting_title));
        addFragment(R.id.xc_id_model_titlebar, title);
        ((TextView) getViewById(R.id.sx_id_system_setting_info)).setText(getString(R.string.sx_system_setting_info,
                UtilSystem.getVersionName(this), AppConfig.environment, AppConfig.address));
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
