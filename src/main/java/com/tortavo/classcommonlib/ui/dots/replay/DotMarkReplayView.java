/*
 * Hosts the replay tag UI in two modes switched by the mode button: a seekbar-style group holding
 * a DotMarkView, or a DotMarkShowView listing every tag gathered by its DotMarkUtils. The
 * DotMarkView loads mark data for the token and returns it through onReqData, where the tags are
 * rebuilt and this view turns visible once any exist. Tapping a mark shows just that mark's tags.
 * Seconds chosen in the show view are passed on to the outer OnDotMarkTsClickListener, and
 * onShowDotBtns reports whether the tag list is on screen.
 */
package com.tortavo.classcommonlib.ui.dots.replay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONArray;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.ui.dots.DotTagBean;
import com.tortavo.classcommonlib.ui.dots.dotmark.DotMarkView;
import com.tortavo.classcommonlib.ui.dots.dotmarkshow.DotMarkShowView;
import com.tortavo.classcommonlib.utils.StringUtils;

import java.util.List;

/**
 * 打点标签回放视图
 */
public class DotMarkReplayView extends BaseLayout {
    private DotMarkShowView dotMarkShowView;
    private ViewGroup dotmarkSeekbarViewGroup;
    private DotMarkView dotMarkView;
    private AppCompatImageView modeBtnIv;

    private boolean isSelftMark = false;
    /**
     * True selects the full tag-list mode and false the seekbar group; only the mode button flips
     * it.
     */
    private boolean isShowAllMark = false;

    private DotMarkUtils dotMarkUtils = new DotMarkUtils();


    public interface OnDotMarReplayViewListener {
        void onShowDotBtns(boolean isShow);
    }

    private OnDotMarReplayViewListener onDotMarReplayViewListener;

    public void setOnDotMarReplayViewListener(OnDotMarReplayViewListener onDotMarReplayViewListener) {
        this.onDotMarReplayViewListener = onDotMarReplayViewListener;
    }

    public DotMarkReplayView(Context context) {
        super(context);
    }

    public DotMarkReplayView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public DotMarkReplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs, defStyleAttr);
    }

    private String token;

    /**
     * Becomes true the first time loaded data yields a tag, and nothing here sets it back to
     * false. show() does nothing until then.
     */
    private boolean hasDotTag = false;

    /**
     * Matches the last value sent through onShowDotBtns, for callers asking via isDotMatkBtnsShow.
     */
    private boolean isDotMatkBtnsShow = false;

    public boolean isDotMatkBtnsShow() {
        return isDotMatkBtnsShow;
    }


    private DotMarkShowView.OnDotMarkTsClickListener onDotMarkTsClickListener;

    public void setOnDotMarkTsClickListener(DotMarkShowView.OnDotMarkTsClickListener onDotMarkTsClickListener) {
        this.onDotMarkTsClickListener = onDotMarkTsClickListener;
    }

    @Override
    protected void initView() {
        dotMarkShowView = (DotMarkShowView) bindViewId(R.id.dotMarkShowView);
        dotmarkSeekbarViewGroup = (ViewGroup) bindViewId(R.id.dotmark_seekbar_ll);
        dotMarkView = (DotMarkView) bindViewId(R.id.dot_replaymark_view);
        modeBtnIv = (AppCompatImageView) bindViewId(R.id.mark_iv);


        // Turns off the show view's live mode, so tapping one of its chips opens that tag's time
        // list.
        dotMarkShowView.setLive(false);

        modeBtnIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowAllMark = !isShowAllMark;
                updateMode();
            }
        });

        dotMarkView.setOnDotMarkClickListener(new DotMarkView.OnDotMarkClickListener() {
            @Override
            public void onDotMatkClick(List<DotTagBean> dotTagBeanList) {
                // Replaces the showing list with the tapped mark's tags and reports the list as
                // shown, leaving isShowAllMark unchanged.
                dotMarkShowView.setData(dotTagBeanList);
                dotMarkShowView.setVisibility(VISIBLE);
                if(onDotMarReplayViewListener!= null) {
                    onDotMarReplayViewListener.onShowDotBtns(true);
                }
                isDotMatkBtnsShow = true;
            }
        });

        dotMarkShowView.setOnDotMarkTsClickListener(new DotMarkShowView.OnDotMarkTsClickListener() {
            @Override
            public void onTsClick(int ts) {
                if(onDotMarkTsClickListener != null) {
                    onDotMarkTsClickListener.onTsClick(ts);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dotmarkreplay;
    }

    @Override
    protected void initData() {
        // Applies a token that was set before the views were bound; later calls to setToken apply
        // it directly.
        if(!StringUtils.isEmpty(token)) {
            dotMarkView.setLive(false);
            dotMarkView.setToken(token);
        }

        dotMarkView.setOnDotMarkDataReqListener(new DotMarkView.OnDotMarkDataReqListener() {
            @Override
            public void onReqData(JSONArray jsonMarkArray) {
                dotMarkUtils.formatDotMarkFotReplay(jsonMarkArray);
                boolean hasDotTagB = dotMarkUtils.hasDotTags();
                // Only a result with tags changes anything. The first such result makes this view
                // visible, and an empty one leaves visibility and hasDotTag as they were.
                if(hasDotTagB) {
                    if(hasDotTagB && !hasDotTag) {
                        setVisibility(VISIBLE);
                    }

                    hasDotTag = hasDotTagB;
                }

            }
        });
    }

    public void setToken(String token) {
        this.token = token;
        if(dotMarkView != null) {
            dotMarkView.setLive(false);
            dotMarkView.setToken(token);
        }
    }

    private void updateMode() {
        if(isShowAllMark) {
            dotmarkSeekbarViewGroup.setVisibility(GONE);
            dotMarkShowView.setVisibility(VISIBLE);
            // Clearing first hides the time row and drops chips left from an earlier mark. The
            // list passed next is the same object DotMarkUtils refills on each load.
            dotMarkShowView.cleanData();
            dotMarkShowView.setData(dotMarkUtils.getDotTagBeanList());
            if(onDotMarReplayViewListener!= null) {
                onDotMarReplayViewListener.onShowDotBtns(true);
            }

            isDotMatkBtnsShow = isShowAllMark;

        } else {
            dotmarkSeekbarViewGroup.setVisibility(VISIBLE);
            dotMarkShowView.setVisibility(GONE);
            dotMarkShowView.cleanData();
            if(onDotMarReplayViewListener!= null) {
                onDotMarReplayViewListener.onShowDotBtns(false);
            }

            isDotMatkBtnsShow = false;
        }
    }

    public void show() {
        // Ignored until tag data has arrived. After that it reapplies the current mode, which
        // rebuilds the full list when that mode is on.
        if(hasDotTag) {
            setVisibility(VISIBLE);
            updateMode();
        }
    }

    public void hiden() {
        // INVISIBLE keeps this view's space, and isShowAllMark is left as it was, so show()
        // restores the same mode.
        setVisibility(INVISIBLE);
        dotMarkShowView.setVisibility(GONE);
        dotMarkShowView.cleanData();
    }

    public void release() {
        if(dotMarkView != null) {
            dotMarkView.release();
        }
    }

    public void updateTsViewSize(int size) {

    }

    public void setVerscreen(boolean verscreen) {
        if(dotMarkShowView != null) {
            dotMarkShowView.setVerscreen(verscreen);
        }
    }

    public void isLoadData(boolean isLoadData) {
        if(dotMarkView != null) {
            dotMarkView.setLoadData(isLoadData);
        }
    }
}
