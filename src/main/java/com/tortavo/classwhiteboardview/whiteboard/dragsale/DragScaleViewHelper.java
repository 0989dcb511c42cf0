/*
 * Manages floating windows on parentView, each stored under a tag as a pair: a DragScaleView frame
 * at index 0 and a DragWindowView wrapping the given content view at index 1. Touch callbacks from
 * the window move or resize the frame, not the window. When onRemoveView fires, the listener is
 * told the move ended, the window is animated or snapped to the frame's bounds, and the frame is
 * hidden. Positions and sizes sent to the DragFrameListener are fractions of the parent's width
 * and height. Window placement uses the parent's current size, so the parent must already be laid
 * out when a window is added.
 */
package com.tortavo.classwhiteboardview.whiteboard.dragsale;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tortavo.classwhiteboardview.whiteboard.core.DragAnimatorListener;
import com.tortavo.classwhiteboardview.whiteboard.core.DragFrameListener;
import com.tortavo.classwhiteboardview.whiteboard.core.MultimediaTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 这个管理多个View
 */

public class DragScaleViewHelper {
    private Context context;
    private ViewGroup parentView;
    /**
     * Scratch params reused by addDragScaleWindow, the snap branch and the size animators.
     */
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Pixels per millisecond used to derive animation length; at 0.5 a 400 px move takes 800 ms.
     */
    private float speed = 0.5f;
    private DragAnimatorListener animatorListener;
    /**
     * Copied into each new frame when it is created, so changing it later does not affect existing
     * windows.
     */
    private int minWidth = 400;
    private int minHeight = 400;
    private DragFrameListener dragFrameListener;
    private DragControlListener dragControlListener;

    /**
     * Maps each tag to its [frame, window] list.
     */
    private HashMap<String, List<View>> windowMap = new HashMap<>();
    /**
     * Bound to the main looper so the animation-end callback runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public DragScaleViewHelper(Context context, ViewGroup parentView) {
        this.context = context;
        this.parentView = parentView;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    /**
     * 删除窗口
     */
    public void removeDragScaleWindow(String TAG) {
        // An unknown or empty tag does nothing; otherwise both views are removed before the entry
        // is dropped.
        if (windowMap.get(TAG) == null || windowMap.get(TAG).size() == 0) return;
        for (int i = 0; i < windowMap.get(TAG).size(); i++) {
            parentView.removeView(windowMap.get(TAG).get(i));
        }
        windowMap.remove(TAG);
    }

    /**
     * 判断是否存在这个窗口
     */
    public boolean isExitWindow(String TAG) {
        if (windowMap == null) return false;
        // True only while the tag has a stored view list.
        return windowMap.get(TAG) == null ? false : true;
    }

