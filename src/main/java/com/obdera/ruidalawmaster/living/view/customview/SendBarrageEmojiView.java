/*
 * An input bar for live chat. It holds a text field capped at 32 characters, a 7-column emoji
 * grid, a barrage on/off toggle and a send button. The emoji panel and the soft keyboard are kept
 * apart: opening the panel hides the keyboard, and touching the field hides the panel. State lives
 * in two flags, emojiShown and tapOpensBarrage, and changes are reported through an optional
 * BarrageEmojiCallBack. Send passes the trimmed text to DWLive's public chat, and clearInput then
 * resets the field, the panel and the keyboard.
 */
package com.obdera.ruidalawmaster.living.view.customview;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DLGridLayoutManager;
import com.obdera.ruidalawmaster.living.listener.BarrageEmojiCallBack;
import com.obdera.ruidalawmaster.living.listener.EmojiSelectListener;
import com.obdera.ruidalawmaster.living.util.EmojiUtil;
import com.obdera.ruidalawmaster.living.view.adapter.EmojiAdapter;

public class SendBarrageEmojiView extends LinearLayout implements View.OnClickListener {

    /**
     * May be null, and every use checks it before hiding the keyboard.
     */
    private InputMethodManager inputMethodManager;//软键盘
    private EditText inputEt;
    private ImageView emojiIv;
    private ImageView barrageToggleIv;
    private Context context;
    private RecyclerView emojiRecyclerView;//表情框
    private EmojiAdapter emojiAdapter;
    /**
     * The sense is inverted: true means the barrage is currently off, so the next tap turns it on.
     */
    private boolean tapOpensBarrage;//为true时点击开关将打开弹幕
    private boolean emojiShown;//是否显示表情框
    private BarrageEmojiCallBack callback;
    private TextView sendTv;

    public SendBarrageEmojiView(Context context) {
        super(context);
        initView(context);
    }

    public SendBarrageEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SendBarrageEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Hides the panel and the keyboard without telling the callback, unlike clearInput, which
     * reports onPanelHide.
     */
    public void hideEmojiPanel() {
        emojiRecyclerView.setVisibility(GONE);
        emojiShown = false;
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);
        }
    }

    //注册回调,响应表情框显示隐藏与弹幕开关的动作
    public void setOnISendBarrageEmojiViewCallBack(BarrageEmojiCallBack callback) {
        // May stay null, and every callback use is guarded.
        this.callback = callback;
    }

    private void initView(final Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.new_live_send_barrage_emoji_view_layout, this, true);
        inputEt = findViewById(R.id.new_live_send_barrage_et);
        emojiIv = findViewById(R.id.new_live_send_emoji_iv);
        barrageToggleIv = findViewById(R.id.new_live_show_hide_barrage_iv);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        emojiRecyclerView = findViewById(R.id.chat_emoji_recyclerView);
        sendTv = findViewById(R.id.new_live_chat_send_tv);
        emojiRecyclerView.setLayoutManager(new DLGridLayoutManager(context, 7));
        emojiAdapter = new EmojiAdapter(context);
        emojiRecyclerView.setAdapter(emojiAdapter);
        inputEt.setOnClickListener(this);
        emojiIv.setOnClickListener(this);
        barrageToggleIv.setOnClickListener(this);
        sendTv.setOnClickListener(this);
        // LengthFilter cuts longer input down to 32 characters instead of rejecting it.
        inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        this.initEmojiListener();

        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The selected state of the send button follows the raw length, so whitespace-only
                // text still marks it selected. The trimmed check happens only on send.
                if (inputEt.getText().toString().length() <= 0) {
                    sendTv.setSelected(false);
                } else {
                    sendTv.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        inputEt.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event, not just on down, so onPanelShow can fire several
                // times per gesture. Returning false lets the EditText still handle the touch for
                // focus and cursor.
                emojiRecyclerView.setVisibility(GONE);
                emojiShown = false;
                if (callback != null)
                    callback.onPanelShow();
                return false;
            }
        });
    }

    /**
     * Sets the icon, the flag and the callback directly with no toast, unlike a tap on the toggle.
     */
    public void setBarrageOpen(boolean open) {
        if (open) {
            barrageToggleIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zhibo_tanmu_kaiqi));
            tapOpensBarrage = false;
            if (callback != null)
                callback.onOpenBarrage();
        } else {
            barrageToggleIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zhibo_tanmu_guanbi));
            tapOpensBarrage = true;
            if (callback != null)
                callback.onCloseBarrage();
        }
    }

    private void initEmojiListener() {
        emojiAdapter.setOnEmojiSelectListener(new EmojiSelectListener() {
            @Override
            public void onEmojiSelected(int position) {
                // 最后一项为删除键
                if (position == EmojiUtil.emojis.length - 1) {
                    EmojiUtil.deleteEmoji(inputEt);
                } else {
                    EmojiUtil.insertEmoji(context, inputEt, position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_live_send_emoji_iv:
                // The same icon toggles between states. Opening hides the keyboard first so the
                // grid is not shown alongside it.
                if (!emojiShown) {
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);
                    }
                    emojiRecyclerView.setVisibility(VISIBLE);
                    emojiShown = true;
                    if (callback != null)
                        callback.onPanelShow();
                } else {
                    emojiRecyclerView.setVisibility(GONE);
                    emojiShown = false;
                    if (callback != null)
                        callback.onPanelHide();
                }
                break;

            case R.id.new_live_show_hide_barrage_iv:
                // The callback is told before the context check, so it learns of the change even
                // when the icon, flag and toast are skipped.
                if (tapOpensBarrage) {
                    if (callback != null)
                        callback.onOpenBarrage();
                    if (context == null) {
                        return;
                    }
                    ToastUtils.showToast(context, context.getString(R.string.living_open_danmu));
                    barrageToggleIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zhibo_tanmu_kaiqi));
                    tapOpensBarrage = false;
                } else {
                    if (callback != null)
                        callback.onCloseBarrage();
                    if (context == null) {
                        return;
                    }
                    barrageToggleIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zhibo_tanmu_guanbi));
                    tapOpensBarrage = true;
                    ToastUtils.showToast(context, context.getString(R.string.living_close_danmu));
                }
                break;

            case R.id.new_live_chat_send_tv:
                if (context == null) {
                    return;
                }
                // Whitespace-only input only shows a toast. clearInput runs in both branches, so
                // rejected text is cleared as well.
                if (TextUtils.isEmpty(inputEt.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.living_send_msg_not_null));
                } else {
                    DWLive.getInstance().sendPublicChatMsg(inputEt.getText().toString().trim());
                }
                clearInput();
                break;
            default:
                break;
        }
    }

    public void clearInput() {
        inputEt.setText("");
        emojiRecyclerView.setVisibility(GONE);
        emojiShown = false;
        if (callback != null)
            callback.onPanelHide();
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);
        }
    }

    /**
     * Returns the untrimmed text and empties the field. Without a field it returns an empty
     * string.
     */
    public String getSendMsg() {
        String sendMsg = "";
        if (inputEt != null) {
            sendMsg = inputEt.getText().toString();
            inputEt.setText("");
        }
        return sendMsg;
    }

    public void setSendMsg(String sendMsg) {
        if (inputEt != null) {
            SpannableString spannableString = new SpannableString(sendMsg);
            // The text goes through EmojiUtil.parseEmoji before it is set. The 32-character filter
            // still applies to the result.
            inputEt.setText(EmojiUtil.parseEmoji(context, spannableString));
        }
    }
}
