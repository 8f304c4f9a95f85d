/*
 * Gson fills an instance from the custom element's JSON by field name, private fields included. No
 * setters exist, so the cards read the private fields only through the getters. Keys missing from
 * the JSON leave Java defaults: null for objects, 0 for status and refundFee, and false for
 * setFee.
 */
package com.zenrilix.doctorapp.im.helper;

import com.zenrilix.doctorapp.im.helper.bean.AllBean;

import java.io.Serializable;

/**
 * A custom IM message of the consultation chat, as the JSON of its custom element reads: the type that
 * picks its card, the sender's role ("system" or "user"), and the fields the cards of the types show.
 * The newer messages carry their business payload as "data" (older ones as "allBean"); others carry
 * their fields at the top.
 */
public class CustomMessage implements Serializable {

    /**
     * Kept as text; a numeric type in the JSON is read as its digits, so 5003 becomes "5003".
     */
    public String type;
    public String role;
    /**
     * Only data has a getter. A payload sent as allBean stays in its own field, and getData
     * returns null for that message.
     */
    public AllBean data;
    public AllBean allBean;
    public String text;
    public String title;
    public String content;
    public int status;

    public String orderNo;
    public String patientId;
    public String patientName;
    public String patientAge;
    public String patientSex;
    public String month;
    public String actualPrice;
    public String doctorType;
    public String inquiryNo;

    private PatientInfo patient;
    private String summary;
    private String prescription;
    private String doctorSideContent;
    /**
     * A double, so a refund fee that is not a number makes the whole parse fail; registrationFee,
     * by contrast, is kept as text.
     */
    private double refundFee;
    private String registrationFee;
    private boolean setFee;
    private PrescrInfo prescrInfo;
    private String diagnosis;
    private String warn;
    private String prePrescriptionNo;
    /**
     * A JSON number here is read as its text, so 7 becomes "7".
     */
    private String dosesCount;
    /**
     * A boxed Long, so an absent key stays null and can be told apart from 0.
     */
    private Long agreementRxNo;
    private ExtensionData extensionData;

    public String getType() {
        return type;
    }

    public String getRole() {
        return role;
    }

    public AllBean getData() {
        return data;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getMonth() {
        return month;
    }

    public String getInquiryNo() {
        return inquiryNo;
    }

    public PatientInfo getPatient() {
        return patient;
    }

    public String getSummary() {
        return summary;
    }

    /** The order number of the prescription the message tells of. */
    public String getPrescription() {
        return prescription;
    }

    public String getDoctorSideContent() {
        return doctorSideContent;
    }

    public double getRefundFee() {
        return refundFee;
    }

    public String getRegistrationFee() {
        return registrationFee;
    }

    /** Whether the doctor may set this consultation's purchase free. */
    public boolean isSetFee() {
        return setFee;
    }

    public PrescrInfo getPrescrInfo() {
        return prescrInfo;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getWarn() {
        return warn;
    }

    public String getPrePrescriptionNo() {
        return prePrescriptionNo;
    }

    public String getDosesCount() {
        return dosesCount;
    }

    public Long getAgreementRxNo() {
        return agreementRxNo;
    }

    public ExtensionData getExtensionData() {
        return extensionData;
    }

    /** The patient: name, age and sex ("1" male). */
    public static class PatientInfo implements Serializable {
        private String name;
        private String age;
        private String sex;

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }
    }

    /** The prepared prescription a purchase request was turned into. */
    public static class PrescrInfo implements Serializable {
        private Long prePrescriptionNo;

        public Long getPrePrescriptionNo() {
            return prePrescriptionNo;
        }
    }

    /** What a system message links to: extType picks the action, extText and caseId its target. */
    public static class ExtensionData implements Serializable {
        private String extType;
        private String extText;
        private String caseId;

        public String getExtType() {
            return extType;
        }

        public String getExtText() {
            return extText;
        }

        public String getCaseId() {
            return caseId;
        }
    }

    /** One record of a payload's record list; no card reads its fields. */
    public static class Record implements Serializable {
    }
}