    /**
     * 新增一个可移动的窗口
     *
     * @param topView      需要添加的窗口
     * @param TAG          窗口TAG
     * @param whRatio      窗口与屏幕的宽比例
     * @param whRatioH     窗口与屏幕的高比例
     * @param xIsScreenWRatio x占屏幕的宽比例
     * @param yIsScreenHRatio y占屏幕的高比例
     */
    public void addDragScaleWindow(View topView, final String TAG,
                                   double xIsScreenWRatio,
                                   double yIsScreenHRatio,
                                   double whRatio,
                                   double whRatioH) {
        // A tag already in use is ignored, so the first window for a tag stays in place.
        if (windowMap.get(TAG) != null) return;
        final DragWindowView dragWindowView = new DragWindowView(context, topView);
        final DragScaleView dragScaleView = new DragScaleView(context, parentView);
        if (dragScaleView.getParent() != null) {
            ((ViewGroup) dragScaleView.getParent()).removeView(dragScaleView);
        }
        // The frame stays hidden until onAddView shows it at the start of a gesture.
        dragScaleView.setVisibility(View.GONE);
        dragScaleView.setDrawColor(Color.parseColor("#99CCCCCC"));       //填充背景色
        dragScaleView.setMinH(minHeight);
        dragScaleView.setMinW(minWidth);
        // Example: for a 1000x800 parent with whRatio 0.5 and whRatioH 0.25, the window is 500x200
        // px.
        layoutParams = new ViewGroup.LayoutParams((int) (parentView.getWidth() * whRatio), (int) (parentView.getHeight() * whRatioH));
        dragWindowView.setX((float) (xIsScreenWRatio * parentView.getWidth()));
        dragWindowView.setY((float) (yIsScreenHRatio * parentView.getHeight()));
        if (dragWindowView.getParent() != null) ((ViewGroup) dragWindowView.getParent()).removeView(dragWindowView);
        // The window is added before the frame, so the frame is drawn above it.
        parentView.addView(dragWindowView, layoutParams);
        parentView.addView(dragScaleView);
        List<View> list = new ArrayList<>();
        list.add(dragScaleView);
        list.add(dragWindowView);
        // Code that reads this list relies on the order: frame first, window second.
        windowMap.put(TAG, list);
        dragWindowView.setMultimediaTouchListener(new MultimediaTouchListener() {
            @Override
            public void onTopTouch(float x, float y) {
                // The frame is passed as both target and subject, so only the frame moves, by the
                // deltas clamped inside the parent.
                dragScaleView.moveView(dragScaleView, (int) x, (int) y);
                if (dragFrameListener != null) {
                    // Example: a frame at x=250 in a 1000-wide parent reports 0.25.
                    dragFrameListener.dragMoving(TAG, dragScaleView.getX() / parentView.getWidth(),
                            dragScaleView.getY() / parentView.getHeight(),
                            dragScaleView.getWidth() * 1.0f / parentView.getWidth(),
                            dragScaleView.getHeight() * 1.0f / parentView.getHeight());
                }
            }


            @Override
            public void onLeftTop(float x, float y) {
                dragScaleView.leftTopChange(dragScaleView, x, y);
                if (dragFrameListener != null) {
                    dragFrameListener.dragMoving(TAG, dragScaleView.getX() / parentView.getWidth(),
                            dragScaleView.getY() / parentView.getHeight(),
                            dragScaleView.getWidth() * 1.0f / parentView.getWidth(),
                            dragScaleView.getHeight() * 1.0f / parentView.getHeight());
                }
            }

            @Override
            public void onLeftBottom(float x, float y) {
                dragScaleView.leftBottomChange(dragScaleView, x, y);
                if (dragFrameListener != null) {
                    dragFrameListener.dragMoving(TAG, dragScaleView.getX() / parentView.getWidth(),
                            dragScaleView.getY() / parentView.getHeight(),
                            dragScaleView.getWidth() * 1.0f / parentView.getWidth(),
                            dragScaleView.getHeight() * 1.0f / parentView.getHeight());
                }
            }

            @Override
            public void onRightTop(float x, float y) {
                dragScaleView.rightTopChange(dragScaleView, x, y);
                if (dragFrameListener != null) {
                    dragFrameListener.dragMoving(TAG, dragScaleView.getX() / parentView.getWidth(),
                            dragScaleView.getY() / parentView.getHeight(),
                            dragScaleView.getWidth() * 1.0f / parentView.getWidth(),
                            dragScaleView.getHeight() * 1.0f / parentView.getHeight());

                }
            }

            @Override
            public void onRightBottom(float x, float y) {
                dragScaleView.rightBottomChange(dragScaleView, x, y);
                if (dragFrameListener != null) {
                    dragFrameListener.dragMoving(TAG, dragScaleView.getX() / parentView.getWidth(),
                            dragScaleView.getY() / parentView.getHeight(),
                            dragScaleView.getWidth() * 1.0f / parentView.getWidth(),
                            dragScaleView.getHeight() * 1.0f / parentView.getHeight());
                }
            }

            @Override
            public void onAddView(float x, float y, float width, float height) {
                // The frame gets the given position and size, but initLocation seeds its edge box
                // from the window's bounds, so the first corner resize starts from the window's
                // frame.
                dragScaleView.setX(x);
                dragScaleView.setY(y);
                ViewGroup.LayoutParams layoutParams = dragScaleView.getLayoutParams();
                layoutParams.width = (int) width;
                layoutParams.height = (int) height;
                // The window is raised first and the frame second, so the frame ends up topmost.
                dragWindowView.bringToFront();
                dragScaleView.bringToFront();
                dragScaleView.initLocation(dragWindowView);
                dragScaleView.setLayoutParams(layoutParams);
                dragScaleView.setVisibility(View.VISIBLE);

                if (dragFrameListener != null) {
                    // The start callback reports the window's bounds, not the frame's.
                    dragFrameListener.dragMovingStart(TAG, dragWindowView.getX() / parentView.getWidth(),
                            dragWindowView.getY() / parentView.getHeight(),
                            dragWindowView.getWidth() * 1.0f / parentView.getWidth(),
                            dragWindowView.getHeight() * 1.0f / parentView.getHeight());
                }
            }

            @Override
            public void onRemoveView() {
                if (dragFrameListener != null) {
                    // The frame's final bounds are reported before the window starts following
                    // them.
                    dragFrameListener.dragMoveEnd(TAG, dragScaleView.getX() / parentView.getWidth(),
                            dragScaleView.getY() / parentView.getHeight(),
                            dragScaleView.getWidth() * 1.0f / parentView.getWidth(),
                            dragScaleView.getHeight() * 1.0f / parentView.getHeight());
                }
                // The window travels to the frame's bounds, and the frame is passed as dView so it
                // is hidden when the move finishes.
                setAnimator(TAG, dragWindowView, dragScaleView, dragWindowView.getX(), dragWindowView.getY(),
                        dragWindowView.getWidth(), dragWindowView.getHeight(), dragScaleView.getX(), dragScaleView.getY(),
                        dragScaleView.getWidth(), dragScaleView.getHeight());
            }
        });
        dragWindowView.setTopLayoutClickLisener(new DragWindowView.TopLayoutClickLisener() {
            @Override
            public void onClose() {
                // The listener is notified before the views are removed, so it still sees the
                // window registered.
                if (dragControlListener!=null){
                    dragControlListener.onCloseWindow(TAG);
                }
                removeDragScaleWindow(TAG);
            }
        });
    }

