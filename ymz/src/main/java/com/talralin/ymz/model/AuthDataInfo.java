/*
 * Holds one doctor's verification state, all six values given to the constructor as strings. Only
 * infoStatus and authStatus have setters, so a change of status is written into the same object
 * while the image addresses stay as constructed. Statuses are text, so callers test values such as
 * "4" with equals rather than numerically.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * The doctor's identity verification: whether the personal data is complete (infoStatus "1"), the
 * verification state (authStatus: 4 not verified, 0 in review, 1 verified, 2 failed) and the image
 * addresses of the photo, the work card and the practice certificate.
 */
public class AuthDataInfo implements Serializable {

    private String doctorId;
    private String infoStatus;
    /**
     * A null given to the constructor stays null, and getAuthStatus then returns null.
     */
    private String authStatus;
    private String photoUrl;
    private String emcardUrl;
    private String vocatecerUrl;

    public AuthDataInfo(String doctorId, String infoStatus, String authStatus, String photoUrl, String emcardUrl, String vocatecerUrl) {
        this.doctorId = doctorId;
        this.infoStatus = infoStatus;
        this.authStatus = authStatus;
        this.photoUrl = photoUrl;
        this.emcardUrl = emcardUrl;
        this.vocatecerUrl = vocatecerUrl;
    }

    public String getInfoStatus() {
        return infoStatus;
    }

    public void setInfoStatus(String infoStatus) {
        this.infoStatus = infoStatus;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getEmcardUrl() {
        return emcardUrl;
    }

    public String getVocatecerUrl() {
        return vocatecerUrl;
    }
}
