/*
 * Shows a row of buttons, one per SpeedBean, and keeps each button's selected state in step with
 * its bean's isSelected flag. setLineBeanList stores the list and rebuilds the buttons, and
 * updateLinesView builds them on first need and then copies the flags onto them. A click marks
 * only the clicked bean as selected, passes its index and value to the listener, and refreshes the
 * row. switchLine changes the selection from code without calling the listener. The selection
 * lives in the beans, so the caller's beans are changed in place.
 */
package com.tortavo.xyandroidplayskd.view.playset.bottompop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tortavo.classcommonlib.ui.button.CommonButton;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.view.base.BaseLinearLayout;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.bean.SpeedBean;
import com.tortavo.xyandroidplayskd.view.playset.OnLiveSpeedSetViewListener;

import java.util.ArrayList;
import java.util.List;

public class LiveSpeedSetView extends BaseLinearLayout {
    private ViewGroup linesContainer;
    private List<SpeedBean> lineBeanList;
    private List<CommonButton> lineBtnList;

    private OnLiveSpeedSetViewListener onLiveSpeedSetViewListener;

    public void setOnLiveSpeedSetViewListener(OnLiveSpeedSetViewListener onLiveSpeedSetViewListener) {
        this.onLiveSpeedSetViewListener = onLiveSpeedSetViewListener;
    }

    public LiveSpeedSetView(Context context) {
        super(context);
    }

    public LiveSpeedSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveSpeedSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        linesContainer = (ViewGroup) bindViewId(R.id.line_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_play_livespeed_set;
    }

    @Override
    protected void initData() {
        updateLinesView();
    }

    public void setLineBeanList(List<SpeedBean> lineBeanList) {
        this.lineBeanList = lineBeanList;
        // Only the buttons this view created are removed. Clearing lineBtnList makes the next
        // updateLinesView build a fresh set for the new list.
        if (lineBtnList != null) {
            for (CommonButton lineBtn : lineBtnList) {
                linesContainer.removeView(lineBtn);
            }
            lineBtnList = null;
        }
        updateLinesView();
    }

    public void updateLinesView() {
        // Until the container is bound and a list is set this does nothing; the buttons are built
        // on a later call once both exist.
        if (linesContainer == null || lineBeanList == null)
            return;

        // Buttons are built from the current list, and rebuilt whenever a new list is set.
        if (lineBtnList == null) {
            createLineBtnList();
        }

        // Buttons and beans share indexes, so button i shows bean i's flag. For example, with
        // three beans where only bean 1 is selected, only button 1 ends selected.
        for (int i = 0; i < lineBeanList.size(); i++) {
            SpeedBean speedBean = lineBeanList.get(i);
            lineBtnList.get(i).setSelected(speedBean.isSelected());
        }
    }

    private void createLineBtnList() {
        //参数
        int height = DensityUtil.getDimensSize(getContext(), R.dimen.commonbtn_h);
        // The size comes from dimension resources, read once and shared by every button in the
        // row.
        int width = DensityUtil.getDimensSize(getContext(), R.dimen.commonbtn_w);

        lineBtnList = new ArrayList<>();
        for (int i = 0; i < lineBeanList.size(); i++) {
            CommonButton lineBtn = new CommonButton(getContext());

            lineBtn.setText(lineBeanList.get(i).getShowValue());

            lineBtnList.add(lineBtn);

            linesContainer.addView(lineBtn);
            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(width, height);

            // Each button gets this left margin, which spaces the buttons apart along the row.
            int left = DensityUtil.getDimensSize(getContext(), R.dimen.commonbtn_marginleft);
            layoutParams.leftMargin = left;
            lineBtn.setLayoutParams(layoutParams);
            // The tag holds the list index that the click handler reads back. It indexes the
            // current lineBeanList, from which the buttons were built.
            lineBtn.setTag(i);

            lineBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    SpeedBean lineBean = lineBeanList.get(index);
                    // Clicking the speed that is already selected does nothing, so the listener
                    // only hears of real changes.
                    if (lineBean.isSelected())
                        return;

                    // Clearing all flags first keeps at most one bean selected. For example, with
                    // bean 2 selected and button 0 clicked, bean 2 is cleared and bean 0 is set;
                    // the listener gets index 0, and the refresh moves the highlight to button 0.
                    reSetLineSelected();
                    lineBean.setSelected(true);
                    if (onLiveSpeedSetViewListener != null)
                        onLiveSpeedSetViewListener.onClick(index,lineBean.getValue());

                    updateLinesView();
                }
            });
        }
    }

    /**
     * 重新设置线路为未选中
     */
    public void reSetLineSelected() {
        // Precondition: a list has been set. Only the beans change here, so updateLinesView must
        // run afterwards to show it.
        for (int i = 0; i < lineBeanList.size(); i++) {
            if (lineBeanList.get(i).isSelected()) {
                lineBeanList.get(i).setSelected(false);
            }
        }
    }

    /**
     * 获取当前线路
     */
    public SpeedBean getLineSelected() {
        // Returns the first selected bean, or null when none is selected or the list is empty.
        for (int i = 0; i < lineBeanList.size(); i++) {
            if (lineBeanList.get(i).isSelected())
                return lineBeanList.get(i);
        }
        return null;
    }

    /**
     * 根据索引获取线路实体，越界时返回null
     */
    private SpeedBean getLineByIndex(int index) {
        // For example, with three beans, indexes 0 to 2 are found, while -1 or 3 give null.
        if (index < 0 || index >= lineBeanList.size())
            return null;
        return lineBeanList.get(index);
    }

    /**
     * 切换线路
     */
    public void switchLine(int index) {
        // An index out of range leaves no speed selected after the reset. The listener is not
        // called on this path.
        reSetLineSelected();
        SpeedBean lineBean = getLineByIndex(index);
        if (lineBean != null) {
            lineBean.setSelected(true);
        }
        updateLinesView();
    }
}
