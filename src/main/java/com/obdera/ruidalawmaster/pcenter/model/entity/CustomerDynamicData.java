/*
 * Holds one response about a customer's follow-up trends: a code and msg pair, then a Result with
 * a total count and a list of Trends, each a description and a timestamp string. Every member is a
 * plain field behind a getter and setter with no checks, so each value reads as null until it is
 * set.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

/**
 * Follow-up trends of one customer (/distribute/customer/trends).
 */
public class CustomerDynamicData {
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
         * total is an Integer, so it may be null; unboxing it into an int then throws
         * NullPointerException.
         */
        private Integer total;
        private List<Trends> trends;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<Trends> getTrends() {
            return trends;
        }

        public void setTrends(List<Trends> trends) {
            this.trends = trends;
        }

        public static class Trends {
            private String description;
            /**
             * timestamp is kept as text and never parsed here, so ordering or formatting trends is
             * left to the caller.
             */
            private String timestamp;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }
        }
    }
}
