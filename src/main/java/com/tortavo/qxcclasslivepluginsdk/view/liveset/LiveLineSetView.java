/*
 * Shows one button per Line in a container and keeps each button's selected state in step with the
 * selected flag on its Line. setLineBeanList and switchLine change the flags and then call
 * updateLinesView, which clears the container and rebuilds every button from the list. A click
 * selects its Line, clears all others, reports the old and new Line to the listener, and rebuilds.
 * The selection lives on the caller's Line objects, so their flags change in place.
 */
package com.tortavo.qxcclasslivepluginsdk.view.liveset;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tortavo.classcommonlib.ui.button.CommonBlackButton;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.view.base.BaseLinearLayout;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.classcommonlib.lines.Line;

import java.util.ArrayList;
import java.util.List;

/**
 * Line picker. Unlike the speed view, it rebuilds all of its buttons on every update.
 */
public class LiveLineSetView extends BaseLinearLayout {
    /**
     * Null until initView binds it; until then updateLinesView returns without drawing.
     */
    private ViewGroup linesContainer;
    /**
     * Held by reference, not copied; selection changes are written into its Line objects.
     */
    private List<Line> lineBeanList;
    /**
     * Replaced on every rebuild; the button at index i always belongs to the line at index i.
     */
    private List<CommonBlackButton> lineBtnList;

    /**
     * Optional; when null, clicks still change the selection, only without a report.
     */
    private OnLiveLineSetViewListener onLiveLineSetViewListener;

    public void setOnLiveLineSetViewListener(OnLiveLineSetViewListener onLiveLineSetViewListener) {
        this.onLiveLineSetViewListener = onLiveLineSetViewListener;
    }

    public LiveLineSetView(Context context) {
        super(context);
    }

    public LiveLineSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveLineSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        linesContainer = (ViewGroup) bindViewId(R.id.line_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_play_liveline_set1;
    }

    @Override
    protected void initData() {
        // Draws whatever list is already set; with no list yet, the call returns early.
        updateLinesView();
    }

    /**
     * Later edits to the list's contents appear only at the next updateLinesView, switchLine or
     * click.
     */
    public void setLineBeanList(List<Line> lineBeanList) {
        this.lineBeanList = lineBeanList;
        updateLinesView();
    }

    public void updateLinesView() {
        // Any exception during the rebuild is printed and swallowed, so a bad list leaves the row
        // partly drawn.
        try {
            // Calls made before initView or before any list is set do nothing and throw nothing.
            if (linesContainer == null || lineBeanList == null)
                return;

            // Rebuilding every time keeps the buttons matched to the current list size. It also
            // means the button clicked is replaced during its own click handler.
            createLineBtnList();

            // Button i takes the flag of line i; with lines A (selected), B, C, only the first
            // button ends up selected.
            for (int i = 0; i < lineBeanList.size(); i++) {
                Line lineBean = lineBeanList.get(i);
                lineBtnList.get(i).setSelected(lineBean.isSelect());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createLineBtnList() {
        lineBtnList = new ArrayList<>();

        // Old buttons are removed first, so repeated updates do not stack rows.
        linesContainer.removeAllViews();
        for (int i = 0; i < lineBeanList.size(); i++) {
            CommonBlackButton lineBtn = new CommonBlackButton(getContext());

            lineBtn.setText(lineBeanList.get(i).getTitle());

            lineBtnList.add(lineBtn);

            linesContainer.addView(lineBtn);
            // The tag stores the list index, which the click handler reads back to find its Line.
            lineBtn.setTag(i);

            // Each button is a 44dp square with a 20dp right margin. For example, 3 lines need 3 ×
            // 64 = 192dp.
            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(DensityUtil.dp2px(getContext(), 44f), DensityUtil.dp2px(getContext(), 44f));
            layoutParams.rightMargin = DensityUtil.dp2px(getContext(), 20f);
            lineBtn.setLayoutParams(layoutParams);

            lineBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();

                    // Protects against a tag from a button built for a longer list that has since
                    // been replaced.
                    if (lineBeanList.size() <= index)
                        return;

                    Line lineBean = lineBeanList.get(index);
                    // Clicking the line that is already selected does nothing and does not notify
                    // the listener.
                    if (lineBean.isSelect())
                        return;

                    // Read the old selection before clearing, so the listener receives both the
                    // previous line and the new one. The previous line is null if nothing was
                    // selected.
                    Line oldLineBean = getLineSelected();
                    // All flags are cleared before the clicked one is set, so exactly one line is
                    // selected afterwards.
                    reSetLineSelected();
                    lineBean.setSelect(true);
                    if (onLiveLineSetViewListener != null)
                        onLiveLineSetViewListener.onLineClick(oldLineBean, lineBean);

                    // The rebuild redraws every button from the new flags.
                    updateLinesView();
                }
            });
        }
    }

    /**
     * 重新设置线路为未选中
     */
    public void reSetLineSelected() {
        // Clears every flagged line, not only the first, so a list with two selected lines ends
        // with none. Expects a list to be set.
        for (int i = 0; i < lineBeanList.size(); i++) {
            if (lineBeanList.get(i).isSelect()) {
                lineBeanList.get(i).setSelect(false);
            }
        }
    }

    /**
     * 获取当前线路
     */
    public Line getLineSelected() {
        // Scans in list order and returns the first flagged line, or null when none is flagged; a
        // second flagged line is never returned.
        for (int i = 0; i < lineBeanList.size(); i++) {
            if (lineBeanList.get(i).isSelect())
                return lineBeanList.get(i);
        }
        return null;
    }

    /**
     * 根据key获取线路实体
     */
    private Line getLineByKey(String key) {
        // Linear search in which the first matching key wins; returns null when no key matches.
        for (int i = 0; i < lineBeanList.size(); i++) {
            // getKey() must not be null for any bean that is checked before a match. The key
            // passed in may be null.
            if (lineBeanList.get(i).getKey().equals(key))
                return lineBeanList.get(i);
        }
        return null;
    }

    /**
     * 切换线路
     */
    public void switchLine(String key) {
        // A key that is not found clears the selection, and nothing is selected afterwards.
        reSetLineSelected();
        // When the key matches, only that line is flagged, because all flags were cleared just
        // above.
        Line lineBean = getLineByKey(key);
        if (lineBean != null) {
            lineBean.setSelect(true);
        }
        // Redraws so the buttons show the new selection; no listener is called on this path.
        updateLinesView();
    }
}
