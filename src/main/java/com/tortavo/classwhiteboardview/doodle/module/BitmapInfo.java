/*
 * Extends the base item with an image URL, a loaded Bitmap, an integer lock value and a Paint. The
 * Paint is created once per item, and the getter always returns that same instance. copy() is
 * inherited, so a copy is a plain BaseLineInfo without any of these fields.
 */
package com.tortavo.classwhiteboardview.doodle.module;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class BitmapInfo extends BaseLineInfo {

    private String imageUrl;
    private Bitmap bitmap;
    //用于保存当前的图片是否被锁定；
    private int lock;
    private Paint paint = new Paint();

    public Paint getPaint() {
        return paint;
    }

    public int getLock() {
        return lock;
    }

    public BitmapInfo setLock(int lock) {
        this.lock = lock;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public BitmapInfo setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public BitmapInfo setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }


}
