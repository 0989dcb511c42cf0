/*
 * A horizontal mark timeline. It fetches mark lists through ApiUtils, hands them to
 * DotMarkManager, and places one DotCircleView per mark at ts / duration of its own width.
 * setToken starts everything: a probe request picks personal or all marks, then startReqMarkList
 * fetches and, while isLive is true, re-posts itself on the handler every reqdotmarkTime seconds.
 * Each successful fetch rebuilds the dot views, while a size change only repositions them. A
 * double tap on the strip or on a dot toggles between personal and all marks, and release cancels
 * the pending poll.
 */
package com.tortavo.classcommonlib.ui.dots.dotmark;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONArray;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.api.ApiUtils;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.ui.dots.DotTagBean;
import com.tortavo.classcommonlib.ui.dots.OnDoubleClickListener;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;

import java.util.List;

/**
 * 打点进度条
 */
public class DotMarkView extends BaseLayout {
    private RelativeLayout dotMarkView;
    private AppCompatImageView addmarkMove;

    /**
     * Width in pixels from ViewSizeChangeObserver; it is 0 until the first size report, and
     * positions computed before then are redone when that report arrives.
     */
    private int viewW = 0;
    private int viewH = 0;

    private List<DotCircleView> dotCircleViewList;
    private DotCircleView localDotCircleView;

    private DotMarkManager dotMarkManager;
    private String token;
    /**
     * Poll interval in seconds; startTime multiplies it by 1000.
     */
    private int reqdotmarkTime = 50; //打点数据50秒请求一次
    /**
     * Polls run on the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private ReqMarkLisrRunable reqMarkLisrRunable = new ReqMarkLisrRunable();
    private OnDotMarkDataReqListener onDotMarkDataReqListener;
    private boolean isSelfDotMarks = false; //是否是个人打点数据
    /**
     * Passed to every request; while it is true, each fetch schedules the next one.
     */
    private boolean isLive = true;
    /**
     * Sent negated as the request's second argument.
     */
    private boolean isLoadData = true;
    private static long lastClickTime;
    private static final long DOUBLE_TIME = 200;

    /**
     * Turning live off cancels the pending poll. Turning it back on schedules nothing until the
     * next startReqMarkList.
     */
    public void setLive(boolean live) {
        isLive = live;
        if (!isLive){
            handler.removeCallbacks(reqMarkLisrRunable);
        }
    }

    public void setOnDotMarkClickListener(OnDotMarkClickListener onDotMarkClickListener) {
        this.onDotMarkClickListener = onDotMarkClickListener;
    }

    public void setOnDotMarkDataReqListener(OnDotMarkDataReqListener onDotMarkDataReqListener) {
        this.onDotMarkDataReqListener = onDotMarkDataReqListener;
    }

    private OnDotMarkClickListener onDotMarkClickListener;

    /**
     * Starts the personal-mark probe at once, and that request reads isLive and isLoadData, so set
     * those first.
     */
    public void setToken(String token) {
        this.token = token;
        reqSelfDotMarkList();
    }

    public DotMarkView(Context context) {
        super(context);
    }

