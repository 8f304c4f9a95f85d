package com.bqf.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bqf.login.di.LoginDataSaver;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the login screen of the separate login module com.bqf.login (not served, not in the
 * tree), at its route /login/activity/login. The doctor types a mobile number and a code; it posts
 * them as JSON to the server's "login/mobile" (the system property app.server), hands the session of
 * the answer's data (userId, userSig, token) to the app's LoginDataSaver and starts the app again
 * from its launcher, which goes on with the session. Its views take the ids et_login_mobile,
 * et_login_code and btn_login of the app's resources when the app defines them.
 */
@Route(path = "/login/activity/login")
public class LoginActivity extends Activity {
    private static LoginDataSaver saver;
    private EditText mobile;
    private EditText code;

    /** The app's saver, as the module's dependency injection would hand it over. */
    public static void setLoginDataSaver(LoginDataSaver dataSaver) {
        saver = dataSaver;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 160, 48, 0);
        mobile = new EditText(this);
        mobile.setHint("手机号");
        mobile.setId(id("et_login_mobile"));
        code = new EditText(this);
        code.setHint("验证码");
        code.setId(id("et_login_code"));
        Button login = new Button(this);
        login.setText("登录");
        login.setId(id("btn_login"));
        login.setOnClickListener(v -> login(mobile.getText().toString().trim(), code.getText().toString().trim()));
        root.addView(mobile, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(code, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(login, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private int id(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id == 0 ? android.view.View.generateViewId() : id;
    }

    private void login(String mobileNum, String smsCode) {
        if (mobileNum.isEmpty()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String error;
            try {
                String server = System.getProperty("app.server", "http://127.0.0.1:8080");
                JSONObject body = new JSONObject().put("mobile", mobileNum).put("code", smsCode);
                Request request = new Request.Builder()
                        .url(server.replaceAll("/+$", "") + "/login/mobile")
                        .post(RequestBody.create(body.toString(), MediaType.get("application/json")))
                        .build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    JSONObject answer = new JSONObject(response.body() == null ? "{}" : response.body().string());
                    JSONObject data = answer.optJSONObject("data");
                    if (answer.optInt("code") == 200 && data != null) {
                        main.post(() -> signedIn(data, mobileNum));
                        return;
                    }
                    error = answer.optString("msg", "登录失败");
                }
            } catch (Exception e) {
                error = "网络连接失败,请检查网络";
            }
            String msg = error;
            main.post(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
        }).start();
    }

    private void signedIn(JSONObject data, String mobileNum) {
        if (saver != null) {
            saver.saveLoginData(data.optString("userId"), data.optString("userSig"), data.optString("token"), mobileNum);
        }
        Intent start = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (start != null) {
            startActivity(start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        finish();
    }
}
