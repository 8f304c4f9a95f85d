/*
 * Shows a doctor's identity-verification details and lets them open the stored work-permit or
 * qualification images. onCreate takes three image URLs from the AuthDataInfo extra and displays
 * the portrait. It then requests the user detail record to fill in name, department and title. The
 * two view buttons share one Intent and launch SX_ShowPictureActivity with the chosen URL and a
 * caption.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.model.AuthDataInfo;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

import org.apache.http.Header;

public class SX_AuthDataActivity extends XCBaseActivity {
	XCTitleCommonFragment xcTitleCommonFragment;
	ImageView sx_id_my_photo;
	TextView sx_id_name_show, sx_id_department_show, sx_id_title_show;
	Button sx_id_see_pic_for_my_work_permit, sx_id_see_pic_for_vocational;
	LinearLayout sx_id_see_pic_for_my_work_permit_rl,
			sx_id_see_pic_for_vocational_rl;
	AuthDataInfo mAuthDataInfo;
	Intent mIntent;
	/**
	 * Each of these is overwritten in onCreate from the AuthDataInfo extra; an empty string
	 * afterwards makes the matching button show a toast instead of opening the viewer.
	 */
	String photoUrl="http://i10.topit.me/o107/10107246674aa6b93a.jpg",emcardUrl = "http://fc.topit.me/c/72/ae/1117817097951ae72co.jpg",vocatecerUrl="http://img4q.duitang.com/uploads/item/201407/03/20140703191918_QBFcw.jpeg";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sx_l_activity_auth_my_data);
		super.onCreate(savedInstanceState);
		mIntent=new Intent();
		xcTitleCommonFragment = new XCTitleCommonFragment();

		xcTitleCommonFragment.setTitleLeft(true, "");
		xcTitleCommonFragment.setTitleCenter(true, "我的身份认证");
		addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);
		mAuthDataInfo=(AuthDataInfo) getIntent().getSerializableExtra("AuthDataInfo");
		// The tests compare each field's starting value with the text "null"; with the starting
		// values set above, every branch runs, so the fields take whatever the AuthDataInfo
		// returns.
		if (!photoUrl.equals("null")) {		
			photoUrl=mAuthDataInfo.getPhotoUrl();
		}
		if (!emcardUrl.equals("null")) {		
			emcardUrl=mAuthDataInfo.getEmcardUrl();
		}
		if (!vocatecerUrl.equals("null")) {		
			vocatecerUrl=mAuthDataInfo.getVocatecerUrl();
		}
		
		
		// The portrait is loaded only when its URL is not empty; the text fields are filled later
		// by initData.
		if (!"".equals(photoUrl)) {
			displayImage(photoUrl, sx_id_my_photo);			
		}
		
		initData(spGet("doctorId", ""),spGet("token", ""));

	}
 
	@Override
	public void onNetRefresh() {

	}

	@Override
	public void initWidgets() {
		sx_id_my_photo = (ImageView) getViewById(R.id.sx_id_my_photo);
		sx_id_name_show = (TextView) getViewById(R.id.sx_id_name_show);
		sx_id_department_show = (TextView) getViewById(R.id.sx_id_department_show);
		sx_id_title_show = (TextView) getViewById(R.id.sx_id_title_show);

		sx_id_see_pic_for_my_work_permit_rl = (LinearLayout) getViewById(R.id.sx_id_see_pic_for_my_work_permit_rl);
		sx_id_see_pic_for_my_work_permit = (Button) getViewById(R.id.sx_id_see_pic_for_my_work_permit);
		sx_id_see_pic_for_vocational_rl = (LinearLayout) getViewById(R.id.sx_id_see_pic_for_vocational_rl);
		sx_id_see_pic_for_vocational = (Button) getViewById(R.id.sx_id_see_pic_for_vocational);

  
	}

	
	@Override
	public void listeners() {
		sx_id_see_pic_for_my_work_permit.setOnClickListener(this);
		sx_id_see_pic_for_vocational.setOnClickListener(this);  

	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		 case R.id.sx_id_see_pic_for_my_work_permit:
			 if ("".equals(emcardUrl)) {
				shortToast("没有找到一张可显示的工作证哦~");
			}else {
				// mIntent is reused by both buttons, so each click overwrites FILE_PATH and
				// PICTURE_NAME before launching the viewer.
				mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				mIntent.putExtra("FILE_PATH", emcardUrl);
				mIntent.putExtra("PICTURE_NAME", "工作证");
				mIntent.setClass(this, SX_ShowPictureActivity.class);
				myStartActivity(mIntent);
			}
			 break;
		 case R.id.sx_id_see_pic_for_vocational:
			 if ("".equals(vocatecerUrl)) {
				shortToast("没有找到一张可显示的执业资格证哦~");
			}else {
				mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				mIntent.putExtra("FILE_PATH", vocatecerUrl);
				mIntent.putExtra("PICTURE_NAME", "执业资格证");
				mIntent.setClass(this, SX_ShowPictureActivity.class);
				myStartActivity(mIntent);
			}
			 break;
		default:
			break;
		}
	}
	
	/**
	 * Sends the doctor id both as "id" and as "doctorId", the latter read again from preferences,
	 * plus the token. Only the first entry of the response's data list is used.
	 */
	private void initData(String doctorId, String token) {
		RequestParams params = new RequestParams();
		params.put("id", doctorId);
		params.put("doctorId", spGet("doctorId", ""));
		params.put("token", token);
		XCHttpAsyn.postAsyn(true, true, this, AppConfig
				.getUrl(AppConfig.user_detail), params,
				new XCHttpResponseHandler(null) {

					@Override
					public void onSuccess(int code, Header[] headers, byte[] responseBody) {
						super.onSuccess(code, headers, responseBody);

						if (result_boolean) {
							List<XCJsonBean> jsonBeans = result_bean
									.getList("data");
							// An empty data list leaves the three text views as the layout set
							// them.
							if (jsonBeans.size() > 0) {
								sx_id_name_show.setText(jsonBeans.get(0).getString("name"));
								sx_id_department_show.setText(jsonBeans.get(0).getString("department"));
								sx_id_title_show.setText(jsonBeans.get(0).getString("title"));
							}
						}

					}

				});
	}
 
}
