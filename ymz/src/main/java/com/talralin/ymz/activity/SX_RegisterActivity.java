/*
 * Runs a phone-number flow for doctor sign-up and for password reset, using the value of
 * getIntent().getFlags() to choose between them (0 means sign-up; any other value uses the
 * password-reset endpoints). mNotesStep records which panel is showing. requestVcode sends the SMS
 * code and moves from step 0 to 1, nextStep checks the code and moves from 1 to 2, and the
 * title-bar left button and the hardware back key both step back down. On the sign-up path,
 * doctorRegister (which first calls requestPubKey when no RSA key is stored) leads to
 * requestLoginPubKey, then requestLogin, then the main screen. The reset path ends in
 * doctorForgetPassword, which opens the login screen. A single Timer, together with the shared
 * time and task fields, drives the 60-second resend countdown.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.XC_MainActivity;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.fragment.XCWebViewFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilRSA;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

/**
 * Four panels live in one layout: phone entry, code entry, sign-up password and reset password.
 * Each step change shows one panel and hides the one it came from. Every network call is
 * fire-and-forget, and only success callbacks change state.
 */
public class SX_RegisterActivity extends XCBaseActivity{//注册

	RelativeLayout xc_id_model_titlebar,sx_d_edit_rl,sx_id_show_text_rl;
	EditText sx_l_register_phone_edit,sx_l_verification_code_edit,sx_l_register_username_edit,sx_l_register_pw_edit,sx_l_forget_username_edit,sx_l_again_forget_pw_edit,sx_l_forget_pw_edit;
	XCWebViewFragment webViewFragment;

	RelativeLayout sx_d_verification_code_rl;
	TextView sx_l_show_phone_number,sx_l_verification_code_text,sx_l_agreement_for_registration_show;//同意协议
	Button sx_l_get_verification_code_button,sx_l_next_button,sx_l_register_button,sx_l_over_set_button;
	ImageView sx_l_agreement_for_registration;//同意协议

	RelativeLayout sx_d_doctor_register_rl,sx_d_doctor_forget_rl;

	XCTitleCommonFragment xcTitleCommonFragment;

	Intent mIntent;

