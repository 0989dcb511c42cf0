/*
 * Supplies the splash layout and exposes its root RelativeLayout, which SplashActivity uses to
 * hold the advert, anchor the popup and queue its delayed steps.
 */
package com.obdera.ruidalawmaster.app.activity;

import android.widget.RelativeLayout;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * <pre>
 *     @desc   : 启动页
 * </pre>
 */
public class SplashView extends BaseMvpView {

    public RelativeLayout splashRootView;

    @Override
    public void bindActivity() {
        super.bindActivity();
        splashRootView = (RelativeLayout) findView(R.id.splash_rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
