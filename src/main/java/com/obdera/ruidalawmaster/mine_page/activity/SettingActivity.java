/*
 * Settings page. initData attaches one checked listener for all playback and download switches and
 * one click listener for the privacy, about and logout rows. initView hides logout when no one is
 * logged in. onCheckedChanged maps each switch id to a single PrefsFacade setter, and onClick
 * either opens another page or logs out and closes this one.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.login.util.AutoLoginChecker;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.mine_page.screen.SettingActivity2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;

import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 设置: the download/playback switches, privacy settings, about us and log out. Each switch
 * writes back to the same preference SettingActivity2 reads it from.
 */
public class SettingActivity extends ActivityPresenter<SettingActivity2>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<SettingActivity2> getDelegateClass() {
        return SettingActivity2.class;
    }

    @Override
    protected void initData() {
        delegate.setCheckedListener(this);
        delegate.setClickListeners(this, R.id.setting_privacy_setting_rl, R.id.setting_about_us_rl,
                R.id.setting_logout_tv);
    }

    @Override
    protected void initView() {
        // Visibility is set only here, when the page is created, from the login state at that
        // moment.
        delegate.setVisibility(R.id.setting_logout_tv, PrefsFacade.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An unknown id matches no branch and changes nothing, so a new switch in the layout needs
        // its own branch here as well.
        int id = buttonView.getId();
        if (id == R.id.setting_mobile_network_download_SwitchCompat) {
            PrefsFacade.setSoundEnabled(isChecked);
        } else if (id == R.id.setting_mobile_network_watch_video_SwitchCompat) {
            PrefsFacade.setPushEnabled(isChecked);
            // Only this switch also pushes its value to the VideoViewManager singleton, so the
            // player setting changes at once and not only in the stored preference.
            VideoViewManager.instance().setPlayOnMobileNetwork(isChecked);
        } else if (id == R.id.setting_allow_auto_play_SwitchCompat) {
            PrefsFacade.setSubtitleEnabled(isChecked);
        } else if (id == R.id.setting_continuous_playback_SwitchCompat) {
            PrefsFacade.setWifiOnly(isChecked);
        } else if (id == R.id.setting_allow_background_playback_SwitchCompat) {
            PrefsFacade.setNotificationShown(isChecked);
        } else if (id == R.id.setting_allow_quit_page_playback_SwitchCompat) {
            PrefsFacade.setVibrateEnabled(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_privacy_setting_rl) {
            PrivacySettingActivity.start(this);
        } else if (id == R.id.setting_about_us_rl) {
            AboutUsActivity.start(this);
        } else if (id == R.id.setting_logout_tv) {
            // Order on logout: the auto-login checker is stopped before LoginManager.logout runs;
            // then a toast confirms and the page closes, because its logout row no longer applies.
            AutoLoginChecker.getInstance().stopChecking();
            LoginManager.getInstance().logout();
            showToast("已退出登录");
            finish();
        }
    }
}
