/*
 * Holds one page of feedback records as plain data: result pairs the total record count with the
 * records of this page. Each Feedback carries its text, pictures, timestamps and reply. Accessors
 * store and return values as given with no checks. Only Feedback implements Serializable, so a
 * single record can go through Java serialization while the page wrapper and Result cannot.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

import java.util.List;
import java.io.Serializable;

/**
 * One page of the user's feedback records.
 */
public class FeedbackRecordListBean {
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

    public static class Result {
        /**
         * An Integer, so it is null when absent; unboxing it into an int without a check throws
         * NullPointerException.
         */
        private Integer total;
        private List<Feedback> feedback;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<Feedback> getFeedback() {
            return feedback;
        }

        public void setFeedback(List<Feedback> feedback) {
            this.feedback = feedback;
        }

        /**
         * status 1 = answered; image is a comma-separated list of picture urls; createTime/fixTime
         * as yyyy-MM-dd HH:mm:ss.
         */
        public static class Feedback implements Serializable {
            /**
             * An Integer like total, so a record without an id gives null rather than 0.
             */
            private Integer id;
            private int type;
            /**
             * An int, so a missing status reads as 0, which is not the answered value 1.
             */
            private int status;
            private String content;
            /**
             * Split on commas to get the pictures: "a.jpg,b.jpg".split(",") yields two urls. A
             * null image must be checked before splitting.
             */
            private String image;
            /**
             * Kept as text, so ordering or date arithmetic needs parsing with the same yyyy-MM-dd
             * HH:mm:ss pattern. Because that form is fixed-width, the strings also sort in time
             * order.
             */
            private String createTime;
            private String fixTime;
            private String reply;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getFixTime() {
                return fixTime;
            }

            public void setFixTime(String fixTime) {
                this.fixTime = fixTime;
            }

            public String getReply() {
                return reply;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }
        }
    }
}
