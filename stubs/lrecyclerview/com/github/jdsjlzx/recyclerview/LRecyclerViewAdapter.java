// Stand-in for LRecyclerView (com.github.jdsjlzx, not served): wraps an adapter with refresh header, header views, footer views and the load-more footer.
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER_VIEW = 10001;
    private static final int HEADER_INIT_INDEX = 10002;
    private static final int FOOTER_INIT_INDEX = 20002;

    private final RecyclerView.Adapter mInnerAdapter;
    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private final ArrayList<View> mFooterViews = new ArrayList<>();
    private IRefreshHeader mRefreshHeader;
    private View mLoadMoreFooter;
    private OnItemClickListener mOnItemClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.mInnerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCountBefore(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCountBefore(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCountBefore(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCountBefore(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    void setRefreshHeader(IRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        notifyDataSetChanged();
    }

    void setLoadMoreFooter(View footer) {
        mLoadMoreFooter = footer;
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addHeaderView(View view) {
        if (view == null) {
            throw new RuntimeException("header is null");
        }
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        if (view == null) {
            throw new RuntimeException("footer is null");
        }
        removeFooterView();
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView() {
        if (!mHeaderViews.isEmpty()) {
            mHeaderViews.remove(mHeaderViews.size() - 1);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView() {
        if (!mFooterViews.isEmpty()) {
            mFooterViews.clear();
            notifyDataSetChanged();
        }
    }

    public List<View> getHeaderViews() {
        return mHeaderViews;
    }

    public View getHeaderView() {
        return mHeaderViews.isEmpty() ? null : mHeaderViews.get(0);
    }

    public View getFooterView() {
        return mFooterViews.isEmpty() ? null : mFooterViews.get(0);
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    private int getRefreshHeaderCount() {
        return mRefreshHeader != null ? 1 : 0;
    }

    private int getLoadMoreCount() {
        return mLoadMoreFooter != null ? 1 : 0;
    }

    private int getHeaderCountBefore() {
        return getRefreshHeaderCount() + mHeaderViews.size();
    }

    public boolean isRefreshHeader(int position) {
        return mRefreshHeader != null && position == 0;
    }

    public boolean isHeader(int position) {
        return position >= getRefreshHeaderCount() && position < getHeaderCountBefore();
    }

    public boolean isFooter(int position) {
        int start = getHeaderCountBefore() + mInnerAdapter.getItemCount();
        return position >= start && position < start + mFooterViews.size();
    }

    public boolean isLoadMoreFooter(int position) {
        return mLoadMoreFooter != null && position == getItemCount() - 1;
    }

    /** Position in the inner adapter for a position in this one (or the reverse when isCallback). */
    public int getAdapterPosition(boolean isCallback, int position) {
        if (isCallback) {
            return position + getHeaderCountBefore();
        }
        return position - getHeaderCountBefore();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return getHeaderCountBefore() + mInnerAdapter.getItemCount() + mFooterViews.size() + getLoadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isRefreshHeader(position)) {
            return TYPE_REFRESH_HEADER;
        }
        if (isHeader(position)) {
            return HEADER_INIT_INDEX + position - getRefreshHeaderCount();
        }
        if (isLoadMoreFooter(position)) {
            return TYPE_FOOTER_VIEW;
        }
        if (isFooter(position)) {
            return FOOTER_INIT_INDEX + position - getHeaderCountBefore() - mInnerAdapter.getItemCount();
        }
        return mInnerAdapter.getItemViewType(position - getHeaderCountBefore());
    }

    @Override
    public long getItemId(int position) {
        int adjPosition = position - getHeaderCountBefore();
        if (adjPosition >= 0 && adjPosition < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemId(adjPosition);
        }
        return -1;
    }

    private static RecyclerView.ViewHolder plainHolder(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return plainHolder(mRefreshHeader.getHeaderView());
        }
        if (viewType == TYPE_FOOTER_VIEW) {
            return plainHolder(mLoadMoreFooter);
        }
        if (viewType >= HEADER_INIT_INDEX && viewType < HEADER_INIT_INDEX + mHeaderViews.size()) {
            return plainHolder(mHeaderViews.get(viewType - HEADER_INIT_INDEX));
        }
        if (viewType >= FOOTER_INIT_INDEX && viewType < FOOTER_INIT_INDEX + mFooterViews.size()) {
            return plainHolder(mFooterViews.get(viewType - FOOTER_INIT_INDEX));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final int adjPosition = position - getHeaderCountBefore();
        if (adjPosition < 0 || adjPosition >= mInnerAdapter.getItemCount()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, adjPosition);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getAdapterPosition() - getHeaderCountBefore();
                    if (p >= 0) {
                        mOnItemClickListener.onItemClick(holder.itemView, p);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        int adjPosition = position - getHeaderCountBefore();
        if (adjPosition >= 0 && adjPosition < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, adjPosition, payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only GridLayoutManager is handled here; LRecyclerView's adapter also makes header and
        // footer views full-span under StaggeredGridLayoutManager when they attach to the window.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup inner = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isRefreshHeader(position) || isHeader(position) || isFooter(position) || isLoadMoreFooter(position)) {
                        return gridManager.getSpanCount();
                    }
                    return inner == null ? 1 : inner.getSpanSize(position - getHeaderCountBefore());
                }
            });
        }
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        if (type < TYPE_REFRESH_HEADER) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }
}
