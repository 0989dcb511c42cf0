/*
 * Fills the view with a solid colour and moves or resizes a view inside parentView, keeping it
 * within the parent's bounds. A move reads the view's current position and clamps the new one. A
 * resize works on a stored edge box (left, top, right, bottom) instead. Each edge method clamps
 * its edge to the parent and to the minimum size, and the corner methods then copy the box into
 * the view's position and layout size. initLocation must seed that box before any corner change,
 * because the corner methods never read the view's actual bounds.
 */
package com.tortavo.classwhiteboardview.whiteboard.dragsale;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description: 拖动的View
 */

public class DragScaleView extends View implements View.OnTouchListener {
    protected Paint paint = new Paint();
    /**
     * Starts transparent, so nothing is visible until setDrawColor is called.
     */
    private int drawColor = Color.TRANSPARENT;
    protected int lastY;
    protected int lastX;
    /**
     * Edge box in parent coordinates, changed only by initLocation and the four edge methods.
     */
    private int oriLeft;
    private int oriRight;
    private int oriTop;
    private int oriBottom;
    float nowX;
    float nowY;
    private ViewGroup parentView;
    /**
     * Defaults to 0, which imposes no minimum width until setMinW is called.
     */
    private int minW;

    public DragScaleView(Context context, ViewGroup parentView) {
        super(context);
        this.parentView=parentView;
        setOnTouchListener(this);
    }

    public void setDrawColor(int drawColor) {
        this.drawColor = drawColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(drawColor);
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * Defaults to 0, which imposes no minimum height until setMinH is called.
     */
    private int minH;

    public void setMinH(int minH) {
        this.minH = minH;
    }

    public void setMinW(int minW) {
        this.minW = minW;
    }

    /**
     * 移动View
     */
    public void moveView(View view, int dx, int dy) {
        // lastX/lastY keep the position from before this move. Example: with a parent 1000 wide, a
        // view 300 wide at x=800 and dx=50, nowX becomes 850, and because 850+300 >= 1000 it is
        // pulled back to 700.
        lastX = (int) view.getX();
        lastY = (int) view.getY();
        nowX = view.getX() + dx;
        nowY = view.getY() + dy;
        if (nowX <= 0) nowX = 0;
        if (nowY <= 0) nowY = 0;
        if (nowX + view.getWidth() >= parentView.getWidth()) {
            nowX = parentView.getWidth() - view.getWidth();
        }
        if (nowY + view.getHeight() >= parentView.getHeight()) {
            nowY = parentView.getHeight() - view.getHeight();
        }
        view.setX(nowX);
        view.setY(nowY);
    }

    public void initLocation(ViewGroup group) {
        // Only the group's position and size are read here; each later resize starts from this
        // box.
        oriLeft = (int) group.getX();
        oriTop = (int) group.getY();
        oriRight = oriLeft + group.getWidth();
        oriBottom = oriTop + group.getHeight();
    }

    public void top(int dy) {
        oriTop += dy;
        if (oriTop <= 0) oriTop = 0;
        // Example: top=100, bottom=500, minH=400, dy=50 gives top=150 and a height of 350, so top
        // is pushed back to 100.
        if ((oriBottom - oriTop) < minH) oriTop = oriBottom - minH;
    }

    public void bottom(int dy) {
        oriBottom += dy;
        // The bottom edge is capped at the parent's height before the minimum-height check.
        if (oriBottom >= parentView.getHeight()) oriBottom = parentView.getHeight();
        if ((oriBottom - oriTop) < minH) oriBottom = oriTop + minH;
    }

    public void right(int dx) {
        oriRight += dx;
        if (oriRight >= parentView.getWidth()) oriRight = parentView.getWidth();
        if ((oriRight - oriLeft) < minW) oriRight = oriLeft + minW;
    }

    public void left(int dx) {
        oriLeft += dx;
        if (oriLeft <= 0) oriLeft = 0;
        if ((oriRight - oriLeft) < minW) oriLeft = oriRight - minW;
    }

    /**
     * Right and bottom stay fixed, so the opposite corner stays anchored. dx and dy are truncated
     * to whole pixels.
     */
    public void leftTopChange(View view, float dx, float dy) {
        left((int) dx);
        top((int) dy);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Width and height come from the box, so both clamps are already applied.
        layoutParams.width = oriRight - oriLeft;
        layoutParams.height = oriBottom - oriTop;
        view.setX(oriLeft);
        view.setY(oriTop);
        view.setLayoutParams(layoutParams);
    }


    /**
     * Moves the left and bottom edges; the top-right corner stays in place.
     */
    public void leftBottomChange(View view, float dx, float dy) {
        left((int) dx);
        bottom((int) dy);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = oriRight - oriLeft;
        layoutParams.height = oriBottom - oriTop;
        view.setX(oriLeft);
        view.setY(oriTop);
        view.setLayoutParams(layoutParams);

    }

    /**
     * Moves the right and bottom edges, so the view's x and y do not change.
     */
    public void rightBottomChange(View view, float dx, float dy) {
        right((int) dx);
        bottom((int) dy);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = oriRight - oriLeft;
        layoutParams.height = oriBottom - oriTop;
        view.setX(oriLeft);
        view.setY(oriTop);
        view.setLayoutParams(layoutParams);
    }


    /**
     * Moves the right and top edges; the bottom-left corner stays in place.
     */
    public void rightTopChange(View view, float dx, float dy) {
        right((int) dx);
        top((int) dy);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = oriRight - oriLeft;
        layoutParams.height = oriBottom - oriTop;
        view.setX(oriLeft);
        view.setY(oriTop);
        view.setLayoutParams(layoutParams);
    }
}
