/*
 * Shows the user's profile tab and gates several entries on the account's verification status.
 * Every onStart posts the user id and stored token to the auth-data endpoint. The handler keeps
 * infoStatus and authStatus, builds an AuthDataInfo from the first returned record, saves both
 * statuses to shared preferences and sets the status label. onClick reads those fields, so before
 * a response arrives authStatus is null and the gated entries fall to their unverified branches.
 */
package com.talralin.ymz.maintab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.SK_EditBankCardActivity;
import com.talralin.ymz.activity.SK_SettingActivity;
import com.talralin.ymz.activity.SX_AuthDataActivity;
import com.talralin.ymz.activity.SX_IdentityAuthenticationActivity;
import com.talralin.ymz.activity.SX_OutOfTimeActivity;
import com.talralin.ymz.activity.SX_PersonalDataActivity;
import com.talralin.ymz.activity.XL_PointRulersActivity;
import com.talralin.ymz.activity.XL_PointsCashedBackListActivity;
import com.talralin.ymz.model.AuthDataInfo;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBodyFragment;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

import org.apache.http.Header;

/************************
 * 功 能 描 述：我
 ***********************/
/*****************************
 * 逻 辑 描 述： 1，进行身份认证
 ****************************/
public class XC_MyFragment extends XCBodyFragment {

	XCTitleCommonFragment titleFrgment;

	LinearLayout sk_id_my_data_ll, sk_id_my_identity_ll, sk_id_my_visit_ll, sk_id_my_bank_ll,
			sk_id_my_integral_ll, sk_id_my_setting_ll, sk_id_integral_rule_ll;
	TextView xc_id_show_auth_status;
	/**
	 * Status codes as used below: "4" unverified, "0" under review, "1" verified, "2" failed.
	 * infoStatus is stored but never branched on here.
	 */
	String authStatus, infoStatus;

