/*
 * Models a wallet response: a status code and message plus a list of DataEntity entries, each
 * carrying balance and total income as ints, withdrawable points and money as longs, notices, a
 * withdrawal-enabled flag and a default bank card. Display text is built from the raw values:
 * getBalanceText and getTotalIncomeText pass the ints to StringUtils.getMoneyString, and
 * DefCardEntity.getBankText joins bank name and card tail. Both nested classes are static and
 * Serializable, so a DataEntity and its card can be serialized without an outer XL_MyWalletBean.
 */
package com.talralin.ymz.model;

import com.talralin.ymz.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:我的钱包
 */
public class XL_MyWalletBean {

    private int code;
    private String msg;
    /**
     * Stays null until setData runs, so a caller of getData has to handle null as well as an empty
     * list.
     */
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        private int balance;
        private int totalIncome;
        private String tips;
        private String notice;
        private boolean openApply; // 是否开通提现功能
        private DefCardEntity defCard;

        /**
         * canMentionPoint and canMentionMon are declared below these accessors and start at 0;
         * they are longs, while balance and totalIncome are ints.
         */
        public long getCanMentionPoint() {
            return canMentionPoint;
        }

        public void setCanMentionPoint(long canMentionPoint) {
            this.canMentionPoint = canMentionPoint;
        }

        public long getCanMentionMon() {
            return canMentionMon;
        }

        public void setCanMentionMon(long canMentionMon) {
            this.canMentionMon = canMentionMon;
        }

        private long canMentionPoint ;
        private long canMentionMon;

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setTotalIncome(int totalIncome) {
            this.totalIncome = totalIncome;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setOpenApply(boolean openApply) {
            this.openApply = openApply;
        }

        public void setDefCard(DefCardEntity defCard) {
            this.defCard = defCard;
        }

        public int getBalance() {
            return balance;
        }

        /**
         * Only formats the value through StringUtils.getMoneyString; the stored int is not
         * changed, and getBalance still returns the raw number.
         */
        public String getBalanceText() {
            return StringUtils.getMoneyString(balance);
        }

        public int getTotalIncome() {
            return totalIncome;
        }

        public String getTotalIncomeText() {
            return StringUtils.getMoneyString(totalIncome);
        }

        public String getTips() {
            return tips;
        }

        public String getNotice() {
            return notice;
        }

        public boolean isOpenApply() {
            return openApply;
        }

        public DefCardEntity getDefCard() {
            return defCard;
        }

        /**
         * Lists every field except canMentionPoint and canMentionMon, so those two never appear in
         * text built from this string.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "balance=" + balance +
                    ", totalIncome=" + totalIncome +
                    ", tips='" + tips + '\'' +
                    ", notice='" + notice + '\'' +
                    ", openApply=" + openApply +
                    ", defCard=" + defCard +
                    '}';
        }

        /**
         * Every string field starts as an empty string, so getBankText and toString show no "null"
         * text unless a setter is given null.
         */
        public static class DefCardEntity implements Serializable {

            private int cardId;
            private String bankName = "";
            private String cardTailNum = "";
            private String branch = "";
            private String accountName = "";
            private String cardNum = "";

            public void setCardId(int cardId) {
                this.cardId = cardId;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setCardTailNum(String cardTailNum) {
                this.cardTailNum = cardTailNum;
            }

            public int getCardId() {
                return cardId;
            }

            public String getBankName() {
                return bankName;
            }

            public String getCardTailNum() {
                return cardTailNum;
            }

            /**
             * For bankName "ABC" and cardTailNum "1234" this returns "ABC (1234)"; with both still
             * at their defaults it returns " ()".
             */
            public String getBankText() {
                return bankName + " (" + cardTailNum + ")";
            }

            public String getBranch() {
                return branch;
            }

            public void setBranch(String branch) {
                this.branch = branch;
            }

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getCardNum() {
                return cardNum;
            }

            public void setCardNum(String cardNum) {
                this.cardNum = cardNum;
            }

            @Override
            public String toString() {
                return "DefCardEntity{" +
                        "cardId=" + cardId +
                        ", bankName='" + bankName + '\'' +
                        ", cardTailNum='" + cardTailNum + '\'' +
                        ", branch='" + branch + '\'' +
                        ", accountName='" + accountName + '\'' +
                        ", cardNum='" + cardNum + '\'' +
                        '}';
            }
        }
    }
}
