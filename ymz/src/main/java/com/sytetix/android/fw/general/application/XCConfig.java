/*
 * Holds the debug-output switch and the folder and tag constants, and works out the app's root
 * folder the first time it is asked for.
 */
package com.sytetix.android.fw.general.application;

import android.content.Context;

import java.io.File;

/**
 * 框架的调试开关与路径常量
 */
public class XCConfig {

    /** 是否输出调试日志（logcat 与调试 toast） */
    public static boolean IS_OUTPUT = false;

    /** 应用根目录，以 "/" 结尾；数据库、缓存、日志都放在下面。由 XCApplication 启动时设置 */
    public static String APP_ROOT = "";

    /** 主界面的类名（getSimpleName） */
    public static final String MAIN_ACTIVITY_NAME = "JS_MainActivity";

    public static final String CHAT_PHOTO_DIR = "chat_photo";
    public static final String CHAT_VOICE_DIR = "chat_voice";
    public static final String CHAT_MOIVE_DIR = "chat_movie";
    public static final String LOG_DIR = "log";
    public static final String IMAGE_CACHE_DIR = "image_cache";

    /** 外部存储根下记录所选服务器环境的文件名（0 开发，3 测试，1 线上，-1 恢复） */
    public static final String ENVIRONMENT = "ymz_environment";

    public static final String TAG_HTTP = "http";
    public static final String TAG_SYSTEM_OUT = "system_out";
    public static final String ENCODING_UTF8 = "utf-8";

    /**
     * Sets IS_OUTPUT, which XCBaseActivity's debug toasts check.
     */
    public static void initDebug(boolean isDebug) {
        IS_OUTPUT = isDebug;
    }

    /** APP_ROOT，未设置时按 context 算出并建好目录 */
    public static String getAppRoot(Context context) {
        // The root is computed only while APP_ROOT is null or empty; once set, it is returned
        // unchanged, even for a different context.
        if (APP_ROOT == null || APP_ROOT.length() == 0) {
            // Prefers the app's external files folder and falls back to internal files when that
            // is unavailable; with a null context nothing is computed and the current, possibly
            // empty, value is returned.
            File dir = context == null ? null : context.getExternalFilesDir(null);
            if (dir == null && context != null) {
                dir = context.getFilesDir();
            }
            if (dir != null) {
                dir.mkdirs();
                // The trailing separator lets callers append a name directly, as in root + "log".
                APP_ROOT = dir.getAbsolutePath() + File.separator;
            }
        }
        return APP_ROOT;
    }
}
