/*
 * Holds the account binding reply as plain data: result carries the user's mobile and a BindStatus
 * with one int per third-party service. Accessors store and return values as given. An unset flag
 * reads as 0, the same as unbound, so a reply missing a flag cannot be told apart from one that
 * reports it unbound.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

/**
 * Reply of the account binding request: which third-party accounts are bound (1) or not (0).
 */
public class GetAccountBindInfo {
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

    public static class ResultBean {
        private String mobile;
        private BindStatus bindStatus;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public BindStatus getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(BindStatus bindStatus) {
            this.bindStatus = bindStatus;
        }

        public static class BindStatus {
            /**
             * Each of wechat, qq and weibo is read on its own; a value other than 0 or 1 is stored
             * unchanged, and nothing here rejects it.
             */
            private int wechat;
            private int qq;
            private int weibo;

            public int getWechat() {
                return wechat;
            }

            public void setWechat(int wechat) {
                this.wechat = wechat;
            }

            public int getQq() {
                return qq;
            }

            public void setQq(int qq) {
                this.qq = qq;
            }

            public int getWeibo() {
                return weibo;
            }

            public void setWeibo(int weibo) {
                this.weibo = weibo;
            }
        }
    }
}
