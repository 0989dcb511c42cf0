/*
 * A chat input bar built as a RelativeLayout that inflates an edit field, an emoji icon and a
 * "look" toggle icon, and passes clicks and the keyboard send action to a ChatEditListener. Two
 * flags gate input: chatEnable (muting) makes emoji and field clicks do nothing and disables the
 * field, while isCanSendMsg makes the keyboard send key show a toast instead of sending. The look
 * icon flips isOnlyLookTea, with a two second debounce, and reports the new value through
 * onLookSwitch. showLookBtn and hidenLookBtn swap the look icon with the emoji icon and notify
 * OnChatEditFouce. The keyboard helpers need an Activity, taken from the context at init or given
 * through setActivity.
 */
package com.tortavo.classcommonlib.chatmodule;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavo.classcommonlib.R;

public class ChatEditView extends RelativeLayout {
    private Activity activity;
    private EditText editChat;
    private Button btnSend;
    private Context context;
    private ImageView chatEmoj;
    private InputMethodManager inputManager;
    private ChatEditListener chatEditListener;
    /**
     * Set by setInputState and read only by the keyboard send action; sendMsg itself does not
     * check it.
     */
    private boolean isCanSendMsg = true;
    private boolean chatEnable = true;//输入者屏蔽
    private OnChatEditFouce onChatEditFouce;
    private ImageView lookIv;//只看老师查看
    /**
     * Starts false; updateLook marks the icon selected while this is false.
     */
    private boolean isOnlyLookTea = false;//是否只看老师
    private boolean isShowLookBtn = true;//是否展示只看按钮
    private Handler handler = new Handler(Looper.getMainLooper());

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public ChatEditView(Context context) {
        super(context);
        init(context);
    }

