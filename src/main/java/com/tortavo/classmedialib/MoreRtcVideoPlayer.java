/*
 * A draggable video tile that hosts a caller-supplied SurfaceView inside an inflated layout, with
 * a name bar and mic and camera indicators. Callers push media state through updateMediaStatus,
 * which drives updateView. The sizing methods rewrite this view's RelativeLayout params and the
 * surface's params together, and the normal and big sizes also cache the pixel width and height in
 * w and h. Touches move the tile within screen bounds, record x and y, and report down, move, end
 * and short taps to a DragFrameListener. Most methods dereference views looked up in initView, so
 * they need it to have run first.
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

public class MoreRtcVideoPlayer extends BaseLayout {
    /**
     * Cached geometry in pixels. Drags and setPos update x and y; setViewSizeNormal,
     * setViewSizeBig and setPos update w and h; updateVideoViewSizeAndPos reapplies all four.
     */
    private int w;
    private int h;
    private int x;
    private int y;
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Raw screen coordinates of the previous touch event, used to compute the delta of each move.
     */
    private int lastX, lastY;
    /**
     * Set on ACTION_DOWN; ACTION_UP compares against it to decide whether the touch was a tap.
     */
    private Date downTime;
    /**
     * Set by any move and cleared on down and after reporting the move end, so dragMoveEnd fires
     * only after a real move.
     */
    private boolean isDrag = false;
    private SurfaceView surfaceView;
    private DragFrameListener mDragFrameListener;
    private ImageView cameraIcon;
    private ImageView micIcon;
    private TextView nameTV;
    private ViewGroup bottomView;
    private ImageView rtcMicImageView;
    private ImageView rtcNonoImageView;
    private boolean isTop = true;
    /**
     * A value of 1 means on; anything else counts as off for isOpenCamera and isOpenMic.
     */
    private int video = 0, audio = 0;
    private int layer = 0; //默认底层
    private boolean isEnableDrag = true;


    /**
     * Sizes in dp, converted with Utils.dip2px when applied. getWH returns this same Point object,
     * so a caller that mutates it changes later sizing.
     */
    private Point normalWH = new Point(76, 57);
    private Point bigWH = new Point(120, 90);


    private String name;
    private String uid;
    /**
     * Static, so it is shared by every tile; drags keep the tile this many pixels from the left
     * and right screen edges.
     */
    public static int paddingX;
    /**
     * Captured once in initView from the display metrics and used only as drag bounds.
     */
    private int screenWidth;
    private int screenHeight;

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

    public void setPosX(int x){
        this.x=x;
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
        return this.layer;
    }

    public boolean isTop() {
        return this.isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setDragFrameListener(DragFrameListener dragFrameListener) {
        mDragFrameListener = dragFrameListener;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Making the bottom bar visible also enables dragging and clicks, because onTouchEvent defers
     * to default handling while the bar is gone.
     */
    public void setName(String name) {
        this.name = name;
        nameTV.setText(name);
        bottomView.setVisibility(VISIBLE);
    }

    public String getUid() {
        return uid;
    }

    public boolean isOpenCamera() {
        if (video == 1) {
            return true;
        }
        return false;
    }

    public boolean isOpenMic() {
        if (audio == 1) {
            return true;
        }
        return false;
    }

    /**
     * 更新麦和摄像头状态，画面状态
     */
    public void updateMediaStatus(int video, int audio) {
        this.video = video;
        this.audio = audio;
        updateView();
    }

    /**
     * Example: with video 0 and audio 1, the surface container is hidden, the mic icon is
     * selected, rtcMicImageView is shown and rtcNonoImageView is hidden. With video 1, both
     * placeholders are hidden. With video off and audio neither 0 nor 1, the placeholders keep
     * their previous state.
     */
    public void updateView() {

        // The null check guards calls made before initView has assigned the container.
        if (video == 1) {
            if (surfaceViewLayout != null) surfaceViewLayout.setVisibility(VISIBLE);
        } else {
            if (surfaceViewLayout != null) surfaceViewLayout.setVisibility(GONE);
        }

        if (audio == 1) {
            micIcon.setSelected(true);
        } else {
            micIcon.setSelected(false);
        }

        if (video == 1) {
            rtcMicImageView.setVisibility(GONE);
            rtcNonoImageView.setVisibility(GONE);
        } else {
            if (audio == 0) {
                rtcNonoImageView.setVisibility(VISIBLE);
                rtcMicImageView.setVisibility(GONE);
            } else if (audio == 1) {
                rtcMicImageView.setVisibility(VISIBLE);
                rtcNonoImageView.setVisibility(GONE);
            }
        }

    }

    public MoreRtcVideoPlayer(Context context) {
        super(context);
    }

    @Override
    protected void initView() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        cameraIcon = findViewById(R.id.camera_icon);
        // The camera icon is selected here and is not changed anywhere else in this class.
        cameraIcon.setSelected(true);
        micIcon = findViewById(R.id.mic_status);
        micIcon.setSelected(false);
        surfaceViewLayout = findViewById(R.id.surfaceView_layout);
        nameTV = findViewById(R.id.name_tv);
        bottomView = findViewById(R.id.bottom_view);
        rtcMicImageView = findViewById(R.id.rtc_mic_id);
        rtcNonoImageView = findViewById(R.id.rtc_none_id);
        // Applies the initial state of video 0 and audio 0, which shows the rtcNonoImageView
        // placeholder.
        updateView();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_morertcvideoplayer;
    }

    public Point getWH() {
        return normalWH;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }


    /**
     * The surface's container; updateView toggles this container's visibility rather than the
     * surface itself.
     */
    private RelativeLayout surfaceViewLayout;

    /**
     * On API 21 and above, the surface is clipped to a rounded outline of 5 dp before it is added
     * and sized to the normal dimensions.
     */
    public void addSurfaceView(SurfaceView surfaceView) {

        this.surfaceView = surfaceView;
        //设置圆角
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.surfaceView.setOutlineProvider(new TextureVideoViewOutlineProvider(DimenUtil.dip2px(getContext(), 5)));
            this.surfaceView.setClipToOutline(true);
        }

        surfaceViewLayout.addView(surfaceView);

        // addView has already assigned layout params if the surface had none, so this read does
        // not return null.
        ViewGroup.LayoutParams params = this.surfaceView.getLayoutParams();
        params.width = Utils.dip2px(getContext(), normalWH.x);
        params.height = Utils.dip2px(getContext(), normalWH.y);
        surfaceView.setLayoutParams(params);

        // The surface is already sized above, so the surface still gets its size even if this call
        // returns early because the tile has no layout params yet.
        setViewSizeNormal();

    }

    public void addSurfaceViewNoCorner(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        surfaceViewLayout.addView(surfaceView);

        ViewGroup.LayoutParams params = this.surfaceView.getLayoutParams();
        params.width = Utils.dip2px(getContext(), normalWH.x);
        params.height = Utils.dip2px(getContext(), normalWH.y);
        surfaceView.setLayoutParams(params);
        setViewSizeNormal();
    }

    public void setViewSizeNormal() {

        // The cast requires the parent to supply RelativeLayout params. The result is null until
        // the tile has params, and in that case nothing changes, not even w and h.
        RelativeLayout.LayoutParams myParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (myParams == null) {
            return;
        }

        myParams.width = Utils.dip2px(getContext(), normalWH.x);
        myParams.height = Utils.dip2px(getContext(), normalWH.y);

        setLayoutParams(myParams);

        if (surfaceView != null) {
            ViewGroup.LayoutParams params2 = surfaceView.getLayoutParams();
            params2.width = Utils.dip2px(getContext(), normalWH.x);
            params2.height = Utils.dip2px(getContext(), normalWH.y);
            surfaceView.setLayoutParams(params2);

        }

        // Cached so that updateVideoViewSizeAndPos can restore this size later.
        this.w=Utils.dip2px(getContext(), normalWH.x);
        this.h=Utils.dip2px(getContext(), normalWH.y);

    }

    public void setViewSizeBig() {

        RelativeLayout.LayoutParams myParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (myParams == null) {
            return;
        }

        myParams.width = Utils.dip2px(getContext(), bigWH.x);
        myParams.height = Utils.dip2px(getContext(), bigWH.y);

        setLayoutParams(myParams);

        if (surfaceView != null) {
            ViewGroup.LayoutParams params2 = surfaceView.getLayoutParams();
            params2.width = Utils.dip2px(getContext(), bigWH.x);
            params2.height = Utils.dip2px(getContext(), bigWH.y);
            surfaceView.setLayoutParams(params2);

        }

        this.w=Utils.dip2px(getContext(), bigWH.x);
        this.h=Utils.dip2px(getContext(), bigWH.y);
    }

    /**
     * The local w and h shadow the fields, so this size is not cached, and a later
     * updateVideoViewSizeAndPos restores the previously cached size.
     */
    public void setViewSizeForFullWidth() {
        RelativeLayout.LayoutParams myParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (myParams == null) {
            return;
        }

        int w = DimenUtil.getScreenWidth(getContext());
        myParams.width = w;
        // Height is 3:4 of the width, so a screen width of 1080 gives 810. Both values are
        // applied as pixels.
        int h = (int) (w * 0.75);
        myParams.height = h;
        setLayoutParams(myParams);
        if (surfaceView != null) {
            ViewGroup.LayoutParams params2 = surfaceView.getLayoutParams();
            params2.width = w;
            params2.height = h;
            surfaceView.setLayoutParams(params2);
        }
    }


    /**
     * Takes pixels and leaves the cached w and h untouched.
     */
    public void setVideoViewSize(int width, int height) {

        RelativeLayout.LayoutParams myParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (myParams == null) {
            return;
        }

        myParams.width = width;
        myParams.height = height;
        setLayoutParams(myParams);

        if (surfaceView != null) {
            ViewGroup.LayoutParams params2 = surfaceView.getLayoutParams();
            params2.width = width;
            params2.height = height;
            surfaceView.setLayoutParams(params2);
        }
    }

    /**
     * Sets the position through the margins, but does not store it in x and y.
     */
    public void setVideoViewPos(int x, int y) {

        RelativeLayout.LayoutParams myParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (myParams == null) {
            return;
        }

        myParams.leftMargin = x;
        myParams.topMargin = y;
        setLayoutParams(myParams);

    }

    public void setVideoViewSizeAndPos(int x, int y, int width, int height) {
        setVideoViewSize(width, height);
        setVideoViewPos(x, y);
    }

    /**
     * Reapplies the cached geometry, for example after setPos, and has no effect while the tile
     * has no layout params.
     */
    public void updateVideoViewSizeAndPos() {
        setVideoViewSize(w, h);
        setVideoViewPos(x, y);
    }

    /**
     * Toggles the surface itself, separately from the container visibility set by updateView, and
     * throws if no surface has been added.
     */
    public void showVideo() {
        this.surfaceView.setVisibility(View.VISIBLE);
    }

    public void hidenVideo() {
        this.surfaceView.setVisibility(View.GONE);
    }

    public boolean isShowVideo() {
        return this.surfaceView.getVisibility() == View.VISIBLE;
    }

    public void setEnableDrag(boolean enableDrag) {
        isEnableDrag = enableDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // With dragging disabled and the bar visible, the touch is consumed with no effect.
        if (isEnableDrag == false) {
            if (bottomView.getVisibility() == VISIBLE) {
                return true;
            }
        }
        // Tiles with no visible name bar neither drag nor report clicks.
        if (bottomView.getVisibility() == GONE) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        Log.d("onTouchEvent:", action + "");
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                isDrag = false;
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                downTime = new Date(System.currentTimeMillis());

                if (mDragFrameListener != null) {
                    mDragFrameListener.dragDown();
                }

                break;
            case MotionEvent.ACTION_MOVE:

                isDrag = true;

                // Delta from the previous event, so each move is incremental.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                int left = getLeft() + dx;
                int top = getTop() + dy;
                int right = getRight() + dx;
                int bottom = getBottom() + dy;

                // The clamps run left, right, top, then bottom. Example: with screenWidth 1080,
                // paddingX 20 and width 200, a computed left of 900 gives right 1100, which is
                // over 1060, so right becomes 1060 and left 860. If the tile is wider than the
                // allowed span, the right clamp wins.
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
                // Fresh params replace the old ones. They keep the current laid-out size and carry
                // only the two margins.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(), getHeight());
                params.leftMargin = left;
                params.topMargin = top;
                this.x = left;
                this.y = top;
                setLayoutParams(params);
                Log.d("onTouchEvent5:", "position:" + left + ", " + top + ", w=" + getWidth() + ", h:" + getHeight());
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                // Reports the clamped top margin on each move.
                if (mDragFrameListener != null) {
                    mDragFrameListener.dragMoving(top);
                }
                break;
            case MotionEvent.ACTION_UP:

                if (mDragFrameListener != null && isDrag) {
                    isDrag = false;
                    // Reads the top margin written by the last move.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    mDragFrameListener.dragMoveEnd(layoutParams.topMargin);
                }

                Date curtime = new Date(System.currentTimeMillis());

                //up和down的时间间隔＜100毫秒，算点击事件
                if (downTime != null && (curtime.getTime() - downTime.getTime()) < 100) {
                    if (mDragFrameListener != null) {
                        mDragFrameListener.onClick(uid);

                    }

                }
                break;
        }
        return true;
    }

    @Override
    public void bringToFront() {
        super.bringToFront();
        if (surfaceView != null) {
            surfaceView.setZOrderOnTop(true);// 使SurfaceView放到最顶层
            surfaceView.setZOrderMediaOverlay(true);
        }

    }
}
