/*
 * Adds the "本次咨询结束" hint as a chat message when a session ends. sessionFinish looks in the per
 * doctor-patient chat database for an existing end message for the session. Only when none is
 * found does it mark the session over in the user's chat list and insert a new hint of type
 * "-1002" from sender "-1".
 */
package com.talralin.ymz.util;

import android.content.Context;

import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.XCChatModelDb;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;

/** 会话结束消息相关 */
public class UtilSessionEnd {

    public static final String HINT = "本次咨询结束";

    /** 创建一个固定的 会话到期的chatModel */
    private static XC_ChatModel createDueModel(String doctorId, String patientId,
            String sessionId,String sessionBeginTime,String sessionPayMode,String endTime) {

        XC_ChatModel chatModel = new XC_ChatModel();
        
        chatModel.setMessageText(HINT);
        
        chatModel.setMsgTime(endTime);
        chatModel.setDoctorSelfId(doctorId);
        chatModel.setPatientId(patientId);
        // 加后缀与普通消息区分
        chatModel.setMsgUnique(UtilSP.getLocalChatInfoUnique(doctorId, patientId, endTime) + "-1002");
        chatModel.setSessionEndTime(endTime);
        chatModel.setSender("-1");
        // 会话结束消息类型
        chatModel.setMsgType("-1002");
        chatModel.setIsSendSuccess("1");
        chatModel.setIsRead("1");

        // 生命周期,会话内 1表示不是会话内
        chatModel.setSessionLifeCycle("1");
        chatModel.setSessionId(sessionId);
        chatModel.setSessionBeginTime(sessionBeginTime);
        chatModel.setPayMode(sessionPayMode);

        return chatModel;
    }

    /** 不存在时插入一个会话结束消息 */
    public static XC_ChatModel sessionFinish(Context context, String doctorId,
            String patientId,String sessionId,
            String sessionBeginTime,String payType,
            String endTime) {

        // Each doctor-patient pair has its own message database, chosen by the name UtilSP builds
        // from the two ids.
        XCChatModelDb dao = XCChatModelDb.getInstance(context,
                UtilSP.getIMDetailDbName(doctorId, patientId));

        // When an end message for this session already exists, it is returned unchanged and
        // nothing is written, so repeated calls insert only once.
        XC_ChatModel model = dao.querySessionEndModel(sessionId);

        if (model == null) {
            // 将会话标记为已结束
            JS_ChatListDB.getInstance(context,
                    UtilSP.getUserId()).setSessionLifeCycleIsOver(sessionId, endTime);

            XC_ChatModel localModel = createDueModel(doctorId, patientId,
                    sessionId,sessionBeginTime,payType,endTime);

            dao.insert(localModel);
            model = localModel;
        }

        return model;

    }



    /** 判断是否是会话结束消息 */
    public static boolean isSessionEndModel(XC_ChatModel model) {
        // A null model returns false; a match needs both sender "-1" and type "-1002".
        return model != null && "-1".equals(model.getSender())
                && "-1002".equals(model.getMsgType());
    }
}
