/*
 * Settings screen for the personal area: two on/off icons for playback and download, plus rows
 * that open version info, advanced settings, the user agreement and privacy policy pages, and the
 * privacy-permission screen. loadData paints each switch icon from stored state. Every click goes
 * to onClick, which routes by view id. Tapping a switch flips the stored flag and swaps the icon
 * at once, so no reload is needed. bindListeners uses the switch views found in initViews, so it
 * must run after initViews.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.dldownload.download.DownloadConfig;
import com.obdera.dlplayer.PlayerConfig;
import com.obdera.event.EventMessage;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.model.AppSettings;
import com.obdera.ruidalawmaster.common.page.CommonWebViewActivity;
import com.obdera.ruidalawmaster.mine_page.activity.PrivacySettingActivity;

public class PersonalSettingActivity extends PersonalBaseActivity implements View.OnClickListener {

    /** 播放开关 */
    private ImageView switchImage;
    /** 下载开关 */
    private ImageView downloadSwitchImage;

    /**
     * Plain launcher with no extras; the screen reads all its state from the config singletons.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PersonalSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: each action here reads or writes the config singletons directly.
        return null;
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.personal_activity_setting);
    }

    @Override
    protected void initViews() {
        titleBar.getTitleView().setText(R.string.personal_setting);
        switchImage = (ImageView) findViewById(R.id.iv_switch);
        downloadSwitchImage = (ImageView) findViewById(R.id.iv_switch_download);
        // These three rows get their listener here, while the switches and the version and
        // advanced rows get theirs in bindListeners; all of them share onClick.
        RelativeLayout privacyUserAgreementLayout = (RelativeLayout) findViewById(R.id.rl_privacy_of_user_agreement);
        RelativeLayout privacyPolicyLayout = (RelativeLayout) findViewById(R.id.rl_user_privacy_policy);
        RelativeLayout privacySettingLayout = (RelativeLayout) findViewById(R.id.rl_user_privacy_policy_setting);

        privacyUserAgreementLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        privacySettingLayout.setOnClickListener(this);
    }

    @Override
    protected void bindListeners() {
        switchImage.setOnClickListener(this);
        downloadSwitchImage.setOnClickListener(this);
        findViewById(R.id.rl_version_info).setOnClickListener(this);
        findViewById(R.id.rl_high).setOnClickListener(this);


    }

    @Override
    protected void loadData() {
        // The play icon is painted from AppSettings' flag, while toggleSwitch reads and writes
        // PlayerConfig's flag.
        if (AppSettings.getInstance().isPlaySwitchOn()) {
            switchImage.setImageResource(R.drawable.personal_me_set_list_icon_open);
        } else {
            switchImage.setImageResource(R.drawable.personal_me_set_list_icon_close);
        }
        // The download icon and its toggle both use DownloadConfig's flag.
        if (DownloadConfig.getInstance().isDownloadSwitchOn()) {
            downloadSwitchImage.setImageResource(R.drawable.personal_me_set_list_icon_open);
        } else {
            downloadSwitchImage.setImageResource(R.drawable.personal_me_set_list_icon_close);
        }
    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids not listed fall to default and are ignored.
        switch (v.getId()) {
            case R.id.iv_switch:
                toggleSwitch();
                break;
            case R.id.iv_switch_download:
                toggleDownloadSwitch();
                break;
            case R.id.rl_version_info:
                PersonalVersionInfoActivity.start(context);
                break;
            case R.id.rl_high:
                PersonalHighSettingActivity.start(context);
                break;
            case R.id.rl_privacy_of_user_agreement:
                // Both legal rows open the shared web view with a fixed page address and a fixed
                // Chinese title.
                CommonWebViewActivity.start(this, "http://www.campus-portal.example/acthtml/rktUser.html", "用户协议");
                break;
            case R.id.rl_user_privacy_policy:
                CommonWebViewActivity.start(this, "http://www.campus-portal.example/acthtml/fsUsage.html", "用户隐私政策");
                break;
            case R.id.rl_user_privacy_policy_setting:
                PrivacySettingActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the current PlayerConfig flag, stores its opposite and shows the matching icon; e.g.
     * when the flag is true it writes false and shows the closed icon.
     */
    private void toggleSwitch() {
        if (PlayerConfig.getInstance().isPlaySwitchOn()) {
            PlayerConfig.getInstance().setPlaySwitchOn(false);
            switchImage.setImageResource(R.drawable.personal_me_set_list_icon_close);
        } else {
            PlayerConfig.getInstance().setPlaySwitchOn(true);
            switchImage.setImageResource(R.drawable.personal_me_set_list_icon_open);
        }
    }

    /**
     * Same flip as toggleSwitch, applied to DownloadConfig's download flag and the download icon.
     */
    private void toggleDownloadSwitch() {
        if (DownloadConfig.getInstance().isDownloadSwitchOn()) {
            DownloadConfig.getInstance().setDownloadSwitchOn(false);
            downloadSwitchImage.setImageResource(R.drawable.personal_me_set_list_icon_close);
        } else {
            DownloadConfig.getInstance().setDownloadSwitchOn(true);
            downloadSwitchImage.setImageResource(R.drawable.personal_me_set_list_icon_open);

        }
    }

}
