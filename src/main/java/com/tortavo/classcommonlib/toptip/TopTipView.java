/*
 * Shows a closable tip banner whose text comes from a JSON message list. setJsonData turns each
 * item into an HTML fragment and joins them, and buildMsgText renders that HTML into the TextView.
 * Link fragments become clickable spans that report their URL to OnTopTipViewListener, and the
 * close button hides the view and notifies the same listener. msgId is kept so callers can tell
 * which message is showing.
 */
package com.tortavo.classcommonlib.toptip;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;

public class TopTipView extends BaseLayout {

    private TextView topTipTv;
    private OnTopTipViewListener onTopTipViewListener;

    public void setOnTopTipViewListener(OnTopTipViewListener onTopTipViewListener) {
        this.onTopTipViewListener = onTopTipViewListener;
    }

    private AppCompatImageView closeIV;
    private String msg;
    private long msgId = 0L;

    public long getMsgId() {
        return msgId;
    }

    public TopTipView(Context context) {
        super(context);
    }


    public TopTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Binds the text and close views from the layout named by getLayoutId, then wires the
        // close click.
        topTipTv = bindViewId(R.id.toptip_tv);

        closeIV = bindViewId(R.id.close_iv);


        initEvent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_toptip;
    }

    public void setJsonData(long msgId, String data) {
        this.msgId = msgId;
        // Expects an object with a msg array whose items hold type, content and, for links, url.
        JSONObject jsonObject = JSON.parseObject(data);
        JSONArray msgJson = jsonObject.getJSONArray("msg");
        int type;
        StringBuilder stringBuilder = new StringBuilder();
        JSONObject msgItem;
        for (int i = 0; i < msgJson.size(); i++) {
            msgItem = msgJson.getJSONObject(i);
            // type is read as a string and parsed, so a non-numeric value throws
            // NumberFormatException. A value of 1 adds plain text, 2 adds a link, and any other
            // value is skipped.
            type = Integer.parseInt(msgItem.getString("type"));
            if (type == 1) {
                stringBuilder.append(getSpan(msgItem.getString("content")));
            } else if (type == 2) {
                stringBuilder.append(getAHref(msgItem.getString("content"), msgItem.getString("url")));
            }

        }
        msg = stringBuilder.toString();

        // Html.fromHtml treats raw newlines as whitespace, so each newline becomes a br tag;
        // content made of two lines joined by a newline then renders as two lines.
        msg = msg.replaceAll("\\n", "<br/>");

        buildMsgText();
    }

    private String getSpan(String content) {
        return "<span>" + content + "</span>";
    }

    private String getAHref(String content, String url) {
        return "<a href=\"" + url + "\">" + getSpan(content) + "</a>";
    }

    private void initEvent() {
        closeIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides itself before notifying, so the listener sees a view that is already
                // hidden.
                setVisibility(View.GONE);
                if (onTopTipViewListener != null) {
                    onTopTipViewListener.closeClick();
                }
            }
        });
    }


    private void buildMsgText() {

        Spanned spanned = Html.fromHtml(msg);
        topTipTv.setText(spanned);
        topTipTv.setTextColor(Color.parseColor("#FF505050"));
        // LinkMovementMethod is needed for taps on a ClickableSpan to reach onClick; the
        // transparent highlight hides the press background.
        topTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        topTipTv.setHighlightColor(Color.TRANSPARENT);

        // The text is read back from the TextView to get the spans fromHtml created, with each
        // link as a URLSpan.
        CharSequence text = topTipTv.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();//should clear old spans
            // Each URLSpan is replaced by a MyClickSpan over the same start and end, so taps reach
            // the listener rather than the URLSpan's own click handling.
            for (URLSpan url : urls) {
                String href = url.getURL();
                MyClickSpan mClickSpan = new MyClickSpan(href);
                style.setSpan(mClickSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            topTipTv.setText(style);
        }
    }

    private class MyClickSpan extends ClickableSpan {
        private String url;

        public MyClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // linkColor is set before super because ClickableSpan draws the text in that color,
            // and the underline is turned off after super because super turns it on.
            ds.linkColor = Color.parseColor("#2F6AFF");
            super.updateDrawState(ds);
            ds.setUnderlineText(false);

        }

        @Override
        public void onClick(View widget) {
            // Only reports the URL, so without a listener a tap does nothing.
            if (onTopTipViewListener != null) {
                onTopTipViewListener.onUrlClick(url);
            }
        }
    }

    public interface OnTopTipViewListener {
        void closeClick();

        void onUrlClick(String url);
    }


}
