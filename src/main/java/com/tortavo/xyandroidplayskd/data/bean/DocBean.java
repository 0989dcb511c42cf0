/*
 * Models one document shown over the inclusive span [startTs, endTs], together with the pages
 * turned within it. Shapes are routed into the page whose span holds them. The range queries then
 * pick a page for a playback interval and pull its shapes, and they flag a page change when the
 * interval crosses into a new page. The page list starts null and is set from outside; the methods
 * that check for null return early while it is unset, and the others iterate it directly.
 */
package com.tortavo.xyandroidplayskd.data.bean;

import java.util.ArrayList;
import java.util.List;

public class DocBean {

    private List<PageBean> pageBeanList;
    private int startTs;
    private int endTs;
    private String docId;

    public DocBean(int startTs, int endTs, String docId) {
        this.startTs = startTs;
        this.endTs = endTs;
        this.docId = docId;
    }

    public void setEndTs(int endTs) {
        this.endTs = endTs;
    }

    public int getStartTs() {
        return startTs;
    }

    public int getEndTs() {
        return endTs;
    }

    public String getDocId() {
        return docId;
    }

    public void setPageBeanList(List<PageBean> pageBeanList) {
        this.pageBeanList = pageBeanList;
    }


    public List<PageBean> getPageBeanList() {
        return pageBeanList;
    }

    public PageBean getLastPageBean() {
        if (pageBeanList != null && pageBeanList.size() != 0) {
            int size = pageBeanList.size();
            return pageBeanList.get(size - 1);
        }
        return null;
    }

    /**
     * Both ends are inclusive: with startTs 100 and endTs 200, times 100 and 200 are in and 201 is
     * not.
     */
    public boolean isTimeIn(int time) {
        if (time < startTs || time > endTs) {
            return false;
        }
        return true;
    }

    /**
     * True only when [startTime, endTime] fully covers this document's span; for example, 50..250
     * covers 100..200 while 150..250 does not.
     */
    public boolean isTimeInForOutTs(int startTime, int endTime) {
        if (startTime > startTs || endTime < endTs) {
            return false;
        }
        return true;
    }


    /**
     * True when the two inclusive spans share at least one point; for example, 200..300 touches
     * 100..200.
     */
    public boolean isTimeAtRanged(int startTime, int endTime) {
        if (startTs > endTime) {
            return false;
        }

        if (endTs < startTime) {
            return false;
        }

        return true;
    }

    /**
     * The shape goes only to the first page, in list order, whose span holds its ts; a shape
     * outside every page is stored nowhere.
     */
    public void addShapeToPage(ShapeBean shapeBean) {
        if (pageBeanList == null) {
            return;
        }

        for (int index = 0; index < pageBeanList.size(); index++) {
            PageBean pageBean = pageBeanList.get(index);
            if (pageBean.isTimeIn(shapeBean.getTs())) {
                pageBean.addShape(shapeBean);
                break;
            }
        }
    }

    /**
     * Scans from the last page back and returns the first page that holds endTs but not startTs,
     * meaning it began inside the interval, or whose ts equals startTs; returns null if there is
     * none.
     */
    public PageBean getShowPageBeanByRange(int startTs, int endTs) {
        for (int index = pageBeanList.size() - 1; index >= 0; index--) {
            PageBean pageBean = pageBeanList.get(index);
            if (!pageBean.isTimeIn(startTs) && pageBean.isTimeIn(endTs)) {
                return pageBean;
            }

            if (startTs == pageBean.getTs()) {
                return pageBean;
            }
        }
        return null;
    }


    /**
     * Takes the last page that holds both ends and returns its shapes with ts in [startTs, endTs).
     * Returns null when the list is unset or no page holds both ends.
     */
    public List<ShapeBean> getShapeBeanByRange(int startTs, int endTs) {
        if (pageBeanList == null) {
            return null;
        }

        PageBean pageBean = null;
        for (int index = pageBeanList.size() - 1; index >= 0; index--) {
            PageBean tempPageBean = pageBeanList.get(index);
            if (tempPageBean.isTimeIn(startTs) && tempPageBean.isTimeIn(endTs)) {
                pageBean = tempPageBean;
                break;
            }
        }


        if (pageBean != null) {
            return pageBean.getShapeBeanListByRange(startTs, endTs);
        }
        return null;
    }

