/*
 * Runs the about-us screen: it shows the installed version name, checks for updates, confirms
 * before dialing the hotline and opens the official site. A hidden tap sequence on the app icon
 * flips HostConfig between HTTP and HTTPS. The activity is its own AppUpdateListener, so a version
 * found by AppUpdateUtil.checkUpdate comes back through onVersionChecked and opens the update
 * page.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.dialog.TwoButtonTipsPopWindow;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.common.util.ClickThrottle;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.HostConfig;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.mine_page.callback.AppUpdateListener;
import com.obdera.ruidalawmaster.mine_page.helper.AppUpdateUtil;
import com.obdera.ruidalawmaster.mine_page.model.entity.AppUpDate;
import com.obdera.ruidalawmaster.mine_page.screen.AboutUsView;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;

public class AboutUsActivity extends ActivityPresenter<AboutUsView> implements View.OnClickListener, AppUpdateListener {
    //点击次数临时状态
    private int clickCount;

    /**
     * The parameter type is SettingActivity, so only that screen can use this helper to launch the
     * page.
     */
    public static void start(SettingActivity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    protected Class<AboutUsView> getDelegateClass() {
        return AboutUsView.class;
    }

    @Override
    protected void initData() {

        delegate.setClickListeners(this, R.id.about_us_icon_iv, R.id.rl_current_edition, R.id.rl_official_website_address, R.id.rl_hot_line);

        TextView codeTv = delegate.findView(R.id.tv_edition_code);
        String versionName = CommonUtil.getAppVersionName(this);
        codeTv.setText(versionName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_us_icon_iv:
                // A tap counts only when ClickThrottle reports that the 500 ms interval has not
                // passed; any other tap resets the streak to 0. On the fifth counted tap the count
                // returns to 0 and the HTTP flag flips. The toast shows the new state, reading
                // "关闭Https" when HTTP is now on.
                if (!ClickThrottle.isIntervalPassed(500)) {
                    //临时点击次数达到5次时, 切换Https开关
                    if (++clickCount >= 5) {
                        clickCount = 0;
                        HostConfig.getInstance().setUseHttp(!HostConfig.getInstance().isUseHttp());
                        ToastUtil.show(this, HostConfig.getInstance().isUseHttp() ? "关闭Https" : "开启https");
                    }
                } else clickCount = 0;
                break;
            case R.id.rl_current_edition:
                AppUpdateUtil.checkUpdate(this,"setting", this);
                break;
            case R.id.rl_hot_line:
                // The confirm dialog cannot be cancelled by dismissal; only onConfirm dials the
                // number from R.string.phone_ruida, and onCancel does nothing extra.
                TwoButtonTipsPopWindow popWindow = new TwoButtonTipsPopWindow();
                popWindow.setCancelable(false);
                popWindow.setContent(true, "提示", "即将打开系统电话应用", "取消", "确定", new ConfirmCancelCallback() {

                    @Override
                    public void onConfirm() {
                        CommonUtil.callPhone(AboutUsActivity.this, getString(R.string.phone_ruida));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                popWindow.show(getSupportFragmentManager(), "");


                break;
            case R.id.rl_official_website_address:
                // The scheme is prepended here, so the string resource must hold the address
                // without one.
                CommonUtils.openBrowser(this, TextBuilder.create()
                        .append("http://")
                        .append(getString(R.string.official_website_address))
                        .build());
                break;
        }
    }

    /**
     * Called back by checkUpdate; the returned version goes straight to the update page.
     */
    @Override
    public void onVersionChecked(AppUpDate.Result.Version version) {
        AppUpdateUtil.openUpdatePage(this, version);
    }
}
