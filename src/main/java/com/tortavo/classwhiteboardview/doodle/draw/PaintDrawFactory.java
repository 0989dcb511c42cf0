/*
 * Renders a list of items in list order, so later entries paint over earlier ones, by handing each
 * to the drawer class for its DrawType. The same Paint object is passed along to every drawer
 * except the bitmap one, so each drawer works on whatever state the previous one left in it.
 */
package com.tortavo.classwhiteboardview.doodle.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tortavo.classwhiteboardview.doodle.core.DoodleView;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.BitmapInfo;
import com.tortavo.classwhiteboardview.doodle.module.TextInfo;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;

import java.util.List;

public class PaintDrawFactory {

    /**
     * 写字
     *
     * @param activity
     * @param mCanvas
     * @param drawingList
     * @param paint
     */
    public static void drawPaint(DoodleView activity, Canvas mCanvas, List<BaseLineInfo> drawingList, Paint paint) {
        // A null list draws nothing.
        if (drawingList == null) {
            return;
        }
        for (BaseLineInfo drawInfo : drawingList) {
            // Cloud-space items are skipped whenever the global PublicData.isShowCloudNote flag is
            // false. Otherwise they are drawn like any other item.
            if (PublicData.isShowCloudNote == false) {
                if (drawInfo.isCloudType()) {
                    continue;
                }
            }
            switch (drawInfo.getType()) {
                // Hand-writing and highlighter strokes share one drawer.
                case HAND_WRITE:
                case Fluorescent:
                    DrawNormalLine.drawNormalLine(activity, mCanvas, drawInfo, paint);
                    break;
                case Arrow:
                    DrawArrow.drawArrow(activity, mCanvas, drawInfo, paint);
                    break;
                case StraightLine:
                    DrawTLine.drawTLine(activity, mCanvas, drawInfo, paint);
                    break;
                case Oval:
                    DrawCircle.drawOval(activity, mCanvas, drawInfo, paint);
                    break;
                case Rect:
                    DrawRect.drawRect(activity, mCanvas, drawInfo, paint);
                    break;
                case TEXT:
                    // TEXT and Bitmap items must be TextInfo and BitmapInfo instances, because
                    // they are cast before dispatch.
                    DrawText.drawText(activity, mCanvas, (TextInfo) drawInfo, paint);
                    break;
                case Bitmap:
                    DrawBitmap.drawBitmap(activity, mCanvas, (BitmapInfo) drawInfo);
                    break;
            }

        }

    }

}
