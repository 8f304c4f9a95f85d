/*
 * Sets a PIN in two steps and then obtains a certificate for it. The first launch has no "pinCode"
 * extra, and a completed entry starts a second instance carrying that PIN. The second instance
 * compares the re-entered PIN with it. On a match, and with file permissions granted,
 * CertFileUtils.createCertRequest produces a uuid in onCertResult. createCertificate sends that
 * uuid through CertService and writes the returned uuid with CertFileUtils.writeCertFile.
 * finishWithResult reports through ResultDispatcher and posts PinSettingFinishEvent. Both
 * instances are registered on EventBus, so both step screens finish together.
 */
package com.branerio.sdk.casign.pin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branerio.sdk.casign.ApiCallback;
import com.branerio.sdk.casign.R;
import com.branerio.sdk.casign.api.CertService;
import com.branerio.sdk.casign.base.BaseActivity;
import com.branerio.sdk.casign.listener.SmartDialogClickListener;
import com.branerio.sdk.casign.model.ResponseContent;
import com.branerio.sdk.casign.utils.AppSettingsUtils;
import com.branerio.sdk.casign.utils.CertFileUtils;
import com.branerio.sdk.casign.utils.KeyboardBinder;
import com.branerio.sdk.casign.utils.PermissionUtils;
import com.branerio.sdk.casign.utils.StringUtils2;
import com.branerio.sdk.casign.view.MyKeyboardView;
import com.branerio.sdk.casign.view.PinInputView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PinSettingActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback{

    private PinInputView pinInputView;
    private MyKeyboardView keyboardView;
    private CertFileUtils pinHelper;
    private CertService certService;


    /**
     * A null pinCode marks the first entry step; a non-null one marks the confirmation step, and
     * it is compared against the second entry.
     */
    public static void start(Context context, String pinCode) {
        Intent intent = new Intent(context, PinSettingActivity.class);
        intent.putExtra("pinCode", pinCode);
        if(!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_setting);
        certService = new CertService(this);
        // Each instance registers itself, so a PinSettingFinishEvent posted from the confirmation
        // step also reaches the first-step instance underneath.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onReady();
        pinHelper = new CertFileUtils(new CertFileUtils.Callback() {
            @Override
            public void onCertResult(String uuid) {
                // An empty uuid means no certificate request was produced, so an error alert is
                // shown and no network request is made.
                if (StringUtils2.isEmpty(uuid)) {
                    showAlertDialog(mContext, getString(R.string.tip_certificate_create_error), getString(R.string.button_ok));
                } else {
                    // The uuid from the certificate request is passed on unchanged as
                    // createCertificate's argument.
                    createCertificate(uuid);
                }
            }

            @Override
            public void onSignResult(String signature) {}
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismisses any progress dialog still shown when the activity is destroyed.
        dismiss();
    }

    /**
     * Posted by finishWithResult, so every open PIN setting screen closes once a result has been
     * dispatched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PinSettingFinishEvent event) {
        finish();
    }


    /**
     * onStart and onFinish bracket the request with a progress dialog; errors, failures and
     * unsuccessful responses all report 10004 through finishWithResult.
     */
    private void createCertificate(String pin) {
        try {
            certService.requestCertificate(this,pin, new ApiCallback() {
                @Override
                public void onFinish() {
                    dismiss();
                }

                @Override
                public void onStart() {
                    showProgress(mContext);
                }

                @Override
                public void onFailed(boolean retryable, String message) {
                    try {
                        // The timeout dialog's retry button calls createCertificate again with the
                        // same argument, but only when the failure was marked retryable; cancel
                        // leaves the screen open.
                        showAlertDialog(null, mContext.getResources().getString(R.string.timeout_msg), "", mContext.getResources().getString(R.string.button_cancel), mContext.getResources().getString(R.string.retry), new SmartDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                if (retryable) {
                                    createCertificate(pin);
                                }
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, Call call, Exception e) {
                    finishWithResult(10004, e.getMessage());
                }

                @Override
                public void onFailure(int code, String message) {
                    finishWithResult(10004, message);
                }

                @Override
                public void onResponse(ResponseContent response) {
                    if (response.isSuccess()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.getContent());
                            if (jsonObject.opt("uuid") != null) {
                                String uuid = jsonObject.opt("uuid").toString();
                                // The uuid returned by the server is written to the certificate
                                // file; a failed write is reported as 10004 rather than success.
                                if (CertFileUtils.writeCertFile(mContext, uuid)) {
                                    finishWithResult(1, response.getMessage());
                                } else {
                                    finishWithResult(10004, "证书写入文件出错");
                                }
                            }
                        } catch (Exception e) {
                            finishWithResult(10004, e.getMessage());
                        }
                    } else {
                        finishWithResult(10004, response.getMessage());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束当前界面，并通知签署sdk结果
     */
    private void finishWithResult(int code, String msg) {
        // The screens are not closed here; they close when the main-thread handler receives the
        // event posted next.
        ResultDispatcher.getInstance().dispatchPinSettingResult(code, msg);
        EventBus.getDefault().post(new PinSettingFinishEvent());
    }

    /**
     * Takes a View so it can serve as a click handler; a PIN shorter than 6 characters, for
     * example 5 digits, only triggers the length alert.
     */
    public void doNext(View button) {
        if (pinInputView.getBuilder().length() < 6) {
            showAlertDialog(mContext, getString(R.string.tip_pin_length), getString(R.string.button_ok));
        } else {
            doNext(pinInputView.getBuilder().toString());
        }
    }

    /**
     * In the first step the typed PIN is carried into a new instance of this activity; in the
     * confirmation step a mismatch shows an alert, and a match with granted permissions starts the
     * certificate request.
     */
    private void doNext(String code) {
        String pinCode = getIntent().getStringExtra("pinCode");
        if (pinCode == null) {
            start(mContext, code);
        } else {
            if (!pinCode.equals(code)) {
                showAlertDialog(mContext, getString(R.string.tip_pin_check), getString(R.string.button_ok));
            } else if (PermissionUtils.checkPermissions(this, 2, PermissionUtils.filePermissions)) {
                showProgress(this);
                // The uuid for this request arrives asynchronously in pinHelper's onCertResult,
                // which then calls createCertificate.
                pinHelper.createCertRequest(this, code);
            }
        }
    }

    /***
     * 获取控件
     */
    @Override
    public void onReady() {
        initToolbar();
        initHints();
        keyboardView = findViewById(R.id.keyboard_view);
        pinInputView = findViewById(R.id.pinInput);
        // Completion of the PIN view goes straight into doNext(String), bypassing the length check
        // in doNext(View).
        pinInputView.setListener(new PinInputView.PinInputListener() {
            @Override
            public void onComplete(StringBuilder pin) {
                doNext(pin.toString());
            }

            @Override
            public void onExtraInput(StringBuilder pin) {

            }
        });
        new KeyboardBinder(this, pinInputView, keyboardView);
    }

    private void initHints() {
        TextView tips = findViewById(R.id.tv_tips);
        Button next = findViewById(R.id.bt_next);
        // The next button is hidden in both steps; only the texts differ between the first entry
        // and the confirmation.
        next.setVisibility(View.GONE);
        String pinCode = getIntent().getStringExtra("pinCode");
        if (pinCode == null) {
            tips.setText(getString(R.string.tips_setting_pin));
            next.setText(getString(R.string.text_next));
        } else {
            tips.setText(getString(R.string.tips_setting_pin_check));
            next.setText(getString(R.string.text_finish));
        }
    }


    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                String pinCode = getIntent().getStringExtra("pinCode");
                // Only the first step reports cancellation with 10003; leaving the confirmation
                // step just finishes it, returning to the first-step screen that started it.
                if (pinCode == null) {
                    ResultDispatcher.getInstance().dispatchPinSettingResult(10003, getString(R.string.text_cancel));
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        String pinCode = getIntent().getStringExtra("pinCode");
        // Same rule as the toolbar navigation: only the first step reports 10003 before the normal
        // back handling.
        if (pinCode == null) {
            ResultDispatcher.getInstance().dispatchPinSettingResult(10003, getString(R.string.text_cancel));

        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (2 == requestCode) {
            // Any denied permission shows a dialog offering the app settings and stops; an empty
            // grantResults array passes the loop and goes on to the request.
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    showAlertDialog(mContext, getString(R.string.dialog_title), getString(R.string.tip_file_permisson), getString(R.string.button_cancel), getString(R.string.button_ok), new SmartDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            AppSettingsUtils.openAppSettings(mContext);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    return;
                }
            }
            showProgress(this);
            // The PIN is read again from pinInputView because doNext does not store it;
            // permissions are only requested after the two entries matched.
            pinHelper.createCertRequest(this, pinInputView.getBuilder().toString());
        }
    }
}
