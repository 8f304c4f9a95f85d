/*
 * Turns doctor schedules, saved as JSON arrays in shared preferences, into Chinese greeting text
 * for chat. getDBYTime lists each weekday's free-form work time string. getOutTime lists clinic
 * sessions from the am, pm and night flags of each weekday through choiceWorkTime.
 * modifyTimeMessage rewrites the greeting prefix in an existing message. Both builders put a
 * greeting header first only when at least one entry has a value set.
 */
package com.talralin.ymz.util;

import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.List;

public class UtilDoctorTime {

    /**
     * This field is public and non-final, so the header used by getDBYTime and the text replaced
     * by modifyTimeMessage follow whatever value it holds at call time.
     */
    public static String notify_from = "你好，我在";

    /*
    * 获取石榴云医时间的方法
    * */
    public static String getDBYTime() {

        StringBuilder result = new StringBuilder();

        String dby_json = UtilSP.getDbyTime();

        List<XCJsonBean> dby_list = XCJsonParse.getJsonListParseData(dby_json);

        //只要有一天设置了时间，就在最开始追加前缀
        if (dby_list != null && dby_list.size() > 0) {

            // Only the first entry with a non-blank work string matters here: the header is
            // appended once and the loop stops.
            for (XCJsonBean dby : dby_list) {

                if(UtilString.isBlank(dby.getString("work")))
                    continue;

                result.append(notify_from+"石榴云医时间是：");

                break;
            }
        }

        if (dby_list == null) return result.toString();

        // Entries are written in list order, not sorted by weekday, and a weekIndex outside 1 to 7
        // is skipped. Each item keeps its trailing 、. For example, for [{weekIndex 1, work 9-12},
        // {weekIndex 3, work blank}] the result is the header followed by 周一9-12、.
        for (XCJsonBean dby : dby_list) {

            String time = dby.getString("work");

            String weekIndex = dby.getString("weekIndex");

            if (!UtilString.isBlank(time)) {

                switch (weekIndex) {
                    case "1":
                        result.append("周一").append(time).append("、");
                        break;
                    case "2":
                        result.append("周二").append(time).append("、");
                        break;
                    case "3":
                        result.append("周三").append(time).append("、");
                        break;
                    case "4":
                        result.append("周四").append(time).append("、");
                        break;
                    case "5":
                        result.append("周五").append(time).append("、");
                        break;
                    case "6":
                        result.append("周六").append(time).append("、");
                        break;
                    case "7":
                        result.append("周日").append(time).append("、");
                        break;
                }
            }
        }

        return result.toString();
    }

    /**
     * 获取出诊时刻
     * */
    public static String getOutTime() {

        StringBuilder result = new StringBuilder();

        String work_json = UtilSP.getDoctorWorkTime();

        List<XCJsonBean> work_list = XCJsonParse.getJsonListParseData(work_json);

        // A missing or empty schedule returns an empty string with no header.
        if(work_list==null||work_list.size()==0)return "";

        for (XCJsonBean temp : work_list) {

            if (("1").equals(temp.getString("am"))) {
                result.append("你好，我在医院门诊时间是：");
                break;
            }
            if (("1").equals(temp.getString("pm"))) {
                result.append("你好，我在医院门诊时间是：");
                break;
            }
            if (("1").equals(temp.getString("night"))) {
                result.append("你好，我在医院门诊时间是：");
                break;
            }
        }

        // Example: an entry with weekIndex 2, am 1 and night 1 appends 周二上午、周二晚上、. The joined text
        // ends in 、 whenever any session is set, and it is passed with that separator to
        // getStringWithoutLast before returning.
        for (XCJsonBean temp : work_list) {

            String pm = temp.getString("pm");
            String night = temp.getString("night");
            String am = temp.getString("am");

            String weekIndex = temp.getString("weekIndex");

            switch (weekIndex) {
                case "1":
                    //周一
                    result.append(choiceWorkTime(am, pm, night, "周一"));
                    break;
                case "2":
                    //周二
                    result.append(choiceWorkTime(am, pm, night, "周二"));
                    break;
                case "3":
                    //周三
                    result.append(choiceWorkTime(am, pm, night, "周三"));
                    break;
                case "4":
                    //周四
                    result.append(choiceWorkTime(am, pm, night, "周四"));
                    break;
                case "5":
                    //周五
                    result.append(choiceWorkTime(am, pm, night, "周五"));
                    break;
                case "6":
                    //周六
                    result.append(choiceWorkTime(am, pm, night, "周六"));
                    break;
                case "7":
                    //周日
                    result.append(choiceWorkTime(am, pm, night, "周日"));
                    break;
            }
        }
        return UtilString.getStringWithoutLast(result.toString(), "、");
    }

    //根据输入返回字符串
    public static String choiceWorkTime(String am, String pm, String night, String day_china) {

        // Only the exact string 1 marks a session. null, 0 or any other value adds nothing, so a
        // day with no sessions yields an empty string.
        StringBuilder sb = new StringBuilder();

        //先去判断上午的情况
        if (("1").equals(am)) {
            sb.append(day_china).append("上午、");
        }
        //下午
        if (("1").equals(pm)) {
            sb.append(day_china).append("下午、");
        }
        //晚班
        if (("1").equals(night)) {
            sb.append(day_china).append("晚上、");
        }
        return sb.toString();
    }

    /*
    * 将时间修改为新的
    * */
    public static String modifyTimeMessage(String origin) {
        // A null origin throws NullPointerException. Every occurrence of the current notify_from
        // text is replaced, not just the first.
        return origin.replace(notify_from, "你好，我在");
    }
}
