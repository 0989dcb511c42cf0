/*
 * Models one question as it is shown and answered: its text, answers, analysis, options, child
 * questions, scores and timing. Most String setters act as filters that ignore null, empty and the
 * literal text "null", so an existing value survives. Several getters turn a stored null into "",
 * so display code receives text instead of null. userAnswer has its own rule, and userScore is a
 * boxed Integer with two setters. A composite question holds its parts in childQuestionList, each
 * one another instance of this class.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes the option and child question lists along with the question, and both
 * element classes implement Serializable.
 */
public class HomeworkQuestionInfo implements Serializable {
    private String questionID;//题目id
    private String content;//题干
    private String answer;//正确答案
    private String analysis;//答案解析
    private int isRight;//是否正确  0 ：错误 1,正确
    private String typeName;//题型名称
    private String source;//题目来源
    private String typeID;//题型id
    private boolean isCollect;//是否被收藏
    private String notes;//笔记
    private int isMark;//是否评论
    private String userAnswer;//用户答案
    private String pointName;//知识点
    private int isAnswer;//是否答题
    /**
     * parentID is stored as given, without the filtering that setQuestionID applies.
     */
    private String parentID;//组合题父ID
    private ArrayList<HomeworkQuestionOptionInfo> optionList;//选项集合
    private ArrayList<HomeworkQuestionInfo> childQuestionList;//子题集合
    private int analysisType;//题目类型
    private int difficulty;//题目难度
    private int majorCategory;
    private int spendTime;//用时
    /**
     * Declared as Integer rather than int, so it stays null until a setter runs and getUserScore
     * then returns null.
     */
    private Integer userScore;//用户得分
    private int score;
    /**
     * This display number is kept apart from questionID, and nothing here derives it from a list
     * position, so the caller has to set it.
     */
    private int answerCardNum;//就是1,2,3,4,5,6,7，用来显示题号
    private String videoAddr;//视频地址
    private String examSite;//考区
    private String lawProvision;//法律法规
    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getMajorCategory() {
        return majorCategory;
    }

    public void setMajorCategory(int majorCategory) {
        this.majorCategory = majorCategory;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        // A null, empty or "null" id leaves the field as it was. For example, setQuestionID(null)
        // after setQuestionID("42") still leaves "42", so this setter cannot clear the id.
        if (questionID == null) {
            return;
        }
        if (questionID.isEmpty()) {
            return;
        }
        if (questionID.equals("null")) {
            return;
        }
        this.questionID = questionID;
    }

    public String getContent() {
        // Returns "" when unset, but setContent stores any value, so unlike answer the literal
        // text "null" can come back from here.
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswer() {
        return answer == null ? "" : answer;
    }

    public void setAnswer(String answer) {
        // setAnalysis, setTypeName, setNotes, setPointName, setVideoAddr and setExamSite use the
        // same three-way guard: a rejected value is dropped silently, neither stored nor reported.
        if (answer == null) {
            return;
        }
        if (answer.isEmpty()) {
            return;
        }
        if (answer.equals("null")) {
            return;
        }
        this.answer = answer;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public String getAnalysis() {
        return analysis == null ? "" : analysis;
    }

    public void setAnalysis(String analysis) {
        if (analysis == null) {
            return;
        }
        if (analysis.isEmpty()) {
            return;
        }
        if (analysis.equals("null")) {
            return;
        }
        this.analysis = analysis;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        if (typeName == null) {
            return;
        }
        if (typeName.isEmpty()) {
            return;
        }
        if (typeName.equals("null")) {
            return;
        }
        this.typeName = typeName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getNotes() {
        return notes == null ? "" : notes;
    }

    public void setNotes(String notes) {
        if (notes == null) {
            return;
        }
        if (notes.isEmpty()) {
            return;
        }
        if (notes.equals("null")) {
            return;
        }
        this.notes = notes;
    }

    public int getIsMark() {
        return isMark;
    }

    public void setIsMark(int isMark) {
        this.isMark = isMark;
    }

    public String getUserAnswer() {
        // Maps both a null field and the text "null" to "", so callers can test for no answer with
        // isEmpty().
        return userAnswer == null || userAnswer.equals("null") ? "" : userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        // Unlike the filtering setters, null and "null" here overwrite the field with "", which
        // clears an earlier answer; an empty string is stored as is.
        if (userAnswer == null || userAnswer.equals("null")) {
            this.userAnswer = "";
            return;
        }
        this.userAnswer = userAnswer;
    }

    public String getPointName() {
        return pointName == null ? "" : pointName;
    }

    public void setPointName(String pointName) {
        if (pointName == null) {
            return;
        }
        if (pointName.isEmpty()) {
            return;
        }
        if (pointName.equals("null")) {
            return;
        }
        this.pointName = pointName;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public int getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(int analysisType) {
        this.analysisType = analysisType;
    }

    public int getAnswerCardNum() {
        return answerCardNum;
    }

    public void setAnswerCardNum(int answerCardNum) {
        this.answerCardNum = answerCardNum;
    }

    public String getVideoAddr() {
        return videoAddr == null ? "" : videoAddr;
    }

    public void setVideoAddr(String videoAddr) {
        if (videoAddr == null) {
            return;
        }
        if (videoAddr.isEmpty()) {
            return;
        }
        if (videoAddr.equals("null")) {
            return;
        }
        this.videoAddr = videoAddr;
    }

    public String getExamSite() {
        return examSite == null ? "" : examSite;
    }

    public void setExamSite(String examSite) {
        if (examSite == null) {
            return;
        }
        if (examSite.isEmpty()) {
            return;
        }
        if (examSite.equals("null")) {
            return;
        }
        this.examSite = examSite;
    }

    public String getLawProvision() {
        // lawProvision has no null guard in either direction, so this getter can return null.
        return lawProvision;
    }

    public void setLawProvision(String lawProvision) {
        this.lawProvision = lawProvision;
    }

    /**
     * May return null; unboxing the result into an int, as in int s = getUserScore(), throws
     * NullPointerException when no score was set.
     */
    public Integer getUserScore() {
        return userScore;
    }

    /**
     * Called with an int argument, Java picks this overload over the Integer one and boxes the
     * value on store; the Integer overload can also store null, which makes the score unset again.
     */
    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public int getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }

    public ArrayList<HomeworkQuestionOptionInfo> getOptionList() {
        return optionList;
    }

    public void setOptionList(ArrayList<HomeworkQuestionOptionInfo> optionList) {
        this.optionList = optionList;
    }

    /**
     * Returns the stored child list itself, or null for a question without parts.
     */
    public ArrayList<HomeworkQuestionInfo> getChildQuestionList() {
        return childQuestionList;
    }

    public void setChildQuestionList(ArrayList<HomeworkQuestionInfo> childQuestionList) {
        this.childQuestionList = childQuestionList;
    }

    public void setUserScore(Integer userScore) {
        this.userScore = userScore;
    }
}
