/*
 * Holds one page of the drug search answer: code and msg, and under data the total page count and
 * the RecordsBean drugs.
 */
package com.zenrilix.doctorapp.ui.main.sl.bean;

import com.zenrilix.common.network.entiry.prescription.RecordsBean;

import java.util.List;

/** A page of the drug search: its drugs and how many pages the search has. */
public class CloundPharmacyData {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalPages;
        /**
         * Stays null when the answer carries no records, since nothing here gives it a default.
         */
        private List<RecordsBean> records;

        public int getTotalPages() {
            return totalPages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }
    }
}
