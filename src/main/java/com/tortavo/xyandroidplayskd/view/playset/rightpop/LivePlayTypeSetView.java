/*
 * Two buttons choose between video and data play, with exactly one selected at a time. isVideo
 * holds the choice and starts as true. setModeType stores it and refreshes the buttons, and each
 * click does the same before passing isVideo to the listener.
 */
package com.tortavo.xyandroidplayskd.view.playset.rightpop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.tortavo.classcommonlib.view.base.BaseLinearLayout;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.view.playset.OnLivePlayTypeSetListener;

//选择播放类型：视频或数据
public class LivePlayTypeSetView extends BaseLinearLayout {
    private View playModelVideoBtn;
    private View playModelDataBtn;
    private boolean isVideo = true;
    private OnLivePlayTypeSetListener onLivePlayTypeSetListener;

    public LivePlayTypeSetView(Context context) {
        super(context);
    }

    public LivePlayTypeSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayTypeSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLivePlayTypeSetListener(OnLivePlayTypeSetListener onLivePlayTypeSetListener) {
        this.onLivePlayTypeSetListener = onLivePlayTypeSetListener;
    }

    @Override
    protected void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        playModelDataBtn = bindViewId(R.id.playmode_data_btn);
        playModelVideoBtn = bindViewId(R.id.playmode_vido_btn);

        // Shows any value set through setModeType before the buttons were bound.
        updateView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_play_playtype_set1;
    }

    @Override
    protected void initData() {
        playModelDataBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Data means isVideo is false, so the listener gets false here. It is called even
                // if data was already chosen.
                setModeType(false);
                if (onLivePlayTypeSetListener != null) {
                    onLivePlayTypeSetListener.onPlayModeClick(isVideo);
                }
            }
        });

        playModelVideoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives true for video.
                setModeType(true);
                if (onLivePlayTypeSetListener != null) {
                    onLivePlayTypeSetListener.onPlayModeClick(isVideo);
                }
            }
        });
    }

    public void setModeType(boolean video) {
        isVideo = video;

        updateView();
    }

    private void updateView() {
        // This lets setModeType run before the buttons are bound. initView then applies the stored
        // value.
        if (playModelVideoBtn == null || playModelDataBtn == null) {
            return;
        }

        // For example, isVideo false selects the data button and clears the video button.
        if (!isVideo) {
            playModelVideoBtn.setSelected(false);
            playModelDataBtn.setSelected(true);
        } else {
            playModelDataBtn.setSelected(false);
            playModelVideoBtn.setSelected(true);
        }
    }

}
