/*
 * Shows a doctor's verification progress in three steps: real-name face check, qualification
 * certificate, then clinic setup. On each resume it paints buttons from flags cached in the
 * "isFaceTest" SharedPreferences file and sends request 1 for the user's clinic init data. When
 * that request returns, onSuccess redraws every section from authFaceStatus and certificateState
 * and writes the flags back, so the next resume starts from the last server answer. Clicks open
 * the real-name, certificate, clinic-setup or main screens, or fetch a group id and open a chat. A
 * back press exits the whole app only when a second press comes within two seconds.
 */
package com.zenrilix.doctorapp.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zenrilix.common.storage.UserDao;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.BaseActivity;
import com.zenrilix.doctorapp.common.util.ActivityCollector;
import com.zenrilix.doctorapp.common.util.URLConfig;
import com.zenrilix.doctorapp.network.BackendTask;
import com.zenrilix.doctorapp.network.bean.ResponseBean;
import com.zenrilix.doctorapp.network.bean.resp.GetClinicInitData;
import com.zenrilix.doctorapp.network.bean.resp.RespNurseGroupBean;
import com.zenrilix.doctorapp.ui.chat.ChatNewActivity;
import com.zenrilix.doctorapp.ui.main.MainActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import hbframe.http.Result;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class AuthenticationCenterActivity extends BaseActivity {
    /**
     * Time of the last back press, starting at 0, so the first press is always more than 2000 ms
     * later and only shows the toast.
     */
    private long mExitTime;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), AuthenticationCenterActivity.class);
        return intent;
    }

    @BindView(R.id.tv_goto_realname)
    TextView tvGotoRealname;
    @BindView(R.id.ll_realname_realy)
    LinearLayout llRealnameRealy;
    @BindView(R.id.ll_real_name_info)
    LinearLayout llRealNameInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_authentication_num)
    TextView tvAuthenticationNum;
    @BindView(R.id.tv_goto_authentication)
    TextView tvGotoAuthentication;
    @BindView(R.id.tv_goto_hospital)
    TextView tvGotoHospital;
    @BindView(R.id.ll_authentication_num)
    LinearLayout llAuthenticationNum;
    @BindView(R.id.ll_authenticationed)
    LinearLayout llAuthenticationed;
    @BindView(R.id.tv_reauthentication)
    TextView tvReauthentication;
    @BindView(R.id.authentication_info_state_bottom)
    TextView authenticationInfoStateBottom;
    private boolean isFaceTest = false;
    private boolean isCertification = false;
    private boolean isHospitalRenovation = false;
    /**
     * Last response to request 1. It stays null until the first success, so the clinic-setup click
     * has to check for null.
     */
    GetClinicInitData clinicInitData;
    @BindView(R.id.tv_authenticationed)
    TextView tv_authenticationed;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.tv_re_goto_realname)
    TextView tvReGotoRealname;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_regist_hospital;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open, R.anim.anim_no);
        hideInputManager(AuthenticationCenterActivity.this);
    }

    /**
     * Hides the soft keyboard by passing the decor view's window token with no flags.
     */
    public static void hideInputManager(Activity ctx) {
        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ctx != null) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(ctx
                        .getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserDao.getUserId());
        // Request code 1 must match the branch in onSuccess that reads this response.
        post(1, URLConfig.getClinicInit, params, GetClinicInitData.class);
        // Resets the press counter used by showExitAlertView, so each visit to this screen starts
        // a fresh count.
        count = 0;
        // The cached flags give the buttons a state straight away, before the network answer
        // arrives. The file and one of its keys share the name "isFaceTest".
        SharedPreferences preferences = getSharedPreferences("isFaceTest", Context.MODE_PRIVATE);
        isFaceTest = preferences.getBoolean("isFaceTest", false);
        if (isFaceTest) {
            tvGotoAuthentication.setClickable(true);
            tvGotoAuthentication.setBackgroundResource(R.drawable.btn_red_bg);
        } else {
            tvGotoAuthentication.setBackgroundResource(R.drawable.btn_gray_bg);
            tvGotoAuthentication.setClickable(false);
        }
        isCertification = preferences.getBoolean("isCertification", false);
        isHospitalRenovation = preferences.getBoolean("isHospitalRenovation", false);
        if (isCertification) {
            tvGotoHospital.setClickable(true);
            tvGotoHospital.setBackgroundResource(R.drawable.btn_red_bg);
        } else {
            // Both branches leave the hospital button clickable and differ only in colour. The
            // real gate is the clinicInitData check in onClick.
            tvGotoHospital.setClickable(true);
            tvGotoHospital.setBackgroundResource(R.drawable.btn_gray_bg);
        }
        // This class only reads isHospitalRenovation. When it is set, the screen goes straight to
        // the main page and closes every collected activity.
        if (isHospitalRenovation) {
            startActivity(MainActivity.newIntent(mContext));
            ActivityCollector.finishAll();
        }
    }

    /**
     * Fetches the doctor's group id with the stored token and shows the failure message as a
     * toast. On success with data, it opens a chat of type 2 on that id. The chat name is set only
     * when the id contains "GROUP".
     */
    public void getNurseGroup() {
        BackendTask.getDoctorGroupId(UserDao.getToken())
                .onFailed(new BackendTask.OnFailedCallback<RespNurseGroupBean>() {
                    @Override
                    public void onFailed(ResponseBean<RespNurseGroupBean> response, String msg) {
                        ToastUtils.showShort(msg);
                    }
                })
                .onSuccess(new BackendTask.OnSuccessCallback<RespNurseGroupBean>() {
                    @Override
                    public void onSuccess(ResponseBean<RespNurseGroupBean> responseBean) {
                        if (null != responseBean.data) {
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(2);
                            chatInfo.setId(responseBean.data.getGroupId());
                            if (responseBean.data.getGroupId().contains("GROUP")) {
                                // Any exception while reading the nurse name, such as missing
                                // nurse info, falls back to the fixed assistant label.
                                try {
                                    chatInfo.setChatName(MyApplication.getInstance().getNurseInfo().getData().getNurseName());
                                } catch (Exception e) {
                                    chatInfo.setChatName("医生助理");
                                }
                            }
                            // Runs whenever data is non-null, so an id without "GROUP" opens a
                            // chat with no name set.
                            startActivity(ChatNewActivity.Companion.newIntent(mActivity, chatInfo));
                        }
                    }
                });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.tv_call, R.id.tv_goto_authentication, R.id.tv_goto_hospital, R.id.tv_goto_realname, R.id.tv_re_goto_realname, R.id.tv_skip, R.id.tv_reauthentication})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_realname://跳转到实名认证
            case R.id.tv_re_goto_realname:
                startActivity(RealNameActivity.newIntent(mContext));
                break;
            case R.id.tv_call:
                // Re-reads the preference rather than the field, because onSuccess writes the new
                // flag only to preferences. This picks up a face check that passed after onResume
                // ran.
                SharedPreferences preferences = getSharedPreferences("isFaceTest", Context.MODE_PRIVATE);
                isFaceTest = preferences.getBoolean("isFaceTest", false);
                if (isFaceTest) {
                    getNurseGroup();
                } else {
                    ToastUtils.showShort("请先进行实名认证");
                }
                break;
            case R.id.tv_reauthentication:
            case R.id.tv_goto_authentication: //跳转到后续认证
                startActivity(AuthenticationActivity.newIntent(mContext));

                break;
            case R.id.tv_goto_hospital://跳转到装修开诊页面
                // Only authFaceStatus 1 together with certificateState 2 opens the clinic-setup
                // screen. Every other case, including a null clinicInitData before the first
                // response, shows the same toast.
                if (clinicInitData != null && clinicInitData.getAuthFaceStatus() == 1) {
                    if (clinicInitData.getCertificateState() == 3) {
                        showToast("通过医生资格认证后才能装修开业");
                    } else if (clinicInitData.getCertificateState() == 2) {
                        // A missing head portrait is passed on as an empty image URL, so the next
                        // screen always gets a string.
                        if (clinicInitData.getHeadPortrait() != null) {
                            startActivity(DoctorHospatialActivity.newIntent(mContext, clinicInitData.getName(), clinicInitData.getHeadPortrait().getOriginalImgUrl()));
                        } else {
                            startActivity(DoctorHospatialActivity.newIntent(mContext, clinicInitData.getName(), ""));
                        }
                    } else if (clinicInitData.getCertificateState() == 1) {
                        showToast("通过医生资格认证后才能装修开业");
                    } else {
                        showToast("通过医生资格认证后才能装修开业");
                    }
                } else {
                    showToast("通过医生资格认证后才能装修开业");
                }
                break;
            //跳转到首页
            case R.id.tv_skip:
                startActivity(MainActivity.newIntent(mContext));
                // Finishing keeps a back press on the main page from returning here.
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Result result) throws UnsupportedEncodingException {
        super.onSuccess(requestCode, result);
        if (requestCode == 1) {
            clinicInitData = (GetClinicInitData) result.getData();
            SharedPreferences preferences = getSharedPreferences("isFaceTest", Context.MODE_PRIVATE);
            // A status of 1 reveals the name and masked ID and marks the face check done. Any
            // other value resets the page to the "go to real-name" state.
            if (clinicInitData.getAuthFaceStatus() == 1) {
                tvGotoAuthentication.setClickable(true);
                tvGotoAuthentication.setBackgroundResource(R.drawable.btn_red_bg);
                llRealnameRealy.setVisibility(View.VISIBLE);
                llRealNameInfo.setVisibility(View.VISIBLE);
                tvGotoRealname.setVisibility(View.GONE);
                tvName.setText("姓名：" + clinicInitData.getName());
                if (clinicInitData.getIdNo() != null && !clinicInitData.getIdNo().equals("")) {
                    // Keeps the first 6 characters and everything from index 14 on, with 8 stars
                    // in between. For example, "ABCDEF12345678WXYZ" becomes "ABCDEF********WXYZ".
                    // The ID needs at least 14 characters, or substring throws.
                    String cardNum = clinicInitData.getIdNo().substring(0, 6) + "********" + clinicInitData.getIdNo().substring(14);
                    tvCardNumber.setText("身份证号：" + cardNum);
                }
                // Saved so the next onResume and the call button see the passed face check.
                preferences.edit().putBoolean("isFaceTest", true).apply();

                // State 3 shows the practice number, the under-review text and a clickable
                // "re-authenticate" link, and records that certification is not complete.
                if (clinicInitData.getCertificateState() == 3) {
                    llAuthenticationed.setVisibility(View.VISIBLE);
                    tvReauthentication.setVisibility(View.VISIBLE);
                    llAuthenticationNum.setVisibility(View.VISIBLE);
                    tvReauthentication.setClickable(true);
                    tvReauthentication.setTextColor(getResources().getColor(R.color.title_bar_bg));
                    tvReauthentication.setText("重新认证");
                    tvGotoAuthentication.setVisibility(View.GONE);
                    tvAuthenticationNum.setText("医生执业证书编号：" + clinicInitData.getPracticeNo());
                    authenticationInfoStateBottom.setText("平台审核认证中,预计一个工作日审核完成");
                    preferences.edit().putBoolean("isCertification", false).apply();
                    tvGotoHospital.setClickable(true);
                    tv_authenticationed.setVisibility(View.INVISIBLE);
                    tvGotoHospital.setBackgroundResource(R.drawable.btn_gray_bg);

                } else if (clinicInitData.getCertificateState() == 2) {
                    llAuthenticationed.setVisibility(View.VISIBLE);
                    tvReauthentication.setVisibility(View.VISIBLE);
                    tvReauthentication.setText("认证完成");
                    tvReauthentication.setClickable(false);
                    llAuthenticationNum.setVisibility(View.VISIBLE);
                    tvGotoAuthentication.setVisibility(View.GONE);
                    tvAuthenticationNum.setText("医生执业证书编号：" + clinicInitData.getPracticeNo());
                    authenticationInfoStateBottom.setVisibility(View.INVISIBLE);
                    tv_authenticationed.setVisibility(View.INVISIBLE);
                    authenticationInfoStateBottom.setText("平台审核认证中,预计一个工作日审核完成");
                    preferences.edit().putBoolean("isCertification", true).apply();
                    tvGotoHospital.setClickable(true);
                    tvGotoHospital.setBackgroundResource(R.drawable.btn_red_bg);
                } else if (clinicInitData.getCertificateState() == 1) {
                    llAuthenticationed.setVisibility(View.GONE);
                    llAuthenticationNum.setVisibility(View.GONE);
                    tvGotoAuthentication.setVisibility(View.VISIBLE);
                    tvGotoAuthentication.setBackgroundResource(R.drawable.btn_red_bg);
                    tv_authenticationed.setVisibility(View.GONE);
                    tvReauthentication.setVisibility(View.VISIBLE);
                    tvGotoHospital.setClickable(true);
                    tvGotoHospital.setBackgroundResource(R.drawable.btn_gray_bg);
                    preferences.edit().putBoolean("isCertification", false).apply();
                } else {
                    llAuthenticationed.setVisibility(View.GONE);
                    llAuthenticationNum.setVisibility(View.GONE);
                    tvReauthentication.setVisibility(View.GONE);
                    tv_authenticationed.setVisibility(View.GONE);
                    tvGotoAuthentication.setVisibility(View.VISIBLE);
                    tvGotoAuthentication.setBackgroundResource(R.drawable.btn_red_bg);
                    tvGotoHospital.setClickable(true);
                    tv_authenticationed.setVisibility(View.INVISIBLE);
                    tvGotoHospital.setBackgroundResource(R.drawable.btn_gray_bg);
                    preferences.edit().putBoolean("isCertification", false).apply();
                }
            } else {
                // Without a passed face check, the certificate button is greyed out and made
                // unclickable, and the cached flag is cleared so onResume greys it out too.
                llRealnameRealy.setVisibility(View.GONE);
                llRealNameInfo.setVisibility(View.GONE);
                tvGotoRealname.setVisibility(View.VISIBLE);
                tvGotoAuthentication.setClickable(false);
                tvGotoAuthentication.setBackgroundResource(R.drawable.btn_gray_bg);
                tvGotoHospital.setClickable(true);
                tvGotoHospital.setBackgroundResource(R.drawable.btn_gray_bg);
                llAuthenticationed.setVisibility(View.GONE);
                llAuthenticationNum.setVisibility(View.GONE);
                tvGotoAuthentication.setVisibility(View.VISIBLE);
                preferences.edit().putBoolean("isFaceTest", false).apply();
            }
        }
    }

    @Override
    public void onFail(int requestCode, Result result) {
        super.onFail(requestCode, result);
        // Shows the server's description for any failed request, including request 1.
        toast(result.getDesc());
    }

    public void exit() {
        // Two-press exit. A press at t=10000 with mExitTime 0 differs by more than 2000, so it
        // toasts and records 10000. A press at 11500 differs by 1500, so the app exits.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            toast("再按一次返回就退出" + getString(R.string.app_name));
            mExitTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exitApp();
        }
    }

    private int count = 0;

    /**
     * Counter-based variant of the exit prompt. It toasts on every call and exits on the second
     * call after the last onResume reset.
     */
    private void showExitAlertView() {
        count += 1;
        toast("再按一次返回就退出" + getString(R.string.app_name));
        if (count == 2) {
            MyApplication.getInstance().exitApp();
        }
    }

    /**
     * Does not call super, so back never just pops this screen; it always goes through the
     * two-press exit.
     */
    public void onBackPressed() {
        exit();
    }

    @Override
    public void finish() {
        super.finish();
    }

}
