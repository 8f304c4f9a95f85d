/*
 * Declares only empty nested types with no fields or methods, so an instance carries no data at
 * all.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.bean;

/** The older answer to drugs added to a prescription, whose drug entries the lists compare with their rows. */
public class AddDrugsData {
    public static class DataBean {
        public static class DrugInfoListBean {
        }
    }
}
