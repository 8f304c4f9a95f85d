/*
 * Creates local system hint messages for patient drug-purchase consultations: type "-1000" when a
 * consultation comes in and "-1001" when it times out. Both kinds share one builder that marks
 * them sent, read and from sender "-1". The two predicates recognise them by that sender and type.
 */
package com.talralin.ymz.util;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;

/**
 * 患者购药相关的系统消息
 */
public class UtilPatientBuy {
    
    /** 患者购药咨询提示, 对应消息类型 -1000 */
    public static final String HINT_COME = "患者提交了处方药购药咨询，请解答患者的相关问题，您可以点击用药确认或重新推荐相关药品";
    
    /** 购药咨询超时提示, 对应消息类型 -1001 */
    public static final String HINT_END = "由于超过30分钟未解答患者的购药咨询，已由示例药房药师处理，患者购药后您将不能获得相应积分";
    
    
    public static XC_ChatModel createComeModel(final String sessionId, final String sessionBeginTime, String acceptTime,
            final String sessionEndTime, final String doctorId, final String patientId, final String requireId){
        
        // The "-1000" type selects the incoming-consultation hint and the key suffix in
        // createModel.
        return createModel(sessionId,sessionBeginTime,acceptTime,sessionEndTime, "-1000", HINT_COME, doctorId, patientId, requireId);
        
    }
    
    public static XC_ChatModel createEndModel(final String sessionId, final String sessionBeginTime, String acceptTime,
            final String sessionEndTime, final String doctorId, final String patientId, final String requireId){
        
        // The "-1001" type marks the timeout hint; createModel adds the matching suffix to its
        // unique key.
        return createModel(sessionId,sessionBeginTime,acceptTime,sessionEndTime, "-1001", HINT_END, doctorId, patientId, requireId);
    }
    
    
    private static XC_ChatModel createModel(final String sessionId, final String sessionBeginTime, String acceptTime,
            final String sessionEndTime,final String msgType,String hintText,final String doctorId, final String patientId, final String requireId){
        
        XC_ChatModel model = new XC_ChatModel();
        model.setMessageText(hintText);
        
        // Both kinds take acceptTime as their message time. The type suffix on the unique key
        // keeps a hint from clashing with a real message with the same doctor, patient and time;
        // for example, base key K becomes "K-1000" or "K-1001".
        if ("-1000".equals(msgType)) {
            model.setMsgTime(acceptTime);
            model.setMsgUnique(UtilSP.getLocalChatInfoUnique(doctorId, patientId, acceptTime) + "-1000");
        } else {
            model.setMsgTime(acceptTime);
            model.setMsgUnique(UtilSP.getLocalChatInfoUnique(doctorId, patientId, acceptTime) + "-1001");
        }
        model.setSessionId(sessionId);
        model.setMsgType(msgType);
        
        model.setDoctorSelfId(doctorId);
        model.setPatientId(patientId);
        model.setRequireId(requireId);
        model.setSessionBeginTime(sessionBeginTime);
        model.setSessionEndTime(sessionEndTime);
        // Sender "-1" is the system marker shared with the session-end hint;
        // isSystemPatientBuyCome and isSystemPatientBuyEnd depend on it.
        model.setSender("-1");

        model.setIsSendSuccess("1");
        model.setIsRead("1");
        
        return model;
    }
    
    /**
     * A null model returns false; a match needs both sender "-1" and type "-1000".
     */
    public static boolean isSystemPatientBuyCome(XC_ChatModel model){
        return  model!=null 
                &&  "-1".equals(model.getSender()) 
                && "-1000".equals(model.getMsgType());
    }
    
    public static boolean isSystemPatientBuyEnd(XC_ChatModel model){
        return  model!=null 
                &&  "-1".equals(model.getSender()) 
                && "-1001".equals(model.getMsgType());
    }
    
}
