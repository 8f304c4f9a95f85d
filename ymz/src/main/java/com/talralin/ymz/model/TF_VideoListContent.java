/*
 * Serializable row for a video consultation list: reservation and patient ids, patient name,
 * creation time, text content, status and its description, timing ints, a file list and an
 * exception flag. getDetailContent builds a display line by putting the gender and age in front of
 * the content, and the gender getter first normalizes its field. toString lists the fields the
 * full constructor sets and leaves out age and gender.
 */
package com.talralin.ymz.model;

import com.sytetix.android.fw.general.util.UtilString;

import java.io.Serializable;
import java.util.List;

public class TF_VideoListContent implements Serializable {

    private String reservationId;
    private String patientId;
    private String patientName;
    private String createdAt;
    private String content;
    private String reservationAge;
    private String reservationGenderStr;
    private List<String> file;
    private int status;
    //action动作异常标示
    private int isExceptionVideo;
    private String statusDescribe;
    /**
     * timeOut and timeOfAdvent are plain ints; this class never compares or converts them.
     */
    private int timeOut;
    private int timeOfAdvent;

    public TF_VideoListContent() {
    }

    /**
     * Sets every field except reservationAge and reservationGenderStr, which stay null until their
     * setters run.
     */
    public TF_VideoListContent(String reservationId, String patientId, String patientName, String createdAt, String content, int status, int isExceptionVideo, String statusDescribe, int timeOut, List<String> file, int timeOfAdvent) {
        this.reservationId = reservationId;
        this.patientId = patientId;
        this.patientName = patientName;
        this.createdAt = createdAt;
        this.content = content;
        this.status = status;
        this.isExceptionVideo = isExceptionVideo;
        this.statusDescribe = statusDescribe;
        this.timeOut = timeOut;
        this.file = file;
        this.timeOfAdvent = timeOfAdvent;
    }

    public String getReservationAge() {
        return reservationAge;
    }

    public void setReservationAge(String reservationAge) {
        this.reservationAge = reservationAge;
    }

    /**
     * Turns null, the text "null" and the value 未知 into an empty string and writes that back into
     * the field, so the change holds for later reads. Any other value passes through unchanged.
     */
    public String getReservationGenderStr() {
        if(reservationGenderStr == null || "null".equals(reservationGenderStr) || "未知".equals(reservationGenderStr)){
            reservationGenderStr = "";
        }
        return reservationGenderStr;
    }

    public void setReservationGenderStr(String reservationGenderStr) {
        this.reservationGenderStr = reservationGenderStr;
    }

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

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

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public String getStatusDescribe() {
        return statusDescribe;
    }

    public void setStatusDescribe(String statusDescribe) {
        this.statusDescribe = statusDescribe;
    }

    public List<String> getFile() {
        return file;
    }

    public void setFile(List<String> file) {
        this.file = file;
    }

    public int getTimeOfAdvent() {
        return timeOfAdvent;
    }

    public void setTimeOfAdvent(int timeOfAdvent) {
        this.timeOfAdvent = timeOfAdvent;
    }

    public int getIsExceptionVideo() {
        return isExceptionVideo;
    }

    public void setIsExceptionVideo(int isExceptionVideo) {
        this.isExceptionVideo = isExceptionVideo;
    }

    /**
     * Each prefix is added only when UtilString.isBlank reports it not blank, and each ends with a
     * full-width comma. Example: gender 男, age 30 and content 头痛 give 男，30岁，头痛. With gender 未知 and
     * a blank age, the result is the content alone. A null content is joined by string
     * concatenation as the text null.
     */
    public String getDetailContent(){
        String context = getContent();
        String sex = "",age = "";
        // Calls the gender getter, so its normalization has already run before the blank check.
        if (UtilString.isBlank(getReservationGenderStr())){
            sex = "";
        }else {
            sex = getReservationGenderStr()+"，";
        }
        if (UtilString.isBlank(getReservationAge())){
            age = "";
        }else {
            age = getReservationAge()+"岁，";
        }
        return sex+age+context;
    }

    /**
     * Omits reservationAge and reservationGenderStr, so the output does not show what
     * getDetailContent would put in front of the content.
     */
    @Override
    public String toString() {
        return "TF_VideoListContent{" +
                "reservationId='" + reservationId + '\'' +
                ", patientId='" + patientId + '\'' +
                ", patientName='" + patientName + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", content='" + content + '\'' +
                ", status=" + status +
                ", isExceptionVideo=" + isExceptionVideo +
                ", statusDescribe='" + statusDescribe + '\'' +
                ", timeOut=" + timeOut +
                ", file=" + file +
                ", timeOfAdvent=" + timeOfAdvent +
                '}';
    }
}
