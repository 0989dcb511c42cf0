/*
 * Holds one option's row in the result statistics: its index, the option count, whether it is the
 * correct option, its selection percentage as text and its letter. compareTo orders rows by index,
 * so a list of rows can be sorted into option order.
 */
package com.tortavo.classcommonlib.chooseoption;

/**
 * 选择题结果显示单个item实体
 */
public class ResultItemBean implements Comparable<ResultItemBean> {
    private int questionIndex;
    private int questionCount;
    /**
     * Stored as an int, not a boolean; it is 0 unless a constructor or setter changes it.
     */
    private int isResult = 0;//是否是正确选项
    private String selectPercent;//选择百分比
    private String letter;//选项字母

    public ResultItemBean() {
    }

    public ResultItemBean(int questionIndex, int questionCount, int isResult, String selectPercent) {
        this.questionIndex = questionIndex;
        this.questionCount = questionCount;
        this.isResult = isResult;
        this.selectPercent = selectPercent;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getIsResult() {
        return isResult;
    }

    public void setIsResult(int isResult) {
        this.isResult = isResult;
    }

    public String getSelectPercent() {
        return selectPercent;
    }

    public void setSelectPercent(String selectPercent) {
        this.selectPercent = selectPercent;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * 排序规定，按选项index
     */
    @Override
    public int compareTo(ResultItemBean o) {
        // Sorts ascending by questionIndex. For example, index 1 compared with index 3 gives -2,
        // so 1 sorts first.
        return this.questionIndex - o.getQuestionIndex();
    }
}
