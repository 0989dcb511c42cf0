/*
 * Draws the laser pen marker as a drawable centered on the point, choosing the image by the
 * point's lastype. The drawable is decoded on every call.
 */
package com.tortavo.classwhiteboardview.doodle.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tortavo.classwhiteboardview.R;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;

/**
 *
 * 画镭射笔
 */
public class DrawLaserPen {

    /**
     * 画镭射笔
     *
     * @param canvas
     * @param item
     */
    public static void drawLaserPen(Context context, Canvas canvas, PointInfo item) {
        Bitmap bitmap = null;
        float x = (float) item.getX();
        float y = (float) item.getY();
        // Coordinates at or below 8 are raised to 8, and no changeSizeToS scaling is applied.
        if (x <= 8) {
            x = 8;
        }
        if (y <= 8) {
            y = 8;
        }

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);

        // Types 1 and 2 each pick their own drawable, and every other value picks the default. A
        // 32 by 32 image at (100,50) gets its top-left corner at (84,34).
        if (item.getLastype() == 1) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.laserpan1);
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, textPaint);
        } else if (item.getLastype() == 2) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.laserpan2);
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, textPaint);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.laserpan);
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, textPaint);
        }
    }
}
