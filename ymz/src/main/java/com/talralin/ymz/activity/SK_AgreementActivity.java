/*
 * Shows the service agreement page in a web-view fragment under a common title bar, the address
 * being AppConfig.checkServer() plus a fixed path. Unlike the about screen, both fragments are
 * built in initWidgets rather than onCreate, and onClick only defers to the base class.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.View;

import com.talralin.ymz.R;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.fragment.XCWebViewFragment;

public class SK_AgreementActivity extends XCBaseActivity{
	
	XCTitleCommonFragment titleCommonFragment;
	XCWebViewFragment webViewFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sk_l_activity_agreement);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidgets() {
		titleCommonFragment = new XCTitleCommonFragment();
		titleCommonFragment.setTitleLeft(true, "");
		titleCommonFragment.setTitleCenter(true, "服务协议");
		addFragment(R.id.xc_id_model_titlebar, titleCommonFragment);
		
		webViewFragment = new XCWebViewFragment();
		webViewFragment.setProgressBarVisible(View.GONE);
		webViewFragment.setScrollMode(2);
		webViewFragment.setUrl(AppConfig.checkServer()+"/workspace/php/doctor/doctor-service-contract.html");
		// The web view goes into the sx_id_show_registration container, so that id must exist in
		// sk_l_activity_agreement.
		addFragment(R.id.sx_id_show_registration, webViewFragment);
	}

	@Override
	public void onNetRefresh() {
		
	}

	@Override
	public void listeners() {
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

}
