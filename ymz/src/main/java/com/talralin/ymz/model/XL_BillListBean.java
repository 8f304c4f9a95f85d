/*
 * Maps the JSON reply for a page of bills into three nested levels: the reply holds a data list,
 * each DataEntity holds the page count and a list of stages, and each stage holds its bills. Only
 * ListEntity has logic: getAcountText turns the signed amount into a colored HTML fragment through
 * StringUtils.getMoneyString. With no setters, missing keys leave lists null and numbers 0, so
 * callers should check each list before walking it.
 */
package com.talralin.ymz.model;

import com.talralin.ymz.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 账单列表（bill_list 的应答，gson）：data[0] 带总页数 totalPages 与本页各期 result，
 * 每期 stage 下是该期的账单 list。
 */
public class XL_BillListBean {

    private String code;
    private String msg;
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
        /**
         * A missing key leaves totalPages at 0, the same value as a reply with no pages.
         */
        private int totalPages;
        private List<ResultEntity> result;

        public int getTotalPages() {
            return totalPages;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        public static class ResultEntity {
            private String stage;
            private List<ListEntity> list;

            public String getStage() {
                return stage;
            }

            public List<ListEntity> getList() {
                return list;
            }

            /** 一条账单：acount 为金额（分，收入为正，支出为负） */
            public static class ListEntity implements Serializable {
                private int id;
                private String name;
                private String createTime;
                private long acount;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public long getAcount() {
                    return acount;
                }

                /** 金额的显示（html）：收入红色带 +，支出灰色带 -，单位元，如 +12.50 */
                public String getAcountText() {
                    // The sign chooses the color and the prefix, and a negative amount is negated
                    // so getMoneyString always receives a non-negative number. For example, -1250
                    // gives gray "-12.50" and 1250 gives red "+12.50".
                    if (acount < 0) {
                        return "<font color='#6a6a6a'>-" + StringUtils.getMoneyString(-acount) + "</font>";
                    }
                    // Zero is not negative, so an amount of 0 shows in red with a plus sign.
                    return "<font color='#e2231a'>+" + StringUtils.getMoneyString(acount) + "</font>";
                }

                @Override
                public String toString() {
                    return "ListEntity{id=" + id + ", name='" + name + "', createTime='" + createTime + "', acount=" + acount + "}";
                }
            }
        }
    }
}
