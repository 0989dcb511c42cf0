/*
 * Extends the player library's play-mode picker with one method that enables or greys out the
 * video and audio mode buttons together. Both buttons are looked up by id on every call, and one
 * that is not found is skipped.
 */
package com.tortavo.qxcclasslivepluginsdk.view.liveset;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tortavo.qxcclasslivepluginsdk.R;

//选择播放类型：视频画面或音频
public class LivePlayModelSetView extends com.tortavo.xyandroidplayskd.view.playset.rightpop.LivePlayModelSetView {

    public LivePlayModelSetView(Context context) {
        super(context);
    }

    public LivePlayModelSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayModelSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Whether the teacher is publishing audio/video now; without it the mode buttons are
     * disabled, since there is nothing to switch.
     */
    public void updateTeaUpMedia(boolean teaIsUpMedia) {
        for (View btn : new View[]{findViewById(R.id.playmode_vido_btn), findViewById(R.id.playmode_audio_btn)}) {
            if (btn != null) {
                btn.setEnabled(teaIsUpMedia);
                // Disabled buttons are drawn at half opacity and enabled ones at full, so repeated
                // calls settle on the last value passed.
                btn.setAlpha(teaIsUpMedia ? 1f : 0.5f);
            }
        }
    }
}
