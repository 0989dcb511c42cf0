/*
 * Playback and download settings screen with six switches. bindActivity restores each switch from
 * a PrefsFacade flag, and for the mobile-network watching switch it also pushes the flag into the
 * VideoViewManager singleton, so the player follows it before any toggle. setCheckedListener then
 * attaches one shared listener to all six switches; because it runs after bindActivity, the
 * restored states do not fire the listener.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

import xyz.doikki.videoplayer.player.VideoViewManager;

public class SettingActivity2 extends BaseMvpView {
    private SwitchCompat mobileDownloadSwitch;
    private SwitchCompat mobileWatchSwitch;
    private SwitchCompat autoPlaySwitch;
    private SwitchCompat continuousSwitch;
    private SwitchCompat backgroundSwitch;
    private SwitchCompat quitPageSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    public void bindActivity() {
        titleView.setTitle("设置");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mobileDownloadSwitch = (SwitchCompat) findView(R.id.setting_mobile_network_download_SwitchCompat);
        mobileWatchSwitch = (SwitchCompat) findView(R.id.setting_mobile_network_watch_video_SwitchCompat);
        autoPlaySwitch = (SwitchCompat) findView(R.id.setting_allow_auto_play_SwitchCompat);
        continuousSwitch = (SwitchCompat) findView(R.id.setting_continuous_playback_SwitchCompat);
        backgroundSwitch = (SwitchCompat) findView(R.id.setting_allow_background_playback_SwitchCompat);
        quitPageSwitch = (SwitchCompat) findView(R.id.setting_allow_quit_page_playback_SwitchCompat);

        // Each switch reads exactly the PrefsFacade getter written beside it, so changing a getter
        // here changes which stored flag that switch shows.
        mobileDownloadSwitch.setChecked(PrefsFacade.isSoundEnabled());
        // Both branches keep the switch and the player's mobile-network setting equal at start;
        // the if/else behaves the same as passing the flag to both calls.
        if (PrefsFacade.isPushEnabled()) {
            mobileWatchSwitch.setChecked(true);
            VideoViewManager.instance().setPlayOnMobileNetwork(true);
        } else {
            mobileWatchSwitch.setChecked(false);
            VideoViewManager.instance().setPlayOnMobileNetwork(false);
        }
        autoPlaySwitch.setChecked(PrefsFacade.isSubtitleEnabled());
        continuousSwitch.setChecked(PrefsFacade.isWifiOnly());
        backgroundSwitch.setChecked(PrefsFacade.isNotificationShown());
        quitPageSwitch.setChecked(PrefsFacade.isVibrateEnabled());


    }

    /**
     * One listener serves all six switches, so it has to tell them apart by the CompoundButton it
     * receives, for example by its view id.
     */
    public void setCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        mobileDownloadSwitch.setOnCheckedChangeListener(listener);
        mobileWatchSwitch.setOnCheckedChangeListener(listener);
        autoPlaySwitch.setOnCheckedChangeListener(listener);
        continuousSwitch.setOnCheckedChangeListener(listener);
        backgroundSwitch.setOnCheckedChangeListener(listener);
        quitPageSwitch.setOnCheckedChangeListener(listener);
    }
}
