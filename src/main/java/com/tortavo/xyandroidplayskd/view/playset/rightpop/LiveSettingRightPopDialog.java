/*
 * A panel that inflates the play settings layout into itself and looks up six setting views: line,
 * play mode, background play, exit play, speed and play type. Callers reach those views through
 * the getters to set listeners and state. They use the helpers here to show or hide the line and
 * play-type rows and to set the play type.
 */
package com.tortavo.xyandroidplayskd.view.playset.rightpop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tortavo.classcommonlib.ui.AnimationView;
import com.tortavo.xyandroidplayskd.R;

public class LiveSettingRightPopDialog extends AnimationView {
    private LiveLineSetView liveLineSetView;
    private LivePlayModelSetView livePlayModelSetView;
    private LiveBackgroundPlaySetView liveBackgroundPlaySetView;//画面背景后台播放
    private LiveExitPlaySetView liveExitPlaySetView;//退出继续播放
    private LiveSpeedSetView liveSpeedSetView;//直播速率
    private LivePlayTypeSetView livePlayTypeSetView;

    public LiveBackgroundPlaySetView getLiveBackgroundPlaySetView() {
        return liveBackgroundPlaySetView;
    }

    public LiveExitPlaySetView getLiveExitPlaySetView() {
        return liveExitPlaySetView;
    }

    public LivePlayModelSetView getLivePlayModelSetView() {
        return livePlayModelSetView;
    }

    public LiveLineSetView getLiveLineSetView() {
        return liveLineSetView;
    }

    public LiveSpeedSetView getLiveSpeedSetView() {
        return liveSpeedSetView;
    }

    public LivePlayTypeSetView getLivePlayTypeSetView() {
        return livePlayTypeSetView;
    }

    public LiveSettingRightPopDialog(Context context) {
        super(context);
        // Each constructor runs init, so the child views exist and the getters can return them
        // right after construction.
        init(context);
    }

    public LiveSettingRightPopDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveSettingRightPopDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as the root adds the layout's children directly to the panel,
        // and the findViewById calls below rely on that.
        LayoutInflater.from(context).inflate(R.layout.dialog_playset_rightpop, LiveSettingRightPopDialog.this);

        // Each cast expects the view with that id in the layout to be of the named type. An id
        // that is not found gives null.
        liveLineSetView = (LiveLineSetView) findViewById(R.id.livelineset_view);
        livePlayModelSetView = (LivePlayModelSetView) findViewById(R.id.liveplaymode_view);
        liveBackgroundPlaySetView = (LiveBackgroundPlaySetView) findViewById(R.id.livebackgroundplay_view);
        liveExitPlaySetView = (LiveExitPlaySetView) findViewById(R.id.liveexitplay_view);
        liveSpeedSetView = (LiveSpeedSetView) findViewById(R.id.livespeedset_view);
        livePlayTypeSetView = (LivePlayTypeSetView) findViewById(R.id.liveplaytype_view);
    }

    public void isShowSwitchLine(boolean isShowSwitchLine) {
        // GONE hides the line row and also frees its space in the panel's layout.
        liveLineSetView.setVisibility(isShowSwitchLine ? View.VISIBLE : View.GONE);
    }

    /**
     * setModeType changes only the buttons here; the play type listener is not called.
     */
    public void updatePlayType(boolean isVideo) {
        if (livePlayTypeSetView != null) {
            livePlayTypeSetView.setModeType(isVideo);
        }
    }

    public void isShowPlayType(boolean isShowPlayType) {
        // Does nothing if the layout has no play type view.
        if (livePlayTypeSetView != null) {
            livePlayTypeSetView.setVisibility(isShowPlayType ? View.VISIBLE : View.GONE);
        }
    }
}
