/*
 * A row holding one switch for whether play continues after exit; the setting starts as true.
 * isSupportExitPlay holds the state. setSupportExitPlay stores it and syncs the switch, and a user
 * toggle stores the new value and passes it to the listener.
 */
package com.tortavo.xyandroidplayskd.view.playset.rightpop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

import com.tortavo.classcommonlib.ui.button.QXCSwitchButton;
import com.tortavo.classcommonlib.view.base.BaseLinearLayout;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.OnLiveExitPlaySetViewListener;

//退出后台继续播放
public class LiveExitPlaySetView extends BaseLinearLayout {
    private QXCSwitchButton qxcSwitchButton;
    private boolean isSupportExitPlay = true;
    private OnLiveExitPlaySetViewListener onLiveExitPlaySetViewListener;

    public LiveExitPlaySetView(Context context) {
        super(context);
    }

    public LiveExitPlaySetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveExitPlaySetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLiveExitPlaySetViewListener(OnLiveExitPlaySetViewListener onLiveExitPlaySetViewListener) {
        this.onLiveExitPlaySetViewListener = onLiveExitPlaySetViewListener;
    }

    @Override
    protected void initView() {
        qxcSwitchButton = (QXCSwitchButton) bindViewId(R.id.exitplay_switchButton);
    }

    @Override
    protected int getLayoutId() {
        setGravity(Gravity.CENTER_VERTICAL);
        return R.layout.view_play_exitplay_set1;
    }

    @Override
    protected void initData() {
        qxcSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setSupportExitPlay updates the field before setChecked, so the resulting
                // callback finds the values equal and stops here. The listener hears only user
                // toggles.
                if (isSupportExitPlay == isChecked)
                    return;

                isSupportExitPlay = isChecked;

                if (onLiveExitPlaySetViewListener != null) {
                    onLiveExitPlaySetViewListener.onClick(isSupportExitPlay);
                }
            }
        });

        // Pushes any value set earlier onto the switch.
        updateView();
    }

    private void updateView() {
        // This guards calls to setSupportExitPlay made before the switch is bound. The stored
        // value is applied later by the updateView call in initData.
        if (qxcSwitchButton != null) {
            qxcSwitchButton.setChecked(isSupportExitPlay);
        }
    }

    public void setSupportExitPlay(boolean supportExitPlay) {
        isSupportExitPlay = supportExitPlay;

        updateView();
    }
}
