/*
 * Tells the user that this account has signed in on another device, showing when, on which device
 * model and from where. Tapping re-login signs this device out and restarts the app from the load
 * screen. The back key does nothing.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.util.UtilString;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.CheckLoginDevice;
import com.talralin.ymz.util.UtilLoginOut;

/**
 * 账号在另一台设备登录了（PF_SingleLoginReceiver 打开）：说明在哪台设备、何时何地登录，
 * 点“重新登录”退出本机登录并回到启动页（未登录时由它去登录页）。不能返回。
 */
public class PF_SingleLoginDialogActivity extends DBActivity {

    public static final String SINGLE_LOGIN = "single_login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that the views exist when the base class's
        // setup runs, since initWidgets looks them up by id.
        setContentView(R.layout.pf_l_activity_single_login_dialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        CheckLoginDevice device = (CheckLoginDevice) getIntent().getSerializableExtra(SINGLE_LOGIN);
        // With no device in the intent, an empty model is used, so the message still shows with
        // blank fields.
        if (device == null) {
            device = new CheckLoginDevice();
        }
        TextView content = getViewById(R.id.pf_id_single_login_content);
        // Arguments go in the order login time, device model, login address, to fill the string
        // resource's placeholders; nullToEmpty keeps nulls out of the text.
        content.setText(getString(R.string.pf_single_login_content, UtilString.nullToEmpty(device.getLoginTime()),
                UtilString.nullToEmpty(device.getModel()), UtilString.nullToEmpty(device.getLoginAddr())));
    }

    @Override
    public void listeners() {
        getViewById(R.id.pf_id_single_login_relogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.pf_id_single_login_relogin) {
            // Local sign-out comes first and then every open activity is closed, so no screen from
            // the signed-in session is left behind.
            UtilLoginOut.loginOut(this);
            XCApplication.finishAllActivity();
            Intent intent = new Intent(this, SK_LoadActivity.class);
            // NEW_TASK together with CLEAR_TASK makes the load screen the root of a fresh task, so
            // back from it cannot return into this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Left empty on purpose, so that re-login is the only way out of this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onNetRefresh() {
    }
}
