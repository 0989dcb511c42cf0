/*
 * Hosts a given child view inside an inflated frame and turns touches near its edges into resize
 * or move gestures for an external MultimediaTouchListener. A touch-down in a border zone found by
 * getDirection is taken from the children. onAddView then receives the window's current bounds,
 * each later move is passed on as the raw-pixel change since the previous event, and lifting the
 * finger ends with onRemoveView. Touches in the interior are left to the child view. The close
 * icon only notifies a TopLayoutClickLisener, and hideTopLayout/showTopLayout switch dragging off
 * and on together with the top bar.
 */
package com.tortavo.classwhiteboardview.whiteboard.dragsale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortavo.classwhiteboardview.R;
import com.tortavo.classwhiteboardview.whiteboard.core.MultimediaTouchListener;

/**
 * 自定义缩放移动view
 */
public class DragWindowView extends RelativeLayout {
    private RelativeLayout rootView;
    private MultimediaTouchListener multimediaTouchListener;


    /**
     * Takes ownership of the given view: init detaches it from any current parent and adds it so
     * that it fills rootView.
     */
    public DragWindowView(Context context, View view) {
        super(context);
        init(context, view);
    }

    private ImageView closeView;
    private RelativeLayout toplayout;

    private void init(Context context, View childView) {
        LayoutInflater.from(context).inflate(R.layout.layout_dragwindow, this);
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        this.toplayout = (RelativeLayout) findViewById(R.id.toplayout);
        this.closeView = (ImageView) findViewById(R.id.closeView);
        if (childView != null) {
            // A view that has a parent cannot be added to another ViewGroup (addView throws
            // IllegalStateException), so it is removed from its old parent first.
            if (childView.getParent() != null) {
                ((ViewGroup) childView.getParent()).removeView(childView);
            }
            rootView.addView(childView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The window does not close itself; closing is left to the registered
        // TopLayoutClickLisener, and with none set the click does nothing.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topLayoutClickLisener != null) {
                    topLayoutClickLisener.onClose();
                }
            }
        });
    }

    /**
     * Hiding the top bar also turns off every drag and resize gesture, and showTopLayout turns
     * them back on, so bar visibility and dragging stay in step.
     */
    public void hideTopLayout() {
        toplayout.setVisibility(GONE);
        setCanMove(false);
    }

    public void showTopLayout() {
        toplayout.setVisibility(VISIBLE);
        setCanMove(true);
    }

    public void setCanMove(boolean canMove) {
        isCanMove = canMove;
    }

    private boolean isCanMove = true;

    //============================窗口放大缩小的操作事件==================================================================
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the first finger's down event can start a gesture; the direction found here stays
        // in dragDirection for onTouchEvent to use.
        if (isCanMove && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragDirection = getDirection(event.getX(), event.getY());
            // CENTER is left out, so a touch in the interior is not intercepted and reaches the
            // hosted child view.
            if (dragDirection == TOP || dragDirection == LEFT_BOTTOM || dragDirection == LEFT_TOP || dragDirection == RIGHT_BOTTOM || dragDirection == RIGHT_TOP) {
                lastY = (int) event.getRawY();
                lastX = (int) event.getRawX();
                if (multimediaTouchListener != null) {
                    // The listener gets the window's position and size before any delta, so it
                    // knows the bounds that later deltas change.
                    multimediaTouchListener.onAddView(this.getX(), this.getY(), this.getWidth(), this.getHeight());
                }
                // Returning true takes the rest of the gesture from the child, so the following
                // move and up events arrive in onTouchEvent.
                return true;
            }
            return false;
        } else {
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            dragDirection = getDirection(event.getX(), event.getY());
        }
        if (dragDirection == TOP || dragDirection == LEFT_BOTTOM || dragDirection == LEFT_TOP || dragDirection == RIGHT_BOTTOM || dragDirection == RIGHT_TOP) {
            if (isCanMove) {
                delDrag(event, action);
                invalidate();
            }
        }
        // Always consuming the event keeps this gesture's move and up events coming here, even for
        // CENTER touches that do nothing.
        return true;
    }


    private int rectDis = 60;

    /**
     * Deltas use raw screen coordinates, which do not shift when this view is moved or resized
     * between events.
     */
    protected void delDrag(MotionEvent event, int action) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int scaleX = (int) event.getRawX() - lastX;
                int scaleY = (int) event.getRawY() - lastY;
                switch (dragDirection) {
                    case LEFT_TOP:
                        if (multimediaTouchListener != null) {
                            multimediaTouchListener.onLeftTop(scaleX, scaleY);
                        }
                        break;
                    case LEFT_BOTTOM:
                        if (multimediaTouchListener != null) {
                            multimediaTouchListener.onLeftBottom(scaleX, scaleY);
                        }
                        break;
                    case RIGHT_TOP:
                        if (multimediaTouchListener != null) {
                            multimediaTouchListener.onRightTop(scaleX, scaleY);
                        }
                        break;
                    case RIGHT_BOTTOM:
                        if (multimediaTouchListener != null) {
                            multimediaTouchListener.onRightBottom(scaleX, scaleY);
                        }
                        break;
                    case TOP:
                        if (multimediaTouchListener != null) {
                            multimediaTouchListener.onTopTouch(scaleX, scaleY);
                        }
                        break;
                }
                // Saving the position after each move makes every callback incremental: with lastX
                // 100, moves to 112 and then 115 pass scaleX 12 and then 3.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (multimediaTouchListener != null) {
                    multimediaTouchListener.onRemoveView();
                }
                // 0 matches no direction, so move events after the finger lifts are ignored until
                // the next down sets a new one.
                dragDirection = 0;
                break;

        }
    }
    //============================窗口放大缩小的操作事件==================================================================

    protected int lastX;
    protected int lastY;

    private static final int LEFT_TOP = 17;
    private static final int RIGHT_TOP = 18;
    private static final int LEFT_BOTTOM = 19;
    private static final int RIGHT_BOTTOM = 20;
    private static final int TOP = 21;
    private static final int CENTER = 25;
    private int dragDirection;

    /**
     * Checks run in a fixed order and the first match wins, so corners take precedence over the
     * top band (rectDis pixels wide). For an 800x600 view, (30,30) gives LEFT_TOP, (30,580)
     * LEFT_BOTTOM, (780,580) RIGHT_BOTTOM, (400,20) TOP and (750,20) CENTER.
     */
    protected int getDirection(float x, float y) {

        if ((x < rectDis && y < rectDis)) {
            return LEFT_TOP;
        }
        if ((x < rectDis) && (this.getHeight() - y < rectDis)) {
            return LEFT_BOTTOM;
        }
        if ((this.getWidth() - x < rectDis)
                && (this.getHeight() - y < rectDis)) {
            return RIGHT_BOTTOM;
        }
        // The top band stops 100 pixels short of the right edge; touches in that strip fall
        // through to CENTER.
        if ((y < rectDis && x < this.getWidth() - 100)) {
            return TOP;
        }
        return CENTER;
    }

    public void setMultimediaTouchListener(MultimediaTouchListener multimediaTouchListener) {
        this.multimediaTouchListener = multimediaTouchListener;
    }

    private TopLayoutClickLisener topLayoutClickLisener;

    public interface TopLayoutClickLisener {
        void onClose();
    }

    public void setTopLayoutClickLisener(TopLayoutClickLisener topLayoutClickLisener) {
        this.topLayoutClickLisener = topLayoutClickLisener;
    }

}
