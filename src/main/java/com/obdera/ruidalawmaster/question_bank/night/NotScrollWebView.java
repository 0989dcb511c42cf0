/*
 * An AgentWebView that shows one HTML fragment without scrolling, with text coloured for day or
 * night mode. setWebContent stores the fragment and installs the clients. It then loads the page
 * through onChangeDayMode or onChangeNightMode, chosen from QuestionPageExtra's stored night flag.
 * NightModeManager can call the same two callbacks later to reload the page in the other colour. A
 * posted task in onReceivedTitle applies the stored question text size through adjustFontSize.
 * scrollTo and overScrollBy keep the content at the origin.
 */
package com.obdera.ruidalawmaster.question_bank.night;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.WebViewHelper;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class NotScrollWebView extends AgentWebView implements NightModeListener {

    private String webContent;
    private String dayTextColor = "#505050";
    private String nightTextColor = "#C8C8C8";
    private String dayBackgroundColor = "#F8F8F8";
    private String nightBackgroundColor = "#0A0A0A";

    public NotScrollWebView(Context context) {
        super(context);
    }

    public NotScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColor(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every requested offset is replaced by (0, 0), so the view never moves.
        super.scrollTo(0, 0);
    }

    public void setWebContent(String webContent) {
        this.webContent = webContent;
        // The chrome client is replaced on each call to setWebContent.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                post(new Runnable() {
                    @Override
                    public void run() {
                        int textSize = QuestionPageExtra.getQuestionTextSize();
                        // A stored size of 0 means nothing was saved, so 16 is used and written
                        // back for later reads.
                        if(textSize ==0){
                            textSize = 16;
                            QuestionPageExtra.setQuestionTextSize(16);
                        }
                        adjustFontSize(DensityUtil2.spToPx(getContext(), textSize));
                    }
                });
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onPageStarted(android.webkit.WebView webView, String str, android.graphics.Bitmap bitmap) {

            }

        });
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        // The first load uses the same callbacks as NightModeManager, so the first display already
        // matches the stored mode.
        if (QuestionPageExtra.getNightMode()) {
            onChangeNightMode();
        } else {
            onChangeDayMode();
        }
    }


    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Returns false without calling super, so every over-scroll request is discarded.
        return false;
    }

    public void adjustFontSize(int fontSize) {
        // Turns the pixel size back into a density-independent value, truncates it and adds one.
        // For example, 32 px with getDensity returning 2.0 gives a ratio of 16 and a default font
        // size of 17.
        int ratio = (int) (fontSize / WebViewHelper.getDensity(getContext()));

        if (getSettings() != null) {
            getSettings().setDefaultFontSize(ratio + 1);
        }
    }

    @Override
    public void onChangeDayMode() {
        loadDataWithBaseURL(null, getDayWebContent(), "text/html", "utf-8", null);
        // Both modes set the same colour resource as the view background, so only the CSS text
        // colour differs between them.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_00ffffff));
    }

    @Override
    public void onChangeNightMode() {
        loadDataWithBaseURL(null, getNightWebContent(), "text/html", "utf-8", null);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_00ffffff));
    }

    public String getDayWebContent() {
        // If webContent is null, string concatenation puts the text "null" into the body.
        String css = "<style type=\"text/css\">" + "body {color:" + dayTextColor + ";}</style>";
        String body = "<html><head>" + css + "</head><body>" + webContent + "</body></html>";
        // The viewport meta tag, wrapped in a header element, goes before the html element to fix
        // the scale at 1.0 and turn off user zoom.
        String stringBuilder = TextBuilder.create()
                .append("<header><meta name='viewport' content='width=device-width, " +
                        "initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, " +
                        "user-scalable=no'></header>")
                .append(body)
                .build();
        return stringBuilder;
    }

    public String getNightWebContent() {

        // Same markup as getDayWebContent, but with nightTextColor as the body text colour.
        String css = "<style type=\"text/css\">"
                + "body {color:" + nightTextColor + ";}</style>";

        String body = "<html><head>" + css + "</head><body>" + webContent + "</body></html>";


        String stringBuilder = TextBuilder.create()
                .append("<header><meta name='viewport' content='width=device-width, " +
                        "initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, " +
                        "user-scalable=no'></header>")
                .append(body)
                .build();
        return stringBuilder;
    }

    private void initColor(Context context, AttributeSet attrs) {

    }


}
