/*
 * A row holding one switch that shows and edits whether background play is supported; the setting
 * starts as true. The field isSupportBackgroundplay is the source of truth.
 * setSupportBackgroundplay stores it and pushes it to the switch, while a user toggle stores the
 * new state and reports it to the listener.
 */
package com.tortavo.xyandroidplayskd.view.playset.rightpop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

import com.tortavo.classcommonlib.ui.button.QXCSwitchButton;
import com.tortavo.classcommonlib.view.base.BaseLinearLayout;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.OnLiveBackgroundPlaySertListener;

//是否支持画面后台播放
public class LiveBackgroundPlaySetView extends BaseLinearLayout {
    private QXCSwitchButton qxcSwitchButton;
    private boolean isSupportBackgroundplay = true;
    private OnLiveBackgroundPlaySertListener onLiveBackgroundPlaySertListener;

    public LiveBackgroundPlaySetView(Context context) {
        super(context);
    }

    public LiveBackgroundPlaySetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBackgroundPlaySetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLiveBackgroundPlaySertListener(OnLiveBackgroundPlaySertListener onLiveBackgroundPlaySertListener) {
        this.onLiveBackgroundPlaySertListener = onLiveBackgroundPlaySertListener;
    }

    @Override
    protected void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        qxcSwitchButton = (QXCSwitchButton) bindViewId(R.id.backgroundplay_switchButton);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_play_backrgroundplay_set1;
    }

    @Override
    protected void initData() {
        qxcSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setSupportBackgroundplay stores the field before calling setChecked, so the
                // callback it triggers sees equal values and returns here. Only a real user change
                // reaches the listener.
                if(isSupportBackgroundplay == isChecked)
                    return;

                isSupportBackgroundplay = isChecked;
                if (onLiveBackgroundPlaySertListener != null) {
                    onLiveBackgroundPlaySertListener.onClick(isSupportBackgroundplay);
                }
            }
        });

        // Puts any value set before this point onto the switch.
        updateView();
    }

    private void updateView() {
        // setSupportBackgroundplay may be called before the switch is bound. The value is then
        // kept in the field and applied by the updateView call in initData.
        if (qxcSwitchButton != null) {
            qxcSwitchButton.setChecked(isSupportBackgroundplay);
        }
    }

    public void setSupportBackgroundplay(boolean supportBackgroundplay) {
        isSupportBackgroundplay = supportBackgroundplay;

        updateView();
    }
}
