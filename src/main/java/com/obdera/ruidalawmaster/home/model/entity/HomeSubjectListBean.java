/*
 * Holds the subject list as items with an int id and a name. The accessors getSubjectList and
 * setSubjectList read and write the field called list.
 */
package com.obdera.ruidalawmaster.home.model.entity;

import com.obdera.ruidalawmaster.common.model.entity.BaseGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * desc   :科目列表Entity
 */
public class HomeSubjectListBean extends BaseGsonBean<HomeSubjectListBean> {

    private List<SubjectItemInfo> list;

    public List<SubjectItemInfo> getSubjectList() {
        return list;
    }

    public void setSubjectList(List<SubjectItemInfo> list) {
        this.list = list;
    }

    /**
     * Serializable, so one subject can be passed in an Intent.
     */
    public static class SubjectItemInfo implements Serializable {

        /**
         * Leaves eduSubjectId at 0, so such an item cannot be told apart by id from one created
         * with id 0.
         */
        public SubjectItemInfo(String eduSubjectName) {
            this.eduSubjectName = eduSubjectName;
        }

        public SubjectItemInfo(int eduSubjectId, String eduSubjectName) {
            this.eduSubjectId = eduSubjectId;
            this.eduSubjectName = eduSubjectName;
        }

        private int eduSubjectId;
        private String eduSubjectName;

        public int getEduSubjectId() {
            return eduSubjectId;
        }

        public void setEduSubjectId(int eduSubjectId) {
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
