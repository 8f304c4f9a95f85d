/*
 * Holds one chat message together with the patient and doctor shown beside it, so it can be passed
 * around or serialized as a single object. Every field is a String, so times, sizes, counts and
 * the send-success flag are all kept as text, and any parsing happens in the callers. The object
 * does no checks or conversions: each setter simply replaces one field. toString prints every
 * field except formatChatTime.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

public class XC_ChatModel implements Serializable {

    /**
     * Every field with an initializer starts as "", so its getter returns "" rather than null
     * until a setter runs; the setters store whatever they are given, null included.
     */
    private String patientId = "";  // ID
    private String patientName = "";  // 名字
    private String patientImgHead = "";  // 头像
    private String doctorSelfId = "";  // 自己ID
    private String doctorSelfName = "";  // 自己名字
    private String doctorSelfImgHead = "";  // 自己头像
    private String msgTime = "";  // 时间
    /**
     * messageTextRecommand is kept apart from messageText, and nothing here links one to the other
     * or picks one of them.
     */
    private String messageTextRecommand = "";  // 推荐
    private String messageText = "";  // 消息内容
    private String msgType = ""; // 类型
    private String msgUnique = "";  //唯一标示
    /**
     * Voice, video and photo each have a local URI and an http URI side by side; the model stores
     * both and never chooses between them.
     */
    private String voiceLocalUri = "";//有声消息本地uri
    private String voiceHttpUri = "";//有声消息http负载uri
    private String moveLocalUri = "";//视频本地uri
    private String moveHttpUri = "";//视频http负载uri
    private String photoLocalUri = "";//图片本地uri
    private String photoHttpUri = "";//图片http负载uri
    private String sender = "";
    /**
     * Duration and size are plain strings with no unit given here, so callers must agree on the
     * format they read and write.
     */
    private String mediaDuration = "";//语音/视频时长
    private String mediaSize = "";//语音/视频大小
    private String patientGender = "";
    private String patientLetter = "";
    private String patientAge = "";
    /**
     * The unread count is text, so adding to it means parsing it first; "" is its default, not
     * "0".
     */
    private String unReadMessageNum = "";
    /**
     * The send result is a String, not a boolean, so checks against it must compare text.
     */
    private String isSendSuccess = "";

    /**
     * Unlike the other getters, this one returns null until setFormatChatTime is called, because
     * formatChatTime has no initializer.
     */
    public String getFormatChatTime() {
        return formatChatTime;
    }

    public void setFormatChatTime(String formatChatTime) {
        this.formatChatTime = formatChatTime;
    }

    /**
     * Declared after its accessors and left without a default; it is also the one field toString
     * leaves out.
     */
    private String formatChatTime;

    /**
     * Fields are listed in declaration order, each value in single quotes. A null value prints as
     * the text null, so the output shows whether a setter replaced a "" default with null.
     */
    @Override
    public String toString() {
        return "XC_ChatModel{" +
                "patientId='" + patientId + '\'' +
                ", patientName='" + patientName + '\'' +
                ", patientImgHead='" + patientImgHead + '\'' +
                ", doctorSelfId='" + doctorSelfId + '\'' +
                ", doctorSelfName='" + doctorSelfName + '\'' +
                ", doctorSelfImgHead='" + doctorSelfImgHead + '\'' +
                ", msgTime='" + msgTime + '\'' +
                ", messageTextRecommand='" + messageTextRecommand + '\'' +
                ", messageText='" + messageText + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgUnique='" + msgUnique + '\'' +
                ", voiceLocalUri='" + voiceLocalUri + '\'' +
                ", voiceHttpUri='" + voiceHttpUri + '\'' +
                ", moveLocalUri='" + moveLocalUri + '\'' +
                ", moveHttpUri='" + moveHttpUri + '\'' +
                ", photoLocalUri='" + photoLocalUri + '\'' +
                ", photoHttpUri='" + photoHttpUri + '\'' +
                ", sender='" + sender + '\'' +
                ", mediaDuration='" + mediaDuration + '\'' +
                ", mediaSize='" + mediaSize + '\'' +
                ", patientGender='" + patientGender + '\'' +
                ", patientLetter='" + patientLetter + '\'' +
                ", patientAge='" + patientAge + '\'' +
                ", unReadMessageNum='" + unReadMessageNum + '\'' +
                ", isSendSuccess='" + isSendSuccess + '\'' +
                '}';
    }

    public String getIsSendSuccess() {
        return isSendSuccess;
    }

    public void setIsSendSuccess(String isSendSuccess) {
        this.isSendSuccess = isSendSuccess;
    }

    public String getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }


    public String getUnReadMessageNum() {
        return unReadMessageNum;
    }

    public void setUnReadMessageNum(String unReadMessageNum) {
        this.unReadMessageNum = unReadMessageNum;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientLetter() {
        return patientLetter;
    }

    public void setPatientLetter(String patientLetter) {
        this.patientLetter = patientLetter;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }


    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * The patient fields and the doctorSelf fields are independent; the model does not check that
     * they belong to the same conversation.
     */
    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientImgHead() {
        return patientImgHead;
    }

    public void setPatientImgHead(String patientImgHead) {
        this.patientImgHead = patientImgHead;
    }

    public String getDoctorSelfId() {
        return doctorSelfId;
    }

    public void setDoctorSelfId(String doctorSelfId) {
        this.doctorSelfId = doctorSelfId;
    }

    public String getDoctorSelfName() {
        return doctorSelfName;
    }

    public void setDoctorSelfName(String doctorSelfName) {
        this.doctorSelfName = doctorSelfName;
    }

    public String getDoctorSelfImgHead() {
        return doctorSelfImgHead;
    }

    public void setDoctorSelfImgHead(String doctorSelfImgHead) {
        this.doctorSelfImgHead = doctorSelfImgHead;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMessageTextRecommand() {
        return messageTextRecommand;
    }

    public void setMessageTextRecommand(String messageTextRecommand) {
        this.messageTextRecommand = messageTextRecommand;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgUnique() {
        return msgUnique;
    }

    public void setMsgUnique(String msgUnique) {
        this.msgUnique = msgUnique;
    }

    public String getVoiceLocalUri() {
        return voiceLocalUri;
    }

    public void setVoiceLocalUri(String voiceLocalUri) {
        this.voiceLocalUri = voiceLocalUri;
    }

    public String getVoiceHttpUri() {
        return voiceHttpUri;
    }

    public void setVoiceHttpUri(String voiceHttpUri) {
        this.voiceHttpUri = voiceHttpUri;
    }

    public String getMoveLocalUri() {
        return moveLocalUri;
    }

    public void setMoveLocalUri(String moveLocalUri) {
        this.moveLocalUri = moveLocalUri;
    }

    public String getMoveHttpUri() {
        return moveHttpUri;
    }

    public void setMoveHttpUri(String moveHttpUri) {
        this.moveHttpUri = moveHttpUri;
    }

    public String getPhotoLocalUri() {
        return photoLocalUri;
    }

    public void setPhotoLocalUri(String photoLocalUri) {
        this.photoLocalUri = photoLocalUri;
    }

    public String getPhotoHttpUri() {
        return photoHttpUri;
    }

    public void setPhotoHttpUri(String photoHttpUri) {
        this.photoHttpUri = photoHttpUri;
    }
}
