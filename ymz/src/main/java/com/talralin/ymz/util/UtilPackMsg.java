/*
 * Builds XC_ChatModel chat message beans for the IM screens. Each outgoing packer creates a bean,
 * sets its type code and payload, then hands it to packSendCommon. packSendCommon copies session
 * fields from a session model, stamps time, sender, send state and a fresh UUID, and builds the
 * session JSON; several packers then overwrite the send state. The hint packers and the
 * session-end builder skip packSendCommon and fill a system message with sender "-1" by hand, and
 * getSessionEndMsg also reads and writes the chat databases. isPatientBuyCome and isPatientBuyEnd
 * recognise the two hint messages by the same sender and type codes the hint packers write.
 */
package com.talralin.ymz.util;

import android.content.Context;

import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.XCChatModelDb;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.SQ_InspectSRActivityLaunchModel;
import com.talralin.ymz.model.XC_PatientDrugInfo;
import com.talralin.ymz.parse.Parse2ChatContent;
import com.talralin.ymz.parse.Parse2PublicityBean;
import com.talralin.ymz.util.SP.UtilSP;

import java.io.File;
import java.util.UUID;

/**
 * 创建各种的IM msg -bean
 */

public class UtilPackMsg {

    // 患者提交了处方药购药咨询，请解答患者的相关问题，您可以点击用药确认或重新推荐相关药品
    public static final String HINT_COME = "患者提交了处方药购药咨询，请解答患者的相关问题，您可以点击用药确认或重新推荐相关药品";
    // 由于超过30分钟未解答患者的购药咨询，已由石榴云医药师处理，患者购药后您将不能获得相应积分
    public static final String HINT_END = "由于超过30分钟未解答患者的购药咨询，已由石榴云医药师处理，患者购药后您将不能获得相应积分";

    /**
     * 文本消息
     */
    public static XC_ChatModel packTextMsg(String text, XC_ChatModel sessionInfo) {

        XC_ChatModel message_bean = new XC_ChatModel();
        message_bean.setMsgType("1");
        message_bean.setMessageText(text);

        // Session fields, time, sender and unique id are added by packSendCommon, which returns
        // the same bean created here.
        return packSendCommon(message_bean, sessionInfo);
    }

    /**
     * Fills the shared fields of an outgoing message from sessionInfo and returns the same msg
     * instance, mutated. sessionInfo, its user patient and its chat session are dereferenced, so
     * none may be null; msg's own user patient and chat session getters are dereferenced too.
     */
    public static XC_ChatModel packSendCommon(XC_ChatModel msg, XC_ChatModel sessionInfo) {

        // Basic user info is filled first, keyed by the session's patient id and the logged-in
        // user id from UtilSP.
        UtilBasicInfo.getAllBasicInfo(msg, sessionInfo.getUserPatient().getPatientId(), UtilSP.getUserId());
        // 增加消息的属性 准备
        msg.setIsRead("1");
        msg.setSessionId(sessionInfo.getSessionId());
        msg.setSessionBeginTime(sessionInfo.getSessionBeginTime());
        msg.setPayMode(sessionInfo.getPayMode());
        msg.setSessionLifeCycle(sessionInfo.getSessionLifeCycle());
        msg.setLastPlatform(sessionInfo.getLastPlatform());
        msg.getUserPatient().setConsultPayType(sessionInfo.getUserPatient().getConsultPayType());

        // Epoch milliseconds at packing time, stored as a decimal string.
        String time = System.currentTimeMillis() + "";
        msg.setMsgTime(time);
        msg.setSender("0");
        // Send state "3" is the default here; several packers overwrite it with "1" right after
        // this call returns.
        msg.setIsSendSuccess("3");
        msg.setMsgUnique(getLocalChatMsgUnique(msg));
        // The session JSON is built only after the session fields, time, sender, send state and
        // unique id are already set on msg.
        msg.setSessionJson(UtilIMCreateJson.createSessionJson(msg));
        msg.getChatSession().setConsultSourceType(sessionInfo.getChatSession().getConsultSourceType());
        return msg;
    }

