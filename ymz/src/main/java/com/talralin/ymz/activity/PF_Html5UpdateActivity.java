/*
 * Pass-through screen that always finishes itself in initWidgets. With type TYPE_LOAD, it first
 * starts JS_MainActivity if the user is logged in, or SX_LoginActivityV2 otherwise, and finishes
 * every open SK_LoadActivity. Any other type, including a missing extra, just closes and returns
 * to the previous screen.
 */
package com.talralin.ymz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.growingio.android.sdk.agent.VdsAgent;
import com.sytetix.android.fw.general.application.XCApplication;
import com.talralin.ymz.JS_MainActivity;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.SP.UtilSP;

/**
 * 本地 H5 页面的更新页，launch(activity, type)：type 1 是启动时升级检查之后打开的，接着往下走——已登录进主界面
 * （JS_MainActivity），否则进登录页（SX_LoginActivityV2），并结束启动页；type 0 是服务器要求更新 H5
 * （GeneralReqExceptionProcess 的 30989）时打开的，之后回到原界面。代码里没有 H5 包的下载地址，所以这里没有可下载的内容。
 */
public class PF_Html5UpdateActivity extends DBActivity {

    public static final String TYPE = "type";
    public static final int TYPE_REQUEST = 0;
    public static final int TYPE_LOAD = 1;

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, PF_Html5UpdateActivity.class);
        intent.putExtra(TYPE, type);
        VdsAgent.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xl_activity_trans);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void checkBasePermissions() {
        // 升级检查页已经处理过基础权限
    }

    @Override
    public void initWidgets() {
        // A missing extra defaults to TYPE_REQUEST, which skips the redirect.
        if (getIntent().getIntExtra(TYPE, TYPE_REQUEST) == TYPE_LOAD) {
            Intent intent = new Intent(this, UtilSP.isLogin() ? JS_MainActivity.class : SX_LoginActivityV2.class);
            myStartActivity(intent);
            // Clears the startup screens from the back stack after the next screen has been
            // started.
            XCApplication.finishActivities(SK_LoadActivity.class);
        }
        // Runs for both types, so this screen never stays open.
        finish();
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
