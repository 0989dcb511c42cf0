/*
 * Records where a tap on the answer card should lead as three plain ints: a group position, a
 * child position and a question model type. Nothing is checked or derived, so a caller sets the
 * values and the jump code reads them back.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

/**
 * 描述：答题卡点击题目的实体类，根据groupQuestionPosition,childQuestionPosition跳转到题目位置
 */
public class AnswerCardJumpPosition {
    /**
     * Each field reads 0 until its setter runs.
     */
    private int groupQuestionPosition;//组合题位置
    private int childQuestionPosition;//子题题位置
    private int questionModelType;//题目类型

    public int getQuestionModelType() {
        return questionModelType;
    }

    public void setQuestionModelType(int questionModelType) {
        this.questionModelType = questionModelType;
    }

    public int getGroupQuestionPosition() {
        return groupQuestionPosition;
    }

    public void setGroupQuestionPosition(int groupQuestionPosition) {
        this.groupQuestionPosition = groupQuestionPosition;
    }

    public int getChildQuestionPosition() {
        return childQuestionPosition;
    }

    public void setChildQuestionPosition(int childQuestionPosition) {
        this.childQuestionPosition = childQuestionPosition;
    }
}