    /**
     * 用药推荐
     */
    public static XC_ChatModel packRecommandMedicineMsg(XC_PatientDrugInfo info) {

        XC_ChatModel message_bean = new XC_ChatModel();
        message_bean.setMsgType("16");
        // The drug list becomes a JSON array string in the message text. The recommendation fields
        // are copied from info's chat model, which also serves as the session source below.
        message_bean.setMessageText(UtilIMCreateJson.drugBean2JsonArrayString(info.getList()));
        message_bean.setExpiration(info.getChatModel().getExpiration());
        message_bean.setRequireId(info.getChatModel().getRequireId());
        message_bean.setDiagnosis(info.getChatModel().getDiagnosis());
        message_bean.setRecommandId(info.getChatModel().getRecommandId());
        message_bean.setSerialNumber(info.getChatModel().getSerialNumber());
        message_bean.setForce(info.getChatModel().isForce());

        message_bean = packSendCommon(message_bean, info.getChatModel());
        // Replaces the send state "3" that packSendCommon set.
        message_bean.setIsSendSuccess("1");

        return message_bean;
    }

    /**
     * 发起体检单
     */
    public static XC_ChatModel packCheckHealthMsg(SQ_InspectSRActivityLaunchModel info) {

        XC_ChatModel message_bean = new XC_ChatModel();
        message_bean.setMsgType("10001");
        // Examine items and diagnoses are each serialized to JSON array strings;
        // info.getChatModel() supplies the session.
        message_bean.setMessageText(UtilIMCreateJson.checkHealthItem2JsonArrayString(info.getExamineBeanList()));
        message_bean.setDiagnosis(UtilIMCreateJson.diagnosisList2JsonArrayString(info.getDiagnosisList()));

        message_bean = packSendCommon(message_bean, info.getChatModel());
        message_bean.setIsSendSuccess("1");

        return message_bean;
    }

    /**
     * 音频消息，本地路径同时作为 mHttpUri 和 mLocalUri
     */
    public static XC_ChatModel packVoiceMsg(File voice_file, float time, XC_ChatModel sessionInfo) {

        // Returns null when voice_file is null, and no message is packed.
        XC_ChatModel message_bean = null;
        if (voice_file != null) {
            message_bean = new XC_ChatModel();
            message_bean.setMsgType("4");
            message_bean.setVoiceLocalUri(voice_file.getAbsolutePath());
            message_bean.setVoiceHttpUri(voice_file.getAbsolutePath());
            // time is in milliseconds and is floored to whole seconds: 2750 ms gives 2.75, stored
            // as "2"; anything under 1000 ms gives "0".
            message_bean.setMediaDuration((int) Math.floor(time / 1000f) + "");

            message_bean = packSendCommon(message_bean, sessionInfo);
        }

        return message_bean;
    }

    /**
     * 图片消息，本地路径同时作为 mHttpUri 和 mLocalUri
     */
    public static XC_ChatModel packPhotoMsg(File photo_file, XC_ChatModel sessionInfo) {

        // A null photo_file yields null.
        XC_ChatModel message_bean = null;
        if (photo_file != null) {
            message_bean = new XC_ChatModel();
            message_bean.setMsgType("2");
            message_bean.getChatModelPhoto().setPhotoHttpUri(photo_file.getAbsolutePath());
            message_bean.getChatModelPhoto().setPhotoLocalUri(photo_file.getAbsolutePath());

            message_bean = packSendCommon(message_bean, sessionInfo);
        }
        return message_bean;
    }

    /**
     * 教育消息
     */
    public static XC_ChatModel packEduMsg(Parse2PublicityBean publicityBean, XC_ChatModel sessionInfo) {

        XC_ChatModel message_bean = new XC_ChatModel();
        message_bean.setMsgType("2048");
        message_bean.setContent(UtilIMCreateJson.createPublicityEducationContentJson(publicityBean));
        message_bean.getChatModelEdu().setEduReadStatus("0");
        // Parsed before common packing, so parseContent sees the content JSON but none of the
        // session fields yet.
        Parse2ChatContent.parseContent(message_bean);

        return packSendCommon(message_bean, sessionInfo);
    }

