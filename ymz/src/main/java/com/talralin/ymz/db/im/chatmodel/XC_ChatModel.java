/*
 * Represents one chat message together with its session data, its patient and doctor profiles, and
 * a set of sub-models such as ChatModelPhoto and ChatModelScale. Plain string fields are read
 * through getters that apply UtilString.nullToEmpty. The profile and photo values can also be
 * reached through pass-through accessors that forward to userPatient, userDoctor and
 * chatModelPhoto. Two predicates classify the message from the raw sender and msgType codes. clone
 * copies the object and replaces each non-null sub-model with that sub-model's own clone.
 */
package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 一条聊天消息（收到的、发出的和本地的提示），以及它所在会话、患者、医生的资料与各消息类型的内容。
 * 扁平的取值方法（getPatientId 等）转到 userPatient、userDoctor、chatModelPhoto，供早期代码使用。
 */
public class XC_ChatModel implements Serializable, Cloneable {

    /**
     * Every string field starts empty rather than null, and its getter also applies nullToEmpty,
     * so readers normally get a non-null string. The two predicates below are the exception,
     * because they read sender and msgType directly.
     */
    private String msgType = "";
    private String messageText = "";
    private String messageTextRecommand = "";
    private String msgTime = "";
    private String msgUnique = "";
    private String messageId = "";
    private String sender = "";
    private String isSendSuccess = "";
    private String isRead = "";
    private String sessionId = "";
    private String sessionBeginTime = "";
    private String sessionEndTime = "";
    private String sessionLifeCycle = "";
    private String sessionJson = "";
    private String payMode = "";
    private String requireId = "";
    private String recommandId = "";
    private String recommandStatus = "";
    private String serialNumber = "";
    private String diagnosis = "";
    private String auditDesc = "";
    private String invalid = "";
    private String originSendTime = "";
    private String expireTime = "";
    private String expiration = "";
    private String visitId = "";
    private String visitType = "";
    private String viewMessage = "";
    private String voiceLocalUri = "";
    private String voiceHttpUri = "";
    private String moveLocalUri = "";
    private String moveHttpUri = "";
    private String mediaDuration = "";
    private String mediaSize = "";
    private String content = "";
    private String exd = "";
    private String summary = "";
    private String lastPlatform = "";
    private String linkUrl = "";
    private String topic = "";
    private String titleTipCloseTime = "";
    private String cancelFlag = "";
    private String type = "";
    /**
     * Kept as text, so any caller doing arithmetic has to parse getUnReadMessageNum and handle the
     * empty default.
     */
    private String unReadMessageNum = "";
    private String formatChatTime = "";
    /**
     * A primitive, so it defaults to false, and clone copies it by value like the strings.
     */
    private boolean showExpire = false;
    /**
     * Each sub-model is created up front, so on a new object the pass-through accessors and the
     * sub-model getters work without a null check. Only a setter given null can leave one of these
     * fields null.
     */
    private UserPatient userPatient = new UserPatient();
    private UserDoctor userDoctor = new UserDoctor();
    private ChatSession chatSession = new ChatSession();
    private ChatModelEdu chatModelEdu = new ChatModelEdu();
    private ChatModelPhoto chatModelPhoto = new ChatModelPhoto();
    private ChatModelScale chatModelScale = new ChatModelScale();
    private ChatModelScaleNew chatModelScaleNew = new ChatModelScaleNew();
    private ChatModelPaid chatModelPaid = new ChatModelPaid();
    private ChatModelMedicineRecord chatModelMedicineRecord = new ChatModelMedicineRecord();
    private ChatModelMedicalRecord chatModelMedicalRecord = new ChatModelMedicalRecord();
    private ChatModelCustomAdvisory chatModelCustomAdvisory = new ChatModelCustomAdvisory();
    private ChatConsultationRoomOnline chatConsultationRoomOnline = new ChatConsultationRoomOnline();
    private ReBuyNotic reBuyNotic = new ReBuyNotic();
    private AdditionalNoticeModel additionalNoticeModel = new AdditionalNoticeModel();
    /**
     * Defaults to false; like showExpire, it is copied by value in clone.
     */
    private boolean force = false;

    /** 医生自己发的推荐用药消息 */
    public boolean isDoctorRecommandMedicineType() {
        return "0".equals(sender) && "16".equals(msgType);
    }

    /** 医生分享的电子病历消息 */
    public boolean isDoctorMedicineRecordType() {
        return "0".equals(sender) && "10005".equals(msgType);
    }

