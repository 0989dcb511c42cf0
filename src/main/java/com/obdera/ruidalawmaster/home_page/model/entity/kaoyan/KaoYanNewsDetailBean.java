/*
 * Carries one news article: code and msg describe the reply, and result holds the article. Result
 * repeats the item fields of KaoYanNewsBean and adds content, so one object can fill both the
 * header and the body of a detail view.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.kaoyan;

/**
 * One news article; content is HTML.
 */
public class KaoYanNewsDetailBean {

    private int code;
    private String msg;
    /**
     * Null when no article was stored, so check it before reading any field.
     */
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

    public static class Result {

        /**
         * Primitive int: reads 0 when absent.
         */
        private int id;
        private String title;
        private String typeName;
        private String createTime;
        private String imgUrl;
        /**
         * Held as plain text exactly as received; nothing here parses or escapes it, and it may be
         * null.
         */
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

}

