/*
 * Bean for the batch-list reply, in the same code/msg/result envelope that ReplyCallBack checks.
 * The result holds the commission totals and the list of payout batches. The JSON parser matches
 * its getter and setter names to the reply's keys, so renaming a property changes what gets
 * filled.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

/**
 * Commission payout batches (/distribute/commission/issue/batch).
 */
public class CommissionsDetailData {
    /**
     * Integer rather than int, so a reply without a code leaves it null. Unboxing that null into
     * an int throws a NullPointerException.
     */
    private Integer code;
    private String msg;
    /**
     * Null when the reply has no result, as in failed replies, so check it before reading the
     * totals.
     */
    private Result result;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * Amounts are strings, kept exactly as sent. Parse them before any sum or comparison.
         */
        private String totalCommission;
        private String unIssuedCommission;
        /**
         * Null, not an empty list, when the key is missing, so check it before iterating.
         */
        private List<BatchList> batchList;

        public String getTotalCommission() {
            return totalCommission;
        }

        public void setTotalCommission(String totalCommission) {
            this.totalCommission = totalCommission;
        }

        public String getUnIssuedCommission() {
            return unIssuedCommission;
        }

        public void setUnIssuedCommission(String unIssuedCommission) {
            this.unIssuedCommission = unIssuedCommission;
        }

        public List<BatchList> getBatchList() {
            return batchList;
        }

        public void setBatchList(List<BatchList> batchList) {
            this.batchList = batchList;
        }

        /**
         * One entry of batchList. Every field, including the dates and the amount, is a string as
         * the server sent it.
         */
        public static class BatchList {
            private String id;
            private String describe;
            /**
             * The time and both dates are text in whatever format the server sends; nothing here
             * parses them.
             */
            private String issueTime;
            private String startDate;
            private String endDate;
            private String issueAmount;
            private String remark;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public void setIssueTime(String issueTime) {
                this.issueTime = issueTime;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getIssueAmount() {
                return issueAmount;
            }

            public void setIssueAmount(String issueAmount) {
                this.issueAmount = issueAmount;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
