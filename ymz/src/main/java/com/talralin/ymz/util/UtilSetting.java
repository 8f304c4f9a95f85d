/*
 * Decides whether an incoming IM message may sound, vibrate or post a notification. It combines
 * global switches from GlobalConfigSP, the do-not-disturb window from UtilSP and a per-patient
 * silent flag from JS_ChatListDB. isDistrubRange turns the stored begin and end times into one or
 * two ranges for UtilTime.isInRange. isTimeRefuse throttles alerts with a static timestamp shared
 * by all callers.
 */
package com.talralin.ymz.util;

import android.content.Context;
import android.text.TextUtils;

import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.util.UtilTime;

/**
 * 通知设置处理类
 */
public class UtilSetting {

    /**
     * 上一次录音时间
     */
    public static long recoder_voice_time = 0L;

    /**
     * 录音间隔时间
     */
    public final static long GAP_VOICE = 1 * 1000;

    /**
     * 是否允许发出提示音
     */
    public static boolean isLaunchSound(Context context, String patientID) {

        // The checks short-circuit left to right, so the patient's silent flag is read from the
        // database only after the notice, sound and do-not-disturb checks pass.
        return GlobalConfigSP.getIMNoticeSetting() // 接收提醒
                && GlobalConfigSP.getIMSoundSetting() // 声音设置
                && !(UtilSP.getDistrubSetting() && isDistrubRange()) // 免打扰
                && !JS_ChatListDB.getInstance(context, UtilSP.getUserId()).getPatientSilentStatus(patientID); // 聊天勿扰
    }

    /**
     * 是否允许震动
     */
    public static boolean isLaunchVibrate(Context context, String patientID) {

        return GlobalConfigSP.getIMNoticeSetting()  // 接收提醒
                && GlobalConfigSP.getIMVibrateSetting() // 震动设置
                && !(UtilSP.getDistrubSetting() && isDistrubRange()) // 免打扰
                && !JS_ChatListDB.getInstance(context, UtilSP.getUserId()).getPatientSilentStatus(patientID); // 聊天勿扰
    }

    /**
     * 是否发送通知栏通知
     */
    public static boolean isSendNotifyBar(Context context, String patientID) {
        // Unlike the sound and vibrate checks, an empty patientID skips the silent-flag lookup and
        // allows the notification.
        return GlobalConfigSP.getIMNoticeSetting()
                && !(UtilSP.getDistrubSetting() && isDistrubRange())
                && (TextUtils.isEmpty(patientID) || !JS_ChatListDB.getInstance(context, UtilSP.getUserId()).getPatientSilentStatus(patientID));
    }

    /**
     * 在1秒内 是否重复提醒
     */
    public static boolean isTimeRefuse() {

        boolean isrefuse = false;
        // Inside GAP_VOICE of the last accepted call the timestamp is left unchanged, so the
        // window runs from the last accepted alert: accepted at 0 ms, a call at 800 ms is refused,
        // and a call at 1200 ms is accepted and resets the mark.
        if (System.currentTimeMillis() - recoder_voice_time <= GAP_VOICE) {
            isrefuse = true;
        } else {
            recoder_voice_time = System.currentTimeMillis();
        }
        return isrefuse;
    }

    /**
     * 判断当前时间是否在医生设置的免打扰范围内
     *
     * @return 在免打扰范围内返回true, 不在免打扰范围返回false
     */
    public static boolean isDistrubRange() {
        String t_start = UtilSP.getDistrubBeginTime();
        String t_end = UtilSP.getDistrubEndTime();

        // If either bound is missing, there is no do-not-disturb window.
        if (t_end == null || t_start == null) {

            return false;

        } else {

            // 格式 00:00
            t_start = t_start.replace("：", ":").replace(" ", "");
            // Full-width colons and spaces are removed so both strings compare and parse the same
            // way.
            t_end = t_end.replace("：", ":").replace(" ", "");

            String s = t_start + "-" + t_end;
            String t_time_01 = UtilTime.checkTimeFormat(t_start).replace(":", "");
            // Times become integers such as 2200 for 22:00 and 700 for 07:00, used only to detect
            // a window that crosses midnight. A value that is not numeric after formatting makes
            // Integer.valueOf throw.
            int int_time_01 = Integer.valueOf(t_time_01);
            String t_time_02 = UtilTime.checkTimeFormat(t_end).replace(":", "");
            int int_time_02 = Integer.valueOf(t_time_02);

            // Compared as normalized strings, so a window like 08:00-08:00 covers the whole day.
            if (t_end.equals(t_start)) {
                // 两个时间相等，永远在范围内
                return true;
            } else if (int_time_02 < int_time_01) {
                // 跨天 免打扰
                // 开始时间-24:00 和 00:00-结束时间
                s = t_start + "-24:00";

                // Example 22:00-07:00: since 700 < 2200, the range 22:00-24:00 is checked first,
                // then 00:00-07:00.
                boolean b = UtilTime.isInRange(UtilTime.getCurrentTime(), s);
                if (b)
                    return true;
                else {
                    s = "00:00-" + t_end;
                    return UtilTime.isInRange(UtilTime.getCurrentTime(), s);
                }
            } else {
                // 正常同一天内的
                return UtilTime.isInRange(UtilTime.getCurrentTime(), s);
            }

        }
    }

}
