/*
 * Carries the answer of DocBean.getWbOpListByRange. A non-null pageBean means playback moved onto
 * that page, and shapeBeanList holds the shapes to draw. toString reports only the fields that are
 * set, giving an empty string when neither is.
 */
package com.tortavo.xyandroidplayskd.data.bean;

import java.util.List;

public class GetWbOpListByRangeResult {

    PageBean pageBean;
    List<ShapeBean> shapeBeanList;

    public PageBean getPageBean() {
        return pageBean;
    }

    public List<ShapeBean> getShapeBeanList() {
        return shapeBeanList;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    public void setShapeBeanList(List<ShapeBean> shapeBeanList) {
        this.shapeBeanList = shapeBeanList;
    }

    public String toString() {
        String value = "";
        if (pageBean != null) {
            value += "has page change " + pageBean.getPageId();
        }

        if (shapeBeanList != null) {
            value += " shapelist = " + shapeBeanList.size();
        }

        return value;
    }
}
