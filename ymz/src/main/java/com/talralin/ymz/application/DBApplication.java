package com.talralin.ymz.application;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sytetix.android.fw.general.application.XCApplication;
import com.talralin.ymz.BuildConfig;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.qlkserivce.QlkServiceHelper;

/**
 * ymz 的 Application：框架的初始化（XCApplication），然后按环境定下服务器地址（AppConfig.initIsDev）；
 * 已有存储权限时做 lateinit；初始化在线客服（QlkServiceHelper，环信）。
 */
public class DBApplication extends XCApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.initIsDev();
        if (!BuildConfig.releaseTag || AppConfig.S_ISDEVELOP) {
            com.sytetix.android.fw.general.application.XCConfig.initDebug(true);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            lateinit();
        }
        QlkServiceHelper.getInstance().init(this);
    }

    public static DBApplication getInstance() {
        return (DBApplication) XCApplication.getInstance();
    }
}
