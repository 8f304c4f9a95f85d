package com.sytetix.android.fw.general.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class UtilDate {

    public static final String FORMAT_FULL_S = "yyyyMMddHHmmssSSS";
    public static final String FORMAT_SHORT = "yyyy-MM-dd";
    public static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_LONG_CN_1 = "yyyy年MM月dd日 HH:mm";
    public static final String FORMAT_SHORT_DATA = "MM-dd";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * seconds 为秒（10位时间戳）；毫秒值（13位）也认。今天的显示 "HH:mm"，昨天 "昨天 HH:mm"，
     * 今年的 "MM-dd HH:mm"，更早的 "yyyy-MM-dd"
     */
    public static String convertTimeToFormat(long seconds) {
        long millis = seconds < 100000000000L ? seconds * 1000 : seconds;
        return weixinTime(millis, System.currentTimeMillis());
    }

    /**
     * 微信式的时间：以 now 为参照，time 在同一天显示 "HH:mm"，前一天 "昨天 HH:mm"，
     * 同一年 "MM-dd HH:mm"，否则 "yyyy-MM-dd"（都是毫秒）
     */
    public static String weixinTime(long time, long now) {
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(time);
        Calendar n = Calendar.getInstance();
        n.setTimeInMillis(now);
        Date d = new Date(time);
        if (sameDay(t, n)) {
            return format(d, "HH:mm");
        }
        Calendar y = (Calendar) n.clone();
        y.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(t, y)) {
            return "昨天 " + format(d, "HH:mm");
        }
        if (t.get(Calendar.YEAR) == n.get(Calendar.YEAR)) {
            return format(d, "MM-dd HH:mm");
        }
        return format(d, FORMAT_SHORT);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** 今天加上 num 个单位（"天"/"日"、"周"、"月"、"年"）后的日期 "yyyy-MM-dd" */
    public static String addDate(String unit, int num) {
        Calendar c = Calendar.getInstance();
        String u = UtilString.nullToEmpty(unit);
        if (u.contains("周")) {
            c.add(Calendar.DAY_OF_YEAR, num * 7);
        } else if (u.contains("月")) {
            c.add(Calendar.MONTH, num);
        } else if (u.contains("年")) {
            c.add(Calendar.YEAR, num);
        } else {
            c.add(Calendar.DAY_OF_YEAR, num);
        }
        return format(c.getTime(), FORMAT_SHORT);
    }

    /** millis 是否在今天 */
    public static boolean isToday(long millis) {
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(millis);
        return sameDay(t, Calendar.getInstance());
    }

    /** 倒计时显示：毫秒 -> "HH:mm:ss"，一天以上加 "N天" */
    public static String formatTime(long millis) {
        long days = millis / DAY;
        long rest = millis % DAY;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", rest / HOUR, rest % HOUR / MINUTE, rest % MINUTE / 1000);
        return days > 0 ? days + "天" + hms : hms;
    }
}