    /**
     * 把窗口置前
     * @param TAG 窗口TAG
     */
    public void bringChildToFront(String TAG){
        if (windowMap.containsKey(TAG)){
            List<View> list = windowMap.get(TAG);
            View dragScaleView = list.get(0);
            View dragWindowView = list.get(1);
            // Each call moves a child to the top, so the window ends above the frame.
            parentView.bringChildToFront(dragScaleView);
            parentView.bringChildToFront(dragWindowView);
        }
    }

    /**
     * 隐藏顶部栏
     * @param TAG 窗口TAG
     */
    public void hideTopLayout(String TAG){
        DragWindowView dragWindowView = getDragWindowView(TAG);
        if (dragWindowView != null) {
            dragWindowView.hideTopLayout();
        }
    }

    /**
     * 显示顶部栏
     * @param TAG 窗口TAG
     */
    public void showTopLayout(String TAG){
        DragWindowView dragWindowView = getDragWindowView(TAG);
        if (dragWindowView != null) {
            dragWindowView.showTopLayout();
        }
    }

    /**
     * 查找ChindView
     * @param TAG 窗口TAG
     */
    private DragWindowView getDragWindowView(String TAG){
        // Returns the first DragWindowView in the tag's list, or null for an unknown or empty tag.
        if (windowMap.get(TAG) == null || windowMap.get(TAG).size() == 0) return null;
        for (int i = 0; i < windowMap.get(TAG).size(); i++) {
            if (windowMap.get(TAG).get(i) instanceof  DragWindowView){
                return (DragWindowView) windowMap.get(TAG).get(i);
            }
        }
        return null;
    }

    /**
     * 设置是否可以拖动
     * @param TAG 窗口TAG
     * @param canMove 是否可移动
     */
    public void isCanMove(String TAG,boolean canMove){
        DragWindowView dragWindowView = getDragWindowView(TAG);
        if (dragWindowView != null) {
            dragWindowView.setCanMove(canMove);
        }
    }

