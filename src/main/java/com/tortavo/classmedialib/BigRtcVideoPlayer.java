/*
 * Small draggable video tile tied to a uid. A caller attaches the video SurfaceView with
 * addSurfaceView, switches video visibility and the mic icon through updateMediaStatus, and sizes
 * or places the tile with the size and position methods. All of these methods assume the tile's
 * parent is a RelativeLayout. Touch handling moves the tile by changing its margins, keeps it on
 * screen, and reports down, move, drag end and quick taps to the DragFrameListener. x, y, w and h
 * hold a remembered position and size, which updateVideoViewSizeAndPos reapplies.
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

public class BigRtcVideoPlayer extends BaseLayout {
    private DragFrameListener mDragFrameListener;
    private String uid;
    private String name;                        // 名称
    private RelativeLayout surfaceViewLayout;   // 视频布局
    private TextView nameTV;                    // 名称
    private ImageView micIcon;                  // 麦克风图标
    private SurfaceView surfaceView;
    /**
     * This field is static, so every tile shares it. It is the horizontal inset kept free at both
     * screen edges while dragging, and it is 0 until something assigns it.
     */
    public static int paddingX;
    /**
     * Display width and height in pixels, read once in initView and not refreshed later; dragging
     * clamps against them.
     */
    private int screenWidth;
    private int screenHeight;
    private int lastX;
    private int lastY;
    private boolean isDrag = false; // 判断是否在拖动
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The time of the last ACTION_DOWN, used to tell a tap from a longer press on ACTION_UP.
     */
    private Date downTime;
    private boolean isTop = true; // 判断是否在最上层

    /**
     * video and audio are flags: 1 means on, and any other value means off.
     */
    private int video = 0;
    private int audio = 0;

    /**
     * x and y are left and top margins in pixels, updated by dragging and by setPos. w and h are
     * pixel sizes set by setViewSizeNormal, setViewSizeBig and setPos, and they are 0 until one of
     * these runs.
     */
    private int x=0; // 保存当前位置坐标
    private int y =0;
    private int w ; // 保存当前大小
    private int h;
    private int layer = 0;
    private boolean isEnableDrag = true;
    /**
     * Tile sizes in dp, normal 76x57 and big 120x90, both 4:3. They are converted to pixels with
     * Utils.dip2px each time they are used.
     */
    private Point normalWH = new Point(76, 57);
    private Point bigWH = new Point(120, 90);


    /**
     * This is the only constructor, so the tile is created in code. BaseLayout has already
     * inflated the layout and run initView and initData when this body runs.
     */
    public BigRtcVideoPlayer(Context context) {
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

    public void setLayer(int layer){
        this.layer = layer;
    }

    public int getLayer(){
        return layer;
    }

    /**
     * 是否置于顶部
     * @return boolean
     */
    public boolean isTop(){
        return isTop;
    }

    public void setIsTop(boolean isTop){
        this.isTop = isTop;
    }

    public void setDragFrameListener(DragFrameListener dragFrameListener) {
        this.mDragFrameListener = dragFrameListener;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
        // nameTV is already bound, because BaseLayout calls initView from the constructor.
        nameTV.setText(name);
    }

    public String getUid() {
        return uid;
    }

    public void updateMediaStatus(int video, int audio) {
        this.video = video;
        this.audio = audio;

        updateView();
    }

    /**
     * surfaceView is null until addSurfaceView, so only its visibility change is guarded. micIcon
     * is always bound by initView, and audio == 1 marks it selected.
     */
    public void updateView() {
        if (video == 1) {
            if (surfaceView != null) surfaceView.setVisibility(VISIBLE);
        } else {
            if (surfaceView != null) surfaceView.setVisibility(GONE);
        }

        if (audio == 1) {
            micIcon.setSelected(true);
        } else {
            micIcon.setSelected(false);
        }
    }

    @Override
    protected void initView() {
        // This runs from BaseLayout's constructor, before this class's field initializers.
        // screenWidth, screenHeight and the view fields have no initializers, so the values set
        // here survive.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        micIcon = (ImageView) findViewById(R.id.mic_status);
        micIcon.setSelected(false);
        surfaceViewLayout = (RelativeLayout) findViewById(R.id.surfaceView_layout);
        nameTV = (TextView) findViewById(R.id.name_tv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bigrtcvideoplayer;
    }


    @Override
    protected void initData() {
        // Touch taps are reported by onTouchEvent's own timing check, because that method never
        // passes events on to View's handling. This listener runs only when performClick is called
        // in some other way.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mDragFrameListener.onClick(uid);
            }
        });
    }

    public Point getWH(){
        // Returns the normal size in dp, not pixels, and returns the field object itself.
        return normalWH;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * 添加视频 SurfaceView 并设置为默认大小
     * @param view SurfaceView
     */
    public void addSurfaceView(SurfaceView view) {
        // Call this only after the tile has a RelativeLayout parent, because setViewSizeNormal
        // casts the tile's layout params.
        surfaceView = view;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clips the SurfaceView to the outline from TextureVideoViewOutlineProvider, built
            // with 5 dp converted to pixels. Outline clipping exists only from Lollipop.
            surfaceView.setOutlineProvider(new TextureVideoViewOutlineProvider(
                    DimenUtil.dip2px(getContext(), 5)));
            surfaceView.setClipToOutline(true);
        }

        surfaceViewLayout.addView(surfaceView);
        // addView has given the SurfaceView default layout params, so they are not null here.
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.width = Utils.dip2px(getContext(), normalWH.x);
        params.height = Utils.dip2px(getContext(), normalWH.y);
        surfaceView.setLayoutParams(params);

        setViewSizeNormal();
    }

    /**
     * Sets both the tile and its video to 76x57 dp and records that pixel size in w and h, so
     * updateVideoViewSizeAndPos restores it.
     */
    public void setViewSizeNormal(){
        // 视频窗口
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.width = Utils.dip2px(getContext(), normalWH.x);
        params.height = Utils.dip2px(getContext(), normalWH.y);
        this.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = surfaceView.getLayoutParams();
        params2.width = Utils.dip2px(getContext(), normalWH.x);
        params2.height = Utils.dip2px(getContext(), normalWH.y);
        surfaceView.setLayoutParams(params2);

        w = Utils.dip2px(getContext(), normalWH.x);
        h = Utils.dip2px(getContext(), normalWH.y);

    }

    /**
     * Same steps as setViewSizeNormal with 120x90 dp. Because w and h follow,
     * updateVideoViewSizeAndPos later restores the big size.
     */
    public void setViewSizeBig(){
        // 视频窗口
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.width = Utils.dip2px(getContext(), bigWH.x);
        params.height = Utils.dip2px(getContext(), bigWH.y);
        this.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = surfaceView.getLayoutParams();
        params2.width = Utils.dip2px(getContext(), bigWH.x);
        params2.height = Utils.dip2px(getContext(), bigWH.y);
        surfaceView.setLayoutParams(params2);

        w = Utils.dip2px(getContext(), bigWH.x);
        h = Utils.dip2px(getContext(), bigWH.y);

    }

    /**
     * Gives the tile and the video the full screen size.
     */
    public void setViewSizeForFullWidth(){
        // 视频窗口
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();

        // Screen size is already in pixels and is applied as is. Unlike the other sizing methods,
        // w and h are not updated.
        int width = DimenUtil.getScreenWidth(getContext());

        int height = DimenUtil.getScreenHeight(getContext());
        params.width = width;
        params.height = height;
        this.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = surfaceView.getLayoutParams();
        params2.width = width;
        params2.height = height;
        surfaceView.setLayoutParams(params2);

    }

    /**
     * w and h are pixels and are applied to the tile and the video alike. Unlike setPos, this does
     * not record them in the stored w and h.
     */
    public void setVideoViewSize(int w, int h){
        // 视频窗口
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.width = w;
        params.height = h;
        this.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = surfaceView.getLayoutParams();
        params2.width = w;
        params2.height = h;
        surfaceView.setLayoutParams(params2);

    }

    /**
     * Positions the tile through its left and top margins only; the stored x and y are left
     * unchanged.
     */
    public void setVideoViewPos(int x , int y){
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params2.leftMargin = x;
        params2.topMargin = y;
        this.setLayoutParams(params2);

    }

    public void setVideoViewSizeAndPos(int x, int y, int w, int h){
        setVideoViewSize( w,  h);
        setVideoViewPos( x,  y);
    }

    /**
     * Reapplies the remembered x, y, w and h. If neither a size method nor setPos has run, w and h
     * are still 0.
     */
    public void updateVideoViewSizeAndPos(){
        setVideoViewSize(w, h );
        setVideoViewPos(x, y);
    }

    public void  showVideo(){
        // showVideo, hidenVideo and isShowVideo all need addSurfaceView to have run, because
        // surfaceView is null before it.
        surfaceView.setVisibility(VISIBLE);
    }

    public void hidenVideo(){
        surfaceView.setVisibility(GONE);
    }

    public boolean isShowVideo(){
        return surfaceView.getVisibility() == VISIBLE;
    }

    public void setEnableDrag(boolean b){
        isEnableDrag= b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With dragging disabled, the touch is still consumed and nothing is reported, not even
        // taps.
        if(!isEnableDrag) return true;
        int  action = event.getAction();
        Log.d("onTouchEvent:", ""+action);
        switch (action) {
            // Records the raw screen coordinates as the drag origin and the press time for tap
            // detection.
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
                // Any move marks the gesture as a drag, however small it is.
                isDrag = true;
                // The tile shifts by the finger's movement since the last event, then is clamped
                // to [paddingX, screenWidth - paddingX] horizontally and [0, screenHeight]
                // vertically with its size kept. Example: screenWidth 1080, paddingX 0, width 200,
                // left 950 after dx gives right 1150, so right becomes 1080 and left 880.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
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
                if (bottom > screenHeight ) {
                    bottom = screenHeight ;
                    top = bottom - getHeight();
                }
                // Fresh params with the current size replace the old ones, so only the size and
                // left/top margins carry over. Those margins become the stored x and y.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getWidth(), getHeight());
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;

                x = left;
                y = top;
                setLayoutParams(layoutParams);
                Log.d("onTouchEvent5:", "position:" + left +  ", "+ top + ", w="+getWidth() +", h:"+getHeight());

                // Moving the origin forward on each event keeps the next delta incremental rather
                // than measured from the first touch.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                if (mDragFrameListener != null) {
                    mDragFrameListener.dragMoving(top);
                }
                break;
            // A drag ends with dragMoveEnd at the final top margin. Separately, any up within 100
            // ms of the down counts as a tap, so a very quick drag reports both.
            case MotionEvent.ACTION_UP:
                if (mDragFrameListener != null && isDrag == true) {
                    isDrag = false;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                    mDragFrameListener.dragMoveEnd(params.topMargin);
                }
                Date d = new Date(System.currentTimeMillis());
                if (downTime != null && d.getTime() - downTime.getTime() < 100) {
                    if (mDragFrameListener != null) {
                        mDragFrameListener.onClick(uid);
                    }
                }
                break;

        }
        // Always consuming the event makes this view keep receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }
}
