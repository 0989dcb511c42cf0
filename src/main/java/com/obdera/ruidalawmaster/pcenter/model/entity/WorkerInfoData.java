/*
 * Holds a parsed promoter-dashboard reply. A status code and message wrap a Result with commission
 * totals, customer count, order total and a list of template entries. The list element is
 * TemplateData.Result, so both replies share one shape of template entry. Money amounts are kept
 * as strings exactly as received.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

/**
 * Promoter dashboard (/distribute/promotion/center).
 */
public class WorkerInfoData {
    private Integer code;
    private String msg;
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
         * The amounts are strings, so any formatting or arithmetic depends on the text the server
         * sends; nothing here converts them.
         */
        private String totalCommission;
        private String unIssuedCommission;
        /**
         * Primitive int, so an absent count reads as 0.
         */
        private int customerCount;
        private String orderPrice;
        /**
         * Element type is shared with TemplateData, so changing that class changes how these
         * entries parse too.
         */
        private List<TemplateData.Result> listRes;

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

        public int getCustomerCount() {
            return customerCount;
        }

        public void setCustomerCount(int customerCount) {
            this.customerCount = customerCount;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public List<TemplateData.Result> getListRes() {
            return listRes;
        }

        public void setListRes(List<TemplateData.Result> listRes) {
            this.listRes = listRes;
        }
    }
}