    public DotMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initView() {
        dotMarkView = (RelativeLayout) bindViewId(R.id.dot_mark_view);
        addmarkMove = (AppCompatImageView) bindViewId(R.id.addmark_move);
        // Size changes only reposition the existing dots; they neither refetch nor rebuild.
        ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int w, int h) {
                viewW = w;
                viewH = h;
                renderView();
            }
        });
        OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener(new OnDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {

            }

            @Override
            public void doubleClick() {
                switchDotsType();
            }
        });
        setOnClickListener(onDoubleClickListener);
    }

    /**
     * 切换打点模式
     */
    public void switchDotsType(){
        // Toggles the mode and refetches immediately; when live, the poll timer restarts from now.
        isSelfDotMarks = !isSelfDotMarks;
        startReqMarkList();
        String name = "已切换到全部打点数据";
        if (isSelfDotMarks) {
            name = "已切换到个人打点数据";
        }
        ToastUtils.showCenter(getContext(),name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dotmark;
    }

    @Override
    protected void initData() {
        dotMarkManager = new DotMarkManager();
    }

    /**
     * 重新加载视图
     */
    private void reloadDotCircleViewList(){
        // Views are rebuilt from the manager each time, so old dots and their listeners are
        // dropped. The local dot is added last, so it draws over the others.
        dotMarkView.removeAllViews();
        dotCircleViewList = dotMarkManager.createDotCircleMark(getContext());
        localDotCircleView = dotMarkManager.createLocalDotCircleMark(getContext());

        if (dotCircleViewList != null) {
            for (int i = 0; i < dotCircleViewList.size(); i++) {
                dotMarkView.addView(dotCircleViewList.get(i));
            }
        }

        if (localDotCircleView != null) {
            dotMarkView.addView(localDotCircleView);
        }
        // Positioning must follow addView, because the RelativeLayout parent gives each child the
        // RelativeLayout.LayoutParams that updatePosition casts and edits.
        renderView();

        initClickEvent();
    }

    private void renderView(){
        if (dotMarkManager == null){
            return;
        }
        if (dotCircleViewList != null) {
            for (int i = 0; i < dotCircleViewList.size(); i++) {
                updatePosition(dotCircleViewList.get(i));
            }
        }

        updatePosition(localDotCircleView);
    }

    /**
     * 更新 dotcircleview的 位置
     */
    private void updatePosition(DotCircleView dotCircleView) {
        if (dotCircleView == null) {
            return;
        }
        // For example, duration 90, ts 45 and width 600 give px 300.
        int px = getPositionX(dotMarkManager.getDuration(), dotCircleView.getTs());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dotCircleView.getLayoutParams();
        // Keeps the dot inside the right edge: with width 600 and size 25, px 600 becomes 575, as
        // happens to the local dot placed at ts equal to duration.
        int left = px + dotCircleView.getSize() > viewW ? (viewW - dotCircleView.getSize()) : px;
        layoutParams.leftMargin = left;
        layoutParams.width = dotCircleView.getSize();
        layoutParams.height = dotCircleView.getSize();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        dotCircleView.setLayoutParams(layoutParams);
    }

    private int getPositionX(int duration, int ts) {
        return (int) ((ts * 1.0) / duration * viewW);
    }

    /**
     * 初始化点击事件
     */
    private void initClickEvent(){
        if (dotCircleViewList != null) {
            for (int i = 0; i < dotCircleViewList.size(); i++) {
                DotCircleView dotCircleView = dotCircleViewList.get(i);
                dotCircleView.setOnDotCitcleListener(new DotCircleView.OnDotCitcleListener() {
                    @Override
                    public void onClick(int index) {
                        // Asks for at most the first three tags of the tapped mark; the result may
                        // be null and is passed on as it is.
                        List<DotTagBean> dotTagBeanList = dotMarkManager.getDotTagBeanListByIndex(index,3);
                        if (onDotMarkClickListener != null){
                            onDotMarkClickListener.onDotMatkClick(dotTagBeanList);
                        }
                    }

                    @Override
                    public void onSwitchDotClick() {
                       switchDotsType();
                    }
                });
            }
        }
        if (localDotCircleView != null){
            localDotCircleView.setOnDotCitcleListener(new DotCircleView.OnDotCitcleListener() {
                @Override
                public void onClick(int index) {
                    // The local dot carries index -1, which resolves to a one-item list holding
                    // the local tag.
                    List<DotTagBean> dotTagBeanList = dotMarkManager.getDotTagBeanListByIndex(index,3);
                    if (onDotMarkClickListener != null){
                        onDotMarkClickListener.onDotMatkClick(dotTagBeanList);
                    }
                }

                @Override
                public void onSwitchDotClick() {
                    switchDotsType();
                }
            });
        }
    }

    /**
     * 添加一个自己的打点
     */
    public void addLocalMark(final String type){
        // The marker icon slides from x 0 to the strip width while shrinking from 1.2 to 1 about
        // its centre, both over 1000 ms. AnimationSet(true) makes them share one interpolator.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE,0, Animation.ABSOLUTE, viewW,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f,1,1.2f,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(false);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(false);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(scaleAnimation);
        addmarkMove.startAnimation(set);
        addmarkMove.setVisibility(VISIBLE);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The local mark is recorded and the dots rebuilt only when the slide ends; the
                // moving icon is then hidden.
                dotMarkManager.addLocalMark(getContext(),type);
                reloadDotCircleViewList();
                addmarkMove.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startTime(){
        // Removing first keeps at most one poll pending, whichever path called this.
        handler.removeCallbacks(reqMarkLisrRunable);
        handler.postDelayed(reqMarkLisrRunable, reqdotmarkTime * 1000);
    }

    public class ReqMarkLisrRunable implements Runnable {
        @Override
        public void run() {
            startReqMarkList();
        }
    }

    /**
     * 请求个人打点模式
     */
    private void reqSelfDotMarkList(){

        // Always asks for personal marks first; a non-empty result switches to personal mode,
        // otherwise to all marks. On error it falls back to all marks and starts polling anyway.
        ApiUtils.reqdotmarklist(isLive, !isLoadData,true, token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object object) {
                if (object == null){
                    isSelfDotMarks = false;
                }else if (((JSONArray)object).size() == 0) {
                    isSelfDotMarks = false;
                }else{
                    isSelfDotMarks = true;
                }
                startReqMarkList();
            }

            @Override
            public void onError(int errorCode, String msg) {
                isSelfDotMarks = false;
                startReqMarkList();
            }
        });
    }

    private void reqMarkList(){
        // Reads isSelfDotMarks when the request is sent, so a toggle affects the next fetch.
        ApiUtils.reqdotmarklist(isLive, !isLoadData,isSelfDotMarks, token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object object) {
                if (object == null){
                    // Null clears the marks, though formatDotMark keeps the earlier local mark and
                    // duration.
                    dotMarkManager.formatDotMark(null);
                }else {
                    dotMarkManager.formatDotMark((JSONArray)object);
                }
                reloadDotCircleViewList();
                // The listener gets the raw response, which can be null.
                if (onDotMarkDataReqListener != null){
                    onDotMarkDataReqListener.onReqData((JSONArray)object);
                }
            }

            // On error the current dots stay, and polling continues because startReqMarkList has
            // already scheduled the next fetch.
            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    private void startReqMarkList(){
        // The next poll is timed from when this request is sent, not from when its response
        // arrives.
        reqMarkList();
        if (isLive) {
            startTime();
        }
    }

    public void release(){
        // Only the scheduled poll is removed here; call this when the view is discarded so the
        // handler stops re-fetching.
        if (handler != null && reqMarkLisrRunable != null){
            handler.removeCallbacks(reqMarkLisrRunable);
        }
    }

    /**
     * Takes effect from the next request.
     */
    public void setLoadData(boolean loadData) {
        isLoadData = loadData;
    }

    public interface OnDotMarkClickListener{
        void onDotMatkClick(List<DotTagBean> dotTagBeanList);
    }

    public interface OnDotMarkDataReqListener{
        void onReqData(JSONArray jsonArray);
    }
}
