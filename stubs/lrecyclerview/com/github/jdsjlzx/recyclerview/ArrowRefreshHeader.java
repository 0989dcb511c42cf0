// Stand-in for LRecyclerView (com.github.jdsjlzx, not served): the default pull-to-refresh header, a text line that grows with the pull.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

public class ArrowRefreshHeader extends LinearLayout implements IRefreshHeader {
    private final TextView hintView;
    private final int refreshHeight;
    private int state = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(hintView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        onReset();
    }

    /**
     * Does nothing here, as this header has no indicator; LRecyclerView's header recolours its
     * loading indicator.
     */
    public void setIndicatorColor(int color) {
    }

    public void setHintTextColor(int colorRes) {
        hintView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setViewBackgroundColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    @Override
    public int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    @Override
    public void onReset() {
        state = STATE_NORMAL;
        hintView.setText("下拉刷新");
        // The header collapses at once here, whereas LRecyclerView's header animates back to zero
        // height.
        setVisibleHeight(0);
    }

    @Override
    public void onPrepare() {
        state = STATE_NORMAL;
        hintView.setText("下拉刷新");
    }

    @Override
    public void onRefreshing() {
        state = STATE_REFRESHING;
        hintView.setText("正在刷新...");
        setVisibleHeight(refreshHeight);
    }

    @Override
    public void onMove(float offSet, float sumOffSet) {
        if (state == STATE_REFRESHING) {
            return;
        }
        setVisibleHeight((int) (getVisibleHeight() + offSet));
        if (getVisibleHeight() > refreshHeight) {
            state = STATE_RELEASE_TO_REFRESH;
            hintView.setText("释放立即刷新");
        } else {
            state = STATE_NORMAL;
            hintView.setText("下拉刷新");
        }
    }

    @Override
    public boolean onRelease() {
        boolean refresh = state == STATE_RELEASE_TO_REFRESH;
        if (refresh) {
            onRefreshing();
        } else if (state != STATE_REFRESHING) {
            setVisibleHeight(0);
        }
        return refresh;
    }

    @Override
    public void refreshComplete() {
        // onReset follows at once, so the done text is never seen; LRecyclerView's header keeps it
        // shown briefly before resetting.
        state = STATE_DONE;
        hintView.setText("刷新完成");
        onReset();
    }

    @Override
    public View getHeaderView() {
        return this;
    }
}
