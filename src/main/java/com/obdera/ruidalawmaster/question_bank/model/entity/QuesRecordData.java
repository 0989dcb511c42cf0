/*
 * Models a paged response of paper records: an envelope (code and msg) around a result that holds
 * a total and a list of rows. Each row has the paper's name, label, difficulty, score values,
 * question count and creation time, plus client-side fields: a cached QuestionPaperRecord, an
 * isLocal int and a showTime flag. Unlike ObjectiveRecordData, the scores and difficulty here are
 * Integer rather than String.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import com.obdera.ruidalawmaster.question_bank.database.QuestionPaperRecord;

import java.util.List;

public class QuesRecordData {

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
         * Kept as its own value and never worked out from list.size(), so the two can differ. It
         * is an Integer and may be null.
         */
        private Integer total;
        private List<ListBean> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record row. All numeric values are Integer and can be null, so unbox them only after
         * a null check.
         */
        public static class ListBean {

            private Integer difficulty;
            private Integer paper_score;
            private String createTime;
            private Integer user_score;
            private String paperName;
            private String paper_label;
            private Integer paperScoreID;
            private Integer question_num;

            /**
             * Starts false and changes only through setShowTime.
             */
            private boolean showTime = false;

            /**
             * A primitive int that reads 0 until it is set. It is independent of localCacheBean;
             * nothing here keeps the two in step.
             */
            private int isLocal;

            /**
             * Null until setLocalCacheBean is called. The row holds only the reference it is
             * given.
             */
            private QuestionPaperRecord localCacheBean;

            public int getIsLocal() {
                return isLocal;
            }

            public void setIsLocal(int isLocal) {
                this.isLocal = isLocal;
            }

            public QuestionPaperRecord getLocalCacheBean() {
                return localCacheBean;
            }

            public void setLocalCacheBean(QuestionPaperRecord localCacheBean) {
                this.localCacheBean = localCacheBean;
            }

            public boolean isShowTime() {
                return showTime;
            }

            public void setShowTime(boolean showTime) {
                this.showTime = showTime;
            }

            public Integer getDifficulty() {
                return difficulty;
            }

            public void setDifficulty(Integer difficulty) {
                this.difficulty = difficulty;
            }

            public Integer getPaper_score() {
                return paper_score;
            }

            public void setPaper_score(Integer paper_score) {
                this.paper_score = paper_score;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Integer getUser_score() {
                return user_score;
            }

            public void setUser_score(Integer user_score) {
                this.user_score = user_score;
            }

            public String getPaperName() {
                return paperName;
            }

            public void setPaperName(String paperName) {
                this.paperName = paperName;
            }

            public String getPaper_label() {
                return paper_label;
            }

            public void setPaper_label(String paper_label) {
                this.paper_label = paper_label;
            }

            public Integer getPaperScoreID() {
                return paperScoreID;
            }

            public void setPaperScoreID(Integer paperScoreID) {
                this.paperScoreID = paperScoreID;
            }

            public Integer getQuestion_num() {
                return question_num;
            }

            public void setQuestion_num(Integer question_num) {
                this.question_num = question_num;
            }
        }
    }
}
