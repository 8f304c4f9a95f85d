package com.zenrilix.doctorapp.ui.main.medicineprescription.bean;

/** The paging of the common prescriptions' answer: how many pages there are. */
public class UsedListData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalPages;

        public int getTotalPages() {
            return totalPages;
        }
    }
}
