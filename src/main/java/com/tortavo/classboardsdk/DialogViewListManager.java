/*
 * Keeps one WhiteBoardView per docId in an insertion-ordered list of private tag/view pairs. add
 * consults get first, so the first view registered for a docId stays until remove drops it. get
 * returns null for an unknown docId.
 */
package com.tortavo.classboardsdk;

import com.tortavo.classwhiteboardview.whiteboard.WhiteBoardView;

import java.util.ArrayList;
import java.util.List;

/**
 * dialogfragment view manager
 */
public class DialogViewListManager {
    private List<DialogViewBean> dialogViewBeanList = new ArrayList<>();

    /**
     * A later add for a docId already present is ignored, and the new view is not stored.
     */
    public void add(String docId, WhiteBoardView whiteBoardView) {
        WhiteBoardView whiteBoardViewSame = get(docId);
        if (whiteBoardViewSame == null) {
            DialogViewBean bean = new DialogViewBean(docId, whiteBoardView);
            dialogViewBeanList.add(bean);
        }
    }

    //根据docid删除
    public void remove(String docId) {
        // The break right after remove is needed: continuing the for-each over the list it just
        // modified would throw ConcurrentModificationException.
        for (DialogViewBean bean : dialogViewBeanList) {
            if (bean.tag.equals(docId)) {
                dialogViewBeanList.remove(bean);
                break;
            }
        }
    }

    //根据docId 获取view
    public WhiteBoardView get(String docId) {
        for (DialogViewBean bean : dialogViewBeanList) {
            if (bean.tag.equals(docId)) {
                return bean.whiteBoardView;
            }
        }
        return null;
    }

    /**
     * dialogfragment view bean
     */
    private class DialogViewBean {
        /**
         * Holds the docId under which the view was registered.
         */
        public String tag;
        public WhiteBoardView whiteBoardView;

        public DialogViewBean(String docId, WhiteBoardView whiteBoardView) {
            this.tag = docId;
            this.whiteBoardView = whiteBoardView;
        }
    }
}
