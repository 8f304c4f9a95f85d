/*
 * Converts between epoch-millisecond values, date text and calendar facts about a month, and
 * measures the time between two millisecond values. Formatting and parsing go through a new
 * SimpleDateFormat built from a caller-supplied pattern, while the month queries work on a fresh,
 * cleared Calendar. Each call builds its own formatter or Calendar, so the methods share no state
 * and may be called in any order.
 */
package com.talralin.ymz.util;

import com.sytetix.android.fw.general.util.UtilString;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 用于时间处理util
 *
 */
public class DateUtils {

    public final static String FORMAT_YYYYMMDD_STRIPING = "yyyy-MM-dd";
    public final static String FORMAT_YYYYMMDDHHMMSS_STRIPING = "yyyy-MM-dd HH:mm:ss";// 年月日时分秒(条纹)
    public final static String FORMAT_MMDD_STRIPING = "MM月dd日"; // 月日

    public static String DateFormat(String time) {

        // Uses the yyyy-MM-dd pattern, so the time-of-day part of the millisecond value is
        // dropped.
        return DateFormat(time, FORMAT_YYYYMMDD_STRIPING);
    }

    public static String DateFormat(String time, String para) {
        String string = "";
        // A blank input returns "" without formatting; otherwise the text goes through
        // UtilString.toLong and is rendered in the default time zone, and an invalid pattern
        // throws IllegalArgumentException because nothing here catches it.
        if (!UtilString.isBlank(time)) {
            SimpleDateFormat timeformat = new SimpleDateFormat(para);
            Date date = new Date(UtilString.toLong(time));
            string = timeformat.format(date);
        }

        return string;
    }

    public static long dateToLong(String time, String para) {
        long millionSeconds;
        try {
            // Any failure, whether a null or non-matching time or a bad pattern, is caught and
            // reported as -1.
            SimpleDateFormat df = new SimpleDateFormat(para);// 设置日期格式
            Date d = df.parse(time);
            millionSeconds = d.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            millionSeconds = -1;
        }
        return millionSeconds;
    }

    public static String getTime(String para) {
        String time = "";
        try {
            Date date = new Date();
            // Formats the current moment; a bad pattern is caught and leaves the result "".
            SimpleDateFormat timeformat = new SimpleDateFormat(para);

            time = timeformat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * 获取一个月的天数
     *
     * @param year
     * @param month
     * @return
     */

    public static int getDateNum(int year, int month) {

        Calendar time = Calendar.getInstance();
        // clear() removes the current day and time, so only the year and month set below decide
        // the answer; a leap year with month 2 becomes Calendar month 1 and yields 29.
        time.clear();
        time.set(Calendar.YEAR, year);
        // 比真实月份少一
        time.set(Calendar.MONTH, month - 1);
        return time.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取一个月的起始礼拜
     *
     * @param year
     * @param month
     * @return
     */
    public static int getFirstDayOfWeek(int year, int month) {
        boolean isSunDay = false;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();// 将这个对象里所有被设定的属性给unset();
        calendar.set(year, month - 1, 1);
        // Calendar.SUNDAY is 1, so this tests whether the default locale starts its week on
        // Sunday.
        int x = calendar.getFirstDayOfWeek();

        if (x == 1) {
            isSunDay = true;
        } else {
            isSunDay = false;
        }

        int day = calendar.get(Calendar.DAY_OF_WEEK);
        int week = 0;
        // In that case DAY_OF_WEEK (Sunday 1 to Saturday 7) is shifted so Monday is 1 and Sunday
        // is 7: a month starting on Sunday gives 1 - 1 = 0, which becomes 7, and a month starting
        // on Monday gives 1; in other locales the raw DAY_OF_WEEK is returned.
        if (isSunDay) {
            week = day - 1;
            if (week == 0) {
                week = 7;
            }
        } else {
            week = day;
        }

        return week;
    }

    /**
     * 获取消费时间
     *
     * @param start
     * @param stop
     * @return
     */
    public static String getTakingTime(String start, String stop) {
        // Stays "0小时0分" when either string is not a number, because the exception is swallowed.
        String time = "0小时0分";
        try {
            long sTime = Long.valueOf(start);
            long eTime = Long.valueOf(stop);
            // Integer division truncates toward zero: 3 723 000 ms gives hour 1 and min 2, so
            // "1小时2分".
            long hour = (eTime - sTime) / 1000 / 60 / 60;
            long min = (eTime - sTime) / 1000 / 60 % 60;
            if (hour > -1 && min > -1) {
                time = hour + "小时" + min + "分";
            }
            // Any gap under one minute, negative ones included, ends up here as whole seconds; 45
            // 500 ms gives "45秒".
            if (hour == 0 && min == 0) {
                time = (eTime - sTime) / 1000 + "秒";
            }
        } catch (Exception e) {
        }
        return time;
    }
}
