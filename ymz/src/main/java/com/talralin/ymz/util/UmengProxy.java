/*
 * Forwards Activity lifecycle events and sign-in events to the Umeng MobclickAgent. Each call does
 * nothing unless AppConfig.IS_OPEN_UMENG is true. Callers pair onPageStart with onPageEnd, and
 * onResume with onPause.
 */
package com.talralin.ymz.util;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class UmengProxy {
    /**
     * Activity页面统计开始
     */
    public static void onPageStart(Activity activity) {
        if (AppConfig.IS_OPEN_UMENG) {
            // The page is named by the Activity's simple class name, so onPageEnd must get an
            // Activity of the same class to close this page.
            MobclickAgent.onPageStart(activity.getClass().getSimpleName());
        }
    }

    /**
     * 统计时长
     */
    public static void onResume(Activity activity) {
        if (AppConfig.IS_OPEN_UMENG) {
            MobclickAgent.onResume(activity);
        }
    }

    /**
     * Activity页面统计结束
     */
    public static void onPageEnd(Activity activity) {
        if (AppConfig.IS_OPEN_UMENG) {
            MobclickAgent.onPageEnd(activity.getClass().getSimpleName());
        }
    }
    /**
     * 统计时长,与onResume()配对使用
     */
    public static void onPause(Activity activity) {
        if (AppConfig.IS_OPEN_UMENG) {
            MobclickAgent.onPause(activity);
        }
    }
    /**
     * 统计用户登录
     * @param userId
     */
    public static void onProfileSignIn(String userId) {
        if (AppConfig.IS_OPEN_UMENG) {
            MobclickAgent.onProfileSignIn(userId);
        }
    }
}
