/*
 * Drives the password login screen: it enables the login button from the field contents, then runs
 * a chain of network calls that ends on the main screen. A click uses the cached RSA public key,
 * fetching it first if none is stored, then asks the server for a per-login key and doctor id by
 * phone number, then posts the password encrypted with that public key. On success the session is
 * written to preferences, local chat data may be wiped, and message 1 reaches the handler, which
 * starts the patient-list sync. Either outcome of that sync leads through the handler to an IM
 * signature request and the main activity, after which this screen finishes. The non-cancelable
 * dialog opened before the login-key request stays up across the chain until a failing step or the
 * sync's completion dismisses it.
 */
package com.talralin.ymz.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.JS_MainActivity;
import com.talralin.ymz.R;
import com.talralin.ymz.application.DBApplication;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.XCChatModelDb;
import com.talralin.ymz.db.im.chatmodel.JS_ChatListModel;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.parse.Parse2PatientBean;
import com.talralin.ymz.service.XC_MqttService;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.InputMethodEventView;
import com.talralin.ymz.view.SX_ClearEditText;
import com.talralin.ymz.view.upgrade.YR_UpgradeDialogActivity_v2;
import com.tencent.qcloud.presenters.LoginHelper;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.dialog.XCSystemVDialog;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilMd5;
import com.sytetix.android.fw.general.util.UtilRSA;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 登陆页面
 */

