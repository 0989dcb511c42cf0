/*
 * Viewer-facing practice quiz built by toReplayPracticeList from ReplayStaticPracticeMsg. Every
 * field is copied as is, and the element type of options comes from that source class.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供给使用者的随堂测
 */
public class ReplayPracticeInfo {
    private String id;
    private int type;
    /**
     * 发布时间（秒）
     */
    private int time;
    private int answerPersonNum;
    private int correctPersonNum;
    /**
     * Holds the same list object as the source message, so a change to either list is seen by
     * both.
     */
    private java.util.List<ReplayStaticPracticeMsg.Option> options;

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

    public java.util.List<ReplayStaticPracticeMsg.Option> getOptions() {
        return options;
    }

    public void setOptions(java.util.List<ReplayStaticPracticeMsg.Option> options) {
        this.options = options;
    }

    public static ArrayList<ReplayPracticeInfo> toReplayPracticeList(List<ReplayStaticPracticeMsg> list) {
        // A null list gives an empty list rather than null; entries keep input order and none are
        // filtered out.
        ArrayList<ReplayPracticeInfo> result = new ArrayList<ReplayPracticeInfo>();
        if (list == null) {
            return result;
        }
        for (ReplayStaticPracticeMsg msg : list) {
            ReplayPracticeInfo info = new ReplayPracticeInfo();
            info.setId(msg.getId());
            // type keeps the source's int coding, and no mapping happens here.
            info.setType(msg.getType());
            info.setTime(msg.getTime());
            info.setAnswerPersonNum(msg.getAnswerPersonNum());
            info.setCorrectPersonNum(msg.getCorrectPersonNum());
            info.setOptions(msg.getOptions());
            result.add(info);
        }
        return result;
    }

}