    /** 深拷贝：各子模型也复制一份 */
    @Override
    public Object clone() {
        try {
            XC_ChatModel o = (XC_ChatModel) super.clone();
            // UserPatient.clone is protected, but this class is in the same package, so the call
            // compiles. The cast holds because that method returns Object.clone of a UserPatient.
            o.userPatient = userPatient == null ? null : (UserPatient) userPatient.clone();
            o.userDoctor = userDoctor == null ? null : (UserDoctor) userDoctor.clone();
            // The sub-models from chatSession onward are copied through their own clone methods,
            // so how deep each of those copies goes is decided in those classes.
            o.chatSession = chatSession == null ? null : (ChatSession) chatSession.clone();
            o.chatModelEdu = chatModelEdu == null ? null : (ChatModelEdu) chatModelEdu.clone();
            o.chatModelPhoto = chatModelPhoto == null ? null : (ChatModelPhoto) chatModelPhoto.clone();
            o.chatModelScale = chatModelScale == null ? null : (ChatModelScale) chatModelScale.clone();
            o.chatModelScaleNew = chatModelScaleNew == null ? null : (ChatModelScaleNew) chatModelScaleNew.clone();
            o.chatModelPaid = chatModelPaid == null ? null : (ChatModelPaid) chatModelPaid.clone();
            o.chatModelMedicineRecord = chatModelMedicineRecord == null ? null : (ChatModelMedicineRecord) chatModelMedicineRecord.clone();
            o.chatModelMedicalRecord = chatModelMedicalRecord == null ? null : (ChatModelMedicalRecord) chatModelMedicalRecord.clone();
            o.chatModelCustomAdvisory = chatModelCustomAdvisory == null ? null : (ChatModelCustomAdvisory) chatModelCustomAdvisory.clone();
            o.chatConsultationRoomOnline = chatConsultationRoomOnline == null ? null : (ChatConsultationRoomOnline) chatConsultationRoomOnline.clone();
            o.reBuyNotic = reBuyNotic == null ? null : (ReBuyNotic) reBuyNotic.clone();
            // A sub-model field that has no line in this block stays shared between the copy and
            // the original.
            o.additionalNoticeModel = additionalNoticeModel == null ? null : (AdditionalNoticeModel) additionalNoticeModel.clone();
            return o;
        } catch (CloneNotSupportedException e) {
            // Object.clone does not throw here because the class implements Cloneable. The catch
            // turns that checked exception, and any such exception from the sub-model clone calls,
            // into an error.
            throw new AssertionError(e);
        }
    }

    // 早期扁平模型的取值方法，转到各子模型
    public String getPatientId() {
        return userPatient.getPatientId();
    }

    public void setPatientId(String patientId) {
        userPatient.setPatientId(patientId);
    }

    public String getPatientName() {
        return userPatient.getPatientName();
    }

    public void setPatientName(String patientName) {
        userPatient.setPatientName(patientName);
    }

    public String getPatientMemoName() {
        return userPatient.getPatientMemoName();
    }

    public void setPatientMemoName(String patientMemoName) {
        userPatient.setPatientMemoName(patientMemoName);
    }

    public String getPatientImgHead() {
        return userPatient.getPatientImgHead();
    }

    public void setPatientImgHead(String patientImgHead) {
        userPatient.setPatientImgHead(patientImgHead);
    }

    public String getPatientAge() {
        return userPatient.getPatientAge();
    }

    public void setPatientAge(String patientAge) {
        userPatient.setPatientAge(patientAge);
    }

    public String getPatientGender() {
        return userPatient.getPatientGender();
    }

    public void setPatientGender(String patientGender) {
        userPatient.setPatientGender(patientGender);
    }

    public String getPatientLetter() {
        return userPatient.getPatientLetter();
    }

    public void setPatientLetter(String patientLetter) {
        userPatient.setPatientLetter(patientLetter);
    }

    /**
     * The doctor pass-throughs use userDoctor in the same way. A value set here is visible through
     * getUserDoctor().getDoctorSelfName(), and the reverse also holds.
     */
    public String getDoctorSelfId() {
        return userDoctor.getDoctorSelfId();
    }

    public void setDoctorSelfId(String doctorSelfId) {
        userDoctor.setDoctorSelfId(doctorSelfId);
    }

    public String getDoctorSelfName() {
        return userDoctor.getDoctorSelfName();
    }

