/*
 * Raw practice quiz entry from replay metadata, with its options as nested Option objects.
 * ReplayPracticeInfo.toReplayPracticeList copies every field and hands over the options list
 * itself rather than a copy, so both objects refer to one list.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * 回放随堂测（第一层元数据）
 */
public class ReplayStaticPracticeMsg {
    private String id;
    /**
     * 0 判断，1 单选，2 多选
     */
    private int type;
    /**
     * 发布时间（秒）
     */
    private int time;
    /**
     * Copied unchanged; nothing here relates correctPersonNum to answerPersonNum.
     */
    private int answerPersonNum;
    private int correctPersonNum;
    /**
     * This list is null unless set, and a null passes unchanged into ReplayPracticeInfo.
     */
    private java.util.List<Option> options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getAnswerPersonNum() {
        return answerPersonNum;
    }

    public void setAnswerPersonNum(int answerPersonNum) {
        this.answerPersonNum = answerPersonNum;
    }

    public int getCorrectPersonNum() {
        return correctPersonNum;
    }

    public void setCorrectPersonNum(int correctPersonNum) {
        this.correctPersonNum = correctPersonNum;
    }

    public java.util.List<Option> getOptions() {
        return options;
    }

    public void setOptions(java.util.List<Option> options) {
        this.options = options;
    }

    /**
     * One quiz option with id, index, correct flag and count, exposed unchanged through
     * ReplayPracticeInfo.getOptions. Its fields are plain values passed through with no checks.
     */
    public static class Option {
        private String id;
        private int index;
        private boolean correct;
        private int count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public boolean isCorrect() {
            return correct;
        }

        public void setCorrect(boolean correct) {
            this.correct = correct;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

}
