/*
 * Rows are TextViews stacked in a vertical list inside a ScrollView, and the ScrollView takes all
 * the height the input bar leaves. Both add methods append rows through appendRow and then post
 * one scroll to the bottom, so a batch scrolls once rather than once per message.
 */
package com.obdera.ruidalawmaster.living.view.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.obdera.ruidalawmaster.living.util.EmojiUtil;

import java.util.List;

/**
 * The live room's chat page: the messages (emoji codes shown as emojis), newest at the bottom,
 * and the input bar to send one.
 */
public class ChatView extends LinearLayout {

    private final LinearLayout messageList;
    private final ScrollView scrollView;
    private final SendBarrageEmojiView inputBar;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scrollView = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(VERTICAL);
        scrollView.addView(messageList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the scroll area fill whatever the input bar below leaves, so
        // the bar always stays on screen.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputBar = new SendBarrageEmojiView(context);
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public SendBarrageEmojiView getInputBar() {
        return inputBar;
    }

    public void addMessages(List<ChatMessage> messages) {
        // A null list is ignored and does not scroll.
        if (messages == null) {
            return;
        }
        for (ChatMessage message : messages) {
            appendRow(message);
        }
        scrollToBottom();
    }

    public void addMessage(ChatMessage message) {
        appendRow(message);
        scrollToBottom();
    }

    private void appendRow(ChatMessage message) {
        // Messages that are null or carry no text get no row, so blank lines never appear.
        if (message == null || TextUtils.isEmpty(message.getMessage())) {
            return;
        }
        TextView row = new TextView(getContext());
        // This is 8 dp in pixels: at density 2 it gives 16 px left and right and 8 px top and
        // bottom.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        // A sender's name is joined with a full-width colon, so name "Ann" and text "hi" give
        // "Ann：hi"; without a name only the text shows.
        String name = TextUtils.isEmpty(message.getUserName()) ? "" : message.getUserName() + "：";
        row.setText(EmojiUtil.parseEmoji(getContext(), new SpannableString(name + message.getMessage())));
        messageList.addView(row);
    }

    private void scrollToBottom() {
        // Posting waits until the new rows are laid out; scrolling at once would use the old
        // content height and stop short of the last row.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
