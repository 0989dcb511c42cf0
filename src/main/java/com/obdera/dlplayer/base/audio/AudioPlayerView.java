/*
 * Audio control view built on BaseControlView that registers itself as AudioPlayerController's
 * view. It redraws the play button, cover and previous/next buttons whenever the play state
 * changes. Gestures open popups for seek, volume and brightness, which are created on first use
 * and then reused, and showGuide shows a guide popup with part of its text coloured. Lifecycle
 * events resume or pause the controller, and releasePlayer dismisses and drops every popup.
 */
package com.obdera.dlplayer.base.audio;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.dlplayer.AudioPlayerController;
import com.obdera.dlplayer.PlayerConfig;
import com.obdera.dlplayer.R;
import com.obdera.dlplayer.base.BaseControlView;
import com.obdera.dlplayer.base.video.popup.BrightnessPopup;
import com.obdera.dlplayer.base.video.popup.SeekPopup;
import com.obdera.dlplayer.base.video.popup.VolumePopup;
import com.obdera.framework.log.Logger;

public class AudioPlayerView extends BaseControlView implements LifecycleObserver {

    /**
     * When true, onPause pauses playback that is running. setShowFloat changes it.
     */
    private boolean showFloat = true;
    private SeekPopup floatPopup;
    private VolumePopup volumePopup;
    private BrightnessPopup brightnessPopup;
    private PopupWindow guidePopup;


    public AudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Delegates through the two-argument constructor to the three-argument one.
     */
    public AudioPlayerView(Context context) {
        this(context, null);
        initView();
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlplayer_audio_layout;
    }


    /**
     * Registers this view as the controller's playerView, so the most recently constructed view is
     * the one the controller uses.
     */
    private void initView() {
        AudioPlayerController.getInstance().playerView = this;
        // 默认显示操作界面
        setControlsVisible(0, showControls);
    }

    @Override
    protected void onPlayStateChanged(final int playWhen, final int curCode) {
        updateControls(playWhen, curCode);
    }

    @Override
    public void onStatusChanged(int status) {
        super.onStatusChanged(status);
    }

    public void setControlsEnabled(boolean enable) {
        applyEnabled(enable);
    }

    private void updateControls(final int playWhen, int curCode) {
        // post queues the update on the view's message queue, so callers on other threads can pass
        // state changes in.
        post(new Runnable() {
            @Override
            public void run() {
                if (playButton != null) {
                    playButton.setImageResource(playWhen == STATE_PLAYING ?
                            R.drawable.dlplayer_audio_pause_selector : R.drawable.dlplayer_audio_start_selector);
                }

                if (coverImage != null) {
                    coverImage.setImageResource(playWhen == STATE_PLAYING ?
                            R.drawable.dlplayer_audio_cover_start :
                            R.drawable.dlplayer_audio_cover_pause);

                }


                // The previous button is disabled and dimmed to half opacity on the first item.
                // The next button below does the same on the last item.
                if (prevButton != null) {
                    if (AudioPlayerController.getInstance().isFirst()) {
                        prevButton.setEnabled(false);
                        prevButton.setAlpha(0.5f);
                    } else {
                        prevButton.setEnabled(true);
                        prevButton.setAlpha(1f);
                    }
                }

                if (nextButton != null) {
                    if (AudioPlayerController.getInstance().isLast()) {
                        nextButton.setEnabled(false);
                        nextButton.setAlpha(0.5f);
                    } else {
                        nextButton.setEnabled(true);
                        nextButton.setAlpha(1f);
                    }
                }


                // When playback ends, the replay button appears if continuous play is off or the
                // controller is on its first item.
                if (playWhen == STATE_ENDED) {
                    if (!PlayerConfig.getInstance().isContinuePlay() || AudioPlayerController.getInstance().isFirst()) {
                        showReplayButton();
                    }
                }
            }
        });
    }


    @Override
    protected boolean showSeekPopup(int gesture, int start, int expect) {

        // The popup is built once and reused on later gestures until releasePlayer drops it.
        if (floatPopup == null) {
            floatPopup = new SeekPopup(getContext());
        }
        // Anchored to the cover image inside rootView.
        floatPopup.show(coverImage, rootView, gesture, start, expect);
        return true;
    }


    @Override
    protected boolean hideSeekPopup() {
        if (floatPopup != null) {
            floatPopup.dismiss();
        }
        return true;
    }

    @Override
    protected boolean showVolumePopup(int gesture, int volume) {
        if (volumePopup == null) {
            volumePopup = new VolumePopup(getContext());
        }
        volumePopup.show(gesture, volume);
        return true;
    }

    @Override
    protected boolean hideVolumePopup() {
        if (volumePopup != null) {
            volumePopup.dismiss();
        }
        return true;
    }

    @Override
    protected boolean showBrightnessPopup(int gesture, int brightness) {
        if (brightnessPopup == null) {
            brightnessPopup = new BrightnessPopup(getContext());
        }
        brightnessPopup.show(gesture, brightness);
        return true;
    }

    @Override
    protected boolean hideBrightnessPopup() {
        if (brightnessPopup != null) {
            brightnessPopup.dismiss();
        }
        return true;
    }

    @Override
    protected void showGuide() {
        // Colours the first place where subContent appears in content. For content "Tap here to
        // start" and subContent "here", start is 4 and end is 8, so characters 4 to 7 are
        // coloured.
        View view = inflate(getContext(), R.layout.dlplayer_audio_guide_layout, null);
        TextView tvContent = view.findViewById(R.id.dlplayer_audio_guide_content);
        String content = getContext().getString(R.string.dlplayer_audio_guide);
        String subContent = getContext().getString(R.string.dlplayer_audio_guide_select);
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                R.color.dlplayer_main_color));
        int start = content.indexOf(subContent);
        int end = content.indexOf(subContent) + subContent.length();
        // When subContent is missing, start is -1 and no popup is shown at all.
        if (start != -1 && end != -1) {
            style.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(style);

            // A new PopupWindow is made on each call, replacing the field's earlier reference.
            guidePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guidePopup.showAsDropDown(anchorView, 0, 0);
        }
    }

    @Override
    protected void hideGuide() {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
            guidePopup = null;
        }
    }


    public void setShowFloat(boolean b) {
        showFloat = b;
    }

    @Override
    public void releasePlayer() {
        super.releasePlayer();
        Logger.i("AudioPlayerView", "release");
        if (floatPopup != null) {
            floatPopup.dismiss();
            floatPopup = null;
        }
        if (controlPopup != null) {
            controlPopup.dismiss();
            controlPopup = null;
        }
        if (volumePopup != null) {
            volumePopup.dismiss();
            volumePopup = null;
        }
        if (brightnessPopup != null) {
            brightnessPopup.dismiss();
            brightnessPopup = null;
        }
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
            guidePopup = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        AudioPlayerController.getInstance().resume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (AudioPlayerController.getInstance().getState() == STATE_PLAYING && showFloat) {
            AudioPlayerController.getInstance().pause();
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {

    }


}
