// Stand-in for LRecyclerView (com.github.jdsjlzx, not served): RecyclerView with pull-to-refresh header and load-more footer.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 2.0f;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean isNoMore;
    private int mPageSize = 10;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private IRefreshHeader mRefreshHeader;
    private LoadingFooter mLoadMoreFooter;
    private LRecyclerViewAdapter mWrapAdapter;
    private float mLastY = -1;
    private float sumOffSet;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mLoadMoreFooter = new LoadingFooter(context);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    maybeLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            mWrapAdapter = (LRecyclerViewAdapter) adapter;
            if (mPullRefreshEnabled) {
                mWrapAdapter.setRefreshHeader(mRefreshHeader);
            }
            if (mLoadMoreEnabled) {
                mWrapAdapter.setLoadMoreFooter(mLoadMoreFooter);
            }
        }
        super.setAdapter(adapter);
    }

    public void setRefreshHeader(IRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        if (mWrapAdapter != null && mPullRefreshEnabled) {
            mWrapAdapter.setRefreshHeader(refreshHeader);
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(enabled ? mRefreshHeader : null);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.setLoadMoreFooter(enabled ? mLoadMoreFooter : null);
        }
        if (!enabled) {
            mLoadMoreFooter.setState(LoadingFooter.State.Normal);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadMoreFooter.setHint(loading, noMore, noNetWork);
    }

    /** Colour resource ids for the footer's indicator, hint text and background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mLoadMoreFooter.setViewColor(indicatorColor, hintColor, backgroundColor);
    }

    /** Colour resource ids for the default header's indicator, hint text and background. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        // indicatorColor is not passed on here; LRecyclerView also sets it on the default header's
        // indicator.
        if (mRefreshHeader instanceof ArrowRefreshHeader) {
            ArrowRefreshHeader header = (ArrowRefreshHeader) mRefreshHeader;
            header.setHintTextColor(hintColor);
            header.setViewBackgroundColor(backgroundColor);
        }
    }

    /** Ends a refresh or a load-more; pageSize is the size of a full page. */
    public void refreshComplete(int pageSize) {
        mPageSize = pageSize;
        if (mRefreshing) {
            isNoMore = false;
            mRefreshing = false;
            mRefreshHeader.refreshComplete();
            mLoadMoreFooter.setState(LoadingFooter.State.Normal);
        } else if (mLoadingData) {
            mLoadingData = false;
            if (!isNoMore) {
                mLoadMoreFooter.setState(LoadingFooter.State.Normal);
            }
        }
    }

    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        isNoMore = noMore;
        mLoadMoreFooter.setState(noMore ? LoadingFooter.State.NoMore : LoadingFooter.State.Normal);
    }

    /** Starts a refresh as if the user had pulled. */
    public void refresh() {
        if (mPullRefreshEnabled && mRefreshListener != null && !mRefreshing) {
            mRefreshing = true;
            mRefreshHeader.onRefreshing();
            scrollToPosition(0);
            mRefreshListener.onRefresh();
        }
    }

    public void forceToRefresh() {
        refresh();
    }

    private boolean isOnTop() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findFirstVisibleItemPosition() <= 0;
        }
        return !canScrollVertically(-1);
    }

    private int lastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }

    private void maybeLoadMore() {
        if (mLoadMoreListener == null || !mLoadMoreEnabled || mLoadingData || mRefreshing || isNoMore) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        if (lm == null || getAdapter() == null) {
            return;
        }
        int itemCount = getAdapter().getItemCount();
        if (itemCount > 0 && lastVisiblePosition() >= itemCount - 1 && lm.getChildCount() > 0) {
            mLoadingData = true;
            mLoadMoreFooter.setState(LoadingFooter.State.Loading);
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                sumOffSet = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = (ev.getRawY() - mLastY) / DRAG_RATE;
                mLastY = ev.getRawY();
                sumOffSet += deltaY;
                if (isOnTop() && mPullRefreshEnabled && !mRefreshing && mWrapAdapter != null
                        && (deltaY > 0 || mRefreshHeader.getVisibleHeight() > 0)) {
                    mRefreshHeader.onMove(deltaY, sumOffSet);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (isOnTop() && mPullRefreshEnabled && !mRefreshing && mWrapAdapter != null) {
                    if (mRefreshHeader.onRelease() && mRefreshListener != null) {
                        mRefreshing = true;
                        mLoadMoreFooter.setState(LoadingFooter.State.Normal);
                        mRefreshListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
