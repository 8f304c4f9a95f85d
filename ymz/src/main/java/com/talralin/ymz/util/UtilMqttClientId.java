/*
 * Builds MQTT client ids for a doctor. The chat id is the configured prefix plus the doctor id,
 * and the push id combines the doctor id with a string derived from the device id.
 */
package com.talralin.ymz.util;

import android.content.Context;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.util.UtilSystem;

/**
 * 获取clientId相关
 */

public class UtilMqttClientId {
    
    /** 获取聊天的时候的clientid */
    public static String getMqttChatClientID(String docId) {
        return AppConfig.mqtt_client + docId;
    }

    /** 获取接收推送消息的时候的clientid */
    public static String getMqttPushClientID(Context context, String docId) {

        String imei;

        // When no device string is available, a toast is shown and null is returned, so callers
        // must handle a null client id.
        String str = UtilString.get14IMEI(UtilSystem.getDeviceId(context));
        if (str == null) {
            XCApplication.base_log
                    .shortToast("连接IM服务器有误,无法获取到您设备的imei值");
            imei = null;
        } else {
            // Strings of 14 or more characters lose their first character; for docId "12" and str
            // "12345678901234" the result is "a12@2345678901234".
            if (str.length() >= 14) {
                str = str.substring(1, str.length());
            }

            imei = "a" + docId + "@" + str;
        }

        return imei;

    }
    
}
