/*
 * Holds one reply whose result is a single trace entry: the carrier state, the place where the
 * shipment was last handled, and when that happened. All three entry values are kept as text, so
 * nothing here checks or parses them.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;

/**
 * /logistics/getLogisticsInfoLately reply: the latest trace of an order.
 */
public class OrderDetailsLogisticsInfo implements Serializable {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * action is the carrier state code: 0 ordered, 1/2/2xx in transit, 3/3xx signed, 4/4xx problem, 888 split.
     */
    public static class ResultBean implements Serializable {

        /**
         * A String, so it is matched with equals rather than ==; a code such as "201" belongs to
         * the 2xx group and "301" to the 3xx group.
         */
        private String action;
        private String acceptStation;
        /**
         * Kept as text, so ordering entries by time needs parsing first.
         */
        private String acceptTime;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }
    }
}