    public ChatEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // With an Activity context the keyboard helpers work without a setActivity call; with any
        // other context they do nothing until setActivity is called.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // The layout is attached to this view, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_editview,
                this);
        editChat = (EditText) findViewById(R.id.editChat);
        chatEmoj = (ImageView) findViewById(R.id.chatEmoj);
        lookIv=(ImageView)findViewById(R.id.look_iv);
        // Listeners and icon states are set only after all three views are found; with the default
        // isShowLookBtn of true the look icon shows and the emoji icon is hidden.
        initListener();
        updateLook();
        updateLookBtn();
    }

    private boolean isCanClickLook = true;
    /**
     * Time of the last accepted look toggle; starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;

    private void initListener() {
        lookIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long nowClickTime = System.currentTimeMillis();
                // Clicks within 2000 ms of the last accepted one are dropped without updating
                // lastClickTime, e.g. accepted at 10000, a click at 11500 (1500) is ignored and
                // one at 12001 (2001) toggles.
                if (nowClickTime - lastClickTime > 2000) {
                    isOnlyLookTea = !isOnlyLookTea;//取反
                    if (chatEditListener != null) {
                        chatEditListener.onLookSwitch(isOnlyLookTea);
                    }
                    updateLook();
                    lastClickTime = nowClickTime;
                }
            }
        });
        chatEmoj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chatEnable) {
                    return;
                }
                if (chatEditListener != null) {
                    chatEditListener.onEmojClick(chatEmoj);
                }
            }
        });
        editChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chatEnable) {
                    return;
                }
                if (chatEditListener != null) {

                    chatEditListener.onEditClick(editChat);
                }
            }
        });
        editChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled, but returning true below consumes every editor
                // action, so the field never falls back to default action handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {//键盘发送键
                    if (isCanSendMsg) {
                        sendMsg();
                    } else {
                        Toast.makeText(context, R.string.closeEdit, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Sends the trimmed text without clearing the field and without checking isCanSendMsg or
     * chatEnable, so a direct call bypasses both gates.
     */
    public void sendMsg() {
        if (chatEditListener != null) {
            chatEditListener.onSendClick(editChat.getText().toString().trim());
        }
    }

    /**
     * Unlike setEnable, this keeps the text and the enabled state and only changes focusability,
     * cursor, selection, hint and background.
     */
    public void setInputState(boolean canSendMsg) {
        isCanSendMsg = canSendMsg;
        if (isCanSendMsg) {
            editChat.setFocusable(true);
            editChat.setCursorVisible(true);
            editChat.setTextIsSelectable(true);

            editChat.setHint(R.string.hintMsg);
            editChat.setBackgroundResource(R.drawable.background_edit_back_white);
        } else {
            editChat.setFocusable(false);
            editChat.setCursorVisible(false);
            editChat.setTextIsSelectable(false);
            editChat.setBackgroundResource(R.drawable.background_edit_back_gray);

            editChat.setHint(R.string.closeEdit);
        }
    }

    /**
     * Forces the field focusable before requesting focus, so it also overrides a
     * setFocusable(false) from setInputState; it shows nothing when no Activity is known.
     */
    public void showKeyboard() {
        editChat.setFocusable(true);
        editChat.setFocusableInTouchMode(true);
        editChat.requestFocus();
        if (inputManager == null) {
            inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (activity == null) {
            return;
        }
        showSoftKeyboard(activity, editChat);
    }

    public EditText getEditChat() {
        return editChat;
    }

    public ImageView getChatEmojView() {
        return chatEmoj;
    }

    public void hideKeyboard() {
        if (inputManager == null) {
            inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (activity == null) {
            return;
        }
        // Hiding is skipped when the window's softInputMode equals SOFT_INPUT_STATE_HIDDEN
        // exactly.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
           hideSoftKeyboard(activity, editChat);
        }
    }

    public static void showSoftKeyboard(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
    }

    public void setOnChatEditFouce(OnChatEditFouce onChatEditFouce) {
        this.onChatEditFouce = onChatEditFouce;
    }

    public void setChatEditListener(ChatEditListener chatEditListener) {
        this.chatEditListener = chatEditListener;
    }

    /**
     * Enabling clears the field, which also removes the muted notice; disabling drops focus before
     * writing the notice and disabling the field.
     */
    public void setEnable(boolean canChat) {
        if (canChat) {
            editChat.setText("");
            chatEnable = true;
        } else {
            chatEnable = false;
            editChat.clearFocus();
            editChat.setText("您已被禁言");
        }
        editChat.setEnabled(chatEnable);
    }

    private void updateLook() {
        // Selected means all messages are shown; it drops to unselected in only-teacher mode.
        lookIv.setSelected(!isOnlyLookTea);
    }

    /**
     * Showing the look icon reports onFouce(false); hidenLookBtn reports onFouce(true).
     */
    public void showLookBtn() {
        isShowLookBtn = true;
        updateLookBtn();
        if (onChatEditFouce != null) {
            onChatEditFouce.onFouce(false);
        }
    }

    public void hidenLookBtn() {
        isShowLookBtn = false;
        updateLookBtn();
        if (onChatEditFouce != null) {
            onChatEditFouce.onFouce(true);
        }
    }

    private void updateLookBtn() {
        // Returns without change if the layout had no look_iv view.
        if (lookIv == null) {
            return;
        }
        if (isShowLookBtn) {
            lookIv.setVisibility(VISIBLE);
            chatEmoj.setVisibility(GONE);
        } else {
            lookIv.setVisibility(GONE);
            chatEmoj.setVisibility(VISIBLE);
        }
    }

    public boolean isShowKeyboard() { //隐藏键盘，并返回键盘之前是否展示
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.hideSoftInputFromWindow(editChat.getWindowToken(), 0)) {
            return true;
        }
        return false;
    }

    /**
     * Receives true when the look icon is hidden and the emoji icon shown, false on the reverse.
     */
    public interface OnChatEditFouce {
        public void onFouce(boolean isFouce);
    }

    /**
     * onEditClick and onEmojClick are muted by chatEnable; onSendClick gets trimmed text;
     * onLookSwitch gets the new toggle value.
     */
    public interface ChatEditListener {
        public void onEditClick(View v);

        public void onEmojClick(View v);

        public void onSendClick(String inputStr);

        public void onLookSwitch(boolean isOnlyLookTea);
    }

}