    /**
     * 个性化方案消息
     */
    public static XC_ChatModel packIndividuationMsg(String content, XC_ChatModel sessionInfo) {

        XC_ChatModel message_bean = new XC_ChatModel();
        message_bean.setMsgType("4096");
        message_bean.setContent(content);
        // 特殊处理，方便显示
        Parse2ChatContent.parseContent(message_bean);
        message_bean = packSendCommon(message_bean, sessionInfo);
        // Overrides the default send state set by packSendCommon.
        message_bean.setIsSendSuccess("1");

        return message_bean;
    }

    /**
     * 开处方
     */
    public static XC_ChatModel packMedicalRecordPrescriptionMsg(String content, XC_PatientDrugInfo info) {

        XC_ChatModel message_bean = new XC_ChatModel();
        message_bean.setMsgType("10005");
        message_bean.setContent(content);

        // Carries the same drug and recommendation fields as packRecommandMedicineMsg, plus the
        // content string.
        message_bean.setMessageText(UtilIMCreateJson.drugBean2JsonArrayString(info.getList()));
        message_bean.setExpiration(info.getChatModel().getExpiration());
        message_bean.setRequireId(info.getChatModel().getRequireId());
        message_bean.setDiagnosis(info.getChatModel().getDiagnosis());
        message_bean.setRecommandId(info.getChatModel().getRecommandId());
        message_bean.setSerialNumber(info.getChatModel().getSerialNumber());
        message_bean.setForce(info.getChatModel().isForce());
        message_bean.getChatSession().setConsultSourceType(info.getChatModel().getChatSession().getConsultSourceType());

        message_bean = packSendCommon(message_bean, info.getChatModel());
        message_bean.setIsSendSuccess("1");
        // Set after packSendCommon, so this "0" replaces the lifecycle copied from the session.
        message_bean.setSessionLifeCycle("0");

        return message_bean;
    }

    /**
     * 开单
     */
    public static XC_ChatModel packMedicalRecordMsg(String content, XC_ChatModel msg) {

        msg.getChatModelMedicalRecord();

        msg.setMsgType("10005");
        msg.setContent(content);

        // msg is both the message and its own session source, so the session fields are copied
        // onto themselves; msg must already carry a user patient and a chat session.
        XC_ChatModel message_bean = packSendCommon(msg, msg);
        message_bean.setIsSendSuccess("1");
        return message_bean;
    }

    /*** 验证文件大小 ***/
    public static boolean checkFileSize(File file) {

        // Returns false for null. Otherwise the byte length must be strictly below the limit, so a
        // file of exactly 1048570 bytes fails.
        return file != null && (file.length() < 1048570L);
    }