	/**
	 * Built from the last successful response; onClick substitutes a placeholder while it is still
	 * null.
	 */
	AuthDataInfo authDataInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return init(inflater, R.layout.xc_l_fragment_my);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so returning to this screen refreshes the status. The token is read
		// from shared preferences with "" as its default.
		getAuthData(getUserId_2(), spGet("token", ""));
	}

	@Override
	public void initWidgets() {

		titleFrgment = new XCTitleCommonFragment();
		titleFrgment.setTitleCenter(true, "我");
		addChildFragment(R.id.xc_id_model_titlebar, titleFrgment);

		sk_id_my_data_ll = (LinearLayout) getViewById(R.id.sk_id_my_data_ll);
		sk_id_my_identity_ll = (LinearLayout) getViewById(R.id.sk_id_my_identity_ll);
		sk_id_my_visit_ll = (LinearLayout) getViewById(R.id.sk_id_my_visit_ll);
		sk_id_my_bank_ll = (LinearLayout) getViewById(R.id.sk_id_my_bank_ll);
		sk_id_my_integral_ll = (LinearLayout) getViewById(R.id.sk_id_my_integral_ll);
		sk_id_my_setting_ll = (LinearLayout) getViewById(R.id.sk_id_my_setting_ll);
		xc_id_show_auth_status = (TextView) getViewById(R.id.xc_id_show_auth_status);
		sk_id_integral_rule_ll = (LinearLayout) getViewById(R.id.sk_id_integral_rule_ll);

	}

	@Override
	public void listeners() {
		sk_id_my_data_ll.setOnClickListener(this);
		sk_id_my_identity_ll.setOnClickListener(this);
		sk_id_my_visit_ll.setOnClickListener(this);
		sk_id_my_bank_ll.setOnClickListener(this);
		sk_id_my_integral_ll.setOnClickListener(this);
		sk_id_my_setting_ll.setOnClickListener(this);
		sk_id_integral_rule_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sk_id_my_data_ll:
			myStartActivity(SX_PersonalDataActivity.class);
			break;

		case R.id.sk_id_my_identity_ll:
			Intent intent = new Intent();
			
			// 如果authdatainfo 没有数据那么就添加 ，如果有 那么正常添加
			if (authDataInfo == null) {
				// A placeholder with all six fields empty, so the extra is never null when the
				// authentication screen opens.
				authDataInfo = new AuthDataInfo("", "", "", "", "", "");
			}
			intent.putExtra("AuthDataInfo", authDataInfo);
			// An empty or missing status, "4", "0" and "2" all lead to the authentication form,
			// and only "1" leads to the auth data page. Any other non-empty value starts nothing.
			if (TextUtils.isEmpty(authStatus)) {
				intent.setClass(getActivity(), SX_IdentityAuthenticationActivity.class);
				startActivity(intent);
			} else if ("4".equals(authStatus)) {
				// 未认证跳到"身份认证页面"
				intent.setClass(getActivity(), SX_IdentityAuthenticationActivity.class);
				startActivity(intent);
			} else if ("0".equals(authStatus)) {
				// 审核中跳到"身份认证页面"
				intent.setClass(getActivity(), SX_IdentityAuthenticationActivity.class);
				startActivity(intent);
			} else if ("1".equals(authStatus)) {
				// 已认证跳到"认证资料页面"
				intent.setClass(getActivity(), SX_AuthDataActivity.class);
				startActivity(intent);
			} else if ("2".equals(authStatus)) {
				// 认证失败跳到"身份认证页面"
				intent.setClass(getActivity(), SX_IdentityAuthenticationActivity.class);
				startActivity(intent);
			}
			break;

		case R.id.sk_id_my_visit_ll:
			// 我的出诊
			myStartActivity(SX_OutOfTimeActivity.class);
			break;
		case R.id.sk_id_integral_rule_ll:
			// 积分规则
			myStartActivity(XL_PointRulersActivity.class);
			break;
		case R.id.sk_id_my_bank_ll:
			// Bank card editing opens only for status "1"; every other value, including null
			// before the first response, shows a toast.
			if ("4".equals(authStatus)) {
				shortToast("对不起,请您先认证账户,谢谢!");
			} else if ("0".equals(authStatus)) {
				shortToast("对不起,请等待账户审核完成,谢谢!");
			} else if ("1".equals(authStatus)) {
				myStartActivity(SK_EditBankCardActivity.class);
			} else if ("2".equals(authStatus)) {
				shortToast("对不起,请您重新认证账户,谢谢!");
			} else {
				shortToast("对不起,请您先认证账户,谢谢!");
			}
			break;
		case R.id.sk_id_my_integral_ll:
			// The points list follows the same status rule as the bank entry, with shorter toast
			// texts.
			if ("4".equals(authStatus)) {
				shortToast("对不起,请您先认证账户!");
			} else if ("0".equals(authStatus)) {
				shortToast("对不起,请等待账户审核完成!");
			} else if ("1".equals(authStatus)) {
				myStartActivity(XL_PointsCashedBackListActivity.class);
			} else if ("2".equals(authStatus)) {
				shortToast("对不起,请您重新认证账户!");
			} else {
				shortToast("对不起,请您先认证账户!");
			}
			
			break;
		case R.id.sk_id_my_setting_ll:
			// 设置跳到个人设置页面
			myStartActivity(SK_SettingActivity.class);
			break;

		default:
			break;
		}
	}

	private void getAuthData(final String doctorId, final String token) {
		RequestParams params = new RequestParams();
		params.put("doctorId", doctorId);
		params.put("token", token);
		XCHttpAsyn.postAsyn(true, true, getActivity(), AppConfig.getUrl(AppConfig.user_authData),
				params, new XCHttpResponseHandler(null) {

					@Override
					public void onSuccess(int code, Header[] headers, byte[] response) {
						super.onSuccess(code, headers, response);
						// The raw body is logged before the result flag is checked.
						printi("auth_data", "arg2=" + "=========>" + new String(response));
						if (result_boolean) {
							List<XCJsonBean> beans = result_bean.getList("data");

							// Only the first record of "data" is read; its fields also fill
							// AuthDataInfo in the order doctorId, infoStatus, authStatus, then the
							// three URLs.
							infoStatus = beans.get(0).getString("infoStatus"); // 信息完整度
							authStatus = beans.get(0).getString("authStatus"); // 认证状态
							// 从后台拿到数据给AuthDataInfo类
							authDataInfo = new AuthDataInfo(beans.get(0).getString("doctorId"),
									infoStatus, authStatus, beans.get(0).getString("photoUrl"),
									beans.get(0).getString("emcardUrl"), beans.get(0).getString(
											"vocatecerUrl"));
							// The literal text "null" and the empty string are both saved as "".
							// The fields keep the raw value, though, so a "null" status still
							// reaches onClick unchanged.
							if ("".equals(infoStatus) || "null".equals(infoStatus)) {
								spPut("infoStatus", "");
							} else {
								spPut("infoStatus", infoStatus);
							}
							if ("".equals(authStatus) || "null".equals(authStatus)) {
								spPut("authStatus", "");
							} else {
								spPut("authStatus", authStatus);
							}
							// 账户认证状态
							if ("4".equals(authStatus)) {
								// Each of the four known statuses gets its own label text; any
								// other value leaves the previous text in place.
								xc_id_show_auth_status.setText("未认证");
							} else if ("0".equals(authStatus)) {
								xc_id_show_auth_status.setText("审核中");
							} else if ("1".equals(authStatus)) {
								// The photo URL is saved only once the account is verified.
								spPut("myPhotoUrl", authDataInfo.getPhotoUrl());
								xc_id_show_auth_status.setText("已认证");
							} else if ("2".equals(authStatus)) {
								xc_id_show_auth_status.setText("认证失败");
							}
						}
					}
				});
	}

}
