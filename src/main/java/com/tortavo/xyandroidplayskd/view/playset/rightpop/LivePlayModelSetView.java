/*
 * Two buttons choose between video and audio-only play, and exactly one of them is shown as
 * selected. isOnlyAudio holds the choice and starts as false. setOnlyAudio stores it and refreshes
 * the buttons, and each button click does the same before passing the new value to the listener.
 */
package com.tortavo.xyandroidplayskd.view.playset.rightpop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.tortavo.classcommonlib.view.base.BaseLinearLayout;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.OnLivePlayModelSetListener;

//选择播放类型：视频画面或音频
public class LivePlayModelSetView extends BaseLinearLayout {
    private View playModelVideoBtn;
    private View playModelAudioBtn;
    private boolean isOnlyAudio = false;
    private OnLivePlayModelSetListener onLivePlayModelSetViewListener;

    public LivePlayModelSetView(Context context) {
        super(context);
    }

    public LivePlayModelSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayModelSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLivePlayModelSetViewListener(OnLivePlayModelSetListener onLivePlayModelSetViewListener) {
        this.onLivePlayModelSetViewListener = onLivePlayModelSetViewListener;
    }

    @Override
    protected void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        playModelAudioBtn = bindViewId(R.id.playmode_audio_btn);
        playModelVideoBtn = bindViewId(R.id.playmode_vido_btn);

        // Applies any value set through setOnlyAudio before the buttons were bound.
        updateView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_play_playmodel_set1;
    }

    @Override
    protected void initData() {
        playModelAudioBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called on every click, even when the mode was already audio. It
                // receives true for audio-only.
                setOnlyAudio(true);
                if (onLivePlayModelSetViewListener != null) {
                    onLivePlayModelSetViewListener.onPlayModeClick(isOnlyAudio);
                }
            }
        });

        playModelVideoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives false here, meaning video.
                setOnlyAudio(false);
                if (onLivePlayModelSetViewListener != null) {
                    onLivePlayModelSetViewListener.onPlayModeClick(isOnlyAudio);
                }
            }
        });
    }

    public void setOnlyAudio(boolean onlyAudio) {
        isOnlyAudio = onlyAudio;

        updateView();
    }

    private void updateView() {
        // setOnlyAudio may run before initView binds the buttons. The value is then kept and shown
        // by the updateView call in initView.
        if (playModelVideoBtn == null || playModelAudioBtn == null) {
            return;
        }

        // The other button is cleared so that only one button stays selected.
        if (isOnlyAudio) {
            playModelVideoBtn.setSelected(false);
            playModelAudioBtn.setSelected(true);
        } else {
            playModelAudioBtn.setSelected(false);
            playModelVideoBtn.setSelected(true);
        }
    }

}
