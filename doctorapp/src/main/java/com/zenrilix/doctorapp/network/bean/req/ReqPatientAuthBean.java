/*
 * Carries a patient id and the real-name flag as one request body; both are set once in the
 * constructor and are only read afterwards.
 */
package com.zenrilix.doctorapp.network.bean.req;

/** Reminds a patient of the real-name check: whose, and whether the check is already done. */
public class ReqPatientAuthBean {
    private String patientId;
    private boolean authentication;

    public ReqPatientAuthBean(String patientId, boolean authentication) {
        this.patientId = patientId;
        this.authentication = authentication;
    }

    public String getPatientId() {
        return patientId;
    }

    public boolean isAuthentication() {
        return authentication;
    }
}