    /**
     * 当会话结束时创建挂起的IM消息体
     */
    public static XC_ChatModel getSessionEndMsg(Context context, String doctorId, String patientId, String sessionId, String sessionBeginTime, String payType, String sessionEndTime) {

        // The detail database is chosen per doctor and patient pair through
        // UtilSP.getIMDetailDbName.
        XCChatModelDb chat_dao = XCChatModelDb.getInstance(context, UtilSP.getIMDetailDbName(doctorId, patientId));

        XC_ChatModel xc_chatModel = chat_dao.querySessionEndMsg(sessionId);
        // When the query returns a stored end message, that message is returned as is and neither
        // database is written. Otherwise the session is marked over in the chat list and a new end
        // message is inserted, so later calls that find it add no duplicate.
        if (xc_chatModel == null) {
            JS_ChatListDB.getInstance(context, UtilSP.getUserId()).setSessionLifeCycleIsOver(sessionId, sessionEndTime);
            xc_chatModel = new XC_ChatModel();
            xc_chatModel.setMessageText("本次咨询结束");
            xc_chatModel.setMsgTime(sessionEndTime);
            xc_chatModel.getUserDoctor().setDoctorSelfId(doctorId);
            xc_chatModel.getUserPatient().setPatientId(patientId);
            xc_chatModel.setSessionEndTime(sessionEndTime);
            xc_chatModel.setSender("-1");
            xc_chatModel.setMsgType("-1002");
            xc_chatModel.setIsSendSuccess("1");
            xc_chatModel.setIsRead("1");

            xc_chatModel.setSessionLifeCycle("1");
            xc_chatModel.setSessionId(sessionId);
            xc_chatModel.setSessionBeginTime(sessionBeginTime);
            xc_chatModel.setPayMode(payType);
            // The unique id is set before the insert, so the stored row carries it.
            xc_chatModel.setMsgUnique(getLocalChatMsgUnique(xc_chatModel));
            chat_dao.insert(xc_chatModel);
        }
        return xc_chatModel;
    }


    /**
     * 患者提交了处方药购药咨询 创建 挂起 IM消息体
     *
     * @param requireId 购药请求ID
     */
    public static XC_ChatModel packPatientBuyComeHint(String sessionId, String msgTime, String personalInfoId, String patientId, String requireId) {
        return createPatientBuyMsg(sessionId, msgTime, "-1000", HINT_COME, personalInfoId, patientId, requireId);
    }

    /**
     * 由于超过30分钟未解答患者的购药咨询，已由石榴云医药师处理 创建 挂起 IM消息体
     */
    public static XC_ChatModel packPatientBuyEndHint(String sessionId, String msgTime, String personalInfoId, String patientId, String requireId) {
        return createPatientBuyMsg(sessionId, msgTime, "-1001", HINT_END, personalInfoId, patientId, requireId);
    }

    /**
     * 创建挂起IM消息体
     *
     * @param type 消息类型
     * @param hint 提示
     */
    private static XC_ChatModel createPatientBuyMsg(String sessionId, String time, String type, String hint, String personalInfoId, String patientId, String requireId) {

        // Unlike outgoing messages, these are built without packSendCommon: they get no session
        // JSON, pay mode or lifecycle, and nothing is saved here.
        XC_ChatModel xc_chatModel = new XC_ChatModel();
        xc_chatModel.setMessageText(hint);
        xc_chatModel.setMsgTime(time);
        xc_chatModel.setSessionId(sessionId);
        xc_chatModel.setMsgType(type);
        xc_chatModel.getUserDoctor().setDoctorSelfId(personalInfoId);
        xc_chatModel.getUserPatient().setPatientId(patientId);
        xc_chatModel.setRequireId(requireId);

        xc_chatModel.setSender("-1");
        xc_chatModel.setIsSendSuccess("1");
        xc_chatModel.setIsRead("1");

        xc_chatModel.setMsgUnique(getLocalChatMsgUnique(xc_chatModel));

        return xc_chatModel;
    }

    /**
     * 判断 是不是 患者 提交了处方药购药咨询的提示
     */
    public static boolean isPatientBuyCome(XC_ChatModel model) {
        // Null-safe; matches only the sender and type written by packPatientBuyComeHint.
        return model != null && "-1".equals(model.getSender()) && "-1000".equals(model.getMsgType());
    }

    /**
     * 判断 是不是 超过30分钟未解答患者购药咨询的提示
     */
    public static boolean isPatientBuyEnd(XC_ChatModel model) {
        // Null-safe; matches only the sender and type written by packPatientBuyEndHint.
        return model != null && "-1".equals(model.getSender()) && "-1001".equals(model.getMsgType());
    }

    /**
     * 生成本地消息的唯一标识码
     */
    public static String getLocalChatMsgUnique(XC_ChatModel model) {
        // model is not used. Each call returns a new random UUID, so calling twice on one bean
        // gives two different ids.
        return UUID.randomUUID().toString();
    }
}
