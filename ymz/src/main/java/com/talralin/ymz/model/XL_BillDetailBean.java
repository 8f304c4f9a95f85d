/*
 * Maps the JSON reply for one bill into nested objects: the outer object holds code, msg and a
 * data list, and each DataEntity holds one bill. There are no setters, so values arrive only
 * through the parser, and a key missing from the reply leaves its field at the Java default: null
 * for strings and lists, 0 for numbers.
 */
package com.talralin.ymz.model;

import java.util.List;

/**
 * 账单详情（bill_detail 的应答，gson）：data[0] 是这笔账单。source 为来源：0 患者问诊（带 patientId），
 * 1 平台奖励；amount 为显示用的金额，createdAt 为时间，name 为事由，remark 为备注。
 */
public class XL_BillDetailBean {

    private String code;
    private String msg;
    /**
     * data is null when the reply has no data key, so a caller must check it before reading its
     * first element.
     */
    private List<DataEntity> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        private int source;
        /**
         * patientId is a long, so large ids fit. It stays 0 when the reply omits it, which happens
         * for sources other than 0.
         */
        private long patientId;
        private String amount;
        private String name;
        private String remark;
        private String createdAt;

        public int getId() {
            return id;
        }

        public int getSource() {
            return source;
        }

        /** 来源的文字：0 问诊收入，1 奖励收入，其他为其他收入 */
        public String getSourceText() {
            // Because source is an int, a reply without a source reads as 0 and is shown as
            // consultation income.
            switch (source) {
                case 0:
                    return "问诊收入";
                case 1:
                    return "奖励收入";
                default:
                    return "其他收入";
            }
        }

        public long getPatientId() {
            return patientId;
        }

        public String getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        @Override
        public String toString() {
            // Prints every field for logging; amount, name, remark and createdAt show as null when
            // the reply lacked them.
            return "DataEntity{id=" + id + ", source=" + source + ", patientId=" + patientId + ", amount='" + amount
                    + "', name='" + name + "', remark='" + remark + "', createdAt='" + createdAt + "'}";
        }
    }
}