    public void setDoctorSelfName(String doctorSelfName) {
        userDoctor.setDoctorSelfName(doctorSelfName);
    }

    public String getDoctorSelfImgHead() {
        return userDoctor.getDoctorSelfImgHead();
    }

    public void setDoctorSelfImgHead(String doctorSelfImgHead) {
        userDoctor.setDoctorSelfImgHead(doctorSelfImgHead);
    }

    /**
     * Only these two photo values are exposed as pass-throughs; anything else about the photo goes
     * through getChatModelPhoto.
     */
    public String getPhotoLocalUri() {
        return chatModelPhoto.getPhotoLocalUri();
    }

    public void setPhotoLocalUri(String photoLocalUri) {
        chatModelPhoto.setPhotoLocalUri(photoLocalUri);
    }

    public String getPhotoHttpUri() {
        return chatModelPhoto.getPhotoHttpUri();
    }

    public void setPhotoHttpUri(String photoHttpUri) {
        chatModelPhoto.setPhotoHttpUri(photoHttpUri);
    }


    /**
     * From here on, the plain fields follow one pattern: the getter returns the stored text
     * through nullToEmpty, and the setter stores its argument as given. A field set to null
     * therefore still reads back through nullToEmpty.
     */
    public String getMsgType() {
        return UtilString.nullToEmpty(msgType);
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMessageText() {
        return UtilString.nullToEmpty(messageText);
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageTextRecommand() {
        return UtilString.nullToEmpty(messageTextRecommand);
    }

    public void setMessageTextRecommand(String messageTextRecommand) {
        this.messageTextRecommand = messageTextRecommand;
    }

    public String getMsgTime() {
        return UtilString.nullToEmpty(msgTime);
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgUnique() {
        return UtilString.nullToEmpty(msgUnique);
    }

    public void setMsgUnique(String msgUnique) {
        this.msgUnique = msgUnique;
    }

    public String getMessageId() {
        return UtilString.nullToEmpty(messageId);
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * The getter applies nullToEmpty, but isDoctorRecommandMedicineType and
     * isDoctorMedicineRecordType read the sender field directly and do not depend on this getter.
     */
    public String getSender() {
        return UtilString.nullToEmpty(sender);
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getIsSendSuccess() {
        return UtilString.nullToEmpty(isSendSuccess);
    }

    public void setIsSendSuccess(String isSendSuccess) {
        this.isSendSuccess = isSendSuccess;
    }

    public String getIsRead() {
        return UtilString.nullToEmpty(isRead);
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    /**
     * sessionId and the session time fields below are separate from the chatSession sub-model, and
     * setting one does not update the other.
     */
    public String getSessionId() {
        return UtilString.nullToEmpty(sessionId);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionBeginTime() {
        return UtilString.nullToEmpty(sessionBeginTime);
    }

    public void setSessionBeginTime(String sessionBeginTime) {
        this.sessionBeginTime = sessionBeginTime;
    }

    public String getSessionEndTime() {
        return UtilString.nullToEmpty(sessionEndTime);
    }

    public void setSessionEndTime(String sessionEndTime) {
        this.sessionEndTime = sessionEndTime;
    }

    public String getSessionLifeCycle() {
        return UtilString.nullToEmpty(sessionLifeCycle);
    }

    public void setSessionLifeCycle(String sessionLifeCycle) {
        this.sessionLifeCycle = sessionLifeCycle;
    }

    /**
     * Kept as raw text; nothing in this class parses it or keeps it in step with chatSession.
     */
    public String getSessionJson() {
        return UtilString.nullToEmpty(sessionJson);
    }

    public void setSessionJson(String sessionJson) {
        this.sessionJson = sessionJson;
    }

    public String getPayMode() {
        return UtilString.nullToEmpty(payMode);
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getRequireId() {
        return UtilString.nullToEmpty(requireId);
    }

    public void setRequireId(String requireId) {
        this.requireId = requireId;
    }

    public String getRecommandId() {
        return UtilString.nullToEmpty(recommandId);
    }

    public void setRecommandId(String recommandId) {
        this.recommandId = recommandId;
    }

    public String getRecommandStatus() {
        return UtilString.nullToEmpty(recommandStatus);
    }

    public void setRecommandStatus(String recommandStatus) {
        this.recommandStatus = recommandStatus;
    }

    public String getSerialNumber() {
        return UtilString.nullToEmpty(serialNumber);
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * This is the message's own diagnosis field and is distinct from the diagnosis in UserPatient;
     * the two are set and read independently.
     */
    public String getDiagnosis() {
        return UtilString.nullToEmpty(diagnosis);
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getAuditDesc() {
        return UtilString.nullToEmpty(auditDesc);
    }

    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }

    public String getInvalid() {
        return UtilString.nullToEmpty(invalid);
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public String getOriginSendTime() {
        return UtilString.nullToEmpty(originSendTime);
    }

    public void setOriginSendTime(String originSendTime) {
        this.originSendTime = originSendTime;
    }

    public String getExpireTime() {
        return UtilString.nullToEmpty(expireTime);
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getExpiration() {
        return UtilString.nullToEmpty(expiration);
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getVisitId() {
        return UtilString.nullToEmpty(visitId);
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getVisitType() {
        return UtilString.nullToEmpty(visitType);
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getViewMessage() {
        return UtilString.nullToEmpty(viewMessage);
    }

    public void setViewMessage(String viewMessage) {
        this.viewMessage = viewMessage;
    }

    /**
     * The local and http URIs here, and the move URIs below, are independent fields; nothing in
     * this class keeps them in sync or chooses between them.
     */
    public String getVoiceLocalUri() {
        return UtilString.nullToEmpty(voiceLocalUri);
    }

    public void setVoiceLocalUri(String voiceLocalUri) {
        this.voiceLocalUri = voiceLocalUri;
    }

    public String getVoiceHttpUri() {
        return UtilString.nullToEmpty(voiceHttpUri);
    }

    public void setVoiceHttpUri(String voiceHttpUri) {
        this.voiceHttpUri = voiceHttpUri;
    }

    public String getMoveLocalUri() {
        return UtilString.nullToEmpty(moveLocalUri);
    }

    public void setMoveLocalUri(String moveLocalUri) {
        this.moveLocalUri = moveLocalUri;
    }

    public String getMoveHttpUri() {
        return UtilString.nullToEmpty(moveHttpUri);
    }

    public void setMoveHttpUri(String moveHttpUri) {
        this.moveHttpUri = moveHttpUri;
    }

    /**
     * Duration and size are stored as text, so callers have to parse them and handle the empty
     * default.
     */
    public String getMediaDuration() {
        return UtilString.nullToEmpty(mediaDuration);
    }

    public void setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public String getMediaSize() {
        return UtilString.nullToEmpty(mediaSize);
    }

    public void setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize;
    }

    public String getContent() {
        return UtilString.nullToEmpty(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExd() {
        return UtilString.nullToEmpty(exd);
    }

    public void setExd(String exd) {
        this.exd = exd;
    }

    public String getSummary() {
        return UtilString.nullToEmpty(summary);
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLastPlatform() {
        return UtilString.nullToEmpty(lastPlatform);
    }

    public void setLastPlatform(String lastPlatform) {
        this.lastPlatform = lastPlatform;
    }

    public String getLinkUrl() {
        return UtilString.nullToEmpty(linkUrl);
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTopic() {
        return UtilString.nullToEmpty(topic);
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTitleTipCloseTime() {
        return UtilString.nullToEmpty(titleTipCloseTime);
    }

    public void setTitleTipCloseTime(String titleTipCloseTime) {
        this.titleTipCloseTime = titleTipCloseTime;
    }

    public String getCancelFlag() {
        return UtilString.nullToEmpty(cancelFlag);
    }

    public void setCancelFlag(String cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    /**
     * type is a separate field from msgType, and the two predicates look only at msgType.
     */
    public String getType() {
        return UtilString.nullToEmpty(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnReadMessageNum() {
        return UtilString.nullToEmpty(unReadMessageNum);
    }

    public void setUnReadMessageNum(String unReadMessageNum) {
        this.unReadMessageNum = unReadMessageNum;
    }

    /**
     * Stored on its own and not derived from msgTime by this class, so changing msgTime leaves it
     * as it was.
     */
    public String getFormatChatTime() {
        return UtilString.nullToEmpty(formatChatTime);
    }

    public void setFormatChatTime(String formatChatTime) {
        this.formatChatTime = formatChatTime;
    }

    public boolean isShowExpire() {
        return showExpire;
    }

    public void setShowExpire(boolean showExpire) {
        this.showExpire = showExpire;
    }

    /**
     * Returns the live sub-model, not a copy. Changes made through it show up in this message and
     * in the patient pass-through accessors; use clone to get an independent object.
     */
    public UserPatient getUserPatient() {
        return userPatient;
    }

    /**
     * Accepts null. After that, the patient pass-through accessors throw NullPointerException,
     * while clone leaves the copy's field null.
     */
    public void setUserPatient(UserPatient userPatient) {
        this.userPatient = userPatient;
    }

    public UserDoctor getUserDoctor() {
        return userDoctor;
    }

    /**
     * Same rule as setUserPatient: a null here makes the doctor pass-throughs throw, but clone
     * handles it.
     */
    public void setUserDoctor(UserDoctor userDoctor) {
        this.userDoctor = userDoctor;
    }

    public ChatSession getChatSession() {
        return chatSession;
    }

    public void setChatSession(ChatSession chatSession) {
        this.chatSession = chatSession;
    }

    /**
     * Sub-model getters from here on return the stored object itself. Unlike the string getters,
     * they return null if a setter stored null.
     */
    public ChatModelEdu getChatModelEdu() {
        return chatModelEdu;
    }

    public void setChatModelEdu(ChatModelEdu chatModelEdu) {
        this.chatModelEdu = chatModelEdu;
    }

    public ChatModelPhoto getChatModelPhoto() {
        return chatModelPhoto;
    }

    /**
     * Replacing chatModelPhoto redirects getPhotoLocalUri and the other photo pass-throughs to the
     * new object.
     */
    public void setChatModelPhoto(ChatModelPhoto chatModelPhoto) {
        this.chatModelPhoto = chatModelPhoto;
    }

    public ChatModelScale getChatModelScale() {
        return chatModelScale;
    }

    public void setChatModelScale(ChatModelScale chatModelScale) {
        this.chatModelScale = chatModelScale;
    }

    /**
     * ChatModelScale and ChatModelScaleNew are separate objects, each with its own getter, setter
     * and line in clone.
     */
    public ChatModelScaleNew getChatModelScaleNew() {
        return chatModelScaleNew;
    }

    public void setChatModelScaleNew(ChatModelScaleNew chatModelScaleNew) {
        this.chatModelScaleNew = chatModelScaleNew;
    }

    public ChatModelPaid getChatModelPaid() {
        return chatModelPaid;
    }

    public void setChatModelPaid(ChatModelPaid chatModelPaid) {
        this.chatModelPaid = chatModelPaid;
    }

    public ChatModelMedicineRecord getChatModelMedicineRecord() {
        return chatModelMedicineRecord;
    }

    public void setChatModelMedicineRecord(ChatModelMedicineRecord chatModelMedicineRecord) {
        this.chatModelMedicineRecord = chatModelMedicineRecord;
    }

    public ChatModelMedicalRecord getChatModelMedicalRecord() {
        return chatModelMedicalRecord;
    }

    public void setChatModelMedicalRecord(ChatModelMedicalRecord chatModelMedicalRecord) {
        this.chatModelMedicalRecord = chatModelMedicalRecord;
    }

    public ChatModelCustomAdvisory getChatModelCustomAdvisory() {
        return chatModelCustomAdvisory;
    }

    public void setChatModelCustomAdvisory(ChatModelCustomAdvisory chatModelCustomAdvisory) {
        this.chatModelCustomAdvisory = chatModelCustomAdvisory;
    }

    public ChatConsultationRoomOnline getChatConsultationRoomOnline() {
        return chatConsultationRoomOnline;
    }

    public void setChatConsultationRoomOnline(ChatConsultationRoomOnline chatConsultationRoomOnline) {
        this.chatConsultationRoomOnline = chatConsultationRoomOnline;
    }

    public ReBuyNotic getReBuyNotic() {
        return reBuyNotic;
    }

    public void setReBuyNotic(ReBuyNotic reBuyNotic) {
        this.reBuyNotic = reBuyNotic;
    }

    public AdditionalNoticeModel getAdditionalNoticeModel() {
        return additionalNoticeModel;
    }

    /**
     * A null here is handled by clone, which leaves the copy's field null as well.
     */
    public void setAdditionalNoticeModel(AdditionalNoticeModel additionalNoticeModel) {
        this.additionalNoticeModel = additionalNoticeModel;
    }

    public boolean isForce() {
        return force;
    }

    /**
     * Only stores the flag; within this class, nothing reads force except isForce.
     */
    public void setForce(boolean force) {
        this.force = force;
    }
}