    public GetWbOpListByRangeResult getWbOpListByRange(int startTs, int endTs) {
        if (pageBeanList == null) {
            return null;
        }
        PageBean pageBean = null;
        boolean issamepage = true;
        // Searches from the last page back. A page holding both ends has its shapes in range
        // used. A page holding only endTs is treated as a page change. Other pages are skipped.
        for (int index = pageBeanList.size() - 1; index >= 0; index--) {
            PageBean tempPageBean = pageBeanList.get(index);
            if (tempPageBean.isTimeIn(startTs) && tempPageBean.isTimeIn(endTs)) {
                issamepage = true;
            } else {
                issamepage = false;
            }

            if (!issamepage && tempPageBean.isTimeIn(endTs)) {
                pageBean = tempPageBean;
                break;
            } else if (tempPageBean.isTimeIn(startTs) && tempPageBean.isTimeIn(endTs)) {
                pageBean = tempPageBean;
                break;
            }

        }

        // When the interval stays on one page, only the shapes are set and pageBean stays null. On
        // a page change, the page is set and its shapes run from the page's own ts up to endTs;
        // for example, page ts 150 and interval 100..180 give shapes in [150, 180). With no
        // matching page, both fields stay null.
        GetWbOpListByRangeResult result = new GetWbOpListByRangeResult();
        if (issamepage && pageBean != null) {
            result.setShapeBeanList(pageBean.getShapeBeanListByRange(startTs, endTs));
        } else if (!issamepage && pageBean != null) {
            List<ShapeBean> shapeBeanList = pageBean.getShapeBeanListByRange(pageBean.getTs(), endTs);
            result.setPageBean(pageBean);
            result.setShapeBeanList(shapeBeanList);
        }

        return result;

    }


    /**
     * A pageId can occur on several PageBeans, and the shapes of every match are joined in list
     * order. Each page's pageId must be non-null here.
     */
    public List<ShapeBean> getPageBeanByPageId(String pageId) {
        List<ShapeBean> shapeBeanList = new ArrayList<>();
        for (PageBean pageBean : pageBeanList) {
            if (pageBean.getPageId().equals(pageId)) {
                if (pageBean.getShapeBeanList() != null) {
                    shapeBeanList.addAll(pageBean.getShapeBeanList());
                }
            }
        }

        return shapeBeanList;
    }

    //通过时间来获取pageid 里面的shapelist
    public List<ShapeBean> getPageBeanByPageIdAndTime(String pageId, int startTs, int endTs) {
        // Pages whose span lies fully inside [startTs, endTs] add all their shapes. Pages that
        // only overlap it add the shapes with ts in [startTs, endTs), and pages outside it add
        // none.
        List<ShapeBean> shapeBeanList = new ArrayList<>();
        for (PageBean pageBean : pageBeanList) {
            if (pageBean.getPageId().equals(pageId)) {
                if (pageBean.isTimeInForOutTs(startTs, endTs)) {
                    if (pageBean.getShapeBeanList() != null) {
                        shapeBeanList.addAll(pageBean.getShapeBeanList());
                    }
                } else if (pageBean.isTimeAtRanged(startTs, endTs)) {
                    shapeBeanList.addAll(pageBean.getShapeBeanListByRange(startTs, endTs));
                }
            }
        }

        return shapeBeanList;
    }


    /**
     * Returns the latest occurrence of pageId by list order, while getFirstPageByPageId returns
     * the earliest.
     */
    public PageBean getLastPageByPageId(String pageId) {
        if (pageId == null) {
            return null;
        }
        for (int index = pageBeanList.size() - 1; index >= 0; index--) {
            PageBean pageBean = pageBeanList.get(index);
            if (pageId.equals(pageBean.getPageId())) {
                return pageBean;
            }
        }
        return null;
    }
    public PageBean getFirstPageByPageId(String pageId){
        if (pageId == null) {
            return null;
        }
        for (int index = 0; index < pageBeanList.size(); index++) {
            PageBean pageBean = pageBeanList.get(index);
            if (pageId.equals(pageBean.getPageId())) {
                return pageBean;
            }
        }
        return null;

    }
    public String toString() {
        return docId + " ts = " + startTs + " " + endTs;
    }
}
