/*
 * Holds one page of famous teachers as item records inside the common reply bean.
 * TeacherListPresenter fills it by converting elements of the server's full teacher array and
 * setting only the slice for the requested page. The list therefore holds at most pageSize items
 * and is empty past the end.
 */
package com.obdera.ruidalawmaster.home.model.entity;

import com.obdera.ruidalawmaster.common.model.entity.BaseGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the famous-teacher list.
 */
public class HomeFamousTeacherBean extends BaseGsonBean<HomeFamousTeacherBean> {

    /**
     * TeacherListPresenter always sets the page slice here, never null; a bean built without
     * setList keeps null.
     */
    private List<HomeFamousTeacherItemInfo> list;

    public List<HomeFamousTeacherItemInfo> getList() {
        return list;
    }

    public void setList(List<HomeFamousTeacherItemInfo> list) {
        this.list = list;
    }

    /** A teacher: id, name, photo, years of teaching and a short introduction. */
    public static class HomeFamousTeacherItemInfo implements Serializable {

        /**
         * The fields are bound by property name from each reply element through
         * JSONArray.getObject; a field the element lacks stays 0 or null.
         */
        private int id;
        private String name;
        private String seniority;
        private String intro;
        private String headIconUrl;
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSeniority() {
            return seniority;
        }

        public void setSeniority(String seniority) {
            this.seniority = seniority;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getHeadIconUrl() {
            return headIconUrl;
        }

        public void setHeadIconUrl(String headIconUrl) {
            this.headIconUrl = headIconUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
