/*
 * Declares what a scrolling page view offers its host: adding pages from a map of DocumentModule
 * values, refreshing a page or its drawing layer by document and pager id, showing a page or laser
 * pen point, toggling scrolling, registering selection, page-count and click listeners, and
 * exposing its views. The interface itself holds no state and fixes no order of calls.
 */
package com.tortavo.classwhiteboardview.whiteboard.scrollimagemodule;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.whiteboard.core.AddWhitePageListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerNumListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerSelectListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.module.DocumentModule;

import java.util.Map;

public interface BaseScrollmageView {
    void addWhitePage(Map<String, DocumentModule> map, AddWhitePageListener addPageListener);

    void setDrawPointListener(DrawPointListener drawPointListener);

    void refreshPage(String docId, String pagerId);

    void refreshDrawView(String docId, String pagerId);

    void release();

    /**
     * Two showPage overloads exist: this one takes a float delay, the one at the end a String, and
     * implementations choose how each positions the page.
     */
    void showPage(DocumentModule documentModule, float delayTime);

    void showLaserPen(PointInfo pointInfo);

    void notifyDataSetChanged();

    void isShowPageUp(boolean b);

    void setOnPagerSelectListener(OnPagerSelectListener onPagerSelectListener);

    void setOnPagerNumListener(OnPagerNumListener onPagerNumListener);

    void setOnViewClickListener(OnViewClickListener onViewClickListener);

    void setCanScroll(boolean canScroll);

    ViewGroup getCurShowView();

    View getView();

    ViewParent getParentView();

    void showPage(DocumentModule documentModule, String s);
}
