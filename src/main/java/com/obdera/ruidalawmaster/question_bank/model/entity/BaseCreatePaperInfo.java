/*
 * Base for the objects that ask for a new practice paper. It keeps the shared inputs behind plain
 * getters and setters, such as subject, type, chapter, question count, years, spend time and the
 * redo flag. The request URL, the paper type code and the request parameters come from subclasses
 * through three abstract methods. As it is Serializable, a filled subclass can be serialized
 * whole, and any field a subclass adds must be serializable too.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;

/**
 * 练习题目信息基类, 用于创建试卷
 */
public abstract class BaseCreatePaperInfo implements Serializable {
    /**
     * 练习科目
     */
    protected int subject;
    /**
     * 练习paperName
     */
    protected String paperName;
    /**
     * 练习类型
     */
    protected int type;
    /**
     * 章节id
     */
    protected int chapterID;
    /**
     * 题目数量
     */
    protected String quesNum;
    /**
     * 练习真题年份
     */
    protected String quesYears;

    /**
     * setCreatePaperUrl writes this field, but the base getter is abstract, so whether the stored
     * URL is ever returned depends on the subclass's getCreatePaperUrl.
     */
    protected String createPaperUrl;
    /**
     * This array has no setter here; only a subclass can fill it, and getCreatePaperParams decides
     * what callers see.
     */
    protected String[] createPaperParams;
    protected int majorCategory;
    /**
     * spendTime starts at 0 and doAgain at false, the same values Java gives without an
     * initializer.
     */
    protected int spendTime = 0;
    protected boolean doAgain = false;//是否重做
    protected int paperScoreID;

    public boolean isDoAgain() {
        return doAgain;
    }

    public void setDoAgain(boolean doAgain) {
        this.doAgain = doAgain;
    }

    public int getSubject() {

        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getType() {

        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuesNum() {
        return quesNum;
    }

    public void setQuesNum(String quesNum) {
        this.quesNum = quesNum;
    }

    public String getQuesYears() {
        return quesYears;
    }

    public void setQuesYears(String quesYears) {
        this.quesYears = quesYears;
    }

    public int getMajorCategory() {
        return majorCategory;
    }

    public void setMajorCategory(int majorCategory) {
        this.majorCategory = majorCategory;
    }

    public int getChapterID() {
        return chapterID;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public abstract String getCreatePaperUrl();

    public void setCreatePaperUrl(String createPaperUrl) {
        this.createPaperUrl = createPaperUrl;
    }

    /**
     * The paper type code comes only from the subclass; the inherited type field is a separate
     * value with its own getter.
     */
    public abstract int getCreatePaperType();

    public abstract String[] getCreatePaperParams();

    public int getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }

    public int getPaperScoreID() {
        return paperScoreID;
    }

    public void setPaperScoreID(int paperScoreID) {
        this.paperScoreID = paperScoreID;
    }
}
