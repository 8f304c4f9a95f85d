/*
 * Groups coupon entries. Each CouponListRespBean keeps its title, id, amount off and validity
 * texts as strings, and its modes and remaining count as ints.
 */
package com.zenrilix.doctorapp.im.helper.bean;

/** A list of coupons. */
public class YhqListData {

    /**
     * One coupon: deductMode 1 free, 2 an amount off (deductPrice); validType 1 a period from receipt
     * (validPeriod), 2 a time range (validTimeScope); how many remain.
     */
    public static class CouponListRespBean {
        private String couponId;
        private String couponTitle;
        private int deductMode;
        /**
         * Kept as text, so an amount such as "5.00" keeps its decimals as written.
         */
        private String deductPrice;
        private int validType;
        private String validPeriod;
        private String validTimeScope;
        /**
         * An int count of how many of this coupon remain; zero means none.
         */
        private int couponRemainingAmount;

        public String getCouponId() {
            return couponId;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public int getDeductMode() {
            return deductMode;
        }

        public String getDeductPrice() {
            return deductPrice;
        }

        public int getValidType() {
            return validType;
        }

        public String getValidPeriod() {
            return validPeriod;
        }

        public String getValidTimeScope() {
            return validTimeScope;
        }

        public int getCouponRemainingAmount() {
            return couponRemainingAmount;
        }
    }
}
