/*
 * Holds the personal information collection list as plain data: result is a list of entries, each
 * with five text fields describing an item and an Integer link. Accessors store and return values
 * as given with no checks.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

import java.util.List;

/**
 * Items of the personal information collection list.
 */
public class UserInfoCollectDetailBean {
    private int code;
    private String msg;
    /**
     * Null when the reply lacks result, so loops over it need a null check first.
     */
    private List<Result> result;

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

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public static class Result {
        private String title;
        private String purpose;
        private String scene;
        private String collect;
        private String content;
        /**
         * An Integer, not an int, so an entry without link reads as null. Comparing it with ==
         * against an int unboxes it and throws NullPointerException on null, while
         * Integer.valueOf(1).equals(link) avoids that.
         */
        private Integer link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Integer getLink() {
            return link;
        }

        public void setLink(Integer link) {
            this.link = link;
        }
    }
}
