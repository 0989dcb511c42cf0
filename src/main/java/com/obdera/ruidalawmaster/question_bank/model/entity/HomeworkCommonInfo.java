/*
 * Holds the session-wide data of one homework or exam run: the paper, mode, chapter and question
 * in play, the user, and per-run results such as spend time, score and duration. Ids, codes and
 * counts are ints here and read 0 until set. The label, the question id list, the user id and the
 * name are Strings and read null. Each accessor stores or returns its field unchanged, with no
 * checks.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;

/**
 * 描述：作业中的通用信息
 */
public class HomeworkCommonInfo implements Serializable{
    private String paperLabel;//试卷标签
    private int paperID;//试卷ID
    private int paperType;//试卷类型
    private int practiceMode;//做题模块
    /**
     * All question ids share this one String, and this class does not split it, so its format is
     * fixed by the code that writes and reads it.
     */
    private String questionIDs;//试题id数组，用于获取试题
    private int chapterID;//章节id
    private int questionID;//题目id
    private int subject;//科目
    private String userID;//userId
    private int difficulty;//一次性答题错误题目的难易度
    /**
     * The boolean accessors take the JavaBean form isShowAnalysis and setShowAnalysis, so the
     * getter has the same name as the field itself.
     */
    private boolean isShowAnalysis;//是否显示答案解析
    private int removeError;//是否移除该错题
    private int spendTime;//做题花费时间
    /**
     * userScore is an int here, while HomeworkInfo keeps its own userScore as a String and
     * HomeworkQuestionInfo keeps one as an Integer.
     */
    private int userScore;//题目得分
    private int duration;//考试时间
    private String paperName;//试卷名称

    public int getChapterID() {
        return chapterID;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public int getQuestionID() {
        return questionID;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getPaperLabel() {
        return paperLabel;
    }

    public void setPaperLabel(String paperLabel) {
        this.paperLabel = paperLabel;
    }

    public int getPracticeMode() {
        return practiceMode;
    }

    public void setPracticeMode(int practiceMode) {
        this.practiceMode = practiceMode;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * This setter sits apart from its getter further down; both act on the same int field.
     */
    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }

    public String getQuestionIDs() {
        return questionIDs;
    }

    public void setQuestionIDs(String questionIDs) {
        this.questionIDs = questionIDs;
    }

    public int getPaperID() {
        return paperID;
    }

    public void setPaperID(int paperID) {
        this.paperID = paperID;
    }

    public int getRemoveError() {
        return removeError;
    }

    public void setRemoveError(int removeError) {
        this.removeError = removeError;
    }

    public int getSpendTime() {
        return spendTime;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public boolean isShowAnalysis() {
        return isShowAnalysis;
    }

    public void setShowAnalysis(boolean showAnalysis) {
        isShowAnalysis = showAnalysis;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }
}
