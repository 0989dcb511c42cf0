/*
 * Extends ApiResponse and adds result, a list of subject id and name pairs for open-course
 * subjects. The list is null when unset. subjectID is a primitive int, so it reads 0 when unset.
 */
package com.obdera.ruidalawmaster.study_page.model.entity;

import com.obdera.ruidalawmaster.app.event.ApiResponse;

import java.util.List;

/**
 * 公开课的科目分类(/subject/subjects)
 */
public class CommonCourseTypeBean extends ApiResponse {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * One subject. Its id is what other requests would pass, and its name is the display text.
     */
    public static class Result {
        private int subjectID;
        private String name;

        public int getSubjectID() {
            return subjectID;
        }

        public void setSubjectID(int subjectID) {
            this.subjectID = subjectID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
