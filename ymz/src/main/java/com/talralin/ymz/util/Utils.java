package com.talralin.ymz.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * 杂项工具
 */
public class Utils {

    /** 新消息震动的时长（毫秒） */
    public static final long VIBRATE_TIME = 300;

    /** 震动 milliseconds 毫秒（需要 VIBRATE 权限） */
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }

    /** 只由汉字、字母、数字组成（不为空） */
    public static boolean isLetterDigitOrChinese(String str) {
        return str.matches("^[a-z0-9A-Z\u4e00-\u9fa5]+$");
    }
}
