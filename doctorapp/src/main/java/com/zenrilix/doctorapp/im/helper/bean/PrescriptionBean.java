/*
 * Holds a card's prescription, with every field kept as a string. Its drug list uses DrugsBean,
 * the subclass that adds a usage, so PrescriptionAdapterLV can show each line's usage.
 */
package com.zenrilix.doctorapp.im.helper.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The prescription of a message card: its order number and time, type ("1" western, "2" herbal), the
 * herbal dosage form ("1" pieces, "2" granules) and its drug lines.
 */
public class PrescriptionBean implements Serializable {
    private String orderNo;
    private String createTime;
    private String type;
    private String dosageType;
    /**
     * May be null when the payload has no drugs; PrescriptionAdapterLV then shows no lines.
     */
    private List<DrugsBean> drugs;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getDosageType() {
        return dosageType;
    }

    public List<DrugsBean> getDrugs() {
        return drugs;
    }

    /** A drug a patient names (an inquiry's drugs): name, spec and how many. */
    public static class DrugBean implements Serializable {
        private String name;
        private String spec;
        private String num;

        public String getName() {
            return name;
        }

        public String getSpec() {
            return spec;
        }

        public String getNum() {
            return num;
        }
    }

    /** A drug line of a prescription, with its usage. */
    public static class DrugsBean extends DrugBean {
        /**
         * The only field DrugsBean adds. An inquiry's DrugBean rows have none, and the adapter
         * tells the two apart by class.
         */
        private String usage;

        public String getUsage() {
            return usage;
        }
    }
}
