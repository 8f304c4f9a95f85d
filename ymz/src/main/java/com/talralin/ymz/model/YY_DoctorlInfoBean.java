/*
 * Serializable holder whose nested DataEntity keeps a hospital's name and id side by side.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/** The doctor's profile; DataEntity holds its hospital (name and id), as a hospital pick sends it */
public class YY_DoctorlInfoBean implements Serializable {

    public static class DataEntity implements Serializable {
        private String hospital;
        /**
         * Written through setHospitalId; this class has no getter for it.
         */
        private String hospitalId;

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }
    }
}
