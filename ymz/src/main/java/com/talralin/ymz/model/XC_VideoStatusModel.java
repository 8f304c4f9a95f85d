/*
 * Holds a reservation's patient id, reservation id and status code as strings, and names four
 * status codes ("1" to "4") with one test method for each. Getters turn null into "" and store it.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 视频问诊
 */
public class XC_VideoStatusModel implements Serializable {

    private String patientId = "";
    private String reservationId= "";
    /**
     * Compared against the four constants below by exact text, so a value such as " 4" or "04"
     * matches none of them.
     */
    private String reservationStatus= "";


    /**
     * 1待支付
     */
    public static final String WAITING_PAY = "1";

    /**
     * 问诊中
     */
    public static final String WAITING_ASK = "2";

    /**
     * 已取消
     */
    public static final String CANCLE = "3";

    /**
     *咨询完成
     */
    public static final String FINISH = "4";

    public String getPatientId() {
        if (patientId == null){
            patientId = "";
        }
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getReservationId() {
        if (reservationId == null){
            reservationId = "";
        }
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public String getReservationStatus() {
        if (reservationStatus == null){
            reservationStatus = "";
        }
        return reservationStatus;
    }

    public void setReservationStatus(String reservationStatus) {
        this.reservationStatus = reservationStatus;
    }

    /**
     * The status tests read the field directly and compare constant-first, so a null status makes
     * every test false without throwing; a status outside "1" to "4" also makes all four false.
     */
    public boolean isFinishStatus(){
        return FINISH.equals(reservationStatus);
    }

    public boolean isCancle(){
        return CANCLE.equals(reservationStatus);
    }

    public boolean isWaitingPay(){
        return WAITING_PAY.equals(reservationStatus);
    }

    public boolean isWaitingAsk(){
        return WAITING_ASK.equals(reservationStatus);
    }
}
