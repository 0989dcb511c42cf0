/*
 * Shows one time entry as minutes and seconds. setTs stores whole seconds, and renderView converts
 * them to milliseconds for DotMarkUtils.formatTime, skipping the text update until the text view
 * is bound.
 */
package com.tortavo.classcommonlib.ui.dots.dotmarkshow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.ui.dots.replay.DotMarkUtils;

/**
 * 打点跳转时间项
 */
public class DotMarkTsItem extends BaseLayout {
    private AppCompatTextView tsTv;

    public DotMarkTsItem(Context context) {
        super(context);
    }

    public DotMarkTsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotMarkTsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void initView() {
        tsTv = (AppCompatTextView) bindViewId(R.id.ts_tv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dotmarktsitem;
    }

    @Override
    protected void initData() {
        // Draws a value set through setTs before the text view existed.
        renderView();
    }

    // 时间戳，单位秒
    private int ts = 0;

    public void setTs(int ts) {
        this.ts = ts;
        renderView();
    }

    public int getTs() {
        return ts;
    }

    public void renderView() {
        // Seconds times 1000 gives milliseconds, so 125 becomes 125000 and shows as "02:05"; zero
        // or a negative value shows "00:00".
        String timeStr = DotMarkUtils.formatTime(ts * 1000);
        if(tsTv != null) {
            tsTv.setText(timeStr);
        }
    }
}
