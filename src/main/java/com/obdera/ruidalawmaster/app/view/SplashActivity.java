/*
 * Chooses the route after the consent screen. When the user is logged in and the network is up,
 * auto-login runs: success does the post-login work and opens MainActivity, and failure shows the
 * message in a toast and still goes to the main screen. In every other case it waits 200 ms and
 * goes to the main screen. Every route through jumpToMain clears the first-launch flag and
 * finishes this activity.
 */
package com.obdera.ruidalawmaster.app.view;

import android.content.Intent;
import android.os.Handler;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.core.UpdateInfoModel;
import com.obdera.dlconfig.common.util.NetworkUtils;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.dlconfig.config.ConfigManager;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.model.AppSettings;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity;
import com.obdera.ruidalawmaster.login.model.manager.LoginManager;
import com.obdera.ruidalawmaster.login.util.LoginDataUtil;
import com.obdera.ruidalawmaster.login.view.listener.LoginListener;

public class SplashActivity extends BaseActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.app_splash_layout);
    }


    @Override
    public BaseTitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        if (LoginManager.isLogin() && NetworkUtils.isNetworkAvailable(ConfigManager.getContext())) {
            // On success MainActivity.start opens the main screen through ActivityLauncher; unlike
            // jumpToMain, this path does not call finish or clear the first-launch flag here.
            LoginDataUtil.autoLogin(context, new LoginListener() {
                @Override
                public void onSuccess() {
                    LoginDataUtil.afterLogin();
                    MainActivity.start(context);
                }

                @Override
                public void onFailure(String str) {
                    // On failure a toast is shown and the main screen is opened.
                    ToastUtils.showToast(context, str);
                    jumpToMain();
                }

                @Override
                public void onUpdateInfo(UpdateInfoModel updateInfoModel) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            // A Handler created here uses this thread's looper, so jumpToMain runs on the UI
            // thread after 200 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpToMain();
                }
            }, 200L);
        }
    }

    private void jumpToMain() {
        // Both branches call gotoMain, so isFirstLaunch has no effect on the route.
        if (AppSettings.getInstance().isFirstLaunch()) {
            gotoMain();
        } else {
            gotoMain();
        }
    }

    /**
     * 进入主页
     */
    private void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // The flag is cleared before the main screen starts.
        AppSettings.getInstance().setFirstLaunch(false);
        startActivity(intent);
        finish();
    }
}
