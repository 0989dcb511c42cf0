/*
 * Draws a BitmapInfo stretched into its rectangle scaled by changeSizeToS and rotated about the
 * rectangle center. The selection frame and operator name are drawn first, in the same rotated
 * frame.
 */
package com.tortavo.classwhiteboardview.doodle.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.tortavo.classwhiteboardview.doodle.core.DoodleView;
import com.tortavo.classwhiteboardview.doodle.module.BitmapInfo;
import com.tortavo.classwhiteboardview.doodle.utils.DrawItemUtil;

/**
 *
 * 画图片
 */
public class DrawBitmap {

    public static void drawBitmap(DoodleView mDrawView, Canvas canvas, BitmapInfo item) {
        Bitmap bitmap = item.getBitmap();
        float sizeS = (float) mDrawView.changeSizeToS();
        // This return comes before any rotation, so there is nothing to undo.
        if (bitmap == null) {
            return;
        }
        if (item.getRectF() != null) {
            // 以图片中心旋转画布
            canvas.rotate(item.getItemRotate(), item.getRectF().centerX() * sizeS, item.getRectF().centerY() * sizeS);
        }

        if (item.isSelected() && item.getRectF() != null) {
            // 画选中框
            DrawItemUtil.drawSelectRect(canvas, mDrawView, item, DrawItemUtil.getrectFPaint());
        }

        // 显示操作者名字
        if (item.isShowOperatorName() && !TextUtils.isEmpty(item.getOperatorName())) {
            // Both branches land on the rectangle's bottom-right corner times sizeS, since left
            // plus width equals right.
            float lastX = item.getRectF().right;
            float lastY = item.getRectF().bottom;
            if (!item.isDrawDone()) {
                lastX = lastX * sizeS;
                lastY = lastY * sizeS;
            } else {
                lastX = item.getRectF().left + item.getRectF().width();
                lastY = item.getRectF().top + item.getRectF().height();
                lastX = lastX * sizeS;
                lastY = lastY * sizeS;
            }
            DrawItemUtil.drawNameRect(canvas, item.getOperatorName(), lastX, lastY);
        }

        // 以下实现bitmap 图片的缩放
        RectF mDst = new RectF(item.getRectF().left * sizeS, item.getRectF().top * sizeS,
                item.getRectF().right * sizeS, item.getRectF().bottom * sizeS);
        // A null source rectangle draws the whole bitmap stretched to mDst: rectangle 10,20,110,70
        // with sizeS 2 becomes 20,40,220,140.
        canvas.drawBitmap(bitmap, null, mDst, new Paint());
        if (item.getRectF() != null) {
            // Restores the rotation applied above so that later items draw untilted.
            canvas.rotate(-item.getItemRotate(), item.getRectF().centerX() * sizeS, item.getRectF().centerY() * sizeS);
        }
    }
}
