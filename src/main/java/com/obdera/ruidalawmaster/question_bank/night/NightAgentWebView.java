/*
 * Renders an HTML fragment inside an AgentWebView and restyles it for day or night by rebuilding a
 * full page with a different body and table text colour and reloading it. setWebContent stores the
 * fragment, installs clients, hides scroll bars and loads the page in the mode given by
 * QuestionPageExtra.getNightMode. onChangeDayMode and onChangeNightMode rebuild from that stored
 * fragment, so setWebContent should run before either. Once the page title arrives, the saved
 * question text size is applied as the WebView default font size.
 */
package com.obdera.ruidalawmaster.question_bank.night;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.WebViewHelper;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class NightAgentWebView extends AgentWebView implements NightModeListener {

    private String webContent;
    /**
     * Hex colours written into the generated CSS; the text colour also draws the table cell
     * borders.
     */
    private String dayTextColor = "#323233", nightTextColor = "#C8C9CC";
    private String dayBorderColor = "#F8F8F8", nightBorderColor = "#0A0A0A";

    public NightAgentWebView(Context context) {
        super(context);
    }

    public NightAgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColor(context, attrs);
    }

    private void initColor(@NonNull Context context, AttributeSet attrs) {
    }

    public void setWebContent(String webContent) {
        this.webContent = webContent;
        Log.e("TAG", "setWebContent: mContent = " + webContent);
        // Each call installs a new chrome client and a new web view client, replacing the ones set
        // before.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Apply the saved question text size once the page title has arrived
                post(new Runnable() {
                    @Override
                    public void run() {
                        int textSize = QuestionPageExtra.getQuestionTextSize();
                        // A stored size of 0 counts as unset; 16 is used and written back, so
                        // later loads read 16 directly.
                        if (textSize == 0) {
                            textSize = 16;
                            QuestionPageExtra.setQuestionTextSize(textSize);
                        }
                        adjustFontSize(DensityUtil2.spToPx(getContext(), textSize));
                    }
                });
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
        });
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        // Loads the page at once in the stored mode, so the content appears without waiting for a
        // mode listener call.
        if (QuestionPageExtra.getNightMode())
            onChangeNightMode();
        else
            onChangeDayMode();
    }

    public void adjustFontSize(int px) {
        // Divides the pixel size by the display density to get the value WebSettings uses. For
        // example, if spToPx gives 42 and getDensity returns 2.625, newSize is (int) 16.0 = 16,
        // and the default font size becomes 17 after the added 1. The cast truncates, so a
        // fractional result rounds down before the extra point is added.
        int newSize = (int) (px / WebViewHelper.getDensity(getContext()));
        if (getSettings() != null) {
            WebSettings webSettings = getSettings();
            webSettings.setDefaultFontSize(newSize + 1);
        }
    }

    @Override
    public void onChangeDayMode() {
        String dayWebContent = getDayWebContent();
        Log.e("TAG", "onChangeDayMode: " + dayWebContent);
        loadDataWithBaseURL(null, dayWebContent, "text/html", "utf-8", null);
        // Both modes use the same background colour resource; only the CSS text colour separates
        // day from night.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_00ffffff));
    }

    @Override
    public void onChangeNightMode() {
        loadDataWithBaseURL(null, getNightWebContent(), "text/html", "utf-8", null);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_00ffffff));
    }

    @NonNull
    public String getDayWebContent() {
        // The viewport meta fixes the scale at 1.0 and disables zoom; the CSS collapses table
        // borders and pads cells by 8px, with the borders drawn in the text colour.
        String style = "<style type=\"text/css\">" +
                "body {color:" + dayTextColor + ";}" +
                "table {border-collapse:collapse;} " +
                "td,th {border:1px solid " + dayTextColor + "; padding:8px;}" +
                "</style>";
        String mContent = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
                style +
                "</head><body>" +
                webContent +
                "</body></html>";
        return TextBuilder.getInstance().text(mContent).build();
    }

    @NonNull
    public String getNightWebContent() {
        // Builds the same page as getDayWebContent except for the night text colour, so a change
        // to the template has to be made in both.
        String style = "<style type=\"text/css\">" +
                "body {color:" + nightTextColor + ";}" +
                "table {border-collapse:collapse;} " +
                "td,th {border:1px solid " + nightTextColor + "; padding:8px;}" +
                "</style>";
        String mContent = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
                style +
                "</head><body>" +
                webContent +
                "</body></html>";
        return TextBuilder.getInstance().text(mContent).build();
    }
}
