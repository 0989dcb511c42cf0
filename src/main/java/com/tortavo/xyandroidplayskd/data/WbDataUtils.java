/*
 * Builds the time-ordered WbInvokeBean lists used to replay whiteboard events, and adds two small
 * page helpers. mergeWbData1 interleaves ops and shapes by ts and slots a page entry into place.
 * mergeWbData only wraps the ops and appends the page. The two shape-only builders wrap each
 * ShapeBean, and one of them also sets a replay delay scaled by playback speed. All methods are
 * static and keep no state.
 */
package com.tortavo.xyandroidplayskd.data;

import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.xyandroidplayskd.data.bean.PageBean;
import com.tortavo.xyandroidplayskd.data.bean.ShapeBean;
import com.tortavo.xyandroidplayskd.data.bean.WbInvokeBean;
import com.tortavo.xyandroidplayskd.data.bean.WbOpBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WbDataUtils {

    /**
     * 合并shapeBeanList，wbOplsit
     *
     * @param wbOpBeanList
     * @param pageBean
     */
    public static List<WbInvokeBean> mergeWbData1(List<WbOpBean> wbOpBeanList, List<ShapeBean> shapeBeanList, PageBean pageBean) {
        List<WbInvokeBean> wbInvokeBeanList = new ArrayList<>();

        int shapePos = 0;
        int opPos = 0;
        while (opPos < wbOpBeanList.size() && shapePos < shapeBeanList.size()) {
            if (wbOpBeanList.get(opPos).getTs() <= shapeBeanList.get(shapePos).getTs()) {
                WbInvokeBean wbInvokeBean = new WbInvokeBean(wbOpBeanList.get(opPos).getTs(), wbOpBeanList.get(opPos));
                opPos++;
                wbInvokeBeanList.add(wbInvokeBean);
            } else {
                WbInvokeBean wbInvokeBean = new WbInvokeBean(shapeBeanList.get(shapePos).getTs(), shapeBeanList.get(shapePos));
                shapePos++;
                wbInvokeBeanList.add(wbInvokeBean);
            }
        }

        // The loop above stops once either list is used up, so at most one list still has items,
        // and this appends that remainder in order. With both lists empty, opPos equals size 0 and
        // the shape loop adds nothing.
        if (opPos == wbOpBeanList.size()) {
            while (shapePos < shapeBeanList.size()) {
                WbInvokeBean wbInvokeBean = new WbInvokeBean(shapeBeanList.get(shapePos).getTs(), shapeBeanList.get(shapePos));
                shapePos++;
                wbInvokeBeanList.add(wbInvokeBean);
            }
        } else {
            while (opPos < wbOpBeanList.size()) {
                WbInvokeBean wbInvokeBean = new WbInvokeBean(wbOpBeanList.get(opPos).getTs(), wbOpBeanList.get(opPos));
                opPos++;
                wbInvokeBeanList.add(wbInvokeBean);
            }
        }

        if (pageBean != null) {


            boolean pageAdded = false;
            for (int index = 0; index < wbInvokeBeanList.size(); index++) {
                WbInvokeBean wbInvokeBean = wbInvokeBeanList.get(index);
                // The page entry goes just before the first entry whose ts is later than the
                // page ts. If no entry is later, including when the list is empty, the page
                // entry is appended at the end.
                if (pageBean.getTs() < wbInvokeBean.getTs()) {
                    wbInvokeBeanList.add(index, new WbInvokeBean(pageBean.getTs(), pageBean));
                    pageAdded = true;
                    break;
                }
            }
            if (!pageAdded) {
                wbInvokeBeanList.add(new WbInvokeBean(pageBean.getTs(), pageBean));
            }
        }

        return wbInvokeBeanList;
    }

    /**
     * Unlike mergeWbData1, the page entry is always appended last whatever its ts, and the ops
     * keep their input order.
     */
    public static List<WbInvokeBean> mergeWbData(List<WbOpBean> wbOpBeanList, PageBean pageBean) {
        List<WbInvokeBean> wbInvokeBeanList = new ArrayList<>();

        for (int index = 0; index < wbOpBeanList.size(); index++) {
            WbInvokeBean wbInvokeBean = new WbInvokeBean(wbOpBeanList.get(index).getTs(), wbOpBeanList.get(index));
            wbInvokeBeanList.add(wbInvokeBean);
        }

        if (pageBean != null) {
            wbInvokeBeanList.add(new WbInvokeBean(pageBean.getTs(), pageBean));
        }

        return wbInvokeBeanList;
    }

    /**
     * The delay is the shape's ts minus the first shape's ts, divided by delay used as a speed;
     * for example, first ts 2000, shape ts 5000 and speed 2.0 give 3000 / 2.0 = 1500. The first
     * shape always gets 0. A null list returns null and an empty list returns an empty list.
     */
    public static List<WbInvokeBean> initDelayForShapeBeanList(List<ShapeBean> shapeBeanList, boolean isDelay, double delay) {
        if (shapeBeanList == null) {
            return null;
        }

        List<WbInvokeBean> wbInvokeBeanList = new ArrayList<>();
        int startTime = 0;
        for (int index = 0; index < shapeBeanList.size(); index++) {
            ShapeBean shapeBean = shapeBeanList.get(index);
            if (index == 0) {
                startTime = shapeBean.getTs();
            }
            WbInvokeBean wbInvokeBean = new WbInvokeBean(shapeBean.getTs(), shapeBean);
            if (isDelay) {
                int relyTime = ((int) (shapeBean.getTs() - startTime));
                // The double quotient is cast back to int, so fractions are truncated; for
                // example, 1000 / 3.0 becomes 333.
                relyTime = (int) (relyTime / delay);
                KLog.d("initDelayForShapeBeanList delay = " + (shapeBean.getTs() - startTime) + " realDelay = " + relyTime + " speed = " + delay);
                wbInvokeBean.setDelayTs(relyTime);
            } else {
                wbInvokeBean.setDelayTs(0);
            }
            wbInvokeBeanList.add(wbInvokeBean);
        }
        return wbInvokeBeanList;
    }

    /**
     * Wraps each shape with its own ts and sets no delay; null input gives null.
     */
    public static List<WbInvokeBean> initWbInvokeBeanList(List<ShapeBean> shapeBeans) {
        if (shapeBeans == null) {
            return null;
        }

        List<WbInvokeBean> wbInvokeBeanList = new ArrayList<>();
        for (int index = 0; index < shapeBeans.size(); index++) {
            ShapeBean shapeBean = shapeBeans.get(index);
            WbInvokeBean wbInvokeBean = new WbInvokeBean(shapeBean.getTs(), shapeBeans.get(index));
            wbInvokeBeanList.add(wbInvokeBean);
        }
        return wbInvokeBeanList;
    }

    /**
     * Scales the stored page count by pos and rounds up; for example, pageNum 10 and pos 0.35 give
     * ceil(3.5) = 4. Returns -1 when url is not a key of the map.
     */
    public static int getPageByScrollPos(Map<String, WbOpBean> map, String url, double pos) {

        if (map.containsKey(url)) {
            WbOpBean wbOpBean = map.get(url);
            int pageNum = (int) Math.ceil(wbOpBean.getIntegerValue("pageNum") * pos);
            return pageNum;
        }

        return -1;
    }

    /**
     * Left-pads with zeros to four characters, so 7 gives "0007" and 42 gives "0042"; values of
     * four or more digits come back unchanged.
     */
    public static String getPageId(int pageId) {
        String value = String.valueOf(pageId);
        if (value.length() == 1) {
            value = "000" + value;
        } else if (value.length() == 2) {
            value = "00" + value;
        } else if (value.length() == 3) {
            value = "0" + value;
        }

        return value;
    }
}
