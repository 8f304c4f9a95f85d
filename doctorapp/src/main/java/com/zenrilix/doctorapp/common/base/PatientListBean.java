/*
 * Holds the server's answer for the patient list: code, msg and data. data is a list of groups
 * whose patients carry the base patient fields plus their own flags. Only getters exist, so every
 * value except tag comes from deserialization.
 */
package com.zenrilix.doctorapp.common.base;

import com.zenrilix.common.network.entiry.BasicResponse;

import java.util.List;

/** The doctor's patients as the server sends them: groups (by initial), each with its patients. */
public class PatientListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<PatientsBean> patients;

        public List<PatientsBean> getPatients() {
            return patients;
        }

        /**
         * One patient of the list; tag is the initial under which the index bar and the section
         * titles put it.
         */
        public static class PatientsBean extends BasicResponse.PatientInfoForGroup {
            private boolean authentication;
            private String registrationFee;
            private boolean couponAutoSendEnabled;
            /**
             * transient keeps tag out of JSON reading and writing, since Gson skips transient
             * fields. It stays null until the client sets it while grouping the patients.
             */
            private transient String tag;

            public boolean isAuthentication() {
                return authentication;
            }

            public String getRegistrationFee() {
                return registrationFee;
            }

            public boolean isCouponAutoSendEnabled() {
                return couponAutoSendEnabled;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }
}
