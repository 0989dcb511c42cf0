/*
 * Consent gate shown at launch. It displays the splash layout full screen, then after 500 ms
 * either opens SplashActivity, if the terms were already accepted, or shows the privacy popup.
 * Agreeing calls MyApplication.initModules (held back in onCreate until now), stores consent in
 * AppSettings and opens SplashActivity 1 s later. Declining opens a second popup whose decline
 * button exits the app. Each popup dims the window to 50% while it is shown and restores full
 * opacity when it is dismissed.
 */
package com.obdera.ruidalawmaster.app.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.dlconfig.common.util.AppExitUtils;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.MyApplication;
import com.obdera.ruidalawmaster.app.model.AppSettings;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.login.util.AgreementSpanBuilder;
import com.obdera.ruidalawmaster.common.widget.CustomPopupWindow;
import com.obdera.ruidalawmaster.app.activity.SplashActivity;

public class PrivacyPermissionActivity extends androidx.appcompat.app.AppCompatActivity {

    // 根视图
    private LinearLayout splashRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏隐藏
        setFullscreen(true, true);
        // The same layout as SplashActivity, so the move to it looks continuous.
        setContentView(R.layout.app_splash_layout);
        splashRoot = (LinearLayout) this.findViewById(R.id.splash_rootView);

        // 延时显示隐私政策
        splashRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Consent is checked after the 500 ms delay, not in onCreate, so the splash layout
                // is visible first.
                if (!AppSettings.getInstance().isPrivacyAgreed()) {
                    showPrivacyPopup(splashRoot);
                } else {
                    navigateToSplash();
                }
            }
        }, 500);
    }

    /**
     * 显示用户隐私条款
     */
    public void showPrivacyPopup(final ViewGroup parent) {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.privacy_of_user_pop_layout, parent, false);
        TextView agree = popupView.findViewById(R.id.privacy_of_user_agree_tv);
        TextView disagree = popupView.findViewById(R.id.privacy_of_user_disagree_tv);
        TextView userPrivacyPolicyTv = popupView.findViewById(R.id.permission_user_privacy_policy_tv);
        String mPrivacyUrl = this.getResources().getString(R.string.please_read_the_agreement);
        userPrivacyPolicyTv.setText(AgreementSpanBuilder.buildUserAgreementSpan(this,mPrivacyUrl), TextView.BufferType.SPANNABLE);
        userPrivacyPolicyTv.setMovementMethod(LinkMovementMethod.getInstance());

        // The size values are passed straight to CustomPopupWindow.
        final CustomPopupWindow popup = new CustomPopupWindow(popupView,
                (int) (310), (int) (400));
        /**设置好参数之后再show**/
        //设置消失监听器，以处理弹出弹窗之后按"返回"时对于背景的处理
        popup.setFocusable(false);
        // With focus and outside touch off, tapping outside the popup does not close it; only its
        // buttons do.
        popup.setOutsideTouchable(false);
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // 设置背景为半透明
        ActivityLauncher.setBackgroundAlpha(PrivacyPermissionActivity.this, 0.5f);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 取消遮罩
                ActivityLauncher.setBackgroundAlpha(PrivacyPermissionActivity.this, 1f);
            }
        });
        // initModules runs before consent is saved. If the application instance is null, only the
        // consent and navigation steps happen.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.getInstance() != null) {
                    MyApplication.getInstance().initModules();
                }
                popup.dismiss();
                onPrivacyAgreed(true);
            }
        });
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // A first refusal does not exit; it shows the second, shorter popup.
                showAgainPrivacyPopup(parent);
            }
        });
    }

    public void showAgainPrivacyPopup(final ViewGroup parent) {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.again_privacy_of_user_pop_layout, parent, false);
        TextView again_agree = popupView.findViewById(R.id.again_privacy_of_user_agree_tv);
        TextView again_disagree = popupView.findViewById(R.id.again_privacy_of_user_disagree_tv);
        TextView userPrivacyPolicyTv = popupView.findViewById(R.id.again_privacy_user_privacy_policy_tv);
        String mPrivacyUrl = this.getResources().getString(R.string.please_read_the_agreement);

        userPrivacyPolicyTv.setText(AgreementSpanBuilder.buildUserAgreementSpan(this,mPrivacyUrl), TextView.BufferType.SPANNABLE);
        userPrivacyPolicyTv.setMovementMethod(LinkMovementMethod.getInstance());

        final CustomPopupWindow popup = new CustomPopupWindow(popupView,
                (int) (310), (int) (265));
        /**设置好参数之后再show**/
        //设置消失监听器，以处理弹出弹窗之后按"返回"时对于背景的处理
        popup.setFocusable(false);
        popup.setOutsideTouchable(false);
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // 设置背景为半透明
        ActivityLauncher.setBackgroundAlpha(PrivacyPermissionActivity.this, 0.5f);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 取消遮罩
                ActivityLauncher.setBackgroundAlpha(PrivacyPermissionActivity.this, 1f);
            }
        });
        again_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.getInstance() != null) {
                    MyApplication.getInstance().initModules();
                }
                // Here consent is stored before dismissing, the reverse of the first popup; both
                // end with the same saved flag and delayed navigation.
                onPrivacyAgreed(true);
                popup.dismiss();
            }
        });
        again_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // A second refusal closes the app without saving anything, so the popup appears
                // again on the next launch.
                AppExitUtils.exitApp(PrivacyPermissionActivity.this);
            }
        });
    }

    /**
     * 隐私协议是否同意
     *
     * @param isAgree 是否同意
     */
    public void onPrivacyAgreed(boolean isAgree) {
        // false does nothing. true saves consent and opens SplashActivity after 1000 ms.
        if (isAgree) {
            AppSettings.getInstance().setPrivacyAgreed(true);
            splashRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateToSplash();
                }
            }, 1000);
        }
    }

    /**
     * 设置状态栏为全屏
     */
    public void setFullscreen(boolean fullScreen, boolean keepNavigation) {
        // When fullScreen is false the flag set also includes SYSTEM_UI_FLAG_FULLSCREEN; when true
        // it leaves that flag out. onCreate passes (true, true), giving LAYOUT_STABLE |
        // LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN | IMMERSIVE_STICKY with no HIDE_NAVIGATION.
        int uiOptions = !fullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        if (!keepNavigation) {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        getSupportActionBar().hide();
        //重新设置状态栏和虚拟按键颜色
        setStatusAndNavColor(Color.TRANSPARENT);
    }

    /**
     * 设置状态栏和导航栏颜色
     *
     * @param color
     */
    public void setStatusAndNavColor(int color) {
        // Setting system bar colours needs API 21 (Lollipop); on older devices nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(color);
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 跳转到启动页
     */
    public void navigateToSplash() {
        // finish() removes this screen from the back stack, and overridePendingTransition(0, 0)
        // switches without animation.
        Intent i = new Intent(PrivacyPermissionActivity.this, SplashActivity.class);
        startActivity(i);
        finish();
        // 设置跳转动画
        overridePendingTransition(0, 0);

    }

}
