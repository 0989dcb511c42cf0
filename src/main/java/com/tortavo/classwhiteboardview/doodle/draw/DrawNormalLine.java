/*
 * Draws a freehand or plain line item as a smoothed stroke. It first does the rotate, selection
 * frame and name label steps shared with the other shape helpers. It then joins the points from
 * changeXYbyRect with quadratic Bézier segments into one Path and undoes the rotation. The Path
 * and the previous-point fields are static and reused across calls.
 */
package com.tortavo.classwhiteboardview.doodle.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;

import com.tortavo.classwhiteboardview.doodle.core.DoodleView;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.utils.DrawItemUtil;

/**
 *
 * 画普通划线，包括手写
 *
 */
public class DrawNormalLine {

    private static Path path;

    /**
     * The previous point, used as the control point of the next segment and reset at the first
     * point of every draw.
     */
    private static float mLastX;
    private static float mLastY;

    /**
     * 画普通划线，包括手写
     *
     * @param canvas
     * @param item
     */
    public static void drawNormalLine(DoodleView mDrawView, Canvas canvas, BaseLineInfo item, Paint paint) {
        // A stroke needs at least two points, and this return comes before any canvas rotation.
        if (item.getPointList().size() <= 1) {
            return;
        }

        float sizeS = (float) mDrawView.changeSizeToS();

        if (item.getRectF() != null) {
            canvas.rotate(item.getItemRotate(), item.getRectF().centerX() * sizeS, item.getRectF().centerY() * sizeS);
        }

        if (item.isSelected() && item.getRectF() != null) {
            // 画选中框
            DrawItemUtil.drawSelectRect(canvas, mDrawView, item, DrawItemUtil.getrectFPaint());
        }

        // 显示操作者名字
        if (item.isShowOperatorName() && !TextUtils.isEmpty(item.getOperatorName())) {
            float lastX = (float) item.getPointList().get(item.getPointList().size() - 1).x;
            float lastY = (float) item.getPointList().get(item.getPointList().size() - 1).y;
            if (!item.isDrawDone()) {
                lastX = lastX * sizeS;
                lastY = lastY * sizeS;
            } else {
                lastX = item.getRectF().left + item.getRectF().width() * lastX;
                lastY = item.getRectF().top + item.getRectF().height() * lastY;
                lastX = lastX * sizeS;
                lastY = lastY * sizeS;
            }
            DrawItemUtil.drawNameRect(canvas, item.getOperatorName(), lastX, lastY);

        }

        paint.setXfermode(null);
        paint.setColor(item.getColor());
        // Unlike in the arrow and rectangle helpers, the stroke width here is scaled with the
        // view.
        paint.setStrokeWidth(item.getLineWidth() * sizeS);

        if (path == null) {
            path = new Path();
        }
        path.reset();

        // 以下用二阶贝塞尔曲线连接各点，使线条平滑

        float x = 0;
        float y = 0;
        BaseLineInfo nmItem = DrawItemUtil.changeXYbyRect(DrawType.HAND_WRITE, item , mDrawView);
        for (int i = 0; i < nmItem.getPointList().size(); i++) {
            PointInfo pi = nmItem.getPointList().get(i);
            x = (float) pi.x;
            y = (float) pi.y;

            // Only unfinished items are scaled here; finished ones use the changeXYbyRect
            // coordinates as returned.
            if (!item.isDrawDone()) {
                x = x * sizeS;
                y = y * sizeS;
            }

            if (i == 0) {
                mLastX = x;
                mLastY = y;
                path.moveTo(x, y);
            } else {
                // Each earlier point is a control point, and the midpoint to the next point is the
                // segment end. Points (0,0), (10,0), (10,10) give quadTo(0,0,5,0) then
                // quadTo(10,0,10,5), so the curve stops at the last midpoint, not at the final
                // point.
                path.quadTo(mLastX, mLastY, (x + mLastX) / 2f, (y + mLastY) / 2f);
                mLastX = x;
                mLastY = y;
            }

        }

        paint.setStyle(Paint.Style.STROKE);
        path.setFillType(Path.FillType.WINDING);

        canvas.drawPath(path, paint);

        if (item.getRectF() != null) {
            canvas.rotate(-item.getItemRotate(), item.getRectF().centerX() * sizeS, item.getRectF().centerY() * sizeS);
        }

    }

}
