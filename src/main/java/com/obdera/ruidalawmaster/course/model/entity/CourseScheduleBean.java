/*
 * Gson bean for one schedule image URL, filled from the JSON key imgUrl but exposed as the
 * schedule URL.
 */
package com.obdera.ruidalawmaster.course.model.entity;

import com.obdera.ruidalawmaster.common.model.entity.BaseGsonBean;

public class CourseScheduleBean extends BaseGsonBean<CourseScheduleBean> {

    private String imgUrl;

    public String getScheduleUrl() {
        return imgUrl;
    }

    public void setScheduleUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
