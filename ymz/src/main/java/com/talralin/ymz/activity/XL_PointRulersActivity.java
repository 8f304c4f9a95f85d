/*
 * Shows the points rules: a title bar with a back button and a fixed title, and below it a web
 * view that loads a rules page from the configured server. Neither listeners nor onNetRefresh adds
 * anything.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;

import com.talralin.ymz.R;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.fragment.XCWebViewFragment;

/**
 * 积分规则页面
 */
public class XL_PointRulersActivity extends XCBaseActivity {

	/** 页面头 */
	XCTitleCommonFragment xcTitleCommonFragment;
	XCWebViewFragment webViewFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set first because initWidgets adds fragments into containers that this
		// layout defines.
		setContentView(R.layout.xl_activity_pointrulers);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidgets() {
		xcTitleCommonFragment = new XCTitleCommonFragment();
		xcTitleCommonFragment.setTitleLeft(true, "");
		xcTitleCommonFragment.setTitleCenter(true,getString(R.string.point_rule_titile));
		addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);

		webViewFragment = new XCWebViewFragment();
		// The page address is the configured server address plus a fixed path, so pointing
		// AppConfig.address at another server changes the rules page shown here.
		webViewFragment.setUrl(AppConfig.address
				+ "/workspace/php/doctor/doctor-integral-rule.html");
		addFragment(R.id.content, webViewFragment);
	}

	@Override
	public void listeners() {

	}

	@Override
	public void onNetRefresh() {
	}
}
