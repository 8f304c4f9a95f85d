package com.sytetix.android.fw.general.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class UtilString {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /** null、空串、只有空白、"null" 都算空 */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /** null 变成 "" */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static long toLong(String str) {
        return toLong(str, 0L);
    }

    public static long toLong(String str, long def) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            try {
                return (long) Double.parseDouble(str.trim());
            } catch (Exception e2) {
                return def;
            }
        }
    }

    public static int toInt(String str) {
        return toInt(str, 0);
    }

    public static int toInt(String str, int def) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            try {
                return (int) Double.parseDouble(str.trim());
            } catch (Exception e2) {
                return def;
            }
        }
    }

    public static double toDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** "true"/"1" 为真，"false"/"0" 为假，其它返回默认值 */
    public static boolean toBool(String str, boolean def) {
        if (str == null) {
            return def;
        }
        String s = str.trim();
        if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
            return true;
        }
        if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
            return false;
        }
        return def;
    }

    /** 去掉最后一个字符，如 "a,b," 得 "a,b" */
    public static String getStringWithoutLast(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        return str.substring(0, str.length() - 1);
    }

    /** 去掉末尾的 sep，如 ("a、b、", "、") 得 "a、b"；不以 sep 结尾的原样返回 */
    public static String getStringWithoutLast(String str, String sep) {
        if (str == null || sep == null || sep.length() == 0 || !str.endsWith(sep)) {
            return str;
        }
        return str.substring(0, str.length() - sep.length());
    }

    /** 路径或网址的最后一段去掉扩展名，如 "/a/b/v.mp4" 得 "v" */
    public static String getHttplastnameWithoutDotAndLine(String path) {
        if (path == null) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static boolean isPhoneNum(String str) {
        return str != null && PHONE.matcher(str.trim()).matches();
    }

    /** 取设备号的前14位，不足14位的原样返回 */
    public static String get14IMEI(String deviceId) {
        if (deviceId == null) {
            return "";
        }
        return deviceId.length() > 14 ? deviceId.substring(0, 14) : deviceId;
    }

    /** 把 text 的 [start,end) 标成 color（如 "#e2231a"）显示在 tv 上 */
    public static void setLightString(String text, TextView tv, int start, int end, String color) {
        if (tv == null) {
            return;
        }
        String content = nullToEmpty(text);
        SpannableString span = new SpannableString(content);
        if (start >= 0 && end <= content.length() && start < end) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(span);
    }
}
