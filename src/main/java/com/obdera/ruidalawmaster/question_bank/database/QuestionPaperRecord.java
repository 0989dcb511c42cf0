/*
 * Holds one question-paper record as plain mutable state: identifiers for the paper, its
 * questions, chapter, knowledge point and subject, plus the paper's name, question count, total
 * score and stored content, and the user's score, time spent and timestamps. Each getter and
 * setter returns or stores its value unchanged with no checks, so nulls and any int pass straight
 * through. Implementing Serializable lets a whole instance be written out, for example into an
 * Android Bundle.
 */
package com.obdera.ruidalawmaster.question_bank.database;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes instances serialized before the change unreadable.
 */
public class QuestionPaperRecord implements Serializable {
    /**
     * Row identifier kept apart from paperID; both are 0 until set.
     */
    private int id;
    /**
     * Both timestamps, this one and modifyTime, are Strings, so their format and ordering depend
     * entirely on whoever writes them.
     */
    private String createTime;         //创建时间
    private String questionUid;        //题目的唯一ID
    private String paperName;          //试卷的名字
    private int totalCount;            //试卷的题目数量
    /**
     * The total score and userScore are Strings, so any arithmetic needs parsing by the caller and
     * must cope with null or non-numeric text.
     */
    private String totalScore;         //试卷的总分
    /**
     * The whole paper content is kept as one String whose format is set by the code that writes
     * it.
     */
    private String paperData;          //试卷数据
    private int chapterID;             //章节ID
    private int pointID;               //知识点ID
    private int subject;               //学科ID
    private int paperType;             //试卷类型
    private String paperLabel;         //试卷标识
    private int paperID;               //试卷ID
    /**
     * A second question identifier, also a String, alongside questionUid; nothing in this class
     * ties the two together.
     */
    private String questionID;
    private int difficulty;            //做题难易
    private int majorCategory;        //试卷大类别
    private String userScore;         //用户得分
    private int usedDoQuestionTime;   //完成题目所用时间
    private String modifyTime;//修改时间
    /**
     * An int flag rather than a boolean, so the setter accepts values other than 0 and 1.
     */
    private int isPaper;//是否是试卷

    public int getMajorCategory() {
        return majorCategory;
    }

    public void setMajorCategory(int majorCategory) {
        this.majorCategory = majorCategory;
    }

    public int getIsPaper() {
        return isPaper;
    }

    public void setIsPaper(int isPaper) {
        this.isPaper = isPaper;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String mCreateTime) {
        this.createTime = mCreateTime;
    }

    public String getQuestionUid() {
        return questionUid;
    }

    public void setQuestionUid(String questionUid) {
        this.questionUid = questionUid;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getPaperData() {
        return paperData;
    }

    public void setPaperData(String mPaperData) {
        this.paperData = mPaperData;
    }

    public int getChapterID() {
        return chapterID;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public int getPointID() {
        return pointID;
    }

    public void setPointID(int pointID) {
        this.pointID = pointID;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public String getPaperLabel() {
        return paperLabel;
    }

    public void setPaperLabel(String paperLabel) {
        this.paperLabel = paperLabel;
    }

    public int getPaperID() {
        return paperID;
    }

    public void setPaperID(int paperID) {
        this.paperID = paperID;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public int getUsedDoQuestionTime() {
        return usedDoQuestionTime;
    }

    public void setUsedDoQuestionTime(int usedDoQuestionTime) {
        this.usedDoQuestionTime = usedDoQuestionTime;
    }
}
