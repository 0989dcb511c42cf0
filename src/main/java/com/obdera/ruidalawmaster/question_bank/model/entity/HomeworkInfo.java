/*
 * Bundles one homework result: the shared HomeworkCommonInfo, the list of HomeworkQuestionTypeInfo
 * entries, and the total points and user score, both kept as Strings.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeworkInfo implements Serializable{
    private HomeworkCommonInfo commonInfo;//做题公共信息
    private ArrayList<HomeworkQuestionTypeInfo> questionTypeList;//题目类型信息列表
    private String totalPoints;//总分
    private String userScore;

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    /**
     * getHomeworkCommonInfo/setHomeworkCommonInfo and getCommonInfo/setCommonInfo read and write
     * the same commonInfo field, so a value set through either pair is returned by both getters.
     */
    public HomeworkCommonInfo getHomeworkCommonInfo() {
        return commonInfo;
    }

    public void setHomeworkCommonInfo(HomeworkCommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public ArrayList<HomeworkQuestionTypeInfo> getQuestionTypeList() {
        return questionTypeList;
    }

    public void setQuestionTypeList(ArrayList<HomeworkQuestionTypeInfo> questionTypeList) {
        this.questionTypeList = questionTypeList;
    }

    public HomeworkCommonInfo getCommonInfo() {
        return commonInfo;
    }

    public void setCommonInfo(HomeworkCommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }
}
