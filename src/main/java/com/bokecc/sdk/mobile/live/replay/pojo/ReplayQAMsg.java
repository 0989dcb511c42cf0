/*
 * Viewer-facing question with its answers, converted from ReplayStaticQAMsg into a TreeSet that
 * keeps questions sorted by compareTo.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.List;
import java.util.TreeSet;

/**
 * 提供给使用者的问答，按提问时间、再按问题 id 排序
 */
public class ReplayQAMsg implements Comparable<ReplayQAMsg> {
    private String questionId;
    private String content;
    private String questionUserId;
    private String questionUserName;
    /**
     * 提问时间（秒）
     */
    private int time;
    private boolean publish;
    private java.util.List<ReplayStaticQAMsg.Answer> answers;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public java.util.List<ReplayStaticQAMsg.Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(java.util.List<ReplayStaticQAMsg.Answer> answers) {
        this.answers = answers;
    }

    /**
     * Orders by time ascending, then by questionId as plain strings, treating null as "". For
     * example, time 30 comes before 45, and at equal time "q10" comes before "q9".
     */
    @Override
    public int compareTo(ReplayQAMsg other) {
        if (time != other.time) {
            // Using < rather than subtraction avoids int overflow on extreme times.
            return time < other.time ? -1 : 1;
        }
        String id1 = questionId == null ? "" : questionId;
        String id2 = other.questionId == null ? "" : other.questionId;
        return id1.compareTo(id2);
    }

    /**
     * The set treats a compareTo result of 0 as equal. Two questions with the same time and
     * questionId, or with one null and one empty id, therefore keep only the first one added.
     * Input order does not matter, and a null list gives an empty set.
     */
    public static TreeSet<ReplayQAMsg> toReplayQAMsgList(List<ReplayStaticQAMsg> list) {
        TreeSet<ReplayQAMsg> result = new TreeSet<ReplayQAMsg>();
        if (list == null) {
            return result;
        }
        for (ReplayStaticQAMsg msg : list) {
            ReplayQAMsg qaMsg = new ReplayQAMsg();
            qaMsg.setQuestionId(msg.getQuestionId());
            // The source's question content becomes content. The answers list is stored as
            // returned by getAnswers, with no copy made here.
            qaMsg.setContent(msg.getQuestionContent());
            qaMsg.setQuestionUserId(msg.getQuestionUserId());
            qaMsg.setQuestionUserName(msg.getQuestionUserName());
            qaMsg.setTime(msg.getTime());
            qaMsg.setPublish(msg.isPublish());
            qaMsg.setAnswers(msg.getAnswers());
            result.add(qaMsg);
        }
        return result;
    }

}
