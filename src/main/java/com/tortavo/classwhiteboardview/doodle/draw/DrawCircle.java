/*
 * Draws a circle item stroked with the item's color and width. While it is being drawn, the first
 * point is the center and the distance to the last point is the radius. Once it is done, the
 * circle is fitted from the rectangle's center and half-width.
 */
package com.tortavo.classwhiteboardview.doodle.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.tortavo.classwhiteboardview.doodle.core.DoodleView;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.utils.DrawItemUtil;

/**
 *
 * <p>
 *     画圆
 */
public class DrawCircle {
    public static void drawOval(DoodleView mDrawView, Canvas canvas, BaseLineInfo item, Paint paint) {
        paint.setColor(item.getColor());
        paint.setStrokeWidth(item.getLineWidth());
        paint.setStyle(Paint.Style.STROKE);
        paint.setXfermode(null);//取消橡皮擦

        // 圆不可旋转
        item.setCanRotate(false);

        if (item.isSelected() && item.getRectF() != null) {
            // 画选中框
            DrawItemUtil.drawSelectRect(canvas, mDrawView, item, DrawItemUtil.getrectFPaint());
        }

        double sizeS = mDrawView.changeSizeToS();
        // 显示操作者名字
        if (item.isShowOperatorName() && !TextUtils.isEmpty(item.getOperatorName())) {
            // A finished item stores its last point as a fraction of the rectangle, mapped through
            // left plus width times x before scaling.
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
            DrawItemUtil.drawNameRect(canvas, item.getOperatorName(), (float) lastX, (float) lastY);
        }

        if (!item.isDrawDone()) {
            PointInfo startPi = item.getPointList().get(0);
            PointInfo stopPi = item.getPointList().get(item.getPointList().size() - 1);

            double startX=startPi.x * sizeS;
            double startY=startPi.y * sizeS;
            double stopX=stopPi.x * sizeS;
            double stopY=stopPi.y * sizeS;
            double x=startX-stopX;
            double y=startY-stopY;
            // The radius is the scaled distance between the points: start (10,10), stop (13,14)
            // and sizeS 2 give (20,20), (26,28) and r 10.
            double r = Math.sqrt(x * x + y * y);
            DrawItemUtil.drawCircle(canvas, (float) startX, (float) startY, (float)r, paint);
        } else {
            // Only the horizontal half-width is used, so the rectangle's height has no effect:
            // left 40, right 100 and sizeS 1 give r 30 centered at x 70.
            double r = item.getRectF().centerX() * sizeS - item.getRectF().left * sizeS;
            DrawItemUtil.drawCircle(canvas, (float) (item.getRectF().centerX() * sizeS),
                    (float) (item.getRectF().centerY() * sizeS), (float) r, paint);
        }

    }
}
