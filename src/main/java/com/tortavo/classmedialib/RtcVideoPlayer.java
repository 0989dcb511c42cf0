/*
 * A draggable video tile that holds one SurfaceView for a participant identified by uid. It shows
 * a name row and a mic indicator, and shows or hides the video area from the video/audio flags
 * passed to updateMediaStatus. Size presets and explicit pixel sizes are applied to both this
 * view's RelativeLayout params and the surface's params, so a surface must be added before any
 * resize. Touch handling moves the tile by margins within screen bounds and reports down, move,
 * end and quick taps to a DragFrameListener.
 */
package com.tortavo.classmedialib;

import com.tortavo.classcommonlib.R;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortavo.classmedialib.drag.DragFrameListener;
import com.tortavo.classmedialib.utils.dimen.DimenUtil;
import com.tortavo.classmedialib.utils.dimen.TextureVideoViewOutlineProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RtcVideoPlayer extends BaseLayout {
    private String uid;
    private String name;
    private TextView nameTV;
    private ImageView cameraIcon, micIcon;
    private SurfaceView surfaceView;
    private RelativeLayout surfaceViewLayout;
    private ViewGroup bottomView;
    /**
     * Stored position and size in pixels. w and h are set only by setPos and the Normal/Big
     * presets; x and y are set by setPos, setPosX and dragging. updateVideoViewSizeAndPos
     * reapplies all four.
     */
    private int lastX, lastY, x, y, w, h;
    private boolean isDrag = false;
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Date downTime;
    private boolean isTop = true;
    /**
     * A value of 1 means on; any other value counts as off in isOpenCamera, isOpenMic and
     * updateView.
     */
    private int video = 0, audio = 0;
    private int layer = 0;
    private int screenWidth;
    private int screenHeight;
    /**
     * Static, so every tile shares it: the horizontal inset that onTouchEvent keeps between a
     * dragged tile and the left and right screen edges.
     */
    public static int paddingX;
    /**
     * Both presets keep a 4:3 ratio (76x57 and 120x90) and are passed through Utils.dip2px before
     * use.
     */
    private Point normalWH = new Point(76, 57);
    private Point bigWH = new Point(120, 90);
    private boolean isEnableDrag = true;

    public RtcVideoPlayer(Context context) {
        super(context);
    }

    public int getPosX() {
        return x;
    }

    public int getPosY() {
        return y;
    }

    public int getPosW() {
        return w;
    }

    public int getPosH() {
        return h;
    }

    public void setPosX(int x) {
        this.x = x;
    }

    public void setPos(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public int getLayer() {
        return layer;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    private DragFrameListener mDragFrameListener;

    public void setDragFrameListener(DragFrameListener mDragFrameListener) {
        this.mDragFrameListener = mDragFrameListener;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Making bottomView visible here also turns on drag handling, because onTouchEvent defers to
     * the default handling while bottomView is GONE.
     */
    public void setName(String name) {
        this.name = name;
        nameTV.setText(name);
        bottomView.setVisibility(View.VISIBLE);
    }

    public String getUid() {
        return uid;
    }

    public boolean isOpenCamera() {
        return video == 1;
    }

    public boolean isOpenMic() {
        return audio == 1;
    }

    public void updateMediaStatus(int video, int audio) {
        this.video = video;
        this.audio = audio;
        updateView();
    }

    /**
     * surfaceViewLayout is null-checked but micIcon is not, so this needs initView to have run
     * first; initView itself calls it to apply flags that were set earlier.
     */
    public void updateView() {
        if (video == 1) {
            if (surfaceViewLayout != null) surfaceViewLayout.setVisibility(View.VISIBLE);
        } else {
            if (surfaceViewLayout != null) surfaceViewLayout.setVisibility(View.GONE);
        }
        if (audio == 1) {
            micIcon.setSelected(true);
        } else {
            micIcon.setSelected(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_rtcvideoplayer;
    }

    @Override
    protected void initView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        cameraIcon = findViewById(R.id.camera_icon);
        // The camera icon is set selected once and never changed later; only the mic icon follows
        // the audio flag.
        cameraIcon.setSelected(true);
        micIcon = findViewById(R.id.mic_status);
        micIcon.setSelected(false);
        surfaceViewLayout = findViewById(R.id.surfaceView_layout);
        nameTV = findViewById(R.id.name_tv);
        bottomView = findViewById(R.id.bottom_view);
        updateView();
    }

    @Override
    protected void initData() {

    }

    public Point getWH() {
        return normalWH;
    }

    public SurfaceView getSurfaceView() {
        return this.surfaceView;
    }

    /**
     * On API 21 and above, the surface is clipped to the outline from
     * TextureVideoViewOutlineProvider, built with 5 dip through DimenUtil.dip2px. addView gives
     * the surface default layout params, so getLayoutParams below is non-null.
     */
    public void addSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.surfaceView.setOutlineProvider(new TextureVideoViewOutlineProvider(DimenUtil.dip2px(getContext(), 5.0F)));
            this.surfaceView.setClipToOutline(true);
        }
        surfaceViewLayout.addView(surfaceView);
        ViewGroup.LayoutParams lp = this.surfaceView.getLayoutParams();
        lp.width = Utils.dip2px(getContext(), normalWH.x);
        lp.height = Utils.dip2px(getContext(), normalWH.y);
        surfaceView.setLayoutParams(lp);
        // Sizes the frame to the same normal preset and records w and h. If this view has no
        // layout params yet, that step returns early, but the surface keeps the size set just
        // above.
        setViewSizeNormal();
    }

    /**
     * Same as addSurfaceView, without the outline clipping.
     */
    public void addSurfaceViewNoCorner(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        surfaceViewLayout.addView(surfaceView);
        ViewGroup.LayoutParams lp = this.surfaceView.getLayoutParams();
        lp.width = Utils.dip2px(getContext(), normalWH.x);
        lp.height = Utils.dip2px(getContext(), normalWH.y);
        surfaceView.setLayoutParams(lp);
        setViewSizeNormal();
    }

    /**
     * The cast needs this view to sit in a RelativeLayout. Null params, meaning the view has not
     * been added to a parent yet, leave w and h unchanged.
     */
    public void setViewSizeNormal() {
        //设置frame view的大小
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) this.getLayoutParams();
        if (params2 == null) return;
        params2.width = Utils.dip2px(getContext(), normalWH.x);//宽度
        params2.height = Utils.dip2px(getContext(), normalWH.y);//高度
        this.setLayoutParams(params2);

        //设置surface view的大小
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = Utils.dip2px(getContext(), normalWH.x);
        lp.height = Utils.dip2px(getContext(), normalWH.y);
        surfaceView.setLayoutParams(lp);
        w = Utils.dip2px(getContext(), normalWH.x);
        h = Utils.dip2px(getContext(), normalWH.y);
    }

    public void setViewSizeBig() {
        //设置frame view的大小
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) this.getLayoutParams();
        if (params2 == null) return;
        params2.width = Utils.dip2px(getContext(), bigWH.x);//宽度
        params2.height = Utils.dip2px(getContext(), bigWH.y);//高度
        this.setLayoutParams(params2);

        //设置surface view的大小
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = Utils.dip2px(getContext(), bigWH.x);
        lp.height = Utils.dip2px(getContext(), bigWH.y);
        surfaceView.setLayoutParams(lp);
        w = Utils.dip2px(getContext(), bigWH.x);
        h = Utils.dip2px(getContext(), bigWH.y);
    }

    public void setViewSizeForFullWidth() {
        //设置frame view的大小
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) this.getLayoutParams();
        if (params2 == null) return;
        // The screen width is already in pixels and is used as is. The height
        // keeps a 4:3 ratio, for example w=1080 gives 810. The w/h fields are
        // not updated here.
        int w = DimenUtil.getScreenWidth(getContext());
        params2.width = w;//宽度
        params2.height = (int) (w * 0.75);//高度
        this.setLayoutParams(params2);

        //设置surface view的大小
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = w;
        lp.height = (int) (w * 0.75);
        surfaceView.setLayoutParams(lp);
    }

    /**
     * width and height are raw pixels, applied as given, and are not stored in w and h, so a later
     * updateVideoViewSizeAndPos restores the stored size.
     */
    public void setVideoViewSize(int width, int height) {
        //设置frame view的大小
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) this.getLayoutParams();
        if (params2 == null) return;
        params2.width = width;
        params2.height = height;
        this.setLayoutParams(params2);


        //设置surface view的大小
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        surfaceView.setLayoutParams(lp);
    }

    /**
     * The position is held as left and top margins; x and y are not updated here.
     */
    public void setVideoViewPos(int x, int y) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        if (params == null) return;
        params.leftMargin = x;
        params.topMargin = y;
        this.setLayoutParams(params);
    }

    public void setVideoViewSizeAndPos(int x, int y, int width, int height) {
        setVideoViewSize(width, height);
        setVideoViewPos(x, y);
    }

    public void updateVideoViewSizeAndPos() {
        setVideoViewSize(w, h);
        setVideoViewPos(x, y);
    }

    /**
     * These toggle only the surface itself. updateView toggles its container surfaceViewLayout, so
     * either one can hide the video.
     */
    public void showVideo() {
        surfaceView.setVisibility(VISIBLE);
    }

    public void hidenVideo() {
        surfaceView.setVisibility(GONE);
    }

    public boolean isShowVideo() {
        return surfaceView.getVisibility() == VISIBLE;
    }

    public void setEnableDrag(boolean isEnableDrag) {
        this.isEnableDrag = isEnableDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With drag disabled and the name row shown, the event is consumed and nothing moves; the
        // listener gets no callbacks.
        if (!isEnableDrag) {
            if (bottomView.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        if (bottomView.getVisibility() == View.GONE) return super.onTouchEvent(event);
        int action = event.getAction();
        Log.d("onTouchEvent:", "" + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The raw screen coordinates saved here are the base for the first move delta.
                isDrag = false;
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                downTime = new Date(System.currentTimeMillis());
                if (mDragFrameListener != null) {
                    mDragFrameListener.dragDown();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                isDrag = true;
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                // The new bounds are the current layout bounds shifted by the finger delta; the
                // clamps below then keep the size fixed. For example, with paddingX=20,
                // screenWidth=1080 and a 200px tile at left 900 moved by dx=30, right becomes 1130
                // and is clamped to 1060, which sets left to 860.
                int left = getLeft() + dx;
                int top = getTop() + dy;
                int right = getRight() + dx;
                int bottom = getBottom() + dy;

                if (left < paddingX) {
                    left = paddingX;
                    right = left + getWidth();
                }

                if (right > screenWidth - paddingX) {
                    right = screenWidth - paddingX;
                    left = right - getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }

                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - getHeight();
                }

                // Fresh params replace the old ones, so any RelativeLayout rules or other margins
                // on this view are dropped after the first move.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(), getHeight());
                params.leftMargin = left;
                params.topMargin = top;
                x = left;
                y = top;
                setLayoutParams(params);

                Log.d("onTouchEvent5:", "position:" + left + ", " + top + ", w=" + getWidth() + ", h:" + getHeight());
                // Resetting the base makes each delta relative to the previous move event rather
                // than to the down point.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                if (mDragFrameListener != null) {
                    mDragFrameListener.dragMoving(top);
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                // dragMoveEnd fires only if at least one move happened, and it reports the clamped
                // top margin.
                if (mDragFrameListener != null && isDrag) {
                    isDrag = false;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
                    mDragFrameListener.dragMoveEnd(lp.topMargin);
                }
                Date nowTime = new Date(System.currentTimeMillis());
                // A tap is any down-to-up interval under 100 ms, whether or not the finger moved,
                // so a fast short drag reports both dragMoveEnd and onClick.
                if (downTime != null
                        && (nowTime.getTime() - downTime.getTime() < 100)) {
                    if (mDragFrameListener != null) {
                        mDragFrameListener.onClick(this.uid);
                    }
                }
                break;
            }
        }
        return true;
    }

    @Override
    public void bringToFront() {
        super.bringToFront();
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
    }
}
