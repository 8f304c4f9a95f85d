/*
 * Wraps the GrowingIO analytics SDK: start-up, binding and clearing the user id, custom events and
 * user-level variables. Each method does nothing unless AppConfig.IS_OPEN_UMENG is true. init has
 * to run first, because every other method uses GrowingIO.getInstance(). The user variables are
 * built from values stored in UtilSP, with numeric status and title codes turned into readable
 * labels.
 */
package com.talralin.ymz.util;

import android.app.Application;
import android.util.Log;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.talralin.ymz.util.SP.UtilSP;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GrowingIOUtil {

    public static void init(Application application) {
        // The string comparison is always true, so only the config flag decides whether anything
        // runs. This gate is repeated in each method.
        if (AppConfig.IS_OPEN_UMENG && "1".equals("1")) {
            // Tracks all fragments with debug mode off and a fixed channel name.
            GrowingIO.startWithConfiguration(application, new Configuration()
                    .trackAllFragments()
                    .setDebugMode(false)
                    .setChannel("七乐康"));
        }
    }

    public static void bindUserId() {
        if (AppConfig.IS_OPEN_UMENG && "1".equals("1")) {
            // Binds the analytics profile to the stored user id; clearUserId below undoes this.
            GrowingIO.getInstance().setUserId(UtilSP.getUserId());
        }
    }

    public static void clearUserId() {
        if (AppConfig.IS_OPEN_UMENG && "1".equals("1")) {
            GrowingIO.getInstance().clearUserId();
        }
    }

    /**
     * A non-empty map is copied into a JSONObject and sent as event variables; a null or empty map
     * sends the bare event.
     */
    public static void track(String type, Map<String, String> params) {
        if (AppConfig.IS_OPEN_UMENG && "1".equals("1")) {
            if (params != null && params.size() > 0) {
                JSONObject jsonObject = new JSONObject();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Every key and value is logged under the "http" tag before being added. A put
                    // that fails is printed and skipped, so the other entries are still sent.
                    Log.i("http", "Map---->" + entry.getKey() + ":" + entry.getValue());
                    try {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("http", "jsonObject---->" + jsonObject.toString());
                GrowingIO.getInstance().track(type, jsonObject);
            } else {
                GrowingIO.getInstance().track(type);
            }
        }
    }

    /**
     * Any exception in building or sending the variables is caught at the end, so variables
     * already sent stay set and the rest are skipped.
     */
    public static void setPeopleVariable() {
        try {
            if (AppConfig.IS_OPEN_UMENG && "1".equals("1")) {
                String authenticatedPpl = "";
                int authStatusI = -1;
                String authStatus = UtilSP.getAuthStatus();
                // Maps the stored status "0" to "5" onto an int; any other value keeps -1, and the
                // label below stays empty.
                switch (authStatus) {
                    case "0":
                        authStatusI = 0;
                        break;
                    case "1":
                        authStatusI = 1;
                        break;
                    case "2":
                        authStatusI = 2;
                        break;
                    case "3":
                        authStatusI = 3;
                        break;
                    case "4":
                        authStatusI = 4;
                        break;
                    case "5":
                        authStatusI = 5;
                        break;
                    default:
                        break;
                }
                switch (authStatusI) {
                    case 0:
                        authenticatedPpl = "认证中";
                        break;
                    case 1:
                        authenticatedPpl = "已认证";
                        break;
                    case 2:
                        authenticatedPpl = "认证失败";
                        break;
                    case 3:
                        authenticatedPpl = "再次认证中";
                        break;
                    case 4:
                        authenticatedPpl = "未认证";
                        break;
                    case 5:
                        authenticatedPpl = "信息不全，没有上传医生头像、资质认证等图片";
                        break;
                    default:
                        break;
                }
                // Sent even when the status was unknown, in which case the variable is the empty
                // string.
                GrowingIO.getInstance().setPeopleVariable("authenticated_ppl", authenticatedPpl);
                GrowingIO.getInstance().setPeopleVariable("hosptID_ppl", UtilSP.getHospital());
                GrowingIO.getInstance().setPeopleVariable("departID_ppl", UtilSP.getDepartmentId());
                String certificationPpl = "";
                int titleI = -1;
                String title = UtilSP.getTitle();
                // Title codes "0" to "4" map to a label; any other value leaves certification_ppl
                // empty.
                switch (title) {
                    case "0":
                        titleI = 0;
                        break;
                    case "1":
                        titleI = 1;
                        break;
                    case "2":
                        titleI = 2;
                        break;
                    case "3":
                        titleI = 3;
                        break;
                    case "4":
                        titleI = 4;
                        break;
                }
                switch (titleI) {
                    case 0:
                        certificationPpl = "医师";
                        break;
                    case 1:
                        certificationPpl = "副主任医师";
                        break;
                    case 2:
                        certificationPpl = "主任医师";
                        break;
                    case 3:
                        certificationPpl = "主治医师";
                        break;
                    case 4:
                        certificationPpl = "主院医师";
                        break;
                    default:
                        break;
                }
                GrowingIO.getInstance().setPeopleVariable("certification_ppl", certificationPpl);
                GrowingIO.getInstance().setPeopleVariable("sex_ppl", UtilSP.getDoctorSex());
                // The comparison is always true, so test_ppl is always sent as 0.
                if ("1".equals("1")) {
                    GrowingIO.getInstance().setPeopleVariable("test_ppl", 0);
                } else {
                    GrowingIO.getInstance().setPeopleVariable("test_ppl", 1);
                }
                // user_source is always 1 for this app.
                GrowingIO.getInstance().setPeopleVariable("user_source", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
