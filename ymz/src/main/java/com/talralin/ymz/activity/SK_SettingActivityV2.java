/*
 * Settings screen whose only action is logging out. Each start records a page id for statistics.
 * The logout tap records the event and sends a logout request. It then clears the local login,
 * closes all screens and opens the login page without waiting for the server's reply.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.UtilLoginOut;
import com.talralin.ymz.util.bi.BiUtil;

/**
 * 新版设置，个人中心（YY_MyFragmentV2）标题栏右边打开它。退出登录（sk_id_setting_logout_btn）：告诉服务器，
 * 清掉本地的登录（UtilLoginOut.loginOut），关掉所有界面，回到登录页。代码里没有其它设置项。
 */
public class SK_SettingActivityV2 extends DBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sk_l_activity_setting_v2);
        super.onCreate(savedInstanceState);
        XCTitleCommonFragment title = new XCTitleCommonFragment();
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, "设置");
        addFragment(R.id.xc_id_model_titlebar, title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on create, so returning to this screen records it again.
        BiUtil.savePid(SK_SettingActivityV2.class);
    }

    @Override
    public void initWidgets() {
    }

    @Override
    public void listeners() {
        getViewById(R.id.sk_id_setting_logout_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.sk_id_setting_logout_btn) {
            // Records the tap before any logout step runs.
            BiUtil.saveBiInfo(SK_SettingActivityV2.class, "2", "128", "sk_id_setting_logout_btn", false);
            // Fire-and-forget with empty params and a plain handler; nothing reads the reply.
            XCHttpAsyn.postAsyn(this, AppConfig.getHostUrl(AppConfig.login_logout), new RequestParams(), new XCHttpResponseHandler());
            // Local sign-out does not depend on the server request, so it happens even if that
            // request fails.
            UtilLoginOut.loginOut(this);
            XCApplication.finishAllActivity();
            // Every other screen was closed first, so the login page ends up as the only screen
            // left.
            myStartActivity(LoginAndRegisterActivity.class);
        }
    }

    @Override
    public void onNetRefresh() {
    }
}
