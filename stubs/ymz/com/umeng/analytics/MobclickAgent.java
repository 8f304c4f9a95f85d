package com.umeng.analytics;

import android.content.Context;

/** Stand-in for Umeng's MobclickAgent, an analytics SDK (page views, session time, sign-ins): it records nothing. */
public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignIn(String userId) {
    }
}
