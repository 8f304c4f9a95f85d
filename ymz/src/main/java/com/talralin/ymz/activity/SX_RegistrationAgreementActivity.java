/*
 * Shows the registration agreement: a title-bar fragment with a centred "注册协议" title and a left
 * item, above a web-view fragment that loads the agreement page, with its progress bar hidden. No
 * widgets or listeners are needed, so the three overridden hooks are left empty.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.View;

import com.talralin.ymz.R;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.fragment.XCWebViewFragment;

/**
 * @Description 注册界面 -- 注册协议
 */
public class SX_RegistrationAgreementActivity extends XCBaseActivity {
    XCTitleCommonFragment title_fragment;
    XCWebViewFragment webViewFragment;

    @Override
    protected void onCreate(Bundle bundle) {
        setContentView(R.layout.sx_l_activity_registration_agreement);
        super.onCreate(bundle);

        title_fragment = new XCTitleCommonFragment();
        title_fragment.setTitleCenter(true, "注册协议");
        title_fragment.setTitleLeft(true, "");
        addFragment(R.id.xc_id_model_titlebar, title_fragment);

        webViewFragment = new XCWebViewFragment();
        webViewFragment.setProgressBarVisible(View.GONE);
        webViewFragment.setScrollMode(2);
        // The page address is the configured base address joined directly to a fixed path, so the
        // base must not end with a slash or the URL will contain a double slash.
        webViewFragment.setUrl(AppConfig.address + "/workspace/php/doctor/doctor-service-contract.html");
        addFragment(R.id.sx_id_show_registration, webViewFragment);
    }

    @Override
    public void onNetRefresh() {
    }

    @Override
    public void initWidgets() {
    }

    @Override
    public void listeners() {
    }
}
