/*
 * Formats the current clock time and checks whether an "HH:mm" time lies inside an "HH:mm-HH:mm"
 * range. Each time is first normalized by checkTimeFormat and then turned into minutes since
 * midnight for the comparison.
 */
package com.sytetix.android.fw.general.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilTime {

    /** 当前时间 "HH:mm" */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * time ("HH:mm") 是否在 range ("HH:mm-HH:mm") 之内，含两端
     */
    public static boolean isInRange(String time, String range) {
        try {
            String[] r = range.split("-");
            int t = minutes(time);
            // Both ends count as inside: "08:30" is 510 minutes, and "08:00-09:00" covers 480 to
            // 540. A range that crosses midnight, such as "22:00-06:00", has a start of 1320 and
            // an end of 360, so it matches no time.
            return t >= minutes(r[0]) && t <= minutes(r[1]);
        } catch (Exception e) {
            // Any failure gives false, for example a range with no "-" (r[1] out of bounds) or a
            // null range.
            return false;
        }
    }

    private static int minutes(String hhmm) {
        String[] p = checkTimeFormat(hhmm).split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** 规范成两位的 "HH:mm"，如 "7:5" 得 "07:05" */
    public static String checkTimeFormat(String time) {
        String[] p = UtilString.nullToEmpty(time).trim().replace("：", ":").split(":");
        int h = p.length > 0 ? UtilString.toInt(p[0]) : 0;
        // A missing part becomes 0, so "7" gives "07:00". A full-width colon is accepted as a
        // separator. Values are not clamped to a valid clock range.
        int min = p.length > 1 ? UtilString.toInt(p[1]) : 0;
        return String.format(Locale.CHINA, "%02d:%02d", h, min);
    }
}
