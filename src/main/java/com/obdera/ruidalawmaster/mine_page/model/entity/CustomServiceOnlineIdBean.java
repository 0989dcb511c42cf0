/*
 * Holds a reply whose result is a flat list of name and customServiceID pairs: the same pair as
 * the entries of CustomServiceListBean, but without grouping. All members are plain accessors that
 * store and return values as given.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

import java.util.List;

/**
 * Customer service desks, one per school.
 */
public class CustomServiceOnlineIdBean {
    private int code;
    private String msg;
    /**
     * Null when the reply has no result rather than an empty list, so iterate only after a null
     * check.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String name;
        private String customServiceID;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCustomServiceID() {
            return customServiceID;
        }

        public void setCustomServiceID(String customServiceID) {
            this.customServiceID = customServiceID;
        }
    }
}
