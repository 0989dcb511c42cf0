/*
 * Stacks video player views and whiteboard views in a vertical LinearLayout inside a scroll view,
 * and gives each child a 4:3 height based on this view's current width. Children come in through
 * addChildView, which skips duplicates, sizes the child, wires its click handling and refreshes a
 * player's surface. A size observer re-sizes all children whenever this view's size changes. Child
 * clicks go through viewClick, which posts a delayed single-click runnable on the main looper and
 * cancels it if a second click on the same child arrives within 300 ms, reporting a double click
 * instead. Separately, each touch-up on the scroll view reports onClick(null, 0).
 */
package com.tortavo.qxcclasslivepluginsdk.view.smallmerge;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tortavo.classboardsdk.CommonClassBoardSDKView;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;

/**
 * 在ScrollView中纵向排列老师、学生视频视图和白板视图
 */
public class ScrollVideoLayout extends ScrollView {

    /**
     * The only direct child of the scroll view. Every index passed to or returned from the
     * listener is a position in this layout.
     */
    private LinearLayout container;
    private Context context;

    private OnScrollVideoLayoutListener onScrollVideoLayoutListener;

    public void setOnScrollVideoLayoutListener(OnScrollVideoLayoutListener onScrollVideoLayoutListener) {
        this.onScrollVideoLayoutListener = onScrollVideoLayoutListener;
    }

    public ScrollVideoLayout(Context context) {
        super(context);
        init(context);
    }

    public ScrollVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * delayClickTime is one shared instance so that viewClick can cancel and repost the same
     * pending runnable with removeCallbacks.
     */
    private void init(Context context) {
        this.context = context;
        delayClickTime = new DelayClickTime();
        handler = new Handler(context.getMainLooper());

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.parseColor("#ffffff"));
        ViewGroup.LayoutParams layoutPArams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(layoutPArams);
        addView(container);

