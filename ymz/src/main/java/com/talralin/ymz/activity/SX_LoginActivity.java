/*
 * Logs a user in through three chained POST requests: it gets the server's public key and caches
 * it in shared preferences under "publicKey", then asks for a login key for the phone number,
 * which also returns the doctorId, and finally sends the doctorId, the login key and the
 * RSA-encrypted password. On create it starts the MQTT and push services and prefetches the public
 * key without logging in. The login button uses the cached key when there is one; otherwise it
 * fetches the key with needLogin set, so that the callback carries on with the login. A successful
 * login stores the session values and opens the main screen, and the register and forgot-password
 * links open the same registration screen with different intent flags.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.XC_MainActivity;
import com.talralin.ymz.service.XC_MqttService;
import com.talralin.ymz.service.XC_PushService;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilRSA;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.List;

import org.apache.http.Header;

/**
 * @Description 登录
 */
public class SX_LoginActivity extends XCBaseActivity {
    EditText sx_l_login_user_edit, sx_l_login_pw_edit;
    Button sx_l_login_button;
    TextView sx_l_login_register, sx_l_login_forget;
    /**
     * Login key from the latest genLoginKey response; it is overwritten on each attempt and passed
     * straight on to requestLogin.
     */
    String mLoginKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sx_l_activity_login);
        super.onCreate(savedInstanceState);
        showTitleLayout(false);
        XC_MqttService.actionStart(getApplicationContext());
        XC_PushService.actionStart(getApplicationContext());
        // Passing false only caches the key; the login button passes true when it has to fetch the
        // key first.
        requestPubKey(false);//进入登录页面时默认去读取接口获取publicKey，但不需要弹出登录
    }

    @Override
    public void onNetRefresh() {

    }

    @Override
    public void initWidgets() {
        sx_l_login_user_edit = (EditText) getViewById(R.id.sx_l_login_user_edit);
        sx_l_login_pw_edit = (EditText) getViewById(R.id.sx_l_login_pw_edit);
        sx_l_login_button = (Button) getViewById(R.id.sx_l_login_button);
        sx_l_login_register = (TextView) getViewById(R.id.sx_l_login_register);
        sx_l_login_forget = (TextView) getViewById(R.id.sx_l_login_forget);
    }

    @Override
    public void listeners() {
        sx_l_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty default stands for "no cached key", so a missing value and a stored
                // empty value both lead to a fresh key request.
                String publicKey = spGet("publicKey", "");
                if (TextUtils.isEmpty(publicKey)) {
                    // 如果缓存中获取不到，则调用请求公钥的接口去获取公钥，在获取到公钥的回调中先存入缓存，再调用登录接口
                    requestPubKey(true);
                } else {
                    // 如果缓存中能取到publicKey，则继续调用登录接口去请求登录
                    requestLoginPubKey(sx_l_login_user_edit.getText().toString().trim(), sx_l_login_pw_edit.getText().toString().trim());
                }
            }
        });

        sx_l_login_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳到注册页面，通过Intent的Flag区分是注册还是设置密码
                Intent intent = new Intent();
                // The forgot-password link passes flag 1 and the register link passes 0, and the
                // registration screen tells the two apart by this flag.
                intent.setFlags(1);
                intent.setClass(SX_LoginActivity.this, SX_RegisterActivity.class);
                myStartActivity(intent);
            }
        });

        sx_l_login_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setFlags(0);
                intent.setClass(SX_LoginActivity.this, SX_RegisterActivity.class);
                myStartActivity(intent);
            }
        });
    }

    /**
     * 校验输入后请求loginKey，再继续登录
     */
    private void requestLoginPubKey(String username, String password) {
        // The checks run in order: blank phone, blank password, then phone format; the first one
        // that fails shows a toast and no request is sent.
        if (UtilString.isBlank(username)) {
            shortToast("请输入手机号");
            return;
        } else if (UtilString.isBlank(password)) {
            shortToast("请输入密码");
            return;
        } else if (!UtilString.isPhoneNum(username)) {
            shortToast("手机号格式不对，请重新输入");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("phoneNum", username);
        // Only phoneNum is sent, and the first entry of the response's "data" list supplies both
        // loginKey and doctorId for the second step.
        XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.login_genLoginKey), params, new XCHttpResponseHandler(null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                printi("dev_tag", "arg2===genLoginKey======>");
                if (result_boolean) {
                    List<XCJsonBean> jsonBeans = result_bean.getList("data");
                    // If the result fails or the data list is empty, the chain stops here without
                    // any message to the user.
                    if (jsonBeans.size() > 0) {
                        printi("dev_tag", "genLoginKey==============>" + jsonBeans.get(0).getString("publicKey"));
                        mLoginKey = jsonBeans.get(0).getString("loginKey");
                        String doctorId = jsonBeans.get(0).getString("doctorId");
                        // 第一步的请求之后接口会把 LoginKey传递回来，执行第二步
                        requestLogin(doctorId, password, mLoginKey,username);
                    }
                }
            }
        });
    }

    /**
     * password: loginPassword --> publicKey --> RSA加密 --> httpPost
     */
    public void requestLogin(String checkDoctorId, String password, String loginKey, final String username) {
        RequestParams params = new RequestParams();
        params.put("doctorId", checkDoctorId);
        params.put("loginKey", loginKey);
        // The public key is read back from shared preferences rather than passed in, so it must
        // already be cached; only the encrypted form of the password goes into the request.
        password = UtilRSA.encryByRSA(spGet("publicKey", ""), password);
        params.put("password", password);
        XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.login_login), params, new XCHttpResponseHandler(null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                printi("dev_tag", "arg2===login======>");
                if (result_boolean) {
                    List<XCJsonBean> jsonBeans = result_bean.getList("data");
                    if (jsonBeans.size() > 0) {
                        // These saved values (doctorId, token, username, is_login = true) form the
                        // stored session, taken from the first entry of the login response.
                        spPut("doctorId", jsonBeans.get(0).getString("doctorId"));
                        spPut("token", jsonBeans.get(0).getString("token"));
                        spPut("username",username);
                        spPut("is_login", true);
                        dShortToast(jsonBeans.get(0).getString("doctorId") + "---登录成功，doctorId");
                        myStartActivity(XC_MainActivity.class);
                    }
                }
            }
        });
    }

    /**
     * 请求公钥 登录之前先调用接口存公钥，再登录
     */
    private void requestPubKey(final boolean needLogin) {
        RequestParams params = new RequestParams();
        XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.login_getPublicKey), params, new XCHttpResponseHandler(null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // The full response body is decoded and logged before the result is checked.
                printi("dev_tag", "arg2===regist======>" + new String(responseBody));
                if (result_boolean) {
                    List<XCJsonBean> jsonBeans = result_bean.getList("data");
                    if (jsonBeans.size() > 0) {
                        printi("dev_tag", "PublicKey==============>" + jsonBeans.get(0).getString("publicKey"));
                        // The key is stored before login resumes because requestLogin reads it
                        // from shared preferences, not from this response.
                        spPut("publicKey", jsonBeans.get(0).getString("publicKey"));
                        // The phone and password are read from the fields when the callback runs,
                        // so any edits made while the key request was pending are the ones used.
                        if (needLogin)
                            requestLoginPubKey(sx_l_login_user_edit.getText().toString().trim(), sx_l_login_pw_edit.getText().toString().trim());
                    }
                }
            }
        });
    }
}
