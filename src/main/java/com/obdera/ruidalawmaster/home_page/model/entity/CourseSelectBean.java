/*
 * Pairs a paramId string with a titleName for one course-type choice. Both start null and change
 * only through their setters.
 */
package com.obdera.ruidalawmaster.home_page.model.entity;

/**
 * 描述: 课程类型选择bean
 */
public class CourseSelectBean {

    private String paramId;//子课程mId
    private String titleName;

    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
