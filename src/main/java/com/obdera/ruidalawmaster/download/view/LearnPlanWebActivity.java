/*
 * Loads a learning-plan web page in an X5 web view with signed query parameters and listens for
 * the page's submit result through a JavaScript bridge. findViews builds time, uid and key,
 * appends them to the page address, loads it and registers the bridge under the name
 * "JavaScriptInterface". When the page calls xxjhSubmit, code 1 shows a success dialog whose
 * confirm opens LearningPlanActivity, and any other code shows a failure dialog. There are no
 * presenters, and the remaining lifecycle hooks are empty.
 */
package com.obdera.ruidalawmaster.download.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.obdera.dlconfig.common.util.StringUtils;
import com.obdera.dlconfig.crypto.util.EncryptUtils;
import com.obdera.dlwebveiw.webview.jsbridge.JavaScriptBridge;
import com.obdera.dlwebveiw.webview.ui.X5ProgressWebView;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.download.widget.ResultDialog;
import com.obdera.ruidalawmaster.home.presenter.BasePresenter;
import com.obdera.mvp.BaseActivity;
import com.obdera.ruidalawmaster.login.model.user.LoginManager;

import java.util.HashMap;

/**
 * 功能:课程学习安排页面
 */
public class LearnPlanWebActivity extends BaseActivity {
    public X5ProgressWebView webView;
    private JavaScriptBridge jsBridge;

    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, LearnPlanWebActivity.class);
            ActivityLauncher.startActivity(context, intent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter[] createPresenters() {
        return new BasePresenter[0];
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_learn_plan_webview_layout);
    }

    @Override
    protected void findViews() {
        webView = findViewById(R.id.webview);
        if (titleBar != null) {
            titleBar.rightButton.setVisibility(View.GONE);
            titleBar.titleText.setText(getString(R.string.leaning_plan_title));
        }

        HashMap<String, String> hashMap = new HashMap<>();

        // The same time and uid strings that go into the key are also sent as plain parameters
        // next to it, so all three must come from this one call.
        String time = String.valueOf(System.currentTimeMillis());
        String uid = LoginManager.getUid();
        // The key is EncryptUtils.encrypt over a fixed prefix followed by uid and then time.
        String key = EncryptUtils.encrypt("SIGN_SALT_PLACEHOLDER" + uid + time);
        hashMap.put("time", time);
        hashMap.put("key", key);
        hashMap.put("uid", uid);

        String url = StringUtils.buildUrl("https://www.app-host.example/app/mycenter/xxjh", hashMap);
        webView.webView.loadUrl(url);
        // The bridge is added after loadUrl; Android exposes objects given to
        // addJavascriptInterface to page scripts only from the next page load on.
        jsBridge = new JavaScriptBridge(webView.webView) {

            // The annotation is required for page scripts to call this method on API 17 and later.
            @JavascriptInterface
            public void xxjhSubmit(int code, String msg) {
                // Only code 1 counts as success; msg becomes the dialog body in both cases.
                if (code == 1) {
                    showResultDialog(getString(R.string.download_learn_plan_commit_success), msg, true);
                } else {
                    showResultDialog(getString(R.string.download_learn_plan_commit_error), msg, false);
                }
            }
        };
        webView.webView.addJavascriptInterface(jsBridge, "JavaScriptInterface");
    }

    /**
     * success decides the dialog style and whether confirming opens LearningPlanActivity with an
     * empty string and 0; dismissing does nothing in either case.
     */
    private void showResultDialog(String title, String message, final boolean success) {
        ResultDialog dialog = ResultDialog.newInstance(title, message, success);
        dialog.setListener(new ResultDialog.ResultDialogListener() {
            @Override
            public void onConfirm() {
                if (success) {
                    LearningPlanActivity.launch(context, "", 0);
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void release() {

    }

    @Override
    protected void onRefresh() {

    }
}
