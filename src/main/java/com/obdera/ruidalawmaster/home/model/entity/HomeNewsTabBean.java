/*
 * Mirrors the whole news-tab reply: code and msg at the top level, with the tab list nested under
 * result. NewsPresenter binds the reply JSON to it with toJavaObject and hands it to the screen,
 * which reads the tabs through the shortcut getList.
 */
package com.obdera.ruidalawmaster.home.model.entity;

import java.util.List;

/**
 * The news tabs (categories): {code, msg, result: {list: [{id, name}]}}.
 */
public class HomeNewsTabBean {

    private int code;
    private String msg;
    private Result result;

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

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /** the tabs; null when there is no result */
    public List<NewTabInfo> getList() {
        // Saves callers a null check: a reply without a result object gives null here instead of a
        // NullPointerException, and a result without a list gives null too.
        return result == null ? null : result.getList();
    }

    public static class Result {

        private List<NewTabInfo> list;

        public List<NewTabInfo> getList() {
            return list;
        }

        public void setList(List<NewTabInfo> list) {
            this.list = list;
        }
    }

    /** One tab: its id and the name shown on it. */
    public static class NewTabInfo {

        /**
         * The tab id is a String, unlike the int ids of the book and teacher beans, so callers
         * compare it as text.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
