/*
 * Logs the current user out on the device. It blanks each stored account field through UtilSP (id,
 * token, key, profile, status and promotion values) and sets the login flag to false. It then
 * stops the message service, clears notifications and signs out of the IM, QlkService,
 * electronic-signature and GrowingIO sessions. Everything runs synchronously in one call, with no
 * return value and no error reporting.
 */
package com.talralin.ymz.util;

import android.content.Context;

import com.talralin.ymz.application.DBApplication;
import com.talralin.ymz.receiver.XC_PushReceiver;
import com.talralin.ymz.service.XC_MqttService;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.qlkserivce.QlkServiceHelper;
import com.tencent.qcloud.presenters.LoginHelper;

public class UtilLoginOut {

    /**
     * The context is used only to stop the MQTT service and to clear notifications. The IM logout
     * gets its helper from the application instance instead.
     */
    public static void loginOut(Context context) {
        UtilSP.putUserId("");
        UtilSP.putUserToken("");
        UtilSP.putPublicKey("");
        UtilSP.setUserName("");
        UtilSP.putDbyTime("");
        UtilSP.putDoctorWorkTime("");
        UtilSP.putUserHeader("");
        UtilSP.setInfoStatus("");
        UtilSP.setAuthStatus("");
        UtilSP.setUserPhone("");
        UtilSP.setDepartmentId("");
        UtilSP.putLogin(false);
        UtilSP.setLastIsappforeground("");
        UtilSP.setSpreadDoctorQrUrl("");
        UtilSP.setSpreadPatientQrUrl("");
        UtilSP.setShowGoodsCommission("");
        XC_MqttService.actionStop(context); //关闭消息接受服务
        //清空通知
        XC_PushReceiver.clearAllNotice(context);
        //登出腾讯QcloudSDK
        LoginHelper.getLoginHelper(DBApplication.getInstance()).imLogout();
        //清除UserSig标识
        UtilSP.setUserSig("");
        //退出时,音视频状态通知改成false
        UtilSP.setAVSDKStatus(false);
        //退出QlkService登录
        QlkServiceHelper.getInstance().logout();
        // 退出时清空上次认证的手机号
        UtilSP.setLastCertificationPhone("");
        //退出电子签章登录
        ElectronicSignatureHelper.getInstance().loginOut();
        // 清除GrowingIOID
        GrowingIOUtil.clearUserId();
    }

}
