/*
 * Collects a PIN on a custom keyboard and uses it to sign each hash in the SignSerial passed to
 * start. The signatures are then uploaded and the outcome is reported through ResultDispatcher.
 * onCreate checks the hash list, wires the views in onReady and builds a CertFileUtils whose
 * onSignResult callback drives the signing loop. The sure button, or a permission result with
 * request code 2, makes the first signHash call. Each signature is appended to signHashList and
 * starts the next call until the sizes match, and then submitSignHashes sends the list as JSON. A
 * JumpSignEvent received on EventBus closes the screen.
 */
package com.branerio.sdk.casign.pin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.branerio.sdk.casign.ApiCallback;
import com.branerio.sdk.casign.R;
import com.branerio.sdk.casign.api.CertApi;
import com.branerio.sdk.casign.base.BaseActivity;
import com.branerio.sdk.casign.listener.SmartDialogClickListener;
import com.branerio.sdk.casign.model.JumpSignEvent;
import com.branerio.sdk.casign.model.ResponseContent;
import com.branerio.sdk.casign.model.SignHashData;
import com.branerio.sdk.casign.model.SignSerial;
import com.branerio.sdk.casign.utils.AppSettingsUtils;
import com.branerio.sdk.casign.utils.CertFileUtils;
import com.branerio.sdk.casign.utils.KeyboardBinder;
import com.branerio.sdk.casign.utils.PermissionUtils;
import com.branerio.sdk.casign.view.MyKeyboardView;
import com.branerio.sdk.casign.view.PinInputView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PinInputActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {


    private TextView sureView;//下一步
    private TextView cancelView;//取消
    private TextView fileNameView;//文件名称
    private TextView jumpV;
    private MyKeyboardView keyboardView;

    private CertFileUtils inputHelper;
    private PinInputView pinInputView;
    /**
     * Signatures gathered so far, in the same order as signSerial's hash list; its size also
     * serves as the index of the next hash to sign.
     */
    private ArrayList<SignHashData> signHashList = new ArrayList<>();
    /**
     * Read from the "data" extra in onCreate; every later step assumes it is non-null with at
     * least one hash, which onCreate enforces.
     */
    private SignSerial signSerial = null;

    private CertApi certApi;

    /**
     * The SignSerial travels under "data" and is read back in onCreate, while the plain string
     * under "signSerial" is only read in submitSignHashes as the first argument of the upload.
     */
    public static void start(Context context, SignSerial signSerial,String sign) {
        Intent starter = new Intent(context, PinInputActivity.class);
        starter.putExtra("data", signSerial);
        starter.putExtra("signSerial", sign);
        if(!(context instanceof Context)) {
            context.startActivity(starter);
        } else {
            VdsAgent.startActivity(context, starter);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made at the start of onCreate, so JumpSignEvent is no longer
        // delivered once the activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_input);
        // Registration happens before the hash list is checked, so even the early-finish path
        // below is registered and later unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        certApi = new CertApi(this);

        signHashList.clear();
        signSerial = (SignSerial) getIntent().getSerializableExtra("data");
        // With no SignSerial or an empty hash list there is nothing to sign, so code 10004 is
        // dispatched and the activity closes before any view or inputHelper is set up.
        if (signSerial == null || signSerial.getFileSignHashTransferList() == null || signSerial.getFileSignHashTransferList().size() == 0) {
            ResultDispatcher.getInstance().dispatchSignResult(10004, getString(R.string.tip_no_param));
            finish();
            return;
        }
        // Views and click listeners are wired before inputHelper exists; this works because the
        // listeners only read inputHelper on a click, after onCreate has returned.
        onReady();
        inputHelper = new CertFileUtils(new CertFileUtils.Callback() {
            @Override
            public void onCertResult(String uuid) {
            }

            @Override
            public void onSignResult(String signature) {
                // A null signature is treated as a wrong PIN: the progress is dismissed, an alert
                // is shown and the PIN is cleared for retyping; signatures already collected stay
                // in the list until the next attempt clears it.
                if (null == signature) {
                    dismiss();
                    showAlertDialog(mContext, getString(R.string.tips_wrong_pin), getString(R.string.button_ok));
                    pinInputView.clear();
                } else {
                    // The list size before the add is the index of the hash just signed, so its id
                    // is paired with the signature; with 3 hashes, the first callback stores item
                    // 0's id and the size becomes 1.
                    signHashList.add(new SignHashData(signSerial.getFileSignHashTransferList().get(signHashList.size()).getId(), signature));
                    // While the sizes differ, the next hash (index equal to the new size) is
                    // signed with the same PIN text; with 3 hashes this happens after the first
                    // and second signatures, and the third goes to submitSignHashes.
                    if (signSerial.getFileSignHashTransferList().size() != signHashList.size()) {
                        inputHelper.signHash(PinInputActivity.this, signSerial.getSignCertUuid(),pinInputView.getBuilder().toString(), signSerial.getFileSignHashTransferList().get(signHashList.size()).getHash(),pinInputView);
                    } else {
                        submitSignHashes();
                    }
                }
            }
        });
    }

    /***
     * 获取控件
     */
    @Override
    public void onReady() {
        fileNameView = findViewById(R.id.tv_file_name);
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_sure);
        keyboardView = findViewById(R.id.keyboard_view);
        pinInputView = findViewById(R.id.pinInput);
        // The binder is constructed only to connect pinInputView with keyboardView; the instance
        // itself is not kept.
        new KeyboardBinder(this, pinInputView, keyboardView);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Cancelling reports code 10003 with a user-cancelled message and closes the
                // screen without signing anything.
                ResultDispatcher.getInstance().dispatchSignResult(10003, "用户取消签署");
                finish();
            }
        });

        jumpV = findViewById(R.id.tv_jump);
        // The jump button starts hidden; its handler only dispatches 2001 through
        // dispatchJumpResult and leaves closing the screen to other code.
        jumpV.setVisibility(View.GONE);
        jumpV.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ResultDispatcher.getInstance().dispatchJumpResult(2001, null);
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                pinInputView.getBuilder();
                // Signing goes ahead here only when the file permissions are already held; request
                // code 2 is the one onRequestPermissionsResult checks before repeating these same
                // steps.
                if (PermissionUtils.checkPermissions(PinInputActivity.this, 2, PermissionUtils.filePermissions)) {
                    showProgress(PinInputActivity.this);
                    // The certificate file for signSerial's cert uuid must exist on the device
                    // before any hash can be signed; otherwise the missing-key alert is shown.
                    if (CertFileUtils.hasCertFile(PinInputActivity.this, signSerial.getSignCertUuid())) {
                        // Clearing the list makes every attempt start at index 0, discarding
                        // partial results left by an earlier wrong PIN.
                        signHashList.clear();
                        inputHelper.signHash(PinInputActivity.this, signSerial.getSignCertUuid(),pinInputView.getBuilder().toString(), signSerial.getFileSignHashTransferList().get(signHashList.size()).getHash(),pinInputView);
                    } else {
                        showAlertDialog(mContext, getString(R.string.tip_lack_key), getString(R.string.button_ok));
                    }
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back reports code 10003 with no message before the normal back handling closes
        // the screen.
        ResultDispatcher.getInstance().dispatchSignResult(10003, null);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (2 == requestCode) {
            // Any denied permission shows a dialog offering the app settings and stops; an empty
            // grantResults array passes the loop and proceeds to signing.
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
            // Repeats the sure-button path once every file permission is granted, reading the PIN
            // again from pinInputView.
            showProgress(this);
            if (CertFileUtils.hasCertFile(PinInputActivity.this, signSerial.getSignCertUuid())) {
                signHashList.clear();
                inputHelper.signHash(PinInputActivity.this,  signSerial.getSignCertUuid(),pinInputView.getBuilder().toString(), signSerial.getFileSignHashTransferList().get(signHashList.size()).getHash(),pinInputView);
            } else {
                showAlertDialog(mContext, getString(R.string.tip_lack_key), getString(R.string.button_ok));
            }
        }
    }

    private void submitSignHashes() {
        try {

            String sign = getIntent().getStringExtra("signSerial");
            // HTML escaping is turned off so characters such as '=' padding in base64 signatures
            // are written as-is rather than as Gson's unicode escapes.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String str = gson.toJson(signHashList);
            Log.e("sb",str);
            // onFinish dismisses the progress shown before signing; error and failure callbacks
            // report 10004 and close, and a response reports 1 on success or 10004 with the server
            // message.
            certApi.uploadSignHashes(sign, str, new ApiCallback() {
                @Override
                public void onFinish() {
                    dismiss();
                }

                @Override
                public void onError(int code, Call call, Exception e) {
                    ResultDispatcher.getInstance().dispatchSignResult(10004, e.getMessage());
                    finish();
                }

                @Override
                public void onFailure(int code, String message) {
                    ResultDispatcher.getInstance().dispatchSignResult(10004, message);
                    finish();
                }

                @Override
                public void onResponse(ResponseContent response) {
                    if (response.isSuccess()) {
                        ResultDispatcher.getInstance().dispatchSignResult(1, null);
                    } else {
                        ResultDispatcher.getInstance().dispatchSignResult(10004, response.getMessage());
                    }
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ResultDispatcher.getInstance().dispatchSignResult(10004, e.getMessage());
            finish();
        }
    }

    /**
     * Delivered on the main thread, so finishing from here is done on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(JumpSignEvent event) {
        finish();
    }
}
