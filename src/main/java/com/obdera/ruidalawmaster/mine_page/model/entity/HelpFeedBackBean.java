/*
 * Holds a list of title and url pairs with plain accessors and no logic. Values are stored and
 * returned as given, and a missing list or field reads back as null.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

import java.util.List;

/**
 * Reply of the common questions request: titles with the url of their answer page.
 */
public class HelpFeedBackBean {
    private int code;
    private String msg;
    /**
     * Held and returned by reference, so the caller shares the same list rather than getting a
     * copy.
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
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
