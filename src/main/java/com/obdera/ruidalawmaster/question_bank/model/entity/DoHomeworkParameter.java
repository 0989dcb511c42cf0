/*
 * Groups the parameters for starting homework as nine String fields with plain getters and
 * setters. Nothing is parsed or validated, and every field reads null until set. Unlike CommonInfo
 * or HomeworkCommonInfo, it does not implement Serializable.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

public class DoHomeworkParameter
{
    private String viewType;
    private String paperType;
    private String centerID;
    private String quesRecordID;
    /**
     * The field name starts with a capital letter, but its accessors are getTypeSource and
     * setTypeSource, and the setter's parameter is called typeFrom.
     */
    private String TypeSource;
    private String courseID;
    /**
     * The accessors keep the lower-case q, giving getqNum and setqNum.
     */
    private String qNum;
    private String isFirst;
    private String paperViewID;

    public String getTypeSource() {
        return TypeSource;
    }

    public void setTypeSource(String typeFrom) {
        this.TypeSource = typeFrom;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getQuesRecordID() {
        return quesRecordID;
    }

    public void setQuesRecordID(String quesRecordID) {
        this.quesRecordID = quesRecordID;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getqNum() {
        return qNum;
    }

    public void setqNum(String qNum) {
        this.qNum = qNum;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public String getPaperViewID() {
        return paperViewID;
    }

    public void setPaperViewID(String paperViewID) {
        this.paperViewID = paperViewID;
    }

    public String getCenterID() {
        return centerID;
    }

    public void setCenterID(String centerID) {
        this.centerID = centerID;
    }
}