        // Child heights derive from getWidth(), so every child is re-sized whenever the observer
        // reports a new size for this view.
        ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int width, int height) {
                KLog.d(width + " " + getHeight());
                updateViewSize();
            }
        });
    }

    /**
     * 特殊情况下需要将某个视图插入到某一个位置
     *
     * @param view
     * @param position
     */
    public void addChildView(View view, int position) {
        // Adding a view that is already a child would make addView throw, because the view already
        // has a parent, so repeat calls return silently.
        if (isExist(view)) {
            return;
        }
        container.addView(view, position);
        // Sizing uses getWidth(); before the first layout that is 0, so the child gets height 0
        // until updateViewSize runs.
        updatechildSize(view);
        bindEvent(view);
        updateRTCPlayerSurface(view);
    }

    public void addChildView(View view) {
        if (isExist(view)) {
            return;
        }
        container.addView(view);
        updatechildSize(view);
        bindEvent(view);
        updateRTCPlayerSurface(view);
    }

    private void updateRTCPlayerSurface(View view) {
        // Only player views get a surface refresh; the instanceof test also excludes null.
        if (view != null && view instanceof RTCVideoPlayerView) {
            RTCVideoPlayerView rtcVideoPlayerView = (RTCVideoPlayerView) view;
            rtcVideoPlayerView.updateSurfaceView();
        }
    }

    public void removeChildByUserId(String userId) {
        // Returns the first player whose user id matches; board views are never matched.
        ViewGroup viewGroup = getChidViewByUserId(userId);
        if (viewGroup == null) {
            return;
        }
        removeChild(viewGroup);
    }

    /**
     * 通过用户id来获取视图
     *
     * @param userId
     * @return
     */
    public ViewGroup getChidViewByUserId(String userId) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View childView = container.getChildAt(i);
            if (childView instanceof RTCVideoPlayerView) {
                RTCVideoPlayerView rtcVideoPlayerView = (RTCVideoPlayerView) childView;
                // TextUtils.equals treats two nulls as equal, so a null userId matches a player
                // whose id is also null.
                if (TextUtils.equals(rtcVideoPlayerView.getUserId(), userId)) {
                    return rtcVideoPlayerView;
                }
            }
        }
        return null;
    }


    private void removeChild(View view) {
        container.removeView(view);
    }

    /**
     * Example: width 1080 gives height (int) 810.0 = 810; fractions are truncated by the cast.
     */
    private void updatechildSize(View view) {
        //4:3
        int height = (int) (getWidth() * 0.75);
        // Every child is cast to ViewGroup, so only ViewGroup subclasses may be added.
        ViewGroup viewGroup = (ViewGroup) view;
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            // Existing params are edited in place rather than replaced, which keeps their concrete
            // type and any margins they carry.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
        }
        viewGroup.setLayoutParams(layoutParams);
    }

    /**
     * Compares by identity, not equals, so only the same instance counts as present.
     */
    private boolean isExist(View view) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View childView = container.getChildAt(i);
            if (childView == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新大小
     */
    private void updateViewSize() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View childView = container.getChildAt(i);
            updatechildSize(childView);
        }
    }

    /**
     * 移除某个子视图
     *
     * @param view
     */
    public void removeChildView(View view) {
        if (isExist(view)) {
            container.removeView(view);
        }
    }

    /**
     * Any child that is not a player is cast to CommonClassBoardSDKView, so only these two kinds
     * of view may be added.
     */
    private void bindEvent(View view) {
        if (view instanceof RTCVideoPlayerView) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewClick(v);
                }
            });
        } else {
            ((CommonClassBoardSDKView) view).setOnClassBoradClickListener(new CommonClassBoardSDKView.onClassBoradClickListener() {
                @Override
                public void onClick(View v) {
                    viewClick(v);
                }
            });
        }
    }

    /**
     * mLastTime of 0 means no first click is waiting to be paired; mLastClickView is the target of
     * the pending single click.
     */
    private long mLastTime = 0;
    private View mLastClickView = null;
    private Handler handler;
    private DelayClickTime delayClickTime;

    /**
     * Expects the listener to be set before any child can be clicked, because this path calls it
     * directly. Trace: click A at t=1000 posts the runnable for 1310 and sets mLastTime to 1000; a
     * click on A at 1200 (200 ≤ 300) cancels it and reports a double click. If the second click
     * comes at 1400 instead, the runnable has already run and reset mLastTime to 0, so a new
     * single click is scheduled.
     */
    private void viewClick(View view) {
        long curTime = System.currentTimeMillis();
        if (mLastClickView == view && mLastTime > 0) {
            if ((curTime - mLastTime) <= 300) {
                //双击事件
                handler.removeCallbacks(delayClickTime);
                int index = getChidIndex(view);
                onScrollVideoLayoutListener.onDoubleClick(view, index);
                handler.removeCallbacks(delayClickTime);
                mLastTime = 0;
                mLastClickView = null;
            } else {  //不是双击事件
                handler.removeCallbacks(delayClickTime);
                //延时触发单击，以便识别双击
                handler.postDelayed(delayClickTime, 310);
                mLastTime = curTime;
            }
        } else {
            handler.removeCallbacks(delayClickTime);
            handler.postDelayed(delayClickTime, 310);
            mLastTime = curTime;
        }
        // Recorded on every path, including after a double click, so the next click is compared
        // against this view.
        mLastClickView = view;
    }

    /**
     * Reads mLastClickView when it runs, not when it was posted. Board views get no single-click
     * callback, only double clicks.
     */
    class DelayClickTime implements Runnable {
        @Override
        public void run() {
            int index = getChidIndex(mLastClickView);
            if (mLastClickView instanceof RTCVideoPlayerView) {
                onScrollVideoLayoutListener.onClick(mLastClickView, index);
            }
            mLastTime = 0;
        }
    }

    /**
     * Returns 0 when the view is absent, which cannot be told apart from the first child.
     */
    public int getChidIndex(View view) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View childView = container.getChildAt(i);
            if (childView == view) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 白板是否在显示中
     */
    public boolean isWBIn() {
        // Only the first child is checked, so a board lower in the list returns false.
        if (container.getChildCount() > 0) {
            View childAt = container.getChildAt(0);
            return (childAt instanceof CommonClassBoardSDKView);
        }
        return false;
    }

    /**
     * 老师是否在显示中
     */
    public boolean isTeaIn() {
        if (container.getChildCount() > 0) {
            View childAt = container.getChildAt(0);
            // Checks for userType 1 in the first child, the same test getTeaPlayerView applies to
            // every child.
            return (childAt instanceof RTCVideoPlayerView) &&
                    ((RTCVideoPlayerView) childAt).getUserType() == 1;
        }
        return false;
    }

    /**
     * 更新所有视频视图的观看状态
     */
    public void updateAllWatch() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View childView = container.getChildAt(i);
            if (childView instanceof RTCVideoPlayerView) {
                RTCVideoPlayerView rtcVideoPlayerView = (RTCVideoPlayerView) childView;
                rtcVideoPlayerView.updateWatch();
            }
        }
    }

    /**
     * 更新所有视频视图的画面大小
     */
    public void updateSurfaceView() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View childView = container.getChildAt(i);
            if (childView instanceof RTCVideoPlayerView) {
                RTCVideoPlayerView rtcVideoPlayerView = (RTCVideoPlayerView) childView;
                rtcVideoPlayerView.updateSurfaceSize();
            }
        }
    }

    public View getTeaPlayerView() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View childView = container.getChildAt(i);
            if (childView instanceof RTCVideoPlayerView) {
                RTCVideoPlayerView rtcVideoPlayerView = (RTCVideoPlayerView) childView;
                if (rtcVideoPlayerView.getUserType() == 1) {
                    return childView;
                }
            }
        }
        return null;
    }

    /**
     * Every scroll step reports an event with no position data; the null check makes the listener
     * optional here.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollVideoLayoutListener != null) {
            onScrollVideoLayoutListener.onScrollEvent();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Reports a click with a null view and position 0 on touch-up, then still lets ScrollView
        // handle the event for scrolling.
        if (action == MotionEvent.ACTION_UP) {
            if (onScrollVideoLayoutListener != null) {
                onScrollVideoLayoutListener.onClick(null, 0);
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnScrollVideoLayoutListener {
        void onDoubleClick(View childView, int position);

        void onClick(View childView, int position);

        void onScrollEvent();
    }
}
