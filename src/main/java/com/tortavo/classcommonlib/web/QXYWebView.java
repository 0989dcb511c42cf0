package com.tortavo.classcommonlib.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.ui.ToastUtils;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 应用内webview
 */

public class QXYWebView extends Dialog {
    private String titleText;
    private String webUrl;

    /**
     * This must be an Activity, because show and the link handler cast it to one.
     */
    private Context context;

    private ImageView slBackImage;
    private TextView slWebTitle;
    private WebView slComWebView;


    private OnQXYWebViewListener onQXYWebViewListener;

    public void setOnQXYWebViewListener(OnQXYWebViewListener onQXYWebViewListener) {
        this.onQXYWebViewListener = onQXYWebViewListener;
    }

    public QXYWebView(Context context) {
        super(context, R.style.WebViewDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qxy_dialog_webview);
        // Stretches the dialog window to the full screen width and height.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.initView();
    }

    private void initView() {
        this.slBackImage = (ImageView) this.findViewById(R.id.slBackImage);
        this.slWebTitle = (TextView) this.findViewById(R.id.slWebTitle);
        this.slComWebView = (WebView) this.findViewById(R.id.slComWebView);
        this.slWebTitle.setText(titleText);
        // On the first show, onCreate runs inside show() after webUrl was stored, so this loads
        // that URL. Later calls to show load the URL directly, because the views already exist.
        this.slComWebView.loadUrl(webUrl);
        this.slComWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                try {
                    if (url.startsWith("intent://")) {
                        try {
                            Intent intent = Intent.parseUri(url,
                                    Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.setSelector(null);
                            }
                            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
                            // With no matching activity the link is dropped, but returning true
                            // still keeps the WebView from loading it.
                            if (list.size() > 0) {
                                ((Activity) context).startActivityIfNeeded(
                                        intent, -1);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                            // A malformed intent URI falls through to the check below, which then
                            // tries it as an ACTION_VIEW link.
                            e.printStackTrace();
                        }
                    }
                    // https also starts with "http", so both web schemes stay in the WebView. Any
                    // other scheme is opened with ACTION_VIEW, and if no app takes it the catch
                    // shows the "app not installed" toast.
                    if (!url.startsWith("http")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            ((Activity) context).startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showCenter(context, "您所打开的第三方App未安装！");
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // http(s) URLs reach this line, and the default WebViewClient handling lets the
                // WebView load them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

        });

        WebViewSettingUtils.initWebSettings(slComWebView);

        this.slBackImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                QXYWebView.this.back();
            }
        });

        // Clearing the title and loading about:blank on every dismiss keeps the old page from
        // showing when the dialog is opened again.
        QXYWebView.this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                // The views are still null if the dialog is dismissed before its first show
                // created them.
                if (slWebTitle == null || slComWebView == null) return;
                slWebTitle.setText("");
                slComWebView.loadUrl("about:blank");
            }
        });
    }

    /**
     * The dialog is dismissed first and the listener is told afterwards. Both the back button and
     * cancel arrive here.
     */
    private void back() {
        this.dismiss();
        if (this.onQXYWebViewListener != null) {
            this.onQXYWebViewListener.onBack();
        }
    }


    public void show(String url, String title) {
        this.titleText = "";
        this.webUrl = url;
        // Before the first show the views don't exist yet, and onCreate loads webUrl later.
        if (this.slWebTitle != null && this.slComWebView != null) {
            this.slWebTitle.setText("");
            this.slComWebView.loadUrl(this.webUrl);
        }
        show();
        ((Activity) this.context)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void show(String url) {
        this.titleText = "";
        this.webUrl = url;
        if (this.slWebTitle != null && this.slComWebView != null) {
            this.slWebTitle.setText("");
            this.slComWebView.loadUrl(this.webUrl);
        }
        show();
        ((Activity) this.context)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Because cancel goes through back, the system back key and other cancels also notify the
     * listener, not only the back button.
     */
    @Override
    public void cancel() {
        back();
    }

    public interface OnQXYWebViewListener {
        void onBack();
    }

}
