/*
 * Verifies the user with an SMS code. Opening the screen starts a 60-second countdown on the
 * resend view and asks CertService to send a code. The uuid from a successful send is stored in
 * requestUuid. The next button then submits that uuid together with the typed code. A successful
 * check is reported through ResultDispatcher.dispatchSmsResult with code 1 and closes the screen.
 * The top-left back button and system back report 10003.
 */
package com.branerio.sdk.casign.pin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.branerio.sdk.casign.ApiCallback;
import com.branerio.sdk.casign.R;
import com.branerio.sdk.casign.api.CertService;
import com.branerio.sdk.casign.base.BaseActivity;
import com.branerio.sdk.casign.model.ResponseContent;
import com.branerio.sdk.casign.utils.SmsCountDownTimer;
import com.branerio.sdk.casign.utils.StringUtils2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PinSMSActivity extends BaseActivity {


    /**
     * Also acts as the resend button; it stays disabled while the countdown runs, so taps only
     * reach requestCode after the countdown ends.
     */
    private TextView countdownView;//倒计时
    private EditText codeInput;//验证码输入
    private Button nextButton;//下一步按钮

    private CertService certService;
    private SmsCountDownTimer countDownTimer;

    /**
     * Stays null until a send succeeds; each successful send replaces it, and a response without a
     * uuid sets it back to null.
     */
    private String requestUuid;//验证码请求返回的uuid

    /**
     * Takes no extras: the code is requested and verified entirely from this screen.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PinSMSActivity.class);
        if(!(context instanceof Context)) {
            context.startActivity(starter);
        } else {
            VdsAgent.startActivity(context, starter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_sms);
        // certService has to exist before requestCode runs on the next lines, because requestCode
        // uses it immediately.
        certService = new CertService(mContext);
        onReady();
        // A code is sent as soon as the screen opens, without waiting for a tap.
        requestCode();
    }

    /***
     * 左上角返回按钮
     */
    private void initBackButton(){
        View back = findViewById(R.id.rl_back);
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(View v){
                VdsAgent.onClick(this, v);
                // Reports the same cancel code 10003 as onBackPressed and closes the screen.
                ResultDispatcher.getInstance().dispatchSmsResult(10003, null);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        ResultDispatcher.getInstance().dispatchSmsResult(10003, null);
        super.onBackPressed();
    }

    /***
     * 获取控件
     */
    @Override
    public void onReady()
    {
        super.onReady();
        initBackButton();
        nextButton = (Button)findViewById(R.id.bt_next);
        countdownView = (TextView)findViewById(R.id.tv_code);
        codeInput = (EditText)findViewById(R.id.et_code);

        //获取验证码
        countdownView.setOnClickListener(new View.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(View view){
                VdsAgent.onClick(this, view);
                requestCode();
            }
        });
        //下一步
        nextButton.setOnClickListener(new View.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(View view){
                VdsAgent.onClick(this, view);
                // Without a uuid from a successful send there is nothing to verify against, so the
                // user is asked to request a code first.
                if(null==requestUuid){
                    showAlertDialog(mContext, getString(R.string.tip_get_code), getString(R.string.button_ok));
                }else{
                    // The typed text is read through VdsAgent.trackEditTextSilent; an empty code
                    // is rejected locally before any request is made.
                    String code = VdsAgent.trackEditTextSilent(codeInput).toString();
                    if (StringUtils2.isEmpty(code)) {
                        showAlertDialog(mContext, getString(R.string.hint_input_rev_code), getString(R.string.button_ok));
                    } else {
                        verifyCode(code);
                    }
                }
            }
        });
    }

    /***
     * 提交验证码
     */
    private void verifyCode(String s){
        // onStart and onFinish bracket the request with a progress dialog; every failure path only
        // shows a message and keeps the screen open for another try, and only a successful
        // response dispatches 1 and finishes.
        try {
            certService.verifySmsCode(requestUuid, s, new ApiCallback(){

                @Override
                public void onFailed(boolean cancel, String failedMsg) {
                    showAlertDialog(mContext, failedMsg, getString(R.string.button_ok));
                }

                @Override
                public void onFinish() {
                    dismiss();
                }

                @Override
                public void onStart() {
                    showProgress(mContext);
                }

                @Override
                public void onError(int code, Call call, Exception e)
                {
                    showAlertDialog(mContext, e.getMessage(), getString(R.string.button_ok));
                }

                @Override
                public void onFailure(int code, String message){
                    showAlertDialog(mContext, message, getString(R.string.button_ok));
                }

                @Override
                public void onResponse(ResponseContent response) throws JSONException {
                    if (response.isSuccess()) {
                        ResultDispatcher.getInstance().dispatchSmsResult(1, response.getMessage());
                        finish();
                    } else {
                        showAlertDialog(mContext,response.getMessage() , getString(R.string.button_ok));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***
     * 发送验证码
     */
    private void requestCode(){
        try {
            // Each call builds a new timer that runs for 60000 ms and ticks every 1000 ms.
            countDownTimer = new SmsCountDownTimer(60000L, 1000L);
            countDownTimer.setTickListener(new SmsCountDownTimer.TickListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining time is shown in whole seconds by integer division, so 59500 ms
                    // shows as 59.
                    countdownView.setText( String.format(getResources().getString(R.string.bt_code_count), millisUntilFinished / 1000));
                }

                @Override
                public void onCountdownEnd() {
                    // When the countdown ends, the send-code label is restored and the view is
                    // re-enabled so a new code can be requested.
                    countdownView.setText(getResources().getString(R.string.bt_code));
                    countdownView.setEnabled(true);
                }
            });
            if (countDownTimer != null) {
                // The view is disabled before the timer starts so repeated taps cannot start
                // overlapping requests during the countdown.
                countdownView.setEnabled(false);
                countDownTimer.start();
            }
            // For onFailed, onError and onFailure only a dialog is shown and the countdown keeps
            // running; only a response marked unsuccessful stops it.
            certService.sendSmsCode(new ApiCallback() {
                @Override
                public void onFailed(boolean cancel, String failedMsg) {
                    showAlertDialog(mContext, failedMsg, getString(R.string.button_ok));
                }

                @Override
                public void onError(int code, Call call, Exception e) {
                    showAlertDialog(mContext, e.getMessage(), getString(R.string.button_ok));
                }

                @Override
                public void onFailure(int code, String message) {
                    showAlertDialog(mContext, message, getString(R.string.button_ok));
                }

                @Override
                public void onResponse(ResponseContent response) {
                    if (response.isSuccess()) {
                        try {
                            // The response content is parsed as JSON; a parse error is only
                            // printed, which leaves requestUuid unchanged.
                            JSONObject jsonObject = new JSONObject(response.getContent());
                            requestUuid =  jsonObject.optString("uuid",null);
                            Toast toast = Toast.makeText(PinSMSActivity.this, getString(R.string.tip_check_message), Toast.LENGTH_SHORT);
                            if (!(toast instanceof Toast)) {
                                toast.show();
                            } else {
                                VdsAgent.showToast((Toast) toast);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showAlertDialog(mContext, response.getMessage(), getString(R.string.button_ok));
                        if (countDownTimer != null) {
                            // onFinish is called directly and the timer is then cancelled, so a
                            // rejected send ends the countdown early instead of letting it run
                            // out.
                            countDownTimer.onFinish();
                            countDownTimer.cancel();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
