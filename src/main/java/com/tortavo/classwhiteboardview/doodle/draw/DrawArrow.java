/*
 * Draws a straight arrow item. The canvas is rotated about the item's scaled rectangle center,
 * then the selection frame and the operator name label are drawn. One stroked path then traces the
 * shaft and both head wings, and the rotation is undone afterwards. Points come from
 * DrawItemUtil.changeXYbyRect and are multiplied by changeSizeToS only while the item is
 * unfinished.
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
 * 画箭头
 */
public class DrawArrow {

    /**
     * Shared across calls and reset before each use, so one Path serves every arrow.
     */
    private static Path triangle;

    /**
     * 画箭头
     *
     * @param canvas
     */
    public static void drawArrow(DoodleView mDrawView, Canvas canvas, BaseLineInfo item, Paint paint) {
        double sizeS=mDrawView.changeSizeToS();

        if (item.getRectF() != null) {
            canvas.rotate(item.getItemRotate(), (float) (item.getRectF().centerX() * sizeS),
                    (float) (item.getRectF().centerY() * sizeS));
        }

        if (item.isSelected() && item.getRectF() != null) {
            // 画选中框
            DrawItemUtil.drawSelectRect(canvas ,mDrawView,item,DrawItemUtil.getrectFPaint());
        }

        // 显示操作者名字
        if (item.isShowOperatorName() && !TextUtils.isEmpty(item.getOperatorName())) {
            // For a finished item the last point is read as a fraction of the rectangle: left 100,
            // width 200 and x 0.5 give 200 before scaling.
            double lastX = item.getPointList().get(item.getPointList().size() - 1).x;
            double lastY = item.getPointList().get(item.getPointList().size() - 1).y;
            if (!item.isDrawDone()) {
                lastX = lastX * sizeS;
                lastY = lastY * sizeS;
            } else {
                lastX = item.getRectF().left + item.getRectF().width() * lastX;
                lastY = item.getRectF().top + item.getRectF().height() * lastY;
                lastX = lastX * sizeS;
                lastY = lastY * sizeS;
            }
            DrawItemUtil.drawNameRect(canvas ,item.getOperatorName(), (float) lastX, (float) lastY);
        }

        paint.setXfermode(null);
        paint.setColor(item.getColor());
        paint.setStrokeWidth(item.getLineWidth());
        paint.setStyle(Paint.Style.STROKE);

        BaseLineInfo nmItem = DrawItemUtil.changeXYbyRect(DrawType.Arrow, item , mDrawView);

        // 起点和终点
        double startX = (float) nmItem.getPointList().get(0).x;
        double startY = nmItem.getPointList().get(0).y;
        double endXT = nmItem.getPointList().get(nmItem.getPointList().size() - 1).x;
        double endYT = nmItem.getPointList().get(nmItem.getPointList().size() - 1).y;
        // 未画完时按比例缩放
        if (!item.isDrawDone()) {
            startX *= sizeS;
            startY *= sizeS;
            endXT *= sizeS;
            endYT *= sizeS;
        }
        float endX = (float) endXT;
        float endY = (float) endYT;

        // 定义箭头头部长度
        int count = 40;
        double len;
        double sjX;
        double sjY;
        sjX = endXT - startX;
        sjY = endYT - startY;
        len = Math.sqrt(sjX * sjX + sjY * sjY);
        // Steps back 40 units from the end along the shaft to find the base of the head. From
        // start (0,0) to end (100,0), len is 100, the base is (60,0) and len3 is 60.
        double xx33 = (float) (endXT - sjX * count / len);

        sjX = xx33 - startX;
        double yy33 = (float) (endYT - sjY * count / len);
        sjY = yy33 - startY;
        double len3 = Math.sqrt(sjX * sjX + sjY * sjY);

        if (triangle == null) {
            triangle = new Path();
        }
        triangle.reset();
        triangle.moveTo((float) startX, (float) startY);
        triangle.lineTo(endX, endY);

        // 箭头两翼的偏移量
        double offsetX = 22 * sjY / len3;
        double offsetY = 22 * sjX / len3;

        // The path goes back to the tip between the two wings, so the head draws as one open
        // stroke with no closing edge.
        triangle.lineTo((float) (offsetX + xx33), (float) (yy33 - offsetY));
        triangle.lineTo(endX, endY);
        triangle.lineTo((float) (xx33 - offsetX), (float) (offsetY + yy33));
        canvas.drawPath(triangle, paint);

        if (item.getRectF() != null) {
            // Undoes the opening rotation so that items drawn later on the same canvas are not
            // tilted.
            canvas.rotate(-item.getItemRotate(), (float) (item.getRectF().centerX() * sizeS),
                    (float) (item.getRectF().centerY() * sizeS));
        }

    }

}
