/*
 * Holds one notice message, read only through getters; the nested ExtData carries the prescription
 * a notice refers to.
 */
package com.zenrilix.doctorapp.im.helper;

/**
 * A notice message (types 100, 101, 201-204): title, content, icon, a page to open and the line under
 * it; a general practitioner's notice names its prescription in extData.
 */
public class CustomNoticeMessage {
    private String type;
    private String title;
    private String content;
    private String icon;
    private String url;
    private String subTitle;
    /**
     * Stays null unless the payload sets it, so a reader must check it before asking for the
     * prescription.
     */
    private ExtData extData;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public ExtData getExtData() {
        return extData;
    }

    /** The prescription of the notice: drugType 1 western, else herbal, and its number. */
    public static class ExtData {
        /**
         * An int here, whereas PrescriptionBean keeps its type as a string.
         */
        private int drugType;
        private String prescriptionNO;

        public int getDrugType() {
            return drugType;
        }

        public String getPrescriptionNO() {
            return prescriptionNO;
        }
    }
}
