/*
 * Holds one question of a paper together with its state: the content, analysis, options, right and
 * user answers, score values, int flags for answered, right and marked, knowledge points and
 * timing. A question can contain sub-questions through childQuestionList, and a sub-question's
 * parentID names its parent only by value, so the tree is held in the lists rather than in
 * back-references. The class is Serializable, so Java serialization writes the whole nested tree,
 * and every element type, including QuestionOption and PaperPointBean, must be serializable or
 * NotSerializableException is thrown.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionInfo implements Serializable {

    private String paperViewID;

    private String questionID;
    private String content;
    private String analysis;
    private String cwID;
    private String beginTime;
    private String relOrder;
    private String quesType;
    /**
     * The score is stored as a String, like splitScore, so a caller has to parse it before doing
     * any sums.
     */
    private String score;
    private String quesViewType;
    /**
     * isAnswer, isRight and isMark are ints that default to 0, while flags such as isCollect are
     * Strings that default to null, so "unset" looks different for the two kinds.
     */
    private int isAnswer;
    private int isRight;
    private String rightAnswer;
    private String userAnswer;
    private String courseID;
    private int isMark;
    /**
     * Null until set. The getter returns this same ArrayList, so changes made by callers change
     * the question.
     */
    private ArrayList<QuestionOption> optionList;
    private String isCollect;
    private String noteInfo;
    private String pageNumInfo;
    /**
     * A plain ID string, not an object reference, so finding the parent means searching by this
     * value.
     */
    private String parentID;
    private int analysisType;
    private String splitScore;
    /**
     * Each child is a full QuestionInfo that can hold its own children. Nothing here stops a
     * question from being added to its own list, and serializing such a cycle keeps the shared
     * reference rather than recursing forever.
     */
    private ArrayList<QuestionInfo> childQuestionList;

    /**
     * A primitive int that reads 0 until setAnswerCardNum is called.
     */
    private int answerCardNum;

    /**
     * Kept separately from pointNames, and setting one never updates the other, so callers who
     * change the points should set both.
     */
    private ArrayList<PaperPointBean> pointList;
    private String pointNames;

    /**
     * An int that defaults to 0 and is changed only by setQuesTime.
     */
    private int quesTime;
    private String quesSource;

    public String getQuesSource() {
        return quesSource;
    }

    public void setQuesSource(String quesSource) {
        this.quesSource = quesSource;
    }



    /**
     * A double that reads 0.0 until it is set, so an unset difficulty can't be told apart from a
     * real zero.
     */
    private double difficultyDou;

    public double getDifficultyDou() {
        return difficultyDou;
    }

    public void setDifficultyDou(double difficultyDou) {
        this.difficultyDou = difficultyDou;
    }

    public int getQuesTime() {
        return quesTime;
    }

    public void setQuesTime(int quesTime) {
        this.quesTime = quesTime;
    }

    public String getSplitScore() {
        return splitScore;
    }

    public void setSplitScore(String splitScore) {
        this.splitScore = splitScore;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }
    public String getPointNames() {
        return pointNames;
    }

    public void setPointNames(String pointNames) {
        this.pointNames = pointNames;
    }

    public ArrayList<PaperPointBean> getPointList() {
        return pointList;
    }

    public void setPointList(ArrayList<PaperPointBean> pointList) {
        this.pointList = pointList;
    }

    public String getPaperViewID() {
        return paperViewID;
    }

    public void setPaperViewID(String paperViewID) {
        this.paperViewID = paperViewID;
    }

    public int getAnswerCardNum() {
        return answerCardNum;
    }
    public void setAnswerCardNum(int answerCardNum) {
        this.answerCardNum = answerCardNum;
    }

    public int getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(int analysisType) {
        this.analysisType = analysisType;
    }
    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }



    public String getNoteInfo() {
        return noteInfo;
    }

    public void setNoteInfo(String noteInfo) {
        this.noteInfo = noteInfo;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public ArrayList<QuestionOption> getOptionList() {
        return optionList;
    }

    public void setOptionList(ArrayList<QuestionOption> optionList) {
        this.optionList = optionList;
    }

    /**
     * Returns the raw int value, not a boolean, so callers compare it with a number such as 0
     * instead of using it directly as a condition.
     */
    public int isMark() {
        return isMark;
    }

    /**
     * Stores whatever int it is given; no range check limits it to 0 or 1.
     */
    public void setMark(int isMark) {
        this.isMark = isMark;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }



    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public String getPageNumInfo() {
        return pageNumInfo;
    }

    public void setPageNumInfo(String pageNumInfo) {
        this.pageNumInfo = pageNumInfo;
    }
    public String getRelOrder() {
        return relOrder;
    }

    public void setRelOrder(String relOrder) {
        this.relOrder = relOrder;
    }
    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCwID() {
        return cwID;
    }

    public void setCwID(String cwID) {
        this.cwID = cwID;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getQuesViewType() {
        return quesViewType;
    }

    public void setQuesViewType(String quesViewType) {
        this.quesViewType = quesViewType;
    }

    /**
     * May return null when no children were set; code that walks the question tree should check
     * for null before looping.
     */
    public ArrayList<QuestionInfo> getChildQuestionList() {
        return childQuestionList;
    }

    public void setChildQuestionList(ArrayList<QuestionInfo> childQuestionList) {
        this.childQuestionList = childQuestionList;
    }


}
