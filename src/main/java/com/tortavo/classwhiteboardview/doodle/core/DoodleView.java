/*
 * Contract of the whiteboard view used by the drawing and animation helpers: image and canvas
 * sizes, the stored line items (all, selected and the shape map), listener registration, adding
 * and removing the laser pen, and a refresh call. The animation helper calls refresh once per
 * frame, and the arrow, bitmap, circle, line and rectangle helpers read changeSizeToS on every
 * draw.
 */
package com.tortavo.classwhiteboardview.doodle.core;

import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.core.WhiteBoardLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 白板画面
 */
public interface DoodleView {
    /**
     * 图片清晰宽度
     *
     * @return
     */
    float getImageTrueW();

    void setImageTrueW(float mImageTrueW);

    /**
     * 图片清晰高度
     *
     * @return
     */
    float getImageTrueH();

    void setImageTrueH(float mImageTrueH);

    /**
     * 设置白板加载监听器
     *
     * @param loadListener
     */
    void setWhiteBoardLoadListener(WhiteBoardLoadListener loadListener);


    /**
     * 取canvas宽高
     */
    float getCanvasWidth();

    float getCanvasHeight();

    /**
     * 取定点数据
     */
    ArrayList<BaseLineInfo> getPaintDataList();


    /**
     * 设置画点的监听器
     *
     * @param listener
     */
    void setDrawPointListener(DrawPointListener listener);

    /**
     * 初始化画图数据
     */
    void initDrawData( String drawfileTransformAddr, String drawFileAddr, String mDoodleroomId);

    /**
     * 刷新
     */
    void refresh();

    /**
     * 取选中画线list
     */
    HashMap<String, BaseLineInfo> getSelectItemList();


    double changeSizeToB();

    /**
     * The drawing helpers multiply stored item coordinates by this factor to get canvas positions,
     * so a coordinate of 50 with a factor of 2 draws at 100.
     */
    double changeSizeToS();

    /**
     * 移除镭射笔
     */
    void removeLaserPen();

    /**
     * 添加镭射笔图像
     *
     * @param onePointInfo
     */
    void addLaserPen(PointInfo onePointInfo);

    void addItemForIn(BaseLineInfo baseDoodleItemInfo);

    /**
     * 白板监听器
     *
     * @param listener
     */
    void setViewClickListener(OnViewClickListener listener);

    /**
     * 取图形map
     *
     * @return
     */
    HashMap<String, BaseLineInfo> getShapeMap();

}
