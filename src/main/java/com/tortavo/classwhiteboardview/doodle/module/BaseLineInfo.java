/*
 * Holds the state of one whiteboard item: its type, points, colour, width, bounding rect,
 * rotation, selection and display flags, plus paging and movement data. Most setters return this
 * so calls can be chained, and TextInfo and BitmapInfo add type-specific data. Drawers read
 * getRectF, getItemRotate and isDrawDone to position and rotate the item. copy produces a new
 * instance that shares the mutable objects rather than duplicating them.
 */
package com.tortavo.classwhiteboardview.doodle.module;

import android.animation.AnimatorSet;
import android.graphics.Color;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class BaseLineInfo {

    private String id;
    // 图片的位置以及大小
    private RectF rectF;
    //旋转的中心点
    private float pivotX;
    /**
     * The shown drawers rotate about the rect centre, not about these pivot values.
     */
    private float pivotY;
    //旋转的角度
    private int degree = 0;

    /**
     * Passed straight to Paint.setStrokeWidth by the line drawer.
     */
    private float lineWidth;
    /**
     * 线的xy 坐标
     */
    private List<PointInfo> pointInfos = new ArrayList<>();
    /**
     * Items are black unless setColor is called.
     */
    private int color = Color.BLACK;

    /**
     * Returns the live rect, which starts as an empty RectF rather than null.
     */
    public RectF getRotationRectF() {
        return rotationRectF;
    }


    public BaseLineInfo setRotationRectF(RectF rotationRectF) {
        this.rotationRectF = rotationRectF;
        return this;
    }

    /**
     * 手势识别旋转周围框的 范围
     */
    private RectF rotationRectF = new RectF();
    /**
     * Null until setType is called. The draw factory switches on this value to pick a drawer.
     */
    private DrawType type;
    private boolean isSelected = false;
    /**
     * By default, items can be selected but not rotated.
     */
    private boolean isCanBeSelect = true;
    private boolean isCanRotate = false;

    /**
     * Cloud-flagged items are hidden by the draw factory while PublicData.isShowCloudNote is
     * false.
     */
    public void setCloudType(boolean cloudType) {
        this.isCloudType = cloudType;
    }

    public boolean isCloudType() {
        return isCloudType;
    }

    public void setGraffiti(boolean graffiti) {
        isGraffiti = graffiti;
    }

    public boolean isGraffiti() {
        return isGraffiti;
    }

    //透明度
    private float alpha = 1.0f;

    public float getAlpha() {
        return alpha;
    }

    //图层
    private int layer = 0;

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Only ever stored as true while isNeedShowName is true; see setShowOperatorName.
     */
    private boolean isShowOperatorName = false;
    private boolean isNeedShowName = false;

    public boolean isNeedShowName() {
        return isNeedShowName;
    }

    public void setNeedShowName(boolean needShowName) {
        isNeedShowName = needShowName;
    }

    private String operatorName;


    private int event;
    private String docId;
    //是否是云空间的涂料
    private boolean isCloudType = false;
    private boolean isGraffiti = false;

    public boolean isCanBeSelect() {
        return isCanBeSelect;
    }

    public BaseLineInfo setCanBeSelect(boolean canBeSelect) {
        isCanBeSelect = canBeSelect;
        return this;
    }

    public boolean isCanRotate() {
        return isCanRotate;
    }

    public BaseLineInfo setCanRotate(boolean canRotate) {
        isCanRotate = canRotate;
        return this;
    }


    public String getId() {
        return id;
    }

    public BaseLineInfo setId(String id) {
        this.id = id;
        return this;
    }

    public float getPivotX() {
        return pivotX;
    }

    public BaseLineInfo setPivotX(float pivotX) {
        this.pivotX = pivotX;
        return this;
    }

    public float getPivotY() {
        return pivotY;
    }

    public BaseLineInfo setPivotY(float pivotY) {
        this.pivotY = pivotY;
        return this;
    }

    /**
     * Angle in degrees, as handed to Canvas.rotate. Because it is stored as an int, fractional
     * angles cannot be kept.
     */
    public int getItemRotate() {
        return degree;
    }

    public BaseLineInfo setItemRotate(int degree) {
        this.degree = degree;
        return this;
    }

    /**
     * In the line drawer, true makes the label point read as a fraction of the rect and draws the
     * segment from adjusted coordinates without scaling. False scales the raw coordinates by the
     * view factor.
     */
    private boolean drawDone;

    public BaseLineInfo addPoint(PointInfo point) {
        pointInfos.add(point);
        return this;
    }

    /**
     * Stores the list reference itself, so the caller's list becomes this item's storage and later
     * changes to either show in both.
     */
    public void setPointsList(List<PointInfo> pointsList) {
        this.pointInfos = pointsList;
    }

    /**
     * Grows the list to two points and then keeps replacing the last one. From empty, A gives [A],
     * B gives [A,B], and C gives [A,C]. With more than two points, only the final point changes.
     */
    public BaseLineInfo setPointEnd(PointInfo point) {
        if (this.pointInfos.size() >= 2) {
            pointInfos.set(pointInfos.size() - 1, point);
        } else {
            this.pointInfos.add(point);

        }
        return this;
    }

    /**
     * Appends every given point in order. The given list itself is not kept.
     */
    public BaseLineInfo addPointInfos(List<PointInfo> pointInfos) {
        this.pointInfos.addAll(pointInfos);
        return this;
    }

    /**
     * Returns the live list, so callers change the item's points directly.
     */
    public List<PointInfo> getPointList() {
        return pointInfos;
    }

    public BaseLineInfo setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public BaseLineInfo setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public DrawType getType() {
        return type;
    }

    public BaseLineInfo setType(DrawType type) {
        this.type = type;
        return this;
    }

    /**
     * Null until a setRectF overload is called. The drawers check for null before rotating.
     */
    public RectF getRectF() {
        return rectF;
    }

    /**
     * The last two arguments are width and height, not right and bottom. For example, (10, 20,
     * 100, 50) gives the rect 10,20 to 110,70.
     */
    public BaseLineInfo setRectF(float left, float top, float width, float height) {
        rectF = new RectF(left, top, width + left, height + top);
        return this;
    }

    /**
     * Moves the rect while keeping its size, so a rect must already be set. Moving 10,20–110,70 to
     * (0, 0) gives 0,0–100,50.
     */
    public BaseLineInfo setRectF(float left, float top) {
        float width = rectF.right - rectF.left;
        float height = rectF.bottom - rectF.top;
        rectF = new RectF(left, top, width + left, height + top);
        return this;
    }

    /**
     * Keeps the given rect by reference, without copying it.
     */
    public BaseLineInfo setRectF(RectF rectF) {
        this.rectF = rectF;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public BaseLineInfo setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public boolean isDrawDone() {
        return drawDone;
    }

    public BaseLineInfo setDrawDone(boolean drawDone) {
        this.drawDone = drawDone;
        return this;
    }

    public int getEvent() {
        return event;
    }

    public BaseLineInfo setEvent(int event) {
        this.event = event;
        return this;
    }


    public boolean isShowOperatorName() {
        return isShowOperatorName;
    }

    /**
     * The stored flag is the argument AND isNeedShowName, so setNeedShowName must be called first.
     * Passing true while that flag is false stores false.
     */
    public BaseLineInfo setShowOperatorName(boolean showOperatorName) {
        isShowOperatorName = showOperatorName && isNeedShowName;
        return this;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public BaseLineInfo setOperatorName(String operatorName) {
        this.operatorName = operatorName;
        return this;
    }

    public String getDocId() {
        return docId;
    }

    public BaseLineInfo setDocId(String docId) {
        this.docId = docId;
        return this;
    }

    public String getPageid() {
        return pageid;
    }

    public BaseLineInfo setPageid(String pageid) {
        this.pageid = pageid;
        return this;
    }

    private String pageid;
    //移动信息的保存
    private MoveInfo moveInfo;

    public MoveInfo getMoveInfo() {
        return moveInfo;
    }

    public BaseLineInfo setMoveInfo(MoveInfo moveInfo) {
        this.moveInfo = moveInfo;
        return this;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public int getOpType() {
        return opType;
    }

    private int opType = 0;



    /**
     * Plain holder for movement data with chainable setters. Nothing in it starts, runs or cancels
     * the AnimatorSet it stores.
     */
    public static class MoveInfo {
        private float endAnimationX;
        private float endAnimationY;
        private AnimatorSet animatorSet;
        private long durationMillis;
        //模式
        private int mode;
        //状态;
        private int states;

        private String bkmusicUrl;
        public AnimatorSet getAnimatorSet() {
            return animatorSet;
        }

        public MoveInfo setAnimatorSet(AnimatorSet animatorSet) {
            this.animatorSet = animatorSet;
            return this;
        }

        public float getEndAnimationX() {
            return endAnimationX;
        }

        public MoveInfo setEndAnimationX(float endAnimationX) {
            this.endAnimationX = endAnimationX;
            return this;
        }

        public float getEndAnimationY() {
            return endAnimationY;
        }

        public MoveInfo setEndAnimationY(float endAnimationY) {
            this.endAnimationY = endAnimationY;
            return this;
        }

        public long getDurationMillis() {
            return durationMillis;
        }

        public MoveInfo setDurationMillis(long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        public int getMode() {
            return mode;
        }

        public MoveInfo setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public int getStates() {
            return states;
        }

        public MoveInfo setStates(int states) {
            this.states = states;
            return this;
        }

        public String getBkmusicUrl() {
            return bkmusicUrl;
        }

        public MoveInfo setBkmusicUrl(String bkmusicUrl) {
            this.bkmusicUrl = bkmusicUrl;
            return this;
        }

    }

    /**
     * Returns a new, empty MoveInfo that is not attached to this item. Pass it to setMoveInfo to
     * store it.
     */
    public MoveInfo buildMoveInfo() {
        return new MoveInfo();
    }


    /**
     * Always builds a plain BaseLineInfo, even when called on a subclass that does not override
     * it. Scalar fields are copied, but the point list, both rects and the MoveInfo are shared by
     * reference. The operator-name display flag and the cloud and graffiti flags are not carried
     * over, so they stay false.
     */
    public BaseLineInfo copy() {
        BaseLineInfo newInfo = new BaseLineInfo();
        newInfo.setPageid(this.getPageid());
        newInfo.setDocId(this.getDocId());
        newInfo.setAlpha(this.getAlpha());
        newInfo.setCanBeSelect(this.isCanBeSelect);
        newInfo.setColor(this.getColor());
        newInfo.setDrawDone(this.drawDone);
        newInfo.setEvent(this.getEvent());
        newInfo.setId(this.getId());
        newInfo.setItemRotate(this.getItemRotate());
        newInfo.setLayer(this.getLayer());
        newInfo.setLineWidth(this.getLineWidth());
        newInfo.setMoveInfo(this.getMoveInfo());
        newInfo.setNeedShowName(this.isNeedShowName());
        newInfo.setOperatorName(this.getOperatorName());
        newInfo.setPivotX(this.getPivotX());
        newInfo.setPivotY(this.getPivotY());
        newInfo.setPointsList(this.getPointList());
        newInfo.setRectF(this.getRectF());
        newInfo.setRotationRectF(this.getRotationRectF());
        newInfo.setSelected(this.isSelected);
        newInfo.setType(this.getType());
        newInfo.setOpType(this.getOpType());

        return newInfo;
    }
}
