/*
 * Gson bean for a subject list: the JSON key list fills SubjectItemInfo entries, each holding an
 * id and a name, and getSubjectList and setSubjectList expose that list.
 */
package com.obdera.ruidalawmaster.course.model.entity;

import com.obdera.ruidalawmaster.common.model.entity.BaseGsonBean;

import java.io.Serializable;
import java.util.List;

public class CourseSubjectListBean extends BaseGsonBean<CourseSubjectListBean> {

    /**
     * The field name list sets the JSON key even though the accessors say SubjectList, so renaming
     * the field changes parsing.
     */
    private List<SubjectItemInfo> list;

    public List<SubjectItemInfo> getSubjectList() {
        return list;
    }

    public void setSubjectList(List<SubjectItemInfo> list) {
        this.list = list;
    }

    /**
     * Serializable subject entry; eduSubjectId and eduSubjectName map from JSON keys of the same
     * names.
     */
    public static class SubjectItemInfo implements Serializable {

        private String eduSubjectId;
        private String eduSubjectName;

        /**
         * Builds a name-only entry whose eduSubjectId stays null.
         */
        public SubjectItemInfo(String eduSubjectName) {
            this.eduSubjectName = eduSubjectName;
        }

        public SubjectItemInfo(String eduSubjectId, String eduSubjectName) {
            this.eduSubjectId = eduSubjectId;
            this.eduSubjectName = eduSubjectName;
        }

        public String getEduSubjectId() {
            return eduSubjectId;
        }

        public void setEduSubjectId(String eduSubjectId) {
            this.eduSubjectId = eduSubjectId;
        }

        public String getEduSubjectName() {
            return eduSubjectName;
        }

        public void setEduSubjectName(String eduSubjectName) {
            this.eduSubjectName = eduSubjectName;
        }
    }
}
