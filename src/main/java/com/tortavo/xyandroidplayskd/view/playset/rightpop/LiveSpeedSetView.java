/*
 * Shows one square button per SpeedBean inside the layout's line container and mirrors each bean's
 * selected flag onto its button. setLineBeanList swaps in a new list and rebuilds the buttons. A
 * tap on an unselected button clears every flag, marks its bean, tells the listener the index and
 * value, then refreshes the buttons. switchLine does the same selection by index from code, and
 * reports the rate through PlayGlobal only when a valid index was given and the isBtnClick flag
 * was set. Selection state lives in the beans, so the buttons only display the list.
 */
package com.tortavo.xyandroidplayskd.view.playset.rightpop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.tortavo.classcommonlib.ui.button.CommonBlackButton;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.view.base.BaseLinearLayout;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.bean.SpeedBean;
import com.tortavo.xyandroidplayskd.constant.PlayGlobal;
import com.tortavo.xyandroidplayskd.view.playset.OnLiveSpeedSetViewListener;

import java.util.ArrayList;
import java.util.List;

public class LiveSpeedSetView extends BaseLinearLayout {
    /**
     * The beans are kept by reference and their selected flags are changed in place, so the
     * caller's list sees every selection change.
     */
    private List<SpeedBean> lineBeanList;
    private ViewGroup linesContainer;
    private OnLiveSpeedSetViewListener onLiveSpeedSetViewListener;
    /**
     * Built in the same order as lineBeanList, so button i belongs to bean i; null means the
     * buttons have not been built yet.
     */
    private List<CommonBlackButton> lineBtnList;

    public void setOnLiveSpeedSetViewListener(OnLiveSpeedSetViewListener onLiveSpeedSetViewListener) {
        this.onLiveSpeedSetViewListener = onLiveSpeedSetViewListener;
    }

    public LiveSpeedSetView(@NonNull Context context) {
        super(context);
    }

    public LiveSpeedSetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveSpeedSetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        // Until this is bound, updateLinesView does nothing.
        linesContainer=(ViewGroup)bindViewId(R.id.line_container);

    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_play_livespeed_set1;
    }
    @Override
    protected void initData() {

        // Builds and syncs the buttons if a list was already set.
        updateLinesView();
    }
    public void setLineBeanList(List<SpeedBean> lineBeanList) {

        this.lineBeanList=lineBeanList;
        // Old buttons must go first, because createLineBtnList only runs while lineBtnList is null
        // and would otherwise append a second set.
        if(lineBtnList!=null){
            for (CommonBlackButton oldBtn:lineBtnList){
                linesContainer.removeView(oldBtn);
            }
            lineBtnList=null;
        }
        updateLinesView();
    }
    public void updateLinesView(){
        if(linesContainer!=null&&lineBeanList!=null){
            // Buttons are built from the current list; setLineBeanList removes the old ones so
            // they are rebuilt for a new list.
            if(lineBtnList==null){
                createLineBtnList();
            }
            for (int i=0;i<lineBeanList.size();i++){
                SpeedBean lineBean=lineBeanList.get(i);
                CommonBlackButton lineBtn=lineBtnList.get(i);
                lineBtn.setSelected(lineBean.isSelected());
            }

        }

    }

    private void createLineBtnList() {
         lineBtnList=new ArrayList<>();
        for (int i=0;i<lineBeanList.size();i++){
            CommonBlackButton blackButton =new CommonBlackButton(getContext());
            blackButton.setText(lineBeanList.get(i).getShowValue());
            lineBtnList.add(blackButton);
            linesContainer.addView(blackButton);
            // The tag holds the bean index that onClick reads back.
            blackButton.setTag(i);
            // Each button is 44dp square with a 20dp gap on its right.
            int linBtnWidth= DensityUtil.dp2px(getContext(),44);
            int linBtnHeight= DensityUtil.dp2px(getContext(),44);
            LinearLayoutCompat.LayoutParams layoutParams=new LinearLayoutCompat.LayoutParams(linBtnWidth,linBtnHeight);
            layoutParams.rightMargin=DensityUtil.dp2px(getContext(),20);
            blackButton.setLayoutParams(layoutParams);
            blackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index=(int)v.getTag();
                    SpeedBean lineBean= lineBeanList.get(index);
                    boolean curSelected=lineBean.isSelected();
                    // Tapping the already selected speed gives no callback and no refresh.
                    if(curSelected){
                        return;
                    }
                    // Clearing first leaves exactly one bean selected: with beans [1.0 selected,
                    // 1.5] and a tap on index 1, bean 0 is cleared, bean 1 is set, and the
                    // listener gets (1, its value).
                    reSetLineSelected();

                   lineBean.setSelected(true);
                    if(onLiveSpeedSetViewListener!=null){
                        onLiveSpeedSetViewListener.onClick(index,lineBean.getValue());
                    }
                    updateLinesView();

                }
            });

        }

    }


    /**
     * Only the beans change here, so the caller must call updateLinesView for the buttons to
     * follow.
     */
    public void reSetLineSelected() {

        for (int i=0;i<lineBeanList.size();i++){
            if(lineBeanList.get(i).isSelected()){
                lineBeanList.get(i).setSelected(false);
            }
        }
    }

    /**
     * Returns the first selected bean, or null when none is selected.
     */
    public SpeedBean getLineSelected() {
        for (int i=0;i<lineBeanList.size();i++){
            if(lineBeanList.get(i).isSelected()){
                return lineBeanList.get(i);
            }
        }
        return null;
    }
    /**
     * An out-of-range index gives null, so switchLine(-1) clears every selection without selecting
     * anything.
     */
    private SpeedBean getLineByIndex(int index){
        if(index<0){
            return null;
        }
        if(index>=lineBeanList.size()){
            return null;
        }
        return lineBeanList.get(index);
    }
    public void switchLine(int newIndex) {
        reSetLineSelected();
        SpeedBean curSeletedBean= getLineByIndex(newIndex);
        if(curSeletedBean!=null){
            curSeletedBean.setSelected(true);
        }
        updateLinesView();
        // The rate is reported only if a bean was found, the isBtnClick flag is set and a report
        // listener exists.
        if(curSeletedBean!=null&&PlayGlobal.isBtnClick&& PlayGlobal.getInstance().getQxcPlayBackSDKReportListener()!=null){
            PlayGlobal.getInstance().getQxcPlayBackSDKReportListener().qxcReportPlayRate(curSeletedBean.getValue(),PlayGlobal.qxcPlayParams);
        }
        // The flag is cleared on every call, so a later switch is not reported unless the flag is
        // set again.
        PlayGlobal.isBtnClick=false;

    }
}
