/*
 * Builds a page container: a RelativeLayout that inflates a layout holding an X5WebView, a
 * progress bar and a loading view, then gives the web view new clients wired to those widgets.
 * Callbacks, title handling, the JavaScript bridge and URL interception set later on this
 * container are forwarded to those two clients and the inner web view. The context must be an
 * Activity, because both clients and the page-finished handler cast it.
 */
package com.obdera.dlwebveiw.webview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.dlwebveiw.R2;
import com.obdera.dlwebveiw.webview.client.ProgressWebViewClient;
import com.obdera.dlwebveiw.webview.client.X5WebChromeClient;
import com.obdera.dlwebveiw.webview.client.X5WebViewCallback;
import com.obdera.dlwebveiw.webview.jsbridge.JavaScriptBridge;
import com.obdera.dlwebveiw.webview.jsbridge.ShouldOverrideUrlLoadingListener;
import com.tencent.smtt.sdk.DownloadListener;

public class X5ProgressWebView extends RelativeLayout {

	public X5WebView webView;
	public JavaScriptBridge jsFunction;
	public ProgressBar progressBar;
	public View loadingView;
	public Context context;
	private ProgressWebViewClient webViewClient;
	private X5WebChromeClient chromeClient;

	public X5ProgressWebView(Context context) {
		super(context);
		init(context);
	}

	public X5ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public X5ProgressWebView(Context context, AttributeSet attrs,
							 int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * 设置webview 在页面中的状态回调
	 */
	public void setX5WebViewCallBack(X5WebViewCallback x5WebViewCallBack) {
		if (x5WebViewCallBack == null) {
			return;
		}
		if (webViewClient != null) {
			webViewClient.setWebViewCallback(x5WebViewCallBack);
		}

		if (chromeClient != null) {
			chromeClient.setChromeCallback(x5WebViewCallBack);
		}
	}

	public void setTitle(TextView title) {
		if (chromeClient != null) {
			chromeClient.setTitleView(title);
		}
	}

	public void setTitleStr(String title) {
		if (this.webViewClient != null) {
			chromeClient.setTitleText(title);
		}
	}

	private void init(Context context) {
		this.context = context;
		// The layout is inflated without a parent and added as the only child at the end of init,
		// once the web view is fully configured.
		View webViewRoot = inflate(context, R2.layout.x5web_js_layout, null);
		webView = webViewRoot.findViewById(R2.id.basex5_web);
		progressBar = webViewRoot.findViewById(R2.id.base_web_progressBar);
		loadingView = webViewRoot.findViewById(R2.id.x5_shoploading_view);
		progressBar.setMax(100);
		// These clients replace the ones X5WebView installed on itself when it was inflated.
		chromeClient = new X5WebChromeClient((Activity) context);
		webViewClient = new ProgressWebViewClient((Activity) context, loadingView);
		chromeClient.setProgressBar(progressBar);

		webView.setWebChromeClient(chromeClient);
		// When the client reports that the page has finished, the hosting Activity is closed;
		// finishActivity casts the stored context to Activity.
		webViewClient.setPageFinishedListener(new ProgressWebViewClient.PageFinishedListener() {
			@Override
			public void onPageFinished() {
				finishActivity();
			}
		});
		// 更改webViewClient
		webView.setWebViewClient(webViewClient);

		// The download listener is attached only when the SDK extension is available, and it hands
		// the download URL to whatever app handles ACTION_VIEW.
		if (null != webView.getX5WebViewExtension()) {
			webView.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
					Uri mUri = Uri.parse(url);
					Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
					X5ProgressWebView.this.context.startActivity(mIntent);
				}
			});
		}

		webView.addJavascriptInterface(jsFunction, "JavaScriptInterface");

		addView(webViewRoot);
	}

	private void finishActivity() {
		((Activity) this.context).finish();
	}

	/**
	 * A null argument yields a default anonymous JavaScriptBridge bound to the inner web view.
	 * Registering under the same name "JavaScriptInterface" replaces the bridge registered
	 * earlier, including the default one X5WebView sets itself.
	 */
	public void setJsFunction(JavaScriptBridge jsFunction) {
		if (jsFunction == null) {
			this.jsFunction = new JavaScriptBridge(webView) {
			};
		} else {
			this.jsFunction = jsFunction;
		}
		webView.addJavascriptInterface(this.jsFunction, "JavaScriptInterface");

	}

	/**
	 * 设置webview 加载过度的 进度条样式
	 */
	public void setmPageLoadingProgressDrawable(Drawable loadingProgressBar) {
		// A null drawable leaves the current progress style in place.
		if (null != loadingProgressBar) {
			progressBar.setProgressDrawable(loadingProgressBar);
		}
	}

	/**
	 * 设置WebView 的 URL 加载拦截回调
	 */
	public void setShouldOverrideUrlLoadingInterface(ShouldOverrideUrlLoadingListener shouldOverInterface) {
		// webViewClient is always created in init, so this forwards straight to it.
		webViewClient.setShouldOverrideUrlLoadingListener(shouldOverInterface);
	}

}