    /**
     * 设置窗口位置动画
     * @param TAG 窗口TAG
     * @param xIsScreenWRatio x占屏幕的宽比例
     * @param yIsScreenHRatio  y占屏幕的高比例
     * @param whRatio 窗口与屏幕的宽比例
     * @param whRatioH 窗口与屏幕的高比例
     */
    public void setViewChangeAnimator(String TAG, double xIsScreenWRatio,
                                      double yIsScreenHRatio,
                                      double whRatio,
                                      double whRatioH){
        final DragWindowView dragWindowView = getDragWindowView(TAG);
        if (dragWindowView != null) {
            // Ratios become pixels; for example, 0.2 of a 1000-wide parent gives x=200. Values are
            // truncated to int when passed.
            double dragWindowViewX= xIsScreenWRatio * parentView.getWidth();
            double dragWindowViewY = yIsScreenHRatio * parentView.getHeight();
            double dragWindowViewWidth=whRatio * parentView.getWidth();
            double dragWindowViewHeight= whRatioH * parentView.getHeight();
            // No dView is passed, so no frame is hidden when this move finishes.
            setAnimator(TAG,dragWindowView,null, dragWindowView.getX(),dragWindowView.getY(),
                    dragWindowView.getWidth(), dragWindowView.getHeight(),(int)dragWindowViewX,(int)dragWindowViewY,
                    (int)dragWindowViewWidth,(int)dragWindowViewHeight);

        }

    }
    /**
     * 尺寸不变时以动画移动，否则直接跳到终点
     *
     * @param sView       动画起点的view
     * @param dView       动画终点的view
     */
    private void setAnimator(final String TAG, final View sView, final View dView, float startX, float startY, final int startWidth, final int startHeight,
                             final float endX, final float endY, final int width, final int height) {
        // Nothing happens if any start or end size is zero.
        if (startHeight == 0 || startWidth == 0 || height == 0 || width == 0) return;
        // Any size change snaps to the end state at once and reports false, so only pure moves are
        // animated.
        if (width != startWidth || height != startHeight) {
            sView.setX(endX);
            sView.setY(endY);
            layoutParams = sView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            sView.setLayoutParams(layoutParams);
            if (animatorListener != null) animatorListener.onAnimatorEnd(TAG, false);
            if (dView != null) dView.setVisibility(View.GONE);
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Example: moving from (0,0) to (300,400) gives a distance of 500, and at speed 0.5 the
        // animation lasts 1000 ms.
        distance = getPointDistance(startX, startY, endX, endY);
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(startX, endX);
        valueAnimatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                sView.setX((Float) valueAnimator.getAnimatedValue());
            }
        });
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(startY, endY);
        valueAnimatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                sView.setY((Float) valueAnimator.getAnimatedValue());
            }
        });
        // In this path the start and end sizes are equal, so the width and height animators keep
        // the size fixed.
        ValueAnimator valueAnimatorWidth = ValueAnimator.ofInt(startWidth, width);
        valueAnimatorWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                layoutParams = sView.getLayoutParams();
                layoutParams.width = (Integer) valueAnimator.getAnimatedValue();
                sView.setLayoutParams(layoutParams);
            }
        });
        ValueAnimator valueAnimatorHeight = ValueAnimator.ofInt(startHeight, height);
        valueAnimatorHeight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                layoutParams = sView.getLayoutParams();
                layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
                sView.setLayoutParams(layoutParams);
            }
        });

        animatorSet.setDuration(getDuration());
        // The end callback is posted on the handler for the same duration instead of being
        // attached to the animator set. It reports true and hides dView.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animatorListener!=null){
                    animatorListener.onAnimatorEnd(TAG, true);
                }
                if (dView != null) dView.setVisibility(View.GONE);
            }
        }, getDuration());
        // All four animators share the set's duration and start together.
        animatorSet.playTogether(valueAnimatorX, valueAnimatorY, valueAnimatorWidth, valueAnimatorHeight);
        animatorSet.start();
    }

    /**
     * Receives onAnimatorEnd with true after an animated move and false after a snap.
     */
    public void setAnimatorListener(DragAnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }


    /**
     * Set by setAnimator and read by getDuration.
     */
    private int distance;

    /**
     * 设置帧监听事件
     */
    public void setDragFrameListener(DragFrameListener dragFrameListener) {
        this.dragFrameListener = dragFrameListener;

    }

    private int getDuration() {
        // Truncated to int; a zero distance gives a 0 ms duration.
        return (int) (distance / speed);
    }

    private int getPointDistance(float x1, float y1, float x2, float y2) {
        // Squared Euclidean distance; the square root is truncated to int.
        float distance = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
        return (int) Math.sqrt(distance);
    }

    private int getWHDistance(int x1, int y1, int x2, int y2) {
        // Returns the larger of the two axis differences; for example, from (0,0) to (3,7) gives
        // 7.
        if (Math.abs(x1 - x2) > Math.abs(y1 - y2)) {
            return Math.abs(x1 - x2);
        } else {
            return Math.abs(y1 - y2);
        }
    }

    /**
     * This class calls only onCloseWindow, from the window's close button.
     */
    public interface DragControlListener {
        void onCloseWindow(String TAG);
        void onFullWindow(String TAG);
        void onMinimumWindow(String TAG);
    }
    public void setDragControlListener(DragControlListener dragControlListener){
        this.dragControlListener=dragControlListener;
    }
}
