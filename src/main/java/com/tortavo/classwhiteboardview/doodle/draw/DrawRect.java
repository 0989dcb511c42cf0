/*
 * Draws a rectangle item as a stroke between the first and last points from changeXYbyRect. The
 * stroke sits inside a canvas rotation about the scaled rectangle center and comes after the
 * selection frame and operator name label.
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

/**
 *
 * 画矩形
 */
public class DrawRect {
    public static void drawRect(DoodleView mDrawView, Canvas canvas, BaseLineInfo item, Paint paint) {
        float sizeS = (float) mDrawView.changeSizeToS();

        if (item.getRectF() != null) {
            canvas.rotate(item.getItemRotate(), item.getRectF().centerX() * sizeS, item.getRectF().centerY() * sizeS);
        }

        paint.setColor(item.getColor());
        // The stroke width is not multiplied by sizeS, so the line keeps its thickness when the
        // view scale changes.
        paint.setStrokeWidth(item.getLineWidth());
        paint.setStyle(Paint.Style.STROKE);

        paint.setXfermode(null);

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
                // For a finished item the last point is a fraction of the rectangle: left 20,
                // width 100 and x 0.25 give 45 before scaling.
                lastX = item.getRectF().left + item.getRectF().width() * lastX;
                lastY = item.getRectF().top + item.getRectF().height() * lastY;
                lastX = lastX * sizeS;
                lastY = lastY * sizeS;
            }
            DrawItemUtil.drawNameRect(canvas, item.getOperatorName(), lastX, lastY);
        }

        BaseLineInfo nmItem = DrawItemUtil.changeXYbyRect(DrawType.Rect, item , mDrawView);

        // 起点
        PointInfo p1 = nmItem.getPointList().get(0);
        float x1 = (float) p1.x;
        float y1 = (float) p1.y;

        // 终点
        PointInfo p2 = nmItem.getPointList().get(nmItem.getPointList().size() - 1);
        float x2 = (float) p2.x;
        float y2 = (float) p2.y;

        // Corners are scaled whether or not the item is finished: (10,20) and (30,5) with sizeS
        // 1.5 become (15,30) and (45,7.5).
        DrawItemUtil.drawRect(canvas, x1 * sizeS, y1 * sizeS, x2 * sizeS, y2 * sizeS, paint);

        if (item.getRectF() != null) {
            // Undoes the opening rotation so that items drawn later on the same canvas are not
            // tilted.
            canvas.rotate(-item.getItemRotate(), item.getRectF().centerX() * sizeS, item.getRectF().centerY() * sizeS);
        }

    }

}
