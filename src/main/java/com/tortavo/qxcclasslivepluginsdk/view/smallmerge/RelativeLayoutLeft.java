/*
 * A container that holds at most one child, a whiteboard view or an RTC video tile, stretched to
 * fill it. addChildView replaces the current child and reports what was added to the listener,
 * using onAddWB or onAddVideo with a type code. For video tiles it then binds a fresh renderer
 * surface. The query methods look only at that single child. A size observer re-applies the fill
 * layout whenever a size change is reported.
 */
package com.tortavo.qxcclasslivepluginsdk.view.smallmerge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tortavo.classboardsdk.CommonClassBoardSDKView;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;

public class RelativeLayoutLeft extends RelativeLayout {

    private Context context;
    /**
     * addChildView and removeChildView call this without a null check, so it must be set before
     * either is used.
     */
    private OnRelativeLayoutLeftListener onRelativeLayoutLeftListener;

    public void setOnRelativeLayoutLeftListener(OnRelativeLayoutLeftListener onRelativeLayoutLeftListener) {
        this.onRelativeLayoutLeftListener = onRelativeLayoutLeftListener;
    }

    public RelativeLayoutLeft(Context context) {
        super(context);
        init(context);

    }

    public RelativeLayoutLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RelativeLayoutLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int width, int height) {
                // Every reported size change stretches the child to fill the layout again.
                updateViewSize();
            }
        });
    }

    public void removeChildView(View view) {
        // Nothing checks that the given view is the current child. onNoChild is reported on every
        // call, even when the layout was already empty.
        if (hasChildView()) {
            removeView(view);
        }
        onRelativeLayoutLeftListener.onNoChild();
    }

    public void addChildView(View view) {
        // Any existing child is removed first, so the layout holds at most one child.
        removeAllViews();
        addView(view);
        updateViewSize();
        // The teacher check comes first. A local tile with userType 1 reports type 1, not 2.
        if (view instanceof CommonClassBoardSDKView) {
            onRelativeLayoutLeftListener.onAddWB(view);
        } else if (view instanceof RTCVideoPlayerView) {
            RTCVideoPlayerView rtcView = (RTCVideoPlayerView) view;
            // type 1: teacher video
            if (rtcView.getUserType() == 1) {
                onRelativeLayoutLeftListener.onAddVideo(1, view);
            }
            // type 2: local video, type 3: remote video
            else if (rtcView.isLocal()) {
                onRelativeLayoutLeftListener.onAddVideo(2, view);
            } else {
                onRelativeLayoutLeftListener.onAddVideo(3, view);
            }
        }
        // A new renderer surface is created and bound to the tile's user after the listener has
        // been notified.
        if (null != view && view instanceof RTCVideoPlayerView) {
            ((RTCVideoPlayerView) view).updateSurfaceView();
        }

    }

    private void updateViewSize() {
        if (getChildCount() == 0) {
            return;
        }
        // This assumes the single child is a ViewGroup and that its params are RelativeLayout
        // params, which addView gives children of this layout.
        ViewGroup childAt = (ViewGroup) getChildAt(0);
        ViewGroup.LayoutParams lp = childAt.getLayoutParams();
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
        rp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        childAt.setLayoutParams(rp);

    }


    /**
     * Returns true only when the single child is the whiteboard view.
     */
    public boolean isWbIn() {
        ViewGroup childView = getChildView();
        if (null == childView) {
            return false;
        }
        if (childView instanceof CommonClassBoardSDKView) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isLocalIn() {
        ViewGroup childView = getChildView();
        if (null == childView) {
            return false;
        }
        if (childView instanceof RTCVideoPlayerView) {
            RTCVideoPlayerView rtcvideoPlayerView = (RTCVideoPlayerView) childView;
            return rtcvideoPlayerView.isLocal();
        }
        return false;
    }

    public boolean isTeaIn() {
        ViewGroup childView = getChildView();
        if (null == childView) {
            return false;
        }
        if (childView instanceof RTCVideoPlayerView) {
            RTCVideoPlayerView rtcvideoPlayerView = (RTCVideoPlayerView) childView;
            // A teacher is recognised only by userType 1, whether the tile is local or remote.
            return rtcvideoPlayerView.getUserType() == 1;
        }
        return false;
    }

    public RTCVideoPlayerView getChildViewByUserId(String userId) {
        // The whiteboard check comes before the cast, which treats any other child as a video
        // tile.
        if (isWbIn()) {
            return null;
        }
        if (hasChildView()) {
            RTCVideoPlayerView childAt = (RTCVideoPlayerView) getChildAt(0);
            // TextUtils.equals also matches when both ids are null.
            if (TextUtils.equals(userId, childAt.getUserId())) {
                return childAt;
            }
        }
        return null;
    }

    public boolean hasChildView() {
        return getChildCount() > 0;
    }

    /**
     * Returns the single child cast to ViewGroup, or null when the layout is empty.
     */
    public ViewGroup getChildView() {
        if (getChildCount() > 0) {
            return (ViewGroup) getChildAt(0);
        }
        return null;
    }

    /**
     * onNoChild follows every removeChildView call. One of onAddWB or onAddVideo follows
     * addChildView, depending on the child's type.
     */
    public interface OnRelativeLayoutLeftListener {
        public void onNoChild();

        public void onAddWB(View view);

        public void onAddVideo(int type, View view);
    }
}
