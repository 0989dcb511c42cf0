/*
 * Describes a question to be answered: its id, its type, its option count and whether it is single
 * or multiple choice, plus the chosen answer ids. The answer ids are supplied only after
 * construction.
 */
package com.tortavo.classcommonlib.chooseoption.bean;

import java.util.List;

/**
 * 多选题
 * 只需要信息：
 *  1.题目Id
 *  2.单双选类型
 *  3.选项数量
 *  4.答案集合
 */
public class MutiQuestionBean {

    private long questionId;//题目ID
    private int msgType;                //题目类型
    private int itemNum;                //选项数量
    private int multiple;               //单、多选类型
    /**
     * Starts null; isAnswer treats null and an empty list the same way.
     */
    private List<Long> answerMultiple=null;//答案集合

    public MutiQuestionBean(long questionId, int msgType, int itemNum, int multiple) {
        this.questionId = questionId;
        this.msgType = msgType;
        this.itemNum = itemNum;
        this.multiple = multiple;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }


    public void setAnswerMultiple(List<Long> answerMultiple) {
        this.answerMultiple = answerMultiple;
    }

    /**
     * Returns true only when at least one answer id is stored. For example, it returns false for
     * null or an empty list and true for a list holding one id.
     */
    public boolean isAnswer() {
        if (answerMultiple == null || answerMultiple.size() == 0) {
            return false;
        }
        return true;
    }

    public List<Long> getAnswerMultiple() {
        return answerMultiple;
    }

}
