/*
 * Renders one straight-line item onto the canvas and scales stored coordinates by the view's
 * changeSizeToS factor. Before anything is drawn, the canvas is rotated about the item's rect
 * centre. At the end it is rotated back by the same angle and pivot, so the optional operator-name
 * label, the selection frame and the segment all share the item's rotation and later items do not.
 * Only the first and last points of the adjusted point list are joined.
 */
package com.tortavo.classwhiteboardview.doodle.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.tortavo.classwhiteboardview.doodle.core.DoodleView;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.utils.DrawItemUtil;

public class DrawTLine {
    public static void drawTLine(DoodleView activity, Canvas mCanvas, BaseLineInfo drawInfo, Paint paint) {
        // A segment needs two points. This return comes before any rotation, so the canvas is left
        // untouched.
        if (drawInfo.getPointList().size() <= 1) {
            return;
        }
        float dx = (float) activity.changeSizeToS();
        //旋转画布
        if (drawInfo.getRectF() != null) {
            mCanvas.rotate(drawInfo.getItemRotate(),
                    drawInfo.getRectF().centerX() * dx,
                    drawInfo.getRectF().centerY() * dx);
        }
        //绘制操作名称
        if (drawInfo.isShowOperatorName() && !TextUtils.isEmpty(drawInfo.getOperatorName())) {
            // The label is anchored at the last point. While drawing is in progress the point is
            // used as-is. Once done, it is read as a fraction of the rect: x 0.5 with left 100 and
            // width 200 gives 200, and then it is multiplied by dx.
            float operatorX = (float) drawInfo.getPointList().get(drawInfo.getPointList().size() - 1).x;
            float operatorY = (float) drawInfo.getPointList().get(drawInfo.getPointList().size() - 1).y;

            if (!drawInfo.isDrawDone()) {
                operatorX = operatorX * dx;
            } else {
                operatorX = (operatorX * drawInfo.getRectF().width() + drawInfo.getRectF().left) * dx;
                operatorY = (operatorY * drawInfo.getRectF().height() + drawInfo.getRectF().top);
            }
            // Y is scaled by dx here for both branches, because the done branch above maps Y into
            // the rect without scaling it.
            operatorY = operatorY * dx;
            DrawItemUtil.drawNameRect(mCanvas, drawInfo.getOperatorName(), operatorX, operatorY);
        }
        paint.setColor(drawInfo.getColor());
        paint.setStrokeWidth(drawInfo.getLineWidth());
        paint.setStyle(Paint.Style.STROKE);

        //如果是选中状态的Rect绘制选择框
        if (drawInfo.isSelected() && drawInfo.getRectF() != null) {
            // The selection frame uses its own paint from DrawItemUtil, so the colour and width
            // just set on paint do not affect it.
            DrawItemUtil.drawSelectRect(mCanvas, activity, drawInfo, DrawItemUtil.getrectFPaint());
        }
        //调整坐标
        BaseLineInfo baseLineInfo = DrawItemUtil.changeXYbyRect(DrawType.StraightLine, drawInfo, activity);

        PointInfo start = baseLineInfo.getPointList().get(0);
        PointInfo end = baseLineInfo.getPointList().get(baseLineInfo.getPointList().size() - 1);

        // Finished items are drawn with the adjusted coordinates as returned. In-progress items
        // have each coordinate multiplied by dx.
        if (drawInfo.isDrawDone()) {

            DrawItemUtil.drawLine(mCanvas,
                    (float) (start.x),
                    (float) (start.y),
                    (float) (end.x),
                    (float) (end.y),
                    paint);
        } else {

            DrawItemUtil.drawLine(mCanvas,
                    (float) start.x * dx,
                    (float) start.y * dx,
                    (float) end.x * dx,
                    (float) end.y * dx,
                    paint);
        }

        //旋转回来
        if (drawInfo.getRectF() != null) {
            mCanvas.rotate(-drawInfo.getItemRotate(),
                    drawInfo.getRectF().centerX() * dx,
                    drawInfo.getRectF().centerY() * dx);
        }

    }
}
