/*
 * Registry of whiteboard child objects held in DialogBean wrappers and looked up by their String
 * tag. It also provides bulk operations that push a state code, draw type, colour or width to
 * every registered object. Lookups scan the list linearly and return the first bean whose tag
 * equals the argument; tags stay unique because add refuses duplicates. Bulk methods cast each
 * wrapped object to DrawDataListener, so every bean added must wrap one or those calls throw
 * ClassCastException. A separate set of docId+pageId keys records which pages have had shapes
 * loaded, and cleanAllShape resets it together with the drawings.
 */
package com.tortavo.classboardsdk;

import com.tortavo.classboardsdk.bean.DialogBean;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.whiteboard.core.DocPage;
import com.tortavo.classwhiteboardview.whiteboard.core.DragChildViewInter;
import com.tortavo.classwhiteboardview.whiteboard.core.DrawDataListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPaintDeleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理所有DialogBeanList
 */
public class DialogBeanListManager {
    /**
     * Kept in insertion order, and bulk operations visit beans in the order they were added.
     */
    private List<DialogBean> dialogBeanList = new ArrayList<>();

    /**
     * The key is docId concatenated with pageid, so "d1" and "p2" give "d1p2". Only key presence
     * is consulted; the stored pageid value is never read here.
     */
    private Map<String, String> loadShapeMap = new HashMap<>();

    public DialogBeanListManager() {

    }

    /**
     * The existing bean wins: a second bean with a matching tag is silently dropped. A null tag
     * throws NullPointerException inside get, because get calls tag.equals.
     */
    public void add(DialogBean bean) {
        DialogBean bean2 = get(bean.getTag());
        if (bean2 == null) {
            dialogBeanList.add(bean);
        }
    }


