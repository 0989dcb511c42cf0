/*
 * Shows the find-password web page inside an X5WebView and handles the links that page follows.
 * setListeners loads the page, building the URL from ParamsHelper parameters appended by UrlUtils.
 * The custom WebViewClient handles every navigation itself: tel: links go to an ACTION_VIEW
 * intent, and a URL containing "updatePasswordSuccess" posts an EventBus event and closes the
 * screen. Every other URL is loaded again in the same view.
 */
package com.obdera.ruidalawmaster.login.view.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obdera.dlconfig.common.util.UrlUtils;
import com.obdera.dlwebveiw.webview.ui.X5WebView;
import com.obdera.framework.log.Logger;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home.presenter.BasePresenter;
import com.obdera.mvp.BaseActivity;
import com.obdera.ruidalawmaster.login.model.params.ParamsHelper;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;
import java.util.WeakHashMap;

import org.simple.eventbus.EventBus;

/**
 * 功能 找回密码页面
 */
public class LoginRestPswActivity extends BaseActivity {

    private X5WebView webView;
    /**
     * Tag used for the debug log of the built URL.
     */
    private String logTag = "dev-LoginRestPswActivity";

    /**
     * 跳转到找回密码页
     *
     * @param context
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginRestPswActivity.class));
    }

    @Override
    protected BasePresenter[] createPresenters() {
        // This screen uses no presenters, so it returns an empty array.
        return new BasePresenter[0];
    }

    @Override
    public void showStartDialog() {
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.login_activity_login_resetpsw);
    }

    @Override
    protected void findViews() {
        webView = (X5WebView) findViewById(R.id.x5_resetpsw);
        // The webViewClient field is initialised when the object is constructed, so it is already
        // non-null when findViews runs.
        webView.setWebViewClient(webViewClient);
        // Hides the title bar's right button and sets the find-password title, but only if a title
        // bar exists.
        if (titleBar != null) {
            //设置标题栏的按钮及显示文字
            titleBar.rightButton.setVisibility(View.GONE);
            titleBar.titleView.setText(getString(R.string.get_back_pwd));
        }
    }

    @Override
    protected void setListeners() {
        // The page is loaded before the back handler is set.
        loadResetPage();
        //绑定监听事件
        titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 加载忘记密码网页
     */
    protected void loadResetPage() {
        //密码重置
        String url = "https://www.lawexam.example/app/mycenter/findPassWord";
        Map<String, Object> args = new WeakHashMap<>();
        // ParamsHelper fills the map for request type 6, and UrlUtils appends the entries to the
        // base URL as query parameters.
        args = ParamsHelper.getInstance().buildParams(6, args);
        url = UrlUtils.appendParams(url, args);
        // Logs the full URL including its appended parameters.
        Logger.d(logTag, "url = " + url);
        //加载页面
        webView.loadUrl(url);

    }

    @Override
    protected void onNetError() {

    }

    @Override
    protected void onEmptyData() {

    }

    @Override
    protected void showLoadingView() {

    }

    @Override
    protected void hideLoadingView() {

    }

    /**
     * 定制WebViewClient主要是定制页面链接跳转操作
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //判断url是不是拨打电话，做相应的操作
            if (url.contains("tel:")) {
                // Drops everything before "tel:", so a URL ending in "tel:123" becomes "tel:123",
                // which is then opened with ACTION_VIEW.
                url = url.substring(url.indexOf("tel:"));
                //启动电话服务
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);
            } else if (url.contains("updatePasswordSuccess")) {//修改密码成功
                // Posts true with the tag "EVENT_TAG_RESET_PASSWORD" for subscribers to that tag,
                // then closes the page.
                EventBus.getDefault().post(true, "EVENT_TAG_RESET_PASSWORD");
                LoginRestPswActivity.this.finish();
            } else {
                view.loadUrl(url);
            }
            // Returning true for every URL means this method handles all navigation, including the
            // reload in the else branch.
            return true;
        }
    };
}