	/**
	 * mPubKey is read from the "publicKey" preference once, when the instance is built, and is
	 * never reassigned; only the reset path uses it. mLoginKey is filled by requestLoginPubKey.
	 * mUsername keeps the phone number typed on the first panel so it can be reused for resends
	 * and prefilled into both password forms.
	 */
	String mUsername,mPassword,mPubKey=spGet("publicKey", ""),mVcode,mLoginKey;
	boolean mIsEnterRegistration;
	/**
	 * Success callbacks only move forward, and each checks the step it expects first. Back
	 * handling only covers steps 0 to 2, so step 3 falls into the default case and nothing
	 * happens.
	 */
	int mNotesStep;//0手机号界面，1验证码界面，2注册界面，3以注册完成
	/**
	 * The title is set only for 0 or 1. Elsewhere every non-zero value takes the password-reset
	 * branch.
	 */
	int mIntentFlag;//0注册，1忘记密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.sx_l_activity_register);
		super.onCreate(savedInstanceState);
		xcTitleCommonFragment=new XCTitleCommonFragment();
		xcTitleCommonFragment.setTitleLeft(true, "");
		addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);
		mNotesStep=0;
		mUsername="";
		mPassword="";
		mVcode="";
		mIntent=getIntent();
		// One Timer serves both countdown starts (first send and manual resend); each start
		// schedules a new TimerTask on it.
		timer=new Timer();
		mIsEnterRegistration=false;//默认未同意协议
		mIntentFlag=mIntent.getFlags();
		if(mIntentFlag==0){//注册进入
			xcTitleCommonFragment.setTitleCenter(true, "医生注册");
		}
		else if (mIntentFlag==1) {//忘记密码进入
			xcTitleCommonFragment.setTitleCenter(true, "忘记密码");
		}
		// mIsEnterRegistration was set to false just above, so here the unchecked agreement image
		// is always chosen. The same branch appears in the toggle handler in onClick.
		if(mIsEnterRegistration==true){
			sx_l_agreement_for_registration.setImageResource(R.mipmap.sx_d_register_sure);
		}else {
			sx_l_agreement_for_registration.setImageResource(R.mipmap.sx_d_register_no_sure);
		}
		// Title-bar back follows the same steps as onKeyDown. At step 2 it hides both password
		// panels because only one of them, depending on mIntentFlag, was made visible.
		xcTitleCommonFragment.setLeft_listener(new XCTitleCommonFragment.LeftListener() {
			
			@Override
			public void leftClick() {
				// Step 1 returns to phone entry and restores the title for the flow. Step 2
				// returns to code entry and keeps mUsername, so the code can be submitted again
				// without retyping the number.
				switch (mNotesStep) {
				case 0:
					myFinish();
					break;
				case 1:
					mNotesStep=0;
					sx_d_edit_rl.setVisibility(View.VISIBLE);
					sx_d_verification_code_rl.setVisibility(View.GONE);
					if(mIntentFlag==0){
						xcTitleCommonFragment.setTitleCenter(true, "医生注册");
					}else {
						xcTitleCommonFragment.setTitleCenter(true, "忘记密码");
					}
					break;
				case 2:
					mNotesStep=1;
					sx_d_verification_code_rl.setVisibility(View.VISIBLE);
					sx_d_doctor_register_rl.setVisibility(View.GONE);
					sx_d_doctor_forget_rl.setVisibility(View.GONE);
					xcTitleCommonFragment.setTitleCenter(true, "确认验证码");
					break;

				default:
					break;
				}
				
			}
		});
		
		//加载协议--------------------------
		webViewFragment = new XCWebViewFragment();
		// The agreement text comes from a page built on AppConfig.address and is shown in
		// sx_id_show_text_rl, with the progress bar hidden and overscroll turned off.
		webViewFragment.setProgressBarVisible(View.GONE);
		webViewFragment.setScrollMode(View.OVER_SCROLL_NEVER);
		webViewFragment.setUrl(AppConfig.address+"/workspace/php/doctor/doctor-register-doc.html ");
		addFragment(R.id.sx_id_show_text_rl, webViewFragment);
	}

	@Override
	public void onNetRefresh() {

	}

	@Override
	public void initWidgets() {
		// xc_id_model_layout is not declared in this class, so it is a field inherited from
		// XCBaseActivity.
		xc_id_model_layout=(RelativeLayout) getViewById(R.id.xc_id_model_layout);
		xc_id_model_titlebar=(RelativeLayout) getViewById(R.id.xc_id_model_titlebar);
		sx_d_edit_rl=(RelativeLayout) getViewById(R.id.sx_d_edit_rl);
		sx_l_register_phone_edit=(EditText) getViewById(R.id.sx_l_register_phone_edit);
		sx_l_get_verification_code_button=(Button) getViewById(R.id.sx_l_get_verification_code_button);

		sx_d_verification_code_rl=(RelativeLayout) getViewById(R.id.sx_d_verification_code_rl);
		sx_l_show_phone_number=(TextView) getViewById(R.id.sx_l_show_phone_number);
		sx_l_verification_code_edit=(EditText) getViewById(R.id.sx_l_verification_code_edit);
		sx_l_verification_code_text=(TextView) getViewById(R.id.sx_l_verification_code_text);
		sx_l_next_button=(Button) getViewById(R.id.sx_l_next_button);

		sx_d_doctor_register_rl=(RelativeLayout) getViewById(R.id.sx_d_doctor_register_rl);
		sx_l_register_username_edit=(EditText) getViewById(R.id.sx_l_register_username_edit);
		sx_l_register_pw_edit=(EditText) getViewById(R.id.sx_l_register_pw_edit);
		sx_l_register_button=(Button) getViewById(R.id.sx_l_register_button);
		sx_l_agreement_for_registration=(ImageView) getViewById(R.id.sx_l_agreement_for_registration);
		sx_l_agreement_for_registration_show=(TextView) getViewById(R.id.sx_l_agreement_for_registration_show);

		sx_d_doctor_forget_rl=(RelativeLayout) getViewById(R.id.sx_d_doctor_forget_rl);
		sx_l_forget_username_edit=(EditText) getViewById(R.id.sx_l_forget_username_edit);
		sx_l_again_forget_pw_edit=(EditText) getViewById(R.id.sx_l_again_forget_pw_edit);
		sx_l_forget_pw_edit=(EditText) getViewById(R.id.sx_l_forget_pw_edit);
		sx_l_over_set_button=(Button) getViewById(R.id.sx_l_over_set_button);

		sx_id_show_text_rl=(RelativeLayout) getViewById(R.id.sx_id_show_text_rl);
	}

	@Override
	public void listeners() {
		// All seven views send clicks to this activity's onClick, which switches on the view id.
		sx_l_get_verification_code_button.setOnClickListener(this);
		sx_l_verification_code_text.setOnClickListener(this);
		sx_l_next_button.setOnClickListener(this);
		sx_l_register_button.setOnClickListener(this);
		sx_l_agreement_for_registration.setOnClickListener(this);
		sx_l_over_set_button.setOnClickListener(this);
		sx_l_agreement_for_registration_show.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Clicks reach the base class first and are then dispatched here by view id.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sx_l_get_verification_code_button:
			// The trimmed phone number is stored in mUsername before the request. An empty value
			// is still sent, because requestVcode does no validation of its own.
			mUsername=sx_l_register_phone_edit.getText().toString().trim();
			if(mIntentFlag==0){
				// actionType "1" asks for a sign-up code and "2" for a password-reset code. Both
				// the first send and the resend follow this rule.
				requestVcode(mUsername, "1");//第一次跳到验证码界面
			}
			else {
				requestVcode(mUsername, "2");//第一次跳到验证码界面
			}
			break;

		// Resend uses mUsername from the first panel, not the code panel's fields. The countdown
		// starts here because requestVcode's success handler only starts one while mNotesStep is
		// still 0.
		case R.id.sx_l_verification_code_text:
			if(mIntentFlag==0){
				requestVcode(mUsername, "1");
			}
			else {
				requestVcode(mUsername, "2");
			}
			sx_l_verification_code_text.setEnabled(false);
			task=new TimerTask() {

				@Override
				public void run() {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if(time<=0){
								sx_l_verification_code_text.setEnabled(true);
								sx_l_verification_code_text.setText("重新获取");
								task.cancel();
							}else {
								sx_l_verification_code_text.setText(time+"s");
							}
							time--;
						}
					});

				}
			};
			// time must be reset before scheduling: a finished countdown leaves it at -1, and
			// without the reset the first tick would re-enable resend at once.
			time=60;// 每次用的时候要赋值
			timer.schedule(task, 0, 1000);
			break;

		case R.id.sx_l_next_button:
			// The endpoint is chosen by mIntentFlag, and nextStep checks the string it is given
			// against exactly these two values.
			mVcode=sx_l_verification_code_edit.getText().toString().trim();
			if(mIntentFlag==0){
				nextStep(mUsername,mVcode,"validateRegist");//注册手机验证
			}
			else {
				nextStep(mUsername,mVcode,"validateForgetPwd");//忘记密码手机验证
			}
			break;

		case R.id.sx_l_register_button:
			// The phone number comes from the sign-up panel's username field, which nextStep
			// prefilled with mUsername and made non-focusable.
			mUsername=sx_l_register_username_edit.getText().toString().trim();
			mPassword=sx_l_register_pw_edit.getText().toString().trim();
			// With no stored key, requestPubKey is called with needRequest true: it saves the
			// fetched key and then calls doctorRegister itself, so sign-up continues after that
			// round trip.
			String publicKey=spGet("publicKey", "");
			if(TextUtils.isEmpty(publicKey)){
				//获取公钥
				requestPubKey(true,mUsername,mPassword);
			}else {
				doctorRegister(mUsername, mPassword, publicKey);
			}
			break;

		case R.id.sx_l_agreement_for_registration:
			// Only this toggle changes the agreement flag, and doctorRegister refuses to send
			// while it is false.
			mIsEnterRegistration=!mIsEnterRegistration;
			if(mIsEnterRegistration==true){
				sx_l_agreement_for_registration.setImageResource(R.mipmap.sx_d_register_sure);
			}else {
				sx_l_agreement_for_registration.setImageResource(R.mipmap.sx_d_register_no_sure);
			}
			break;

		case R.id.sx_l_agreement_for_registration_show:
			myStartActivity(SX_RegistrationAgreementActivity.class);
			break;
		case R.id.sx_l_over_set_button:
			// The reset panel's phone field was prefilled by nextStep. Both password entries go to
			// doctorForgetPassword, which compares them before encrypting with mPubKey.
			String iphone=sx_l_forget_username_edit.getText().toString().trim();
			String pw1=sx_l_forget_pw_edit.getText().toString().trim();
			String pw2=sx_l_again_forget_pw_edit.getText().toString().trim();
			doctorForgetPassword(iphone,pw1,pw2,mPubKey);
			break;

		default:
			break;
		}
	}

	/*******************************************************************************
	 * 函 数 名 : requestVcode
	 * 功能描述 : 获取验证码
	 * 输入参数 : phoneNum 手机号, actionType 1注册 2忘记密码
	 * 输出参数 : 无
	 *******************************************************************************/
	private void requestVcode(final String phoneNum, String actionType) {
		// Sends only the phone and action type. On success the screen advances only if
		// result_boolean is true and the step is still 0, so a repeat success while already on the
		// code panel changes nothing.
		RequestParams params=new RequestParams();//请求参数
		params.put("phoneNum",phoneNum);
		params.put("actionType",actionType);
		XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.sendSms), params, new XCHttpResponseHandler(null) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				printi("register", "arg2=========>"+new String(responseBody));
				// This branch shows the number on the code panel and starts the same 60-second
				// countdown that a manual resend starts.
				if(result_boolean==true && mNotesStep==0){
					mNotesStep=1;
					sx_d_edit_rl.setVisibility(View.GONE);
					sx_d_verification_code_rl.setVisibility(View.VISIBLE);
					sx_l_show_phone_number.setText(phoneNum);
					xcTitleCommonFragment.setTitleCenter(true, "确认验证码");

					sx_l_verification_code_text.setEnabled(false);
					task=new TimerTask() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(time<=0){
										sx_l_verification_code_text.setEnabled(true);
										sx_l_verification_code_text.setText("重新获取");
										task.cancel();
									}else {
										sx_l_verification_code_text.setText(time+"s");
									}
									time--;
								}
							});

						}
					};
					time=60;// 每次用的时候要赋值
					timer.schedule(task, 0, 1000);
				}
			}
		});
	}
	/**
	 * Posts phone and code to one of two validation endpoints. The two success handlers are the
	 * same and pick the password panel from mIntentFlag, not from which endpoint was called. The
	 * number is prefilled and made non-focusable so the user cannot change the number that was
	 * just checked.
	 */
	private void nextStep(final String phone,final String vCode,final String registerOrForget){
		RequestParams params=new RequestParams();//请求参数
		params.put("phoneNum",phone);
		params.put("verifyCode",vCode);
		if(registerOrForget.equals("validateRegist")){
			XCHttpAsyn.postAsyn(true, false, this, AppConfig.getUrl(AppConfig.login_validateRegist), params, new XCHttpResponseHandler(null) {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);
					printi("register", "arg2===validateRegist======>"+new String(responseBody));
					// The mNotesStep==1 guard ignores a success that arrives after the user has
					// already gone back to step 0.
					if(result_boolean==true){
						if(mIntentFlag==0){
							//注册走这个
							if(mNotesStep==1){
								xcTitleCommonFragment.setTitleCenter(true, "设置登录密码");
								mNotesStep=2;
								sx_d_verification_code_rl.setVisibility(View.GONE);
								sx_d_doctor_register_rl.setVisibility(View.VISIBLE);

								sx_l_register_username_edit.setText(mUsername);
								sx_l_register_username_edit.setFocusable(false);
							}
						}else {
							//忘记密码走这个
							if(mNotesStep==1){
								xcTitleCommonFragment.setTitleCenter(true, "重新设置登录密码");
								mNotesStep=2;
								sx_d_verification_code_rl.setVisibility(View.GONE);
								sx_d_doctor_forget_rl.setVisibility(View.VISIBLE);

								sx_l_forget_username_edit.setText(mUsername);
								sx_l_forget_username_edit.setFocusable(false);
							}
						}
					}
				}
			});
		}else if(registerOrForget.equals("validateForgetPwd")){
			XCHttpAsyn.postAsyn(true, false, this, AppConfig.getUrl(AppConfig.login_validateForgetPwd), params, new XCHttpResponseHandler(null) {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);
					printi("register", "arg2===validateRegist======>"+new String(responseBody));
					if(result_boolean==true){
						if(mIntentFlag==0){
							//注册走这个
							if(mNotesStep==1){
								xcTitleCommonFragment.setTitleCenter(true, "设置登录密码");
								mNotesStep=2;
								sx_d_verification_code_rl.setVisibility(View.GONE);
								sx_d_doctor_register_rl.setVisibility(View.VISIBLE);

								sx_l_register_username_edit.setText(mUsername);
								sx_l_register_username_edit.setFocusable(false);
							}
						}else {
							//忘记密码走这个
							if(mNotesStep==1){
								xcTitleCommonFragment.setTitleCenter(true, "重新设置登录密码");
								mNotesStep=2;
								sx_d_verification_code_rl.setVisibility(View.GONE);
								sx_d_doctor_forget_rl.setVisibility(View.VISIBLE);

								sx_l_forget_username_edit.setText(mUsername);
								sx_l_forget_username_edit.setFocusable(false);
							}
						}
					}
				}
			});
		}
	}
	/**
	 * @Title: doctorRegister 
	 * @Description: 注册请求
	 * @param @param doctorPhone
	 * @param @param doctorPwd
	 * @param @param pubKey 公钥
	 * @return void
	 */
	private void doctorRegister(final String doctorPhone, final String doctorPwd,String pubKey){
		// The checks stop at the first failure: blank phone, blank password, then the agreement
		// not ticked. For example, a phone and password with the box unticked shows only the
		// agreement toast and sends nothing.
		if (UtilString.isBlank( doctorPhone)){
			shortToast("请输入手机号");
		} else if (UtilString.isBlank( doctorPwd)){
			shortToast("请输入密码");
		} else if (mIsEnterRegistration==false) {
			shortToast("请同意《大白云门诊医生注册协议》后，在尝试。");
		}else{
			RequestParams params = new RequestParams();
			params.put("phoneNum", doctorPhone);//手机号
			// The password is RSA-encrypted with the key passed in, either the stored preference
			// or the one requestPubKey just fetched. regSource is fixed at 0 and inviterCode is
			// sent empty.
			params.put("password", UtilRSA.encryByRSA( pubKey ,doctorPwd));//密码
			params.put("regSource", 0);//注册来源
			params.put("inviterCode", "");// 邀请码
			XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.login_regist), params, new XCHttpResponseHandler(null) {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);
					printi("register", "arg2===regist======>"+new String(responseBody));
					// After registering, the step becomes 3 and the plain password, still held in
					// this closure, is passed on to request a login key for an automatic login.
					if(result_boolean==true){
						mNotesStep=3;
						requestLoginPubKey(doctorPhone, doctorPwd);
					}
				}
			});
		}
	}
	/**
	 * @Title: doctorForgetPassword 
	 * @Description: 忘记密码请求
	 * @param @param doctorPhone
	 * @param @param doctorPwd
	 * @param @param newDoctorPwd
	 * @param @param pubKey 公钥
	 * @return void
	 */
	private void doctorForgetPassword(final String doctorPhone,String doctorPwd,String newDoctorPwd, String pubKey){
		// Non-short-circuit | evaluates both isBlank calls, with the same result as ||. The checks
		// run in order: blank phone, either password blank, phone format, then a mismatch such as
		// "abc" against "abd".
		if (UtilString.isBlank(doctorPhone)) {
			shortToast("请输入手机号");
		} else if (UtilString.isBlank(doctorPwd) | UtilString.isBlank(newDoctorPwd)) {
			shortToast("请输入密码");
		} else if (!UtilString.isPhoneNum( doctorPhone)) {
			shortToast("手机号格式不对，请重新输入");
		} else if (!newDoctorPwd.equals(doctorPwd)) {
			shortToast("两次密码输入不同，请检查后重试");
		} else {
			RequestParams params = new RequestParams();
			params.put("phoneNum", doctorPhone);
			params.put("password", UtilRSA.encryByRSA( pubKey,  doctorPwd));
			XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.login_setForgetPwd), params, new XCHttpResponseHandler(null) {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);
					printi("register", "arg2===setForgetPwd======>"+new String(responseBody));
					// A successful reset sets step 3 and opens the login screen. This activity is
					// not finished here.
					if(result_boolean==true){
						mNotesStep=3;
						myStartActivity(SX_LoginActivity.class);
					}
				}
			});
		}
	}

	//获取loginKey,注册成功后用于登录
	private void requestLoginPubKey(final String doctorPhone,final String doctorPwd) {
		// The same checks as the reset form except the match check; they run again because this is
		// reached from doctorRegister's callback.
		if (UtilString.isBlank(doctorPhone)) {
			shortToast("请输入手机号");
		} else if (UtilString.isBlank(doctorPwd)) {
			shortToast("请输入密码");
		} else if (!UtilString.isPhoneNum(doctorPhone)) {
			shortToast("手机号格式不对，请重新输入");
		} else {
			RequestParams params = new RequestParams();
			params.put("phoneNum", doctorPhone);
			XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.login_genLoginKey), params, new XCHttpResponseHandler(null) {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);
					printi("register", "genLoginKey======>"+statusCode);
					if(result_boolean==true){
						// Only the first element of "data" is read: loginKey goes to mLoginKey and
						// doctorId to requestLogin. An empty list stops the chain without a
						// message.
						List<XCJsonBean> jsonBeans = result_bean.getList("data");
						if(jsonBeans.size()>0){
							printi("register", "genLoginKey==============>"+jsonBeans.get(0).getString("publicKey"));
							mLoginKey = jsonBeans.get(0).getString("loginKey");
							String doctorId=jsonBeans.get(0).getString("doctorId");
							requestLogin(doctorId, doctorPhone, doctorPwd, mLoginKey);
						}
					}
				}
			});
		}
	}
	/**
	 * @Title: requestLogin 
	 * @Description: 登录请求
	 * @param @param doctorId
	 * @param @param doctorPhone
	 * @param @param doctorPwd
	 * @param @param loginKey
	 * @return void
	 */
	public void requestLogin(final String doctorId,final String doctorPhone, String doctorPwd, String loginKey){
		RequestParams params = new RequestParams();
		params.put("doctorId", doctorId);
		params.put("loginKey", loginKey);
		// Here the password is encrypted with the stored "publicKey" preference. The loginKey from
		// genLoginKey is sent as a separate parameter, not used as the encryption key.
		params.put("password", UtilRSA.encryByRSA( spGet("publicKey", "") , doctorPwd));//密码
		XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.login_login), params, new XCHttpResponseHandler(null) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				printi("register", "login======>"+statusCode);
				// On success the doctorId, token, login flag and phone are saved to preferences
				// before the main screen is opened. An empty "data" list leaves preferences
				// unchanged.
				if(result_boolean==true){
					List<XCJsonBean> jsonBeans = result_bean.getList("data");
					if(jsonBeans.size()>0){
						spPut("doctorId", jsonBeans.get(0).getString("doctorId"));
						spPut("token", jsonBeans.get(0).getString("token"));
						spPut("is_login", true);
						spPut("username", doctorPhone);
						myStartActivity(XC_MainActivity.class);
					}
				}
			}
		});
	}





	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware back runs the same step logic as the title-bar left listener. The method
		// returns false for every key and does not call super.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			switch (mNotesStep) {
			case 0:
				myFinish();
				break;
			case 1:
				mNotesStep=0;
				sx_d_edit_rl.setVisibility(View.VISIBLE);
				sx_d_verification_code_rl.setVisibility(View.GONE);
				if(mIntentFlag==0){
					xcTitleCommonFragment.setTitleCenter(true, "医生注册");
				}else {
					xcTitleCommonFragment.setTitleCenter(true, "忘记密码");
				}
				break;
			case 2:
				mNotesStep=1;
				sx_d_verification_code_rl.setVisibility(View.VISIBLE);
				sx_d_doctor_register_rl.setVisibility(View.GONE);
				sx_d_doctor_forget_rl.setVisibility(View.GONE);
				xcTitleCommonFragment.setTitleCenter(true, "确认验证码");
				break;

			default:
				break;
			}
		}
		return false;
	}

	/**
	 * No parameters are sent. The first "publicKey" in "data" is saved to preferences. With
	 * needRequest set, registration resumes with that same key, so doctorRegister never has to
	 * read the preference again.
	 */
	private synchronized void requestPubKey(final boolean needRequest, final String username, final String password) {
		RequestParams params = new RequestParams();
		XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.login_getPublicKey), params, new XCHttpResponseHandler(null) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				printi("register", "arg2===regist======>"+new String(responseBody));
				if(result_boolean==true){
					List<XCJsonBean> jsonBeans = result_bean.getList("data");
					if(jsonBeans.size()>0){
						printi("register", "PublicKey==============>"+jsonBeans.get(0).getString("publicKey"));
						spPut("publicKey", jsonBeans.get(0).getString("publicKey"));
						if(needRequest)
							doctorRegister(username, password, jsonBeans.get(0).getString("publicKey"));
					}
				}
			}
		});
	}


	/**
	 * A single timer serves the whole activity, and both countdown starts schedule on it.
	 */
	Timer timer ; //定时器实例
	/**
	 * Counts down the remaining seconds. It is set to 60 just before each schedule call and
	 * decremented once per tick on the UI thread.
	 */
	int time = 60; //定时器变量
	/**
	 * Holds the most recently scheduled countdown, which its own Runnable cancels through this
	 * field once time reaches 0.
	 */
	TimerTask task ; //定义任务
}
