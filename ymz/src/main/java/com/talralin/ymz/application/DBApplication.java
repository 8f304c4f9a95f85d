/*
 * Sets up the app process in order: framework init, environment and debug flags, late init when
 * storage access is already granted, the customer-service helper, and a receiver that records
 * whether the chat login succeeded. When storage access comes later, DBActivity calls
 * XCApplication.lateinit once the grant arrives.
 */
package com.talralin.ymz.application;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sytetix.android.fw.general.application.XCApplication;
import com.talralin.ymz.BuildConfig;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.qlkserivce.QlkServiceHelper;

/**
 * ymz 的 Application：框架的初始化（XCApplication），然后按环境定下服务器地址（AppConfig.initIsDev）；
 * 已有存储权限时做 lateinit；初始化在线客服（QlkServiceHelper，环信）；收腾讯登录（LoginHelper.imLogin）的结果广播，
 * 记下音视频模块是否可用（UtilSP.setAVSDKStatus，视频问诊 UtilVideo.openVideoAct 看它）。
 */
public class DBApplication extends XCApplication {

    public static final String ACTION_TENCENT_IM_LOGIN_SUCCESS = "com.tencent.qcloud.ACTION_TENCENT_IM_LOGIN_SUCCESS";
    public static final String ACTION_TENCENT_IM_LOGIN_FAIL = "com.tencent.qcloud.ACTION_TENCENT_IM_LOGIN_FAIL";

    /**
     * Both registered actions land here: the success action stores true, and any other action
     * stores false.
     */
    private final BroadcastReceiver imLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UtilSP.setAVSDKStatus(ACTION_TENCENT_IM_LOGIN_SUCCESS.equals(intent.getAction()));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.initIsDev();
        // Runs after initIsDev, so the S_ISDEVELOP check sees the result of that call. Debug mode
        // is on for non-release builds or when that flag is set.
        if (!BuildConfig.releaseTag || AppConfig.S_ISDEVELOP) {
            com.sytetix.android.fw.general.application.XCConfig.initDebug(true);
        }
        // Before Android M, storage permission is granted at install. Otherwise late init waits
        // for the grant, which DBActivity handles.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            lateinit();
        }
        QlkServiceHelper.getInstance().init(this);
        IntentFilter imLogin = new IntentFilter(ACTION_TENCENT_IM_LOGIN_SUCCESS);
        imLogin.addAction(ACTION_TENCENT_IM_LOGIN_FAIL);
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // sent inside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(imLoginReceiver, imLogin, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(imLoginReceiver, imLogin);
        }
    }

    public static DBApplication getInstance() {
        return (DBApplication) XCApplication.getInstance();
    }
}
