/*
 * Transparent image view that draws a page's doodle layer and a laser-pen dot over a picture.
 * initDrawData builds the TouchGestureDetector, which takes touches and draws strokes in onDraw.
 * Until it runs, touches are consumed but ignored and onDraw draws only the base image. Stroke and
 * shape data live in maps obtained through MyEvent.call with the key given to initDrawData, and
 * each page is addressed by docId plus pageId. Laser points arrive in image coordinates and are
 * scaled by view size over true image size, with the view size recorded on each global layout.
 */
package com.tortavo.classwhiteboardview.doodle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortavo.classwhiteboardview.doodle.core.DoodleView;
import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.draw.DrawLaserPen;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.touchgesture.OnDrawTouchListener;
import com.tortavo.classwhiteboardview.doodle.touchgesture.TouchGestureDetector;
import com.tortavo.classwhiteboardview.doodle.utils.laser.LaserRenderMnager;
import com.tortavo.classwhiteboardview.doodle.utils.laser.OnLaserCallback;
import com.tortavo.classwhiteboardview.event.MyEvent;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.core.WhiteBoardLoadListener;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：图层绘图
 */

public class DrawView extends AppCompatImageView implements DoodleView {

    private String key;
    /**
     * These default to 1200 by 900 and are the divisors for laser scaling until setImageTrueW and
     * setImageTrueH replace them.
     */
    private float imageTureH = 900, imageTrueW = 1200;   //图片原尺寸
    /**
     * These are zero until the first layout pass, so laser points scaled before then land at 0,0.
     */
    private float canvasHeight, canvasWidth;  //当前view的尺寸
    private Context context;
    private TouchGestureDetector touchGestureDetector;
    private OnDrawTouchListener onDrawTouchListener;
    //激光笔
    private LaserRenderMnager laserRenderMnager;
    /**
     * Bound to the looper of the thread that builds the view, so delayed laser points from the
     * manager run on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * The current laser point, already in view coordinates; null means no dot is drawn. Being
     * non-null also turns on interpolation in addLaserPen and lets delayed points through.
     */
    private PointInfo laserPen;
    private String docId, pageId;

    private WhiteBoardLoadListener whiteBoardLoadListener;

    private OnViewClickListener onViewClickListener;

    /**
     * When false, dispatchTouchEvent returns false and the view takes no part in the touch.
     */
    private boolean canClick = true;

