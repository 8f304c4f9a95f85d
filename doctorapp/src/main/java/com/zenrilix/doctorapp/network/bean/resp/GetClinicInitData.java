/*
 * Holds the clinic-init answer read-only. Every field is private and has a getter but no setter,
 * so the values can only come from mapping the answer onto these fields by name.
 */
package com.zenrilix.doctorapp.network.bean.resp;

import com.zenrilix.common.network.entiry.BasicRequest;

/**
 * The certification centre's state as the clinic-init request answers it (read from the whole
 * answer): the face (real-name) status, 1 passed; the certificate state, 1 to certify, 2
 * certified, 3 under review; the name, ID and practice certificate numbers and the avatar.
 */
public class GetClinicInitData {
    /**
     * Both codes stay 0 when the answer lacks them, and 0 is none of the listed states.
     */
    private int authFaceStatus;
    private int certificateState;
    private String name;
    private String idNo;
    private String practiceNo;
    private BasicRequest.Image headPortrait;

    public int getAuthFaceStatus() {
        return authFaceStatus;
    }

    public int getCertificateState() {
        return certificateState;
    }

    public String getName() {
        return name;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getPracticeNo() {
        return practiceNo;
    }

    public BasicRequest.Image getHeadPortrait() {
        return headPortrait;
    }
}