public class SX_LoginActivityV2 extends DBActivity implements
        View.OnClickListener {
    private Button sx_l_login_button;//登录
    private RelativeLayout xc_id_model_layout;
    private TextView sx_l_login_register;//注册
    private TextView sx_l_login_forget;//忘记密码
    private Context context = this;

    /**
     * Handler message codes. requestLogin sends the literal value 1 after saving the session, so
     * this constant is what selects the patient-list sync step.
     */
    private final int DEVICE_OVER = 1;
    /**
     * Sent when the patient-list request fails or reports no success; the handler still opens the
     * main screen but adds an extra marking the failed sync.
     */
    private final int PATIENT_REQUEST_ERRO = 2;
    private TextView sx_l_login_vcode_login;
    private InputMethodEventView key_board_layout;
    /**
     * Sent by the sync's background thread when it is done; it leads to the IM signature request
     * and the main screen, while the dialog itself is dismissed in the sync's onFinish.
     */
    public static final int CLOSE_DIALOG = 0;
    /**
     * Created in initWidgets and shown only in requestLoginPubKey; every close goes through
     * dismiss().
     */
    private Dialog dialog;
    private ScrollView sv_bodyContent;
    private XCJsonBean data;
    private LinearLayout sx_id_login_bottom;
    private SX_ClearEditText sx_l_login_user_edit;//用户名
    private SX_ClearEditText sx_l_login_pw_edit;//密码
    /**
     * Key returned by the genLoginKey request for one attempt; it is sent back with the encrypted
     * password and overwritten on each new attempt.
     */
    private String mLoginKey;

    /**
     * Password limits loaded in initWidgets from the "password" config entry; maxLength caps
     * typing through a LengthFilter and minLength gates the button in the password watcher. Both
     * are 0 until initWidgets runs.
     */
    private int minLength = 0;
    private int maxLength = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sx_l_activity_login_v2);
        super.onCreate(savedInstanceState);
        showTitleLayout(false);
        // 启动推送服务
        XC_MqttService.actionStart(getApplicationContext(), null);

        // 开启异步请求登录公钥
        requestPubKey(false);

        // 埋点:保存进入登录页面时间
        BiUtil.saveBiInfo(SX_LoginActivityV2.class, "1", "", "", false);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // 埋点:保存进入登录页面的页面Id
        BiUtil.savePid(SX_LoginActivityV2.class);
    }

    @Override
    public void onNetRefresh() {
    }

    @Override
    public void initWidgets() {
        xc_id_model_layout = (RelativeLayout) getViewById(R.id.xc_id_model_layout);
        sv_bodyContent = (ScrollView) getViewById(R.id.sv_bodyContent);
        sx_l_login_user_edit = (SX_ClearEditText) getViewById(R.id.sx_l_login_user_edit);//用户名
        sx_l_login_pw_edit = (SX_ClearEditText) getViewById(R.id.sx_l_login_pw_edit);//密码
        sx_l_login_button = (Button) getViewById(R.id.sx_l_login_button);//登录
        sx_l_login_register = (TextView) getViewById(R.id.sx_l_login_register);//注册
        sx_l_login_forget = (TextView) getViewById(R.id.sx_l_login_forget);//忘记密码
        // Looked up with the same id as xc_id_model_layout, so both fields refer to one view; this
        // one is typed as InputMethodEventView for its keyboard callbacks.
        key_board_layout = (InputMethodEventView) getViewById(R.id.xc_id_model_layout);
        sx_id_login_bottom = (LinearLayout) getViewById(R.id.sx_id_login_bottom);
        sx_l_login_vcode_login = (TextView) getViewById(R.id.sx_l_login_vcode_login);
        sx_l_login_vcode_login.setText("短信验证码登录");
        dialog = new XCSystemVDialog(context);
        // Not cancelable, so the user cannot back out of it while a login request is in flight.
        dialog.setCancelable(false);

        // 密码最大长度默认19
        minLength = GlobalConfigSP.getLimitValue("password", 1, 6);
        maxLength = GlobalConfigSP.getLimitValue("password", 0, 19);
        // With maxLength 19, a 20th typed character is dropped by the filter rather than rejected
        // later.
        sx_l_login_pw_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }


    @Override
    public void listeners() {
        sx_l_login_button.setOnClickListener(this);//登录
        sx_l_login_register.setOnClickListener(this);//注册
        sx_l_login_forget.setOnClickListener(this);//忘记密码
        sx_l_login_vcode_login.setOnClickListener(this);
        xc_id_model_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The root view spans the window, so when the soft keyboard shrinks this layout
                // the difference approximates the keyboard height, e.g. 1920 - 1100 = 820.
                int heightDiff = xc_id_model_layout.getRootView().getHeight() - xc_id_model_layout.getHeight();
                // 键盘弹出时把内容向上滚动
                if (heightDiff > 100) {
                    sv_bodyContent.smoothScrollBy(0, 300);
                }
            }
        });

        sx_l_login_user_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The only rule here is that both trimmed fields are non-empty, e.g. username "a"
                // with password "1" enables the button; the password watcher applies minLength
                // instead, so the state follows whichever field changed last.
                if (s.toString().trim().length() > 0 && sx_l_login_pw_edit.getText().toString().trim().length() > 0) {
                    sx_l_login_button.setBackgroundResource(R.drawable.yr_bg_btn_canpressed);
                    // setClickable is what blocks or allows clicks; the background and text color
                    // only show that state.
                    sx_l_login_button.setClickable(true);
                    sx_l_login_button.setTextColor(getResources().getColor(R.color.c_e2231a));
                } else {
                    sx_l_login_button.setBackgroundResource(R.drawable.yr_bg_btn_cannotpressed);
                    sx_l_login_button.setClickable(false);
                    sx_l_login_button.setTextColor(getResources().getColor(R.color.c_50e2231a));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sx_l_login_pw_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both trimmed fields are compared with minLength; with minLength 6, password
                // "12345" keeps the button disabled, while "123456" with a phone number of six or
                // more characters enables it.
                if (s.toString().trim().length() >= minLength && sx_l_login_user_edit.getText().toString().trim().length() >= minLength) {
                    sx_l_login_button.setBackgroundResource(R.drawable.yr_bg_btn_canpressed);
                    sx_l_login_button.setClickable(true);
                    sx_l_login_button.setTextColor(getResources().getColor(R.color.c_e2231a));
                } else {
                    sx_l_login_button.setBackgroundResource(R.drawable.yr_bg_btn_cannotpressed);
                    sx_l_login_button.setClickable(false);
                    sx_l_login_button.setTextColor(getResources().getColor(R.color.c_50e2231a));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // 键盘监听
        key_board_layout.setmInputMethodChangeLinstener(new InputMethodEventView.InputMethodChangeLinstener() {
            @Override
            public void onInputMethodOpen(int softinputHeight) {
                //键盘弹出
                printi("http", "==========键盘弹出============");
                // INVISIBLE hides the bottom links but keeps their space, so the layout does not
                // reflow while the keyboard is open.
                sx_id_login_bottom.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onInputMethodClose() {
                printi("http", "==========键盘收起============");
                sx_id_login_bottom.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sx_l_login_button:
                // 埋点:保存登录按钮点击信息
                BiUtil.saveBiInfo(SX_LoginActivityV2.class, "2", "128", "sx_l_login_button", false);

                // 没有公钥时先获取公钥，再登录
                String publicKey = UtilSP.getPublicKey();
                // An empty cached key means no fetch has succeeded yet; requestPubKey(true)
                // fetches it and then continues the login with whatever the fields hold when the
                // response arrives.
                if (TextUtils.isEmpty(publicKey)) {
                    requestPubKey(true);
                } else {
                    // 请求登录公钥
                    requestLoginPubKey(sx_l_login_user_edit.getText().toString().trim(), sx_l_login_pw_edit.getText().toString().trim());
                }
                break;
            case R.id.sx_l_login_vcode_login:
                Intent intent = new Intent();
                intent.setClass(this, SX_ConfirmationCodeLoginActivity.class);
                myStartActivity(intent);
                break;
            case R.id.sx_l_login_register://注册
                intent = new Intent();
                // The same activity handles registration (flags 0) and password reset (flags 1);
                // only registration is started for a result, so only it can send a username back
                // to onActivityResult.
                intent.setFlags(0);
                intent.setClass(this, SX_RegisterActivityV2.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.sx_l_login_forget://忘记密码
                intent = new Intent();
                intent.setFlags(1);
                intent.setClass(this, SX_RegisterActivityV2.class);
                myStartActivity(intent);
                break;

        }
    }


    // ---------------------- 登录用户时先RSA加密，再请求登陆 start----------------------

    /**
     * 请求登录公钥
     *
     * @param username
     * @param password
     */
    private void requestLoginPubKey(final String username, final String password) {
        // Blank input returns silently, with no toast and no dialog.
        if (UtilString.isBlank(username) || UtilString.isBlank(password)) {
            return;
        }
        // The username is sent as phoneNum, so it must pass UtilString.isPhoneNum first.
        if (!UtilString.isPhoneNum(username)) {
            shortToast("手机号格式不对，请重新输入");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("phoneNum", username);

        try {
            // Shown before the request and left open on success so it also covers the follow-up
            // login; isFinishing avoids showing on a closing activity, and the try keeps a failed
            // show from stopping the request.
            if (dialog != null && !isFinishing())
                dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        XCHttpAsyn.postAsyn(false, this, AppConfig.getUrl(AppConfig.login_genLoginKey), params,
                new XCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
                        super.onSuccess(statusCode, headers, arg2);
                        printi("songxin", "arg2===genLoginKey======>" + new String(arg2));
                        if (result_boolean) {
                            List<XCJsonBean> jsonBeans = result_bean.getList("data");
                            if (jsonBeans.size() > 0) {
                                printi("songxin", "genLoginKey==============>" + jsonBeans.get(0).getString("publicKey"));
                                //请求RSA加密后的用户密码登录
                                mLoginKey = jsonBeans.get(0).getString("loginKey");
                                String doctorId = jsonBeans.get(0).getString("doctorId");
                                requestLogin(doctorId, password, mLoginKey, username);
                                return;
                            }
                        }
                        // Reached when the server reports failure or returns an empty data list;
                        // the dialog closes and the user stays on this screen.
                        dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] resultBytes, Throwable e) {
                        super.onFailure(statusCode, headers, resultBytes, e);
                        dismiss();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // checkCode is called for its own handling of the server code and message;
                        // with the empty branch its boolean result changes nothing here.
                        if (result_bean != null && GeneralReqExceptionProcess.checkCode(SX_LoginActivityV2.this, getCode(), getMsg())) {
                        }
                    }
                });
    }

    /**
     * 请求登录
     */
    public void requestLogin(String checkDoctorId, String password, String loginKey, String username) {
        RequestParams params = new RequestParams();
        // 密码用RSA公钥加密
        params.put("doctorId", checkDoctorId);
        params.put("loginKey", loginKey);
        // The password is encrypted with the cached public key, while loginKey and doctorId are
        // sent as received from genLoginKey.
        params.put("password", UtilRSA.encryByRSA(UtilSP.getPublicKey(), password));
        params.put("deviceSN", GlobalConfigSP.getDeviceId(this));
        XCHttpAsyn.postAsyn(false, this, AppConfig.getUrl(AppConfig.login_login), params,
                new XCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
                        super.onSuccess(statusCode, headers, arg2);
                        if (result_boolean) {
                            List<XCJsonBean> jsonBeans = result_bean.getList("data");
                            if (jsonBeans != null && jsonBeans.size() > 0) {
                                // The session is saved before any navigation, so the chat-list
                                // wipe, the patient sync and qcloudTLSGetUserSig can read the
                                // doctor id back through UtilSP.getUserId().
                                UtilSP.putUserId(jsonBeans.get(0).getString("doctorId"));
                                UtilSP.putUserToken(jsonBeans.get(0).getString("token"));
                                UtilSP.setUserPhone(username);
                                UtilSP.putLogin(true);
                                UtilSP.setFirstFlag(jsonBeans.get(0).getString("firstFlag"));
                                UtilSP.setInitNotice("InitNoticeNO");
                                UtilSP.setAuthStatus(jsonBeans.get(0).getString("status"));

                                dShortToast(jsonBeans.get(0).getString("doctorId") + "---登录成功，doctorId");
                                // A missing or blank deviceFlag counts as "1" and keeps local
                                // data; only the exact string "0" starts the wipe.
                                String deviceFlag = "1";
                                if (UtilString.isBlank(jsonBeans.get(0).getString("deviceFlag"))) {
                                    deviceFlag = "1";

                                } else {
                                    deviceFlag = jsonBeans.get(0).getString("deviceFlag");//0删除数据 1不删除数据
                                }
                                if ("0".equals(deviceFlag)) {
                                    // The wipe runs off the main thread: it walks every chat-list
                                    // row for this doctor, clears each message table whose patient
                                    // id is non-empty, then empties the list, and only then posts
                                    // message 1, so the sync starts after the deletion.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 删除本地登录人的数据库和消息列表
                                            GlobalConfigSP.putMD5PatientListJson("");
                                            // 第一步，从数据库获取聊天列表
                                            String doctorId = UtilSP.getUserId();
                                            // Clearing the stored patient-list hash first makes
                                            // the next sync see a changed response and refill the
                                            // emptied chat list.
                                            ArrayList<JS_ChatListModel> chatListModelObj = JS_ChatListDB
                                                    .getInstance(SX_LoginActivityV2.this, doctorId).getAllRecord();
                                            int size = chatListModelObj.size();
                                            for (int i = 0; i < size; i++) {
                                                String patientId = chatListModelObj.get(i).getUserPatient().getPatientId();
                                                // 把所有的表都清空
                                                if (!TextUtils.isEmpty(patientId)) {
                                                    XCChatModelDb chatDao = XCChatModelDb.getInstance(getApplicationContext(),
                                                            UtilSP.getIMDetailDbName(doctorId, patientId));
                                                    chatDao.deleteAll();
                                                }
                                            }
                                            // 从聊天列表数据库中 删除所有的列表信息
                                            JS_ChatListDB.getInstance(SX_LoginActivityV2.this, doctorId).removeAllRecord();

                                            // 1 equals DEVICE_OVER, so the handler continues with
                                            // requestPatientABC on the main thread.
                                            handler.sendEmptyMessage(1);
                                        }
                                    }).start();
                                    // Returning here skips dismiss(), so the dialog keeps covering
                                    // the patient sync; the same holds for the other branch.
                                    return;

                                } else {
                                    handler.sendEmptyMessage(1);
                                    return;
                                }
                            }
                        }
                        // Reached on a failed result or an empty or missing data list.
                        dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] resultBytes, Throwable e) {
                        super.onFailure(statusCode, headers, resultBytes, e);
                        dismiss();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // When checkCode returns true, the code and message go to the separate
                        // com.talralin.ymz.util.UtilSP class, not the util.SP class that holds the
                        // session.
                        if (result_bean != null && GeneralReqExceptionProcess.checkCode(SX_LoginActivityV2.this, getCode(), getMsg())) {
                            String code = getCode();
                            String msg = getMsg();
                            com.talralin.ymz.util.UtilSP.setMsg(msg);
                            com.talralin.ymz.util.UtilSP.setCode(code);
                        }
                    }
                });
    }

    // ---------------------- 登录用户时先RSA加密，再请求登陆 end----------------------

    // ---------------------- 获取登录公钥 ----------------------

    /**
     * 获取登录公钥
     *
     * @param needLogin 当这个值为true时，获取公钥后继续登录
     */

    private void requestPubKey(final boolean needLogin) {
        // The request carries no parameters.
        RequestParams params = new RequestParams();
        XCHttpAsyn.postAsyn(false, this, AppConfig.getUrl(AppConfig.login_getPublicKey), params,
                new XCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
                        super.onSuccess(statusCode, headers, arg2);
                        printi("songxin", "arg2===regist======>" + new String(arg2));
                        if (result_boolean) {
                            List<XCJsonBean> jsonBeans = result_bean.getList("data");
                            // The key is kept in preferences, so later clicks skip this request.
                            // If this request fails or returns no data, a login click ends here
                            // with no dialog and no message from this method.
                            if (jsonBeans.size() > 0) {
                                printi("songxin", "PublicKey==============>" + jsonBeans.get(0).getString("publicKey"));
                                UtilSP.putPublicKey(jsonBeans.get(0).getString("publicKey"));
                                if (needLogin) {
                                    requestLoginPubKey(sx_l_login_user_edit.getText().toString().trim(), sx_l_login_pw_edit.getText().toString().trim());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (result_bean != null && GeneralReqExceptionProcess.checkCode(SX_LoginActivityV2.this, getCode(), getMsg())) {
                        }
                    }
                });
    }

    /**
     * Fetches the doctor's patient list after login; the success, empty-result and failure paths
     * each post a handler message that moves the user on to the main screen.
     */
    public void requestPatientABC() {
        RequestParams params = new RequestParams();
        XCHttpAsyn.postAsyn(false, this, AppConfig.getUrl(AppConfig.patient_my), params,
                new XCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
                        super.onSuccess(statusCode, headers, arg2);
                        // 用返回数据的MD5比较，变化时才更新数据库
                        if (result_boolean && result_bean != null) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    String oldJson = GlobalConfigSP.getMD5PatientListJson();
                                    // The hash covers the raw response bytes, so any byte
                                    // difference triggers a full reparse; an identical response
                                    // skips parsing and the database write but still sends
                                    // CLOSE_DIALOG.
                                    String newJson = UtilMd5.MD5Encode(new String(arg2));

                                    if (!newJson.equals(oldJson)) {

                                        ArrayList<XC_ChatModel> alChatModels = new ArrayList<XC_ChatModel>();
                                        Parse2PatientBean.parse(alChatModels, result_bean);
                                        GlobalConfigSP.putMD5PatientListJson(newJson);

                                        // The patient count is stored as a string, e.g. 12 parsed
                                        // patients become "12".
                                        UtilSP.setPatientSum(alChatModels.size() + "");
                                        JS_ChatListDB.getInstance(SX_LoginActivityV2.this, UtilSP.getUserId())
                                                .insertAllChatInfo(alChatModels);
                                    }
                                    handler.sendEmptyMessage(CLOSE_DIALOG);
                                }
                            }).start();

                        } else {
                            handler.sendEmptyMessage(PATIENT_REQUEST_ERRO);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] resultBytes, Throwable e) {
                        super.onFailure(statusCode, headers, resultBytes, e);
                        handler.sendEmptyMessage(PATIENT_REQUEST_ERRO);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs on the main thread and may dismiss the dialog before the
                        // background thread posts its message; navigation does not depend on the
                        // dialog.
                        dismiss();
                        if (result_bean != null && GeneralReqExceptionProcess.checkCode(SX_LoginActivityV2.this, getCode(), getMsg())) {
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        printi("http", "============onActivityResult================");
        // The switch is on resultCode; 0 equals Activity.RESULT_CANCELED, which a plain back press
        // also returns, hence the null check on data.
        switch (resultCode) {
            case 0:
                if (data != null) {//获取到用户注册之前填写的userAccount
                    String currentUserName = data.getStringExtra("USERNAME");
                    if (!UtilString.isBlank(currentUserName)) {//用户名不为空时填入输入框
                        sx_l_login_user_edit.setText(currentUserName);
                    }
                }
                break;

            default:
                break;
        }
    }

    public void dismiss() {
        // The isShowing check makes repeated calls from several callbacks and onDestroy do nothing
        // once the dialog is closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Created as an instance field on the main thread, so messages posted from the wipe and sync
     * threads are handled there, where the UI calls and new requests are made.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case DEVICE_OVER:
                    requestPatientABC();
                    break;
                case CLOSE_DIALOG:
                    // The signature request is only started here; its callback runs after finish()
                    // and logs in through the application instance rather than this activity.
                    qcloudTLSGetUserSig();
                    Intent intent = new Intent(SX_LoginActivityV2.this, JS_MainActivity.class);
                    intent.putExtra("fromPage", "fromLogin");
                    myStartActivity(intent);
                    finish();
                    break;
                case PATIENT_REQUEST_ERRO:
                    dismiss();
                    qcloudTLSGetUserSig();
                    Intent intenterro = new Intent(SX_LoginActivityV2.this, JS_MainActivity.class);
                    intenterro.putExtra("fromPage", "fromLogin");
                    // This extra tells the main screen that the patient list did not sync.
                    intenterro.putExtra("patient_request", "patient_request_erro");
                    myStartActivity(intenterro);
                    finish();
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Upgrade dialog activities close with this screen unless an upgrade is in progress.
        if (!YR_UpgradeDialogActivity_v2.isUpgrading) {
            XCApplication.finishActivities(YR_UpgradeDialogActivity_v2.class);
        }
        dismiss();
    }

    private void qcloudTLSGetUserSig() {
        RequestParams params = new RequestParams();
        // The same "dr_"-prefixed id is used for this request and for imLogin, e.g. user 42
        // becomes "dr_42".
        params.put("userId", "dr_" + UtilSP.getUserId());
        params.put("appId", "YOUR_QCLOUD_APP_ID");

        // Posted to the base URL from getUrl2, not the getUrl base the login calls use.
        XCHttpAsyn.postAsyn(false, this, AppConfig.getUrl2("/user/sig"), params, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
                super.onSuccess(statusCode, headers, arg2);

                if (result_boolean) {
                    List<XCJsonBean> jsonBeans = result_bean.getList("data");
                    if (jsonBeans.size() > 0) {
                        // Only the first data element's sig is used; it is passed to the IM login
                        // and cached through UtilSP.setUserSig.
                        LoginHelper.getLoginHelper(DBApplication.getInstance()).imLogin("dr_" + UtilSP.getUserId(), jsonBeans.get(0).getString("sig"));
                        UtilSP.setUserSig(jsonBeans.get(0).getString("sig"));
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                if (result_bean != null && GeneralReqExceptionProcess.checkCode(SX_LoginActivityV2.this, getCode(), getMsg())) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole application through XCApplication.AppExit instead of returning to
        // an earlier screen.
        XCApplication.AppExit();
    }
}