    /*
     * 根据tag获取view
     */
    public DragChildViewInter getDragView(String tag) {
        // Calls equals on the argument, so a null tag throws, and an absent tag returns null. The
        // cast throws ClassCastException when the wrapped object is not a DragChildViewInter.
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            if (tag.equals(bean2.getTag())) {
                return (DragChildViewInter) bean2.getObject();
            }
        }
        return null;
    }

    /**
     * Same scan as get, cast to DocPage; a bean wrapping another type throws ClassCastException
     * rather than returning null.
     */
    public DocPage getDocPageView(String tag) {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            if (tag.equals(bean2.getTag())) {
                return (DocPage) bean2.getObject();
            }
        }
        return null;
    }

    public DrawDataListener getDrawView(String tag) {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            if (tag.equals(bean2.getTag())) {
                return (DrawDataListener) bean2.getObject();
            }
        }
        return null;
    }

    /**
     * Base lookup that add uses for its duplicate check.
     */
    public DialogBean get(String tag) {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            if (tag.equals(bean2.getTag())) {
                return bean2;
            }
        }
        return null;
    }

    public Object getView(String tag) {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            if (tag.equals(bean2.getTag())) {
                return bean2.getObject();
            }
        }
        return null;
    }

    /**
     * Removes only the first matching bean and returns it, or returns null if no tag matches.
     * Returning straight after remove(i) stops the index loop from continuing over the shrunk
     * list.
     */
    public DialogBean remove(String tag) {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            if (tag.equals(bean2.getTag())) {
                dialogBeanList.remove(i);
                return bean2;
            }
        }
        return null;
    }

    public int size() {
        return dialogBeanList.size();
    }

    /*
     * 设置批注是否可操作
     */
    public void setWBEditState(boolean isOn) {
        // Visits every bean in order. A wrapped object that is not a DrawDataListener throws
        // ClassCastException partway through, leaving the earlier beans already updated.
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            DrawDataListener iObject = (DrawDataListener) bean2.getObject();
            if (isOn) {
                iObject.setStuState(1002);//开启批注
            } else {
                iObject.setStuState(1001);//关闭批注
            }
        }

    }

    public void setDrawType(DrawType type) {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            DrawDataListener iObject = (DrawDataListener) bean2.getObject();
            iObject.setDrawType(type);
        }
    }

    /**
     * Sends 1004, the same code that setCanClick(false) sends.
     */
    public void setCanNotAll() {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            DrawDataListener iObject = (DrawDataListener) bean2.getObject();
            iObject.setStuState(1004);//关闭
        }
    }

    public void setCanChangePage() {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            DrawDataListener iObject = (DrawDataListener) bean2.getObject();
            iObject.setStuState(1003);//可翻页
        }
    }

    /**
     * Pushes an arbitrary code through the same setStuState call that the named setters use with
     * their fixed codes 1001 to 1005.
     */
    public void setState(int state) {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            DrawDataListener iObject = (DrawDataListener) bean2.getObject();
            iObject.setStuState(state);
        }
    }

    public void setCanClick(boolean isCan) {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            DrawDataListener iObject = (DrawDataListener) bean2.getObject();
            if (isCan) {
                iObject.setStuState(1005);//开启批注
            } else {
                iObject.setStuState(1004);//关闭
            }
        }
    }

    public void setLineColor(int color) {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            DrawDataListener iObject = (DrawDataListener) bean2.getObject();
            iObject.setLineColor(color);
        }
    }

    public void setLineWidth(int width) {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            DrawDataListener iObject = (DrawDataListener) bean2.getObject();
            iObject.setLineWidth(width);
        }
    }

    /**
     * Each bean's own tag goes to deleteAllSelectItem, and every deleted line is forwarded to the
     * one supplied listener. As a result, a single callback may fire for lines from several beans.
     */
    public void deleSelectPaint(OnDelectPaintListener onDelectPaintListener) {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            DrawDataListener iObject = (DrawDataListener) bean2.getObject();
            iObject.deleteAllSelectItem(bean2.getTag(), new OnPaintDeleteListener() {
                @Override
                public void onDeleteItem(BaseLineInfo lineInfo) {
                    onDelectPaintListener.onDelectedPaint(lineInfo);
                }
            });
        }
    }

    /**
     * Releases every wrapped object but leaves the beans in the list, so later lookups still
     * return the released objects.
     */
    public void release() {
        if (dialogBeanList == null) return;
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            DrawDataListener drawDataListener = (DrawDataListener) bean2.getObject();
            drawDataListener.release();
        }
    }

    public interface OnDelectPaintListener {
        void onDelectedPaint(BaseLineInfo lineInfo);
    }

    public void cleanAllShape() {
        // Clearing the map first makes isLoadShape report false for every page afterwards.
        loadShapeMap.clear();
        if (dialogBeanList == null) return;
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            DrawDataListener drawDataListener = (DrawDataListener) bean2.getObject();
            drawDataListener.deleteAll();
            // Only beans whose object is also a DocPage are shown at page 0 after their shapes are
            // deleted; other beans just lose their shapes.
            if (bean2.getObject() instanceof DocPage) {
                DocPage docPage = (DocPage) bean2.getObject();
                docPage.showPage(bean2.getTag(), 0);
            }
        }
    }

    /**
     * A repeated docId and pageid pair returns early and leaves the existing entry untouched.
     */
    public void setLoadShapeMap(String docId, String pageid) {
        if (loadShapeMap.containsKey(docId + pageid)) {
            return;
        }
        loadShapeMap.put(docId + pageid, pageid);
    }

    /**
     * Checks presence of the key, concatenated the same way as in setLoadShapeMap.
     */
    public boolean isLoadShape(String docId, String pageid) {
        return loadShapeMap.containsKey(docId + pageid);

    }

    public void updateShapes() {
        if (dialogBeanList == null) return;
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean bean2 = dialogBeanList.get(i);
            DrawDataListener drawDataListener = (DrawDataListener) bean2.getObject();
            // Asks every bean to refresh its current view, passing empty strings for both
            // arguments.
            drawDataListener.refreshCurrentDrawView("", "");
        }
    }


}
