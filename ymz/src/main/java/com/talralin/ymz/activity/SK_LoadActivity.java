/*
 * Shows the app version for a fixed splash time, then opens the upgrade check with LOAD as the
 * source. The delayed step is removed when the screen is destroyed or left with back. The
 * isFinishing check stops it running on a screen that is closing.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.sytetix.android.fw.general.util.UtilSystem;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.view.upgrade.YR_UpgradeDialogActivity_v2;

/**
 * 启动页：显示 SPLASH_TIME 毫秒后进入升级检查（YR_UpgradeDialogActivity_v2，来源 LOAD）。升级检查结束后由它
 * 往下走（PF_Html5UpdateActivity，再按是否登录进主界面或登录页），并结束本页。
 */
public class SK_LoadActivity extends DBActivity {

    /**
     * Delay in milliseconds: 2000 gives a two-second splash.
     */
    public static final long SPLASH_TIME = 2000;

    /**
     * Bound to the main looper so the upgrade check starts on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Skips the upgrade check if the screen began closing before the delay ended.
            if (!isFinishing()) {
                toUpgradeCheck();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sk_l_activity_load);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        TextView version = getViewById(R.id.sk_id_load_version);
        version.setText("V" + UtilSystem.getVersionName(this));
        // Posted after the version is set, so the version shows for the whole delay.
        handler.postDelayed(next, SPLASH_TIME);
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }

    /** 打开升级检查（来源 LOAD） */
    private void toUpgradeCheck() {
        YR_UpgradeDialogActivity_v2.launch(this, YR_UpgradeDialogActivity_v2.UpgradeFrom.LOAD);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending step so a destroyed screen does not launch the upgrade check.
        handler.removeCallbacks(next);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 启动页上返回即退出
        handler.removeCallbacks(next);
        super.onBackPressed();
    }
}
