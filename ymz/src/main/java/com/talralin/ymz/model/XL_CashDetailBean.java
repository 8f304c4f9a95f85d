/*
 * Maps a response made of a message, an integer code and a list of records, each holding bank and
 * card details, a status name and colour, and an integer amount. The fields have no defaults:
 * strings and the list stay null and the ints stay 0 until their setters run, and the getters
 * return them as stored. Only getAmountText adds logic, turning the amount into display text.
 */
package com.talralin.ymz.model;

import com.talralin.ymz.util.StringUtils;

import java.util.List;

public class XL_CashDetailBean {

    private String msg;
    private int code;
    /**
     * Null until setData is called, so callers that check the getter can tell a missing list apart
     * from an empty one.
     */
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One record with plain setters and getters and no conversion except in getAmountText.
     */
    public static class DataEntity {

        private int id;
        private String createdAt;
        /**
         * Kept as an int and turned into display text only by getAmountText; the units shown
         * depend on StringUtils.getMoneyString.
         */
        private int amount;
        private String bankName;
        private String cardTailNum;
        private String statusName;
        private String color;
        private String bankIcon;
        private String bankAccount;
        private String remark;

        public void setId(int id) {
            this.id = id;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setCardTailNum(String cardTailNum) {
            this.cardTailNum = cardTailNum;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setBankIcon(String bankIcon) {
            this.bankIcon = bankIcon;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getId() {
            return id;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getAmount() {
            return amount;
        }

        public String getAmountText(){
            // Puts "¥ " (with a space) in front of whatever StringUtils.getMoneyString returns for
            // amount; even for 0 the prefix is still added.
            return "¥ "+ StringUtils.getMoneyString(amount);
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardTailNum() {
            return cardTailNum;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getColor() {
            return color;
        }

        public String getBankIcon() {
            return bankIcon;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getRemark() {
            return remark;
        }
    }
}
