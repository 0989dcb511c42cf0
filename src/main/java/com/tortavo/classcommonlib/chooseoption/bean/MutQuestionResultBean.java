/*
 * Carries what is needed to show a finished question's statistics: the question type, per-option
 * rows, the right percentage, a total and the option count. The constructor sets every field
 * except answerCount, which stays null until setAnswerCount is called. Until then, getAnswerCount
 * returns null.
 */
package com.tortavo.classcommonlib.chooseoption.bean;

import com.tortavo.classcommonlib.chooseoption.ResultItemBean;

import java.util.List;

/**
 * 只需要信息：
 *  1.题目类型
 *  2.统计数据
 *  3.正确百分比
 *  4.选项数量
 */
public class MutQuestionResultBean {

    private int msgType;                       //题目类型
    /**
     * Not set by the constructor, so it must be filled through setAnswerCount.
     */
    private List<ResultItemBean> answerCount;  //各个选项的统计结果
    private String rightPercent;     //答对百分比
    private int totalResult;
    private int showNum;        //选项数量

    public MutQuestionResultBean(int msgType, String rightPercent, int totalResult, int showNum) {
        this.msgType = msgType;
        this.rightPercent = rightPercent;
        this.totalResult = totalResult;
        this.showNum = showNum;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public List<ResultItemBean> getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(List<ResultItemBean> answerCount) {
        this.answerCount = answerCount;
    }

    public String getRightPercent() {
        return rightPercent;
    }

    public void setRightPercent(String rightPercent) {
        this.rightPercent = rightPercent;
    }

    public int getTotalResult() {
        return totalResult;
    }

    public void setTotalResult(int totalResult) {
        this.totalResult = totalResult;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }
}
