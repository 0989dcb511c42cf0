/*
 * Describes one answer option: its key, its text, its order in the list, a text size for display,
 * and two 0/1 flags, one for whether the user picked it and one for whether it is a right option.
 * All setters store the value unchanged. The ints read 0 and the Strings read null until set.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;

/**
 * 描述：题目选项
 */
public class HomeworkQuestionOptionInfo implements Serializable{
    private int sort;//在选项列表中所在位置
    private String optionValue;//选项值
    private String optionKey;//选项A,B,C,D
    private int textSize;//用来显示选项的大小
    /**
     * selectType and answerType are plain ints, so nothing here stops values other than 0 and 1.
     */
    private int selectType;//选项是否被选中 0,1
    private int answerType;//题目答案      0,1  0:错， 1：对

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public String getOptionKey() {
        return optionKey;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }
}
