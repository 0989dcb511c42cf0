/*
 * Carries the shared parameters of a paper or exam session as one serializable bean: ids, row
 * bounds, mode and type codes, flags, scores and a list of knowledge-point chapters. Almost every
 * value is kept as a String, even counts, scores and row bounds, while siteCourseID, spendTime and
 * paperType are ints. Each setter stores its argument as given and each getter returns it
 * unchanged. No parsing, trimming or null handling happens here, so unset Strings read back as
 * null.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes the whole bean, including knowChapterList, and that succeeds only when
 * the listed ChapterPointBean objects are serializable as well.
 */
public class CommonInfo implements Serializable {
    private String paperName;//模拟考试名称
    /**
     * The field's own name begins with "get", so its JavaBean accessors are getGetShowSerialNum
     * and setGetShowSerialNum.
     */
    private String getShowSerialNum;//getShowSerialNum
    private String siteID;//siteID
    private String bizType;//bizType
    private String pointType;//pointType
    private String pointIDs;//考点Id
    /**
     * dayType, vip, toRow, courseID, paperViewIDs, fromRow, allScore, paperViewID, methodTypeID,
     * totalNum, notAnswer, outErrorLog and viewType have no comment of their own; each is a plain
     * String with a matching getter and setter and no default value.
     */
    private String dayType;
    private String centerID;//科目一级id
    private String vip;
    /**
     * siteCourseID, spendTime and paperType are ints, so unlike the String fields they read 0
     * rather than null before any setter runs.
     */
    private int siteCourseID;//siteCourseId
    private int spendTime;
    private String toRow;
    private String courseID;
    private String paperID;//试卷Id
    private String userID;//userId
    /**
     * paperViewIDs and paperViewID are separate fields; setting one leaves the other untouched.
     */
    private String paperViewIDs;
    private String mode;//做题模块
    private String quesType;//试题类型
    /**
     * fromRow and toRow are kept as text, so nothing here checks that they are numbers or that
     * fromRow does not exceed toRow.
     */
    private String fromRow;
    private String allScore;
    private String paperViewID;
    private String saveType;//保存类型
    private String methodTypeID;
    private String totalNum;
    private String totalScore;//总分
    private String submitType;//提交类型
    private String chapterID;//章节id
    private String notAnswer;
    private String outErrorLog;
    /**
     * createPaperFlag, centerExamFlag and needCache hold their flag values as Strings, so a test
     * against them must be a string comparison such as "1".equals(flag), not a numeric one.
     */
    private String createPaperFlag;//一个标记（默认为0），'1'表示该页面是根据此试卷再创一个
    private String centerExamFlag;//centerExamFlag为0的时候是需要把试卷缓存
    private String viewType;
    private String needCache;//是否需要缓存
    private String questionID;//题目id
    private String hard;//答题错误难易度
    private String qnum;//练习试卷练习题数量
    private String examStartTime;//考试开始时间
    /**
     * The accessors for this field are named getChapterList and setChapterList, not after the
     * field.
     */
    private ArrayList<ChapterPointBean> knowChapterList;//每道题目的知识点
    private int paperType;
    public String getOutErrorLog() {
        return outErrorLog;
    }

    public void setOutErrorLog(String outErrorLog) {
        this.outErrorLog = outErrorLog;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public String getSaveType() {
        return saveType;
    }

    public void setSaveType(String saveType) {
        this.saveType = saveType;
    }

    public String getHard() {
        return hard;
    }

    public void setHard(String hard) {
        this.hard = hard;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public String getAllScore() {
        return allScore;
    }

    public void setAllScore(String allScore) {
        this.allScore = allScore;
    }

    public String getMethodTypeID() {
        return methodTypeID;
    }

    public void setMethodTypeID(String methodTypeID) {
        this.methodTypeID = methodTypeID;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPointIDs() {
        return pointIDs;
    }

    public void setPointIDs(String pointIDs) {
        this.pointIDs = pointIDs;
    }

    public String getFromRow() {
        return fromRow;
    }

    public void setFromRow(String fromRow) {
        this.fromRow = fromRow;
    }

    public String getToRow() {
        return toRow;
    }

    public void setToRow(String toRow) {
        this.toRow = toRow;
    }

    public String getDayType() {
        return dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public String getPaperViewIDs() {
        return paperViewIDs;
    }

    public void setPaperViewIDs(String paperViewIDs) {
        this.paperViewIDs = paperViewIDs;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getSiteID() {
        return siteID;
    }

    public void setSiteID(String siteID) {
        this.siteID = siteID;
    }

    public String getNotAnswer() {
        return notAnswer;
    }

    public void setNotAnswer(String notAnswer) {
        this.notAnswer = notAnswer;
    }

    public int getSiteCourseID() {
        return siteCourseID;
    }

    public void setSiteCourseID(int siteCourseID) {
        this.siteCourseID = siteCourseID;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through the
     * result changes this bean's list; it is null until setChapterList runs.
     */
    public ArrayList<ChapterPointBean> getChapterList() {
        return knowChapterList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getChapterList.
     */
    public void setChapterList(ArrayList<ChapterPointBean> knowChapterList) {
        this.knowChapterList = knowChapterList;
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getCenterID() {
        return centerID;
    }

    public void setCenterID(String centerID) {
        this.centerID = centerID;
    }

    public String getPaperViewID() {
        return paperViewID;
    }

    public void setPaperViewID(String paperViewID) {
        this.paperViewID = paperViewID;
    }

    public String getQnum() {
        return qnum;
    }

    public void setQnum(String qnum) {
        this.qnum = qnum;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getCenterExamFlag() {
        return centerExamFlag;
    }

    public void setCenterExamFlag(String centerExamFlag) {
        this.centerExamFlag = centerExamFlag;
    }

    public String getGetShowSerialNum() {
        return getShowSerialNum;
    }

    public void setGetShowSerialNum(String getShowSerialNum) {
        this.getShowSerialNum = getShowSerialNum;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getCreatePaperFlag() {
        return createPaperFlag;
    }

    public void setCreatePaperFlag(String createPaperFlag) {
        this.createPaperFlag = createPaperFlag;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getNeedCache() {
        return needCache;
    }

    public void setNeedCache(String needCache) {
        this.needCache = needCache;
    }

    public String getExamStartTime() {
        return examStartTime;
    }

    public void setExamStartTime(String examStartTime) {
        this.examStartTime = examStartTime;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public int getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }
}