    public DrawView(Context context) {
        super(context);
        init(context);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    private void init(Context context) {
        this.context = context;
        laserRenderMnager = new LaserRenderMnager(handler);
        setBackgroundColor(Color.TRANSPARENT);

        // Runs on every layout pass: it refreshes the stored view size and reports the view's
        // position and size to the load listener.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (onDrawTouchListener != null) {
                    onDrawTouchListener.viewSizeChange();
                }
                canvasHeight = getHeight();
                canvasWidth = getWidth();

                if (whiteBoardLoadListener != null) {
                    whiteBoardLoadListener.onImageSizeChange(getX(), getY(), getWidth(), getHeight());
                }
            }
        });

        laserRenderMnager.setOnLaserCallback(new OnLaserCallback() {
            @Override
            public void onCallback(int index, double x, double y, int type) {
                // Delayed points are dropped once removeLaserPen has cleared laserPen. Each point
                // that is applied replaces it with a new PointInfo that is already in view
                // coordinates.
                if (laserPen == null) {
                    return;
                }
                laserPen = new PointInfo(x, y);
                laserPen.setLastype(type);
                refresh();
            }
        });
    }

    @Override
    public void initDrawData(String docId, String pageId, String key) {
        this.docId = docId;
        this.pageId = pageId;
        this.key = key;
        // A new listener and detector are built on every call. The stored click listener is
        // reapplied, so one set before initDrawData is not lost.
        onDrawTouchListener = new OnDrawTouchListener(this, context, docId, pageId);
        touchGestureDetector = new TouchGestureDetector(context, onDrawTouchListener);
        onDrawTouchListener.setViewClickListener(onViewClickListener);
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!canClick) {
            return false;
        }
        // FORCE_DRAW_TYPE 0 forwards only while isCanTouchDrawView is set, and 1 always forwards.
        // Any other value forwards nothing, but the event is still consumed by returning true.
        if (PublicData.FORCE_DRAW_TYPE == 0) {
            if (PublicData.isCanTouchDrawView && touchGestureDetector != null) {
                touchGestureDetector.onTouchEvent(event);
            }
        } else if (PublicData.FORCE_DRAW_TYPE == 1) {
            if (touchGestureDetector != null) {
                touchGestureDetector.onTouchEvent(event);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            if (onDrawTouchListener != null) {
                onDrawTouchListener.viewSizeChange();
            }

            if (touchGestureDetector != null) {
                // The laser is drawn before the strokes so the strokes sit on top. save and
                // restore undo any canvas state they change.
                canvas.save();
                //绘制激光笔
                if (laserPen != null) {
                    DrawLaserPen.drawLaserPen(getContext(), canvas, laserPen);
                }
                touchGestureDetector.doDraw(canvas);
                canvas.restore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收激光位置点，拟合数据时在上一个点与新点之间插入增量点
     */
    @Override
    public synchronized void addLaserPen(PointInfo laserPen) {
        //是拟合数据
        if (laserPen.isFillData()) {
            // Interpolation applies only to fill data when a point is already shown. A first fill
            // point, or any non-fill point, is scaled and shown at once.
            if (this.laserPen != null) {
                //从激光上一个点先跑5个增量点，显示5个渲染激光笔动效。
                double x = getRealX(laserPen.x);
                double y = getRealY(laserPen.y);

                // Example: previous point (100,100) and new scaled point (200,140) give (125,110),
                // (150,120), (175,130) and (200,140) at 10 to 40 ms, then (200,140) again at 50
                // ms. this.laserPen is not updated here, so the next fill point starts from
                // whichever point has been drawn so far.
                for (int i = 1; i <= 4; i++) {
                    double x1 = this.laserPen.getX() + (x - this.laserPen.getX()) / 4 * i;
                    double y1 = this.laserPen.getY() + (y - this.laserPen.getY()) / 4 * i;
                    laserRenderMnager.opLaser(LaserRenderMnager.LASER_TYPE_ADD, i, x1, y1, laserPen.getLastype());
                }

                laserRenderMnager.opLaser(LaserRenderMnager.LASER_TYPE_ADD, 5, x, y, laserPen.getLastype());

            } else {
                this.laserPen = laserPen;
                // The incoming object is scaled in place from image to view coordinates and kept.
                // For example, with a view width of 600 and a true width of 1200, x 400 becomes
                // 200.
                laserPen.x = getCanvasWidth() / getImageTrueW() * laserPen.x;
                laserPen.y = getCanvasHeight() / getImageTrueH() * laserPen.y;
                refresh();
            }
        } else {
            this.laserPen = laserPen;
            laserPen.x = getCanvasWidth() / getImageTrueW() * laserPen.x;
            laserPen.y = getCanvasHeight() / getImageTrueH() * laserPen.y;
            refresh();
        }
    }

    /**
     * Applies the same scaling as the in-place branches, but returns the result instead of storing
     * it.
     */
    private double getRealX(double x) {
        return getCanvasWidth() / getImageTrueW() * x;
    }

    private double getRealY(double y) {
        return getCanvasHeight() / getImageTrueH() * y;

    }

    @Override
    public void removeLaserPen() {
        if (laserRenderMnager != null) {
            // Pending interpolated points are cancelled first. Clearing laserPen then blocks any
            // callback already running, and a redraw happens only if a dot was shown.
            laserRenderMnager.opLaser(LaserRenderMnager.LASER_TYPE_CLEAN, 0, 0, 0, 0);
        }
        if (laserPen != null) {
            laserPen = null;
            refresh();
        }
    }

    @Override
    public void addItemForIn(BaseLineInfo baseLineInfo) {
        // Adds the line to its page's list in the paint map and indexes it by id in its page's
        // shape map, creating either entry on first use. The page key is the line's own docId plus
        // pageId, not this view's. A repeated id replaces the shape entry but adds a second list
        // element.
        Map<String, ArrayList<BaseLineInfo>> map = (Map<String, ArrayList<BaseLineInfo>>) MyEvent.call(key + "_getPaintDataMap", null);
        if (map.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()) == null) {
            ArrayList<BaseLineInfo> s = new ArrayList<>();
            s.add(baseLineInfo);
            map.put(baseLineInfo.getDocId() + baseLineInfo.getPageid(), s);
        } else {
            map.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()).add(baseLineInfo);
        }

        HashMap<String, HashMap<String, BaseLineInfo>> shapeMap = (HashMap<String, HashMap<String, BaseLineInfo>>) MyEvent.call(key + "_getShapeMap", null);
        if (shapeMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()) == null) {
            HashMap<String, BaseLineInfo> shapes = new HashMap<>();
            shapes.put(baseLineInfo.getId(), baseLineInfo);
            shapeMap.put(baseLineInfo.getDocId() + baseLineInfo.getPageid(), shapes);
        } else {
            shapeMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()).
                    put(baseLineInfo.getId(), baseLineInfo);
        }
    }

    @Override
    public void refresh() {
        // invalidate may only be called on the UI thread, while postInvalidate queues the redraw
        // from any other thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public void refreshForDelete() {
        if (null != onDrawTouchListener) {
            onDrawTouchListener.deleteSelectItem();
        }
    }

    @Override
    public ArrayList<BaseLineInfo> getPaintDataList() {
        // Returns the live list for the current page, creating and storing an empty one on first
        // access, so callers' changes go straight into the shared map. It returns null only when
        // MyEvent supplies no map.
        Map<String, ArrayList<BaseLineInfo>> map = (Map<String, ArrayList<BaseLineInfo>>) MyEvent.call(key + "_getPaintDataMap", null);
        if (map != null) {
            if (map.get(docId + pageId) != null) {
                return map.get(docId + pageId);
            } else {
                map.put(docId + pageId, new ArrayList<BaseLineInfo>());
                return map.get(docId + pageId);
            }
        }
        return null;
    }

    @Override
    public HashMap<String, BaseLineInfo> getShapeMap() {
        Map<String, ArrayList<BaseLineInfo>> paintMap = (Map<String, ArrayList<BaseLineInfo>>) MyEvent.call(key + "_getPaintDataMap", null);
        HashMap<String, HashMap<String, BaseLineInfo>> shapeMap = (HashMap<String, HashMap<String, BaseLineInfo>>) MyEvent.call(key + "_getShapeMap", null);
        // Whether the page exists is judged from the shape map. If the shape map has no entry for
        // the page, an empty shape map is created for it.
        if (shapeMap.get(docId + pageId) != null) {
            // The returned map is the shared one, so changes made by callers are visible to every
            // user of the shape map.
            return shapeMap.get(docId + pageId);
        } else {
            shapeMap.put(docId + pageId, new HashMap<String, BaseLineInfo>());
            return shapeMap.get(docId + pageId);
        }
    }

    @Override
    public void setDrawPointListener(DrawPointListener drawPointListener) {
        // The listener is forwarded only if initDrawData has already run; if it has not, this call
        // has no effect.
        if (onDrawTouchListener != null) {
            onDrawTouchListener.setDrawPointListener(drawPointListener);
        }
    }

    @Override
    public void setWhiteBoardLoadListener(WhiteBoardLoadListener whiteBoardLoadListener) {
        this.whiteBoardLoadListener = whiteBoardLoadListener;
    }

    @Override
    public void setViewClickListener(OnViewClickListener onViewClickListener) {
        if (onDrawTouchListener != null) {
            onDrawTouchListener.setViewClickListener(onViewClickListener);
        }
        // Stored so that initDrawData can hand it to the touch listener it creates later.
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public float getCanvasWidth() {
        return canvasWidth;
    }

    @Override
    public float getCanvasHeight() {
        return canvasHeight;
    }

    @Override
    public float getImageTrueH() {
        return imageTureH;
    }

    @Override
    public float getImageTrueW() {
        return imageTrueW;
    }

    @Override
    public void setImageTrueH(float h) {
        this.imageTureH = h;
    }

    @Override
    public void setImageTrueW(float w) {
        this.imageTrueW = w;
    }

    /**
     * 将画板的大小转为实际图片的大小尺寸系数
     */
    @Override
    public double changeSizeToB() {
        // Image pixels per view pixel, using widths only: 1200 / 600 gives 2.0. A canvasWidth of
        // zero before the first layout gives Infinity.
        return imageTrueW / (float) canvasWidth;
    }

    /**
     * 将实际图片的大小转为canvas的系数
     */
    @Override
    public double changeSizeToS() {
        // The inverse of changeSizeToB, so 600 / 1200 gives 0.5.
        return (float) canvasWidth / (float) imageTrueW;
    }

    public interface OnClickListener {
        void onClick();
    }

    /**
     * 获取当前选中的item
     */
    @Override
    public HashMap<String, BaseLineInfo> getSelectItemList() {
        // The selection map is returned exactly as MyEvent supplies it.
        return (HashMap<String, BaseLineInfo>) MyEvent.call(key + "_getSelectItemList", null);
    }
}
