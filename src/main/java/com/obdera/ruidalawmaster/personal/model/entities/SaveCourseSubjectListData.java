/*
 * Models the unlocked-course reply as an envelope, a result holding a list of subjects, and under
 * each subject its courses. EncryptionCoursePresenter fills it with toJavaObject and gives the
 * subject list to the screen. A null or empty list is reported to the screen as an error. Only the
 * subject and course types are Serializable, so a subject with its courses can be written out as a
 * whole, but the envelope cannot.
 */
package com.obdera.ruidalawmaster.personal.model.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The courses the user unlocked with course codes, by subject:
 * {code, msg, result: {list: [{subjectID, subjectName, courseList: [{courseID, courseName}]}]}}.
 */
public class SaveCourseSubjectListData {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * EncryptionCoursePresenter treats both null and empty as "nothing unlocked" and calls
         * onError(null) instead of onCoursesLoaded.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /** One subject and its unlocked courses. */
    public static class ListBean implements Serializable {

        /**
         * Fixed by hand, so the serialized form keeps the same id when fields are added; a changed
         * field set under the same id is read by matching names.
         */
        private static final long serialVersionUID = 1L;

        private String subjectID;
        private String subjectName;
        /**
         * Every CourseBean in this list must also be serializable for a ListBean to be serialized,
         * which is why CourseBean implements Serializable too.
         */
        private List<CourseBean> courseList;

        public String getSubjectID() {
            return subjectID;
        }

        public void setSubjectID(String subjectID) {
            this.subjectID = subjectID;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public List<CourseBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseBean> courseList) {
            this.courseList = courseList;
        }
    }

    public static class CourseBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String courseID;
        private String courseName;

        public String getCourseID() {
            return courseID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }
    }
}
