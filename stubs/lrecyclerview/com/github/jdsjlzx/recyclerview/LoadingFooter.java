// Stand-in for LRecyclerView (com.github.jdsjlzx, not served): the load-more footer showing loading / no more / network error hints.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class LoadingFooter extends LinearLayout {
    public enum State { Normal, Loading, NoMore, NetWorkError }

    private final TextView hintView;
    private State state = State.Normal;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "已经全部为你呈现了";
    private String noNetWorkHint = "网络不给力啊，点击再试一次吧";

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        hintView.setPadding(0, pad, 0, pad);
        addView(hintView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    public void setHint(String loading, String noMore, String noNetWork) {
        if (loading != null) loadingHint = loading;
        if (noMore != null) noMoreHint = noMore;
        if (noNetWork != null) noNetWorkHint = noNetWork;
        setState(state);
    }

    /**
     * The indicatorColorRes argument is ignored because this stub has no progress indicator, only
     * the hint text; the LRecyclerView footer also tints its loading indicator with that colour.
     */
    public void setViewColor(int indicatorColorRes, int hintColorRes, int backgroundColorRes) {
        hintView.setTextColor(ContextCompat.getColor(getContext(), hintColorRes));
        setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorRes));
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        switch (state) {
            case Loading:
                hintView.setText(loadingHint);
                setVisibility(VISIBLE);
                break;
            case NoMore:
                hintView.setText(noMoreHint);
                setVisibility(VISIBLE);
                break;
            case NetWorkError:
                hintView.setText(noNetWorkHint);
                setVisibility(VISIBLE);
                break;
            default:
                hintView.setText("");
                setVisibility(GONE);
                break;
        }
    }
}
