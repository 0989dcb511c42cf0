/*
 * Holds one replay question and the answers given to it as mutable values; each getter returns
 * exactly what its setter last stored, and null, zero or false before any set. The answers list is
 * kept by reference, so changes the caller makes to it after setAnswers show through getAnswers.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * 回放问答（第一层元数据）：一个问题和它的回答
 */
public class ReplayStaticQAMsg {
    private String questionId;
    private String questionContent;
    private String questionUserId;
    private String questionUserName;
    /**
     * 提问时间（秒）
     */
    private int time;
    /**
     * 是否已发布
     */
    private boolean publish;
    /**
     * Stays null until setAnswers runs, so readers must check for null as well as for an empty
     * list.
     */
    private java.util.List<Answer> answers;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionUserId() {
        return questionUserId;
    }

    public void setQuestionUserId(String questionUserId) {
        this.questionUserId = questionUserId;
    }

    public String getQuestionUserName() {
        return questionUserName;
    }

    public void setQuestionUserName(String questionUserName) {
        this.questionUserName = questionUserName;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public java.util.List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(java.util.List<Answer> answers) {
        this.answers = answers;
    }

    /**
     * One reply to the enclosing question; like the outer class it only stores values, and it is
     * tied to its question only by sitting in that question's answers list.
     */
    public static class Answer {
        private String content;
        private String answerUserId;
        private String answerUserName;
        private String answerUserRole;
        private int time;
        /**
         * The field is named isPrivate while its accessors are isPrivate and setPrivate, so
         * JavaBeans-style tools that go by accessor names see a property called private.
         */
        private boolean isPrivate;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAnswerUserId() {
            return answerUserId;
        }

        public void setAnswerUserId(String answerUserId) {
            this.answerUserId = answerUserId;
        }

        public String getAnswerUserName() {
            return answerUserName;
        }

        public void setAnswerUserName(String answerUserName) {
            this.answerUserName = answerUserName;
        }

        public String getAnswerUserRole() {
            return answerUserRole;
        }

        public void setAnswerUserRole(String answerUserRole) {
            this.answerUserRole = answerUserRole;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public boolean isPrivate() {
            return isPrivate;
        }

        public void setPrivate(boolean aPrivate) {
            isPrivate = aPrivate;
        }
    }

}
