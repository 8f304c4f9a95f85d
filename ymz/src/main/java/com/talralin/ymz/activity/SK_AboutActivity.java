/*
 * Shows a fixed page in a web-view fragment under a common title bar, with the address built by
 * appending a fixed path to AppConfig.checkServer(). Both fragments are created and attached in
 * onCreate after super.onCreate, so the other lifecycle hooks are left empty.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.View;

import com.talralin.ymz.R;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.fragment.XCWebViewFragment;

public class SK_AboutActivity extends XCBaseActivity{
	
	XCTitleCommonFragment titleCommonFragment;
	XCWebViewFragment webViewFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sk_l_activity_about);
		super.onCreate(savedInstanceState);
		titleCommonFragment = new XCTitleCommonFragment();
		titleCommonFragment.setTitleLeft(true, "");
		titleCommonFragment.setTitleCenter(true, "关于");
		// The container ids come from the layout set at the top of onCreate, so that
		// setContentView call has to stay before these addFragment calls.
		addFragment(R.id.xc_id_model_titlebar, titleCommonFragment);
		
		webViewFragment = new XCWebViewFragment();
		webViewFragment.setProgressBarVisible(View.GONE);
		webViewFragment.setScrollMode(2);
		webViewFragment.setUrl(AppConfig.checkServer()+"/workspace/php/doctor/doctor-about-us.html");
		addFragment(R.id.sx_id_show_about, webViewFragment);
	}

	@Override
	public void initWidgets() {
		
	}

	@Override
	public void onNetRefresh() {
		
	}

	@Override
	public void listeners() {
		
	}

}
