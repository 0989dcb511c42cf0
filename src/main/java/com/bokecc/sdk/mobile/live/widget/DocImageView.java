/*
 * Shows a document page decoded from a local file and paints pen strokes over it.
 * setBackgroundBitmap decodes on the calling thread and posts the swap to the UI thread, where
 * strokes are wiped and the old bitmap is recycled. addDrawPath may run on any thread, since the
 * stroke list is locked and redraw goes through postInvalidate. onDraw finds where the image sits
 * and scales each stroke's 0-1 points to that rectangle.
 */
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 以图片方式展示文档页，并在图片上绘制画笔数据。
 * 画笔数据为 JSON：color（整数或 #RRGGBB）、thickness、data 为 [{x,y}...]，坐标是相对页面宽高的比例（0~1）。
 */
public class DocImageView extends AppCompatImageView {

    private static final String TAG = "DocImageView";

    /**
     * Shared between caller threads and onDraw; every access holds its lock.
     */
    private final List<DrawPath> drawPaths = new ArrayList<DrawPath>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showDrawPath = true;
    private Bitmap pageBitmap;

    public DocImageView(Context context) {
        super(context);
        init();
    }

    public DocImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void addDrawPath(JSONObject jsonObject) {
        DrawPath drawPath = DrawPath.parse(jsonObject);
        if (drawPath == null) {
            return;
        }
        synchronized (drawPaths) {
            drawPaths.add(drawPath);
        }
        postInvalidate();
    }

    public void clearDrawInfo() {
        synchronized (drawPaths) {
            drawPaths.clear();
        }
        postInvalidate();
    }

    /**
     * The parameter means hide: passing true stops onDraw from painting strokes, but they are kept
     * and reappear when false is passed.
     */
    public void showDrawPath(boolean hide) {
        showDrawPath = !hide;
        postInvalidate();
    }

    /**
     * @param hasPageImage 是否有页面图片；没有时显示白板
     * @param desPath      页面图片的本地路径
     */
    public void setBackgroundBitmap(PageInfo pageInfo, boolean hasPageImage, String desPath) {
        Bitmap bitmap = null;
        // A missing image flag, an empty path, a missing file or a failed decode all leave bitmap
        // null, which shows a blank white page.
        if (hasPageImage && !TextUtils.isEmpty(desPath) && new File(desPath).exists()) {
            try {
                bitmap = BitmapFactory.decodeFile(desPath);
            } catch (OutOfMemoryError e) {
                ELog.e(TAG, "decode page image out of memory");
            }
        }
        final Bitmap newBitmap = bitmap;
        // View changes must run on the UI thread; strokes are cleared here, so a stroke added
        // before this runnable runs is dropped with the old page.
        post(new Runnable() {
            @Override
            public void run() {
                clearDrawInfo();
                Bitmap old = pageBitmap;
                pageBitmap = newBitmap;
                if (newBitmap != null) {
                    setImageBitmap(newBitmap);
                } else {
                    setImageDrawable(null);
                    setBackgroundColor(Color.WHITE);
                }
                // The old bitmap is recycled only after the new one is set, so the view never
                // draws a recycled bitmap.
                if (old != null && old != newBitmap && !old.isRecycled()) {
                    old.recycle();
                }
            }
        });
    }

    public void release() {
        clearDrawInfo();
        setImageDrawable(null);
        if (pageBitmap != null && !pageBitmap.isRecycled()) {
            pageBitmap.recycle();
        }
        pageBitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showDrawPath) {
            return;
        }
        // With no sized image the strokes cover the whole view; otherwise the image bounds go
        // through the image matrix, which holds the FIT_CENTER scale and offset, and are shifted
        // by the padding the matrix leaves out. Example: a 1000x800 view and an 800x600 image give
        // scale 1.25 and a 1000x750 rect at top 25, so point (0.5, 0.5) lands at (500, 400).
        RectF pageRect = new RectF(0, 0, getWidth(), getHeight());
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            pageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageMatrix().mapRect(pageRect);
            pageRect.offset(getPaddingLeft(), getPaddingTop());
        }
        int width = Math.round(pageRect.width());
        int height = Math.round(pageRect.height());
        int saveCount = canvas.save();
        canvas.translate(pageRect.left, pageRect.top);
        synchronized (drawPaths) {
            for (DrawPath drawPath : drawPaths) {
                // Stroke width is in pixels and does not scale with the page.
                paint.setColor(drawPath.color);
                paint.setStrokeWidth(drawPath.thickness);
                canvas.drawPath(drawPath.toPath(width, height), paint);
            }
        }
        canvas.restoreToCount(saveCount);
    }

    private static class DrawPath {
        int color = Color.RED;
        float thickness = 3f;
        final List<float[]> points = new ArrayList<float[]>();

        static DrawPath parse(JSONObject json) {
            if (json == null) {
                return null;
            }
            // Stroke fields may sit under a value object or at the top level.
            JSONObject draw = json.optJSONObject("value") != null ? json.optJSONObject("value") : json;
            DrawPath drawPath = new DrawPath();
            Object color = draw.opt("color");
            try {
                // A numeric colour is forced opaque: 0xFF0000 becomes 0xFFFF0000. A bad colour
                // string throws inside parseColor, and the red default stays.
                if (color instanceof Number) {
                    drawPath.color = 0xff000000 | ((Number) color).intValue();
                } else if (color instanceof String && !TextUtils.isEmpty((String) color)) {
                    drawPath.color = Color.parseColor((String) color);
                }
            } catch (IllegalArgumentException e) {
                ELog.e(TAG, "bad draw color:" + color);
            }
            drawPath.thickness = (float) draw.optDouble("thickness", drawPath.thickness);
            JSONArray data = draw.optJSONArray("data");
            // Without a data array no stroke is returned and addDrawPath adds nothing; entries
            // that are not objects are skipped.
            if (data == null) {
                return null;
            }
            for (int i = 0; i < data.length(); i++) {
                JSONObject point = data.optJSONObject(i);
                if (point != null) {
                    drawPath.points.add(new float[]{(float) point.optDouble("x"), (float) point.optDouble("y")});
                }
            }
            return drawPath;
        }

        Path toPath(int width, int height) {
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                // Points are fractions of the page, so (0.25, 1) on an 800x600 page becomes (200,
                // 600).
                float x = points.get(i)[0] * width;
                float y = points.get(i)[1] * height;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            return path;
        }
    }
}
