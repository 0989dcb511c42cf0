/*
 * Contract for the drawing surface that owns the whiteboard's shape data. It covers edit,
 * selection and user settings, the pen tool, width and colour, and the two per-page stores that
 * ItemDataFactory fetches once in its constructor and then changes directly. Shape changes arrive
 * through the add, move, update and delete calls. Redraws are requested through
 * refreshCurrentDrawView or refreshPage.
 */
package com.tortavo.classwhiteboardview.whiteboard.core;

import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DrawDataListener {

    /**
     * 图元控制
     */
    boolean getEditState();

    void setEditState(boolean editState);


    void setUserName(String userName);

    void setUserId(String userId);


    /**
     * 是否Get服务器数据 缓存数据取数据库数据 刷新数据
     */
    void setGetPaintState(String docId,String pageId);

    boolean isNeedGetPaint(String docId, String pageId);



    void addItem(BaseLineInfo baseLineInfo,boolean is_address);

    void release();


    /**
     * 图元数据变化事件处理
     */
   void moveAndScaleItem(PostPointInfo movePostInfo);

    /**
     * 图元数据删除
     * @param docId
     * @param pagerId
     */
    void deleteSelectItem(String docId,String pagerId);


    void deleteForPageId(String docId,String pageId);

    void deleteForDocId(String docId);




    void deleteAll();



    /**
     * 清除在仿真页面删除的所有图元
     * @param docId
     * @param pagerId
     */
    void deleteForPageIdAndUserId(String docId,String pagerId,String id);


    /**
     * 点击多选，控制手指触摸事件，设置回调
     * @param canSelect
     */
    public void setCanSelectMultiple(boolean canSelect);



    void refreshCurrentDrawView(String docId,String pageId);

    void refreshPage(String docId, String pageId);


    /**
     * 添加图元接口
     */

    void setDrawType(DrawType type);

    void setLineWidth(int width);

    void setLineColor(int color);

    /**
     * Keyed by docId concatenated with pageId, then by shape id; ItemDataFactory writes into the
     * returned map, so it must be the live store rather than a copy.
     */
    HashMap<String,HashMap<String,BaseLineInfo>> getShapeMap();

    /**
     * Uses the same page key as getShapeMap; each list holds the page's shapes in insertion order,
     * as the same objects the shape map indexes.
     */
    Map<String, ArrayList<BaseLineInfo>> getPaintDataMap();


    void updatePoint(PostPointInfo PostPointInfo);

    void deleteItemByShapeId(String docId,String shapeId,String pageId);


    void setImageTrueSize(float width,float height);

    void setDrawPointListener(DrawPointListener drawPointListener);


    void setStuState(int state);

    List<String> getDeleteItemList(String docId,String pageId);
    void deleteAllSelectItem(String docId, OnPaintDeleteListener listener);

    void showLaserPen(PointInfo info);
    /**
     * ItemDataFactory.deleteAllSelectItem walks this map's values and removes each from its own
     * page, so entries may span several pages.
     */
    HashMap<String,BaseLineInfo> getSelectItemList();


}
