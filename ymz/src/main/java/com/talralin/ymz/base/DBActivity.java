/*
 * Base for the app's screens. Each onCreate checks the server setting, runs the framework setup,
 * then checks the base permissions. Late init runs once those are granted, either right away or
 * from the permission result. The isAlreadyInit flag keeps it from running again across screens or
 * after DBApplication has already done it.
 */
package com.talralin.ymz.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ymz 界面的基类：在框架的 XCBaseActivity 上，进入界面时检查基础权限（checkBasePermissions，
 * 子类可以自己处理而重写它），有权限后做 XCApplication.lateinit()。
 */
public abstract class DBActivity extends XCBaseActivity {

    public static final int BASE_PERMISSIONS_REQUEST_CODE = PermissionUtil.PERMISSIONS_REQUEST_CODE;

    /** 基础权限：存储、电话状态、拨号、定位 */
    public static final String[] BASE_PERMISSIONS = PermissionUtil.ALL_BASE_REQUEST_PERMISSION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppConfig.checkServer();
        super.onCreate(savedInstanceState);
        checkBasePermissions();
    }

    /** 缺基础权限时请求；都有时做一次 lateinit */
    public void checkBasePermissions() {
        // Before Android M these permissions are granted at install, so late init can run at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            lateinitOnce();
            return;
        }
        // Only missing permissions are requested, so the dialog never asks again for one already
        // granted.
        List<String> denied = new ArrayList<String>();
        for (String p : BASE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            lateinitOnce();
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), BASE_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only storage is required here. Late init runs even if phone, call or location permission
        // was refused, and stays pending if storage was refused.
        if (requestCode == BASE_PERMISSIONS_REQUEST_CODE
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            lateinitOnce();
        }
    }

    private static void lateinitOnce() {
        if (!XCApplication.isAlreadyInit) {
            XCApplication.lateinit();
        }
    }
}
