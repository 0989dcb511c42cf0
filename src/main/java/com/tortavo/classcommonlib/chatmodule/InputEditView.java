/*
 * A chat input bar that combines a text editor (ChatEditView) with an emoji pager and switches
 * between the soft keyboard and the emoji panel. Typed text is rewritten through emojMap1 and sent
 * as type 1, while GIF emoji are sent at once as type 10. Keyboard show and hide events from
 * SoftKeyboardUtil toggle the look button and can fire the close callback. isKeyborad records
 * which panel is wanted, and isCanHienView blocks keyboard reactions during the 20 ms switch to
 * the emoji panel. When the context is not an Activity, keyboard observation starts only after
 * setActivity.
 */
package com.tortavo.classcommonlib.chatmodule;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.barragemodule.utils.AssetsUtil;
import com.tortavo.classcommonlib.chatmodule.emoj.EmojUtils;
import com.tortavo.classcommonlib.chatmodule.emoj.ImEmojView;
import com.tortavo.classcommonlib.chatmodule.emoj.module.ChatEmojGroupModel;
import com.tortavo.classcommonlib.chatmodule.emoj.module.EmojModle;
import com.tortavo.classcommonlib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InputEditView extends RelativeLayout {
    private ChatEditView chatEditView;
    /**
     * Built once in initView from Constant.EmojJSon1 and passed to EmojUtils.replaceToStr for
     * every outgoing text message.
     */
    private HashMap emojMap1;
    private ImEmojView chatEmojPager;
    /**
     * True means keyboard mode with the emoji pager hidden; false means emoji mode.
     * changeEmojImage and ifShowKeyboard both read it.
     */
    private boolean isKeyborad = true;
    private Context context;
    private Activity activity;
    private LinearLayout layout_input;
    private OnSendMsgListener onSendMsgListener;
    private boolean isEnable = true;
    /**
     * When set, a keyboard collapse seen while the emoji pager is hidden and no switch is in
     * progress fires onCloseInputSoftListener.
     */
    public boolean isHidenByKeyHiden = false;
    /**
     * Runs the delayed emoji-pager reveal on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Cleared for the 20 ms between hiding the keyboard and showing the emoji pager, so that the
     * keyboard-hidden event in that gap neither shows the look button nor fires onClose.
     */
    private boolean isCanHienView = true;

    private SoftKeyboardUtil.OnSoftKeyboardChangeListener onSoftKeyboardChangeListener;
    private ChatEditView.OnChatEditFouce onChatEditFouce;
    private OnLookSwitchListener onLookSwitchListener;
    public InputEditView(Context context) {
        super(context);
        initView(context);
    }

    public InputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InputEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private OnCloseInputSoftListener onCloseInputSoftListener;

    public void setOnCloseInputSoftListener(OnCloseInputSoftListener onCloseInputSoftListener) {
        this.onCloseInputSoftListener = onCloseInputSoftListener;
    }

    /**
     * Registers a keyboard observer on this activity's window using the listener built in
     * initListener, which the constructors always create first.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        if(chatEditView != null){
            chatEditView.setActivity(activity);
        }
        new SoftKeyboardUtil().observeSoftKeyboard(this.activity, onSoftKeyboardChangeListener);
    }

    public void setOnChatEditFouce(ChatEditView.OnChatEditFouce onChatEditFouce) {
        this.onChatEditFouce = onChatEditFouce;
    }

    /**
     * The layout must be inflated before the findViewById calls, and emojMap1 must exist before
     * any send. updateChatEnable comes last because it may call regainView, which touches the
     * views.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_input, this);
        chatEditView = findViewById(R.id.chatEditView);
        // Keep an Activity context so that initListener can start observing the keyboard;
        // otherwise activity stays null until setActivity.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }else{
            chatEditView.setActivity(activity);
        }
        chatEmojPager = findViewById(R.id.chatEmojPager);
        layout_input = findViewById(R.id.layout_input);
        emojMap1 = EmojUtils.SaveEmojStr(Constant.EmojJSon1);
        initListener();
        updateChatEnable();
    }

    private void initListener() {
        chatEditView.setOnChatEditFouce(new ChatEditView.OnChatEditFouce() {
            @Override
            public void onFouce(boolean isFouce) {
                if(onChatEditFouce != null){
                    onChatEditFouce.onFouce(isFouce);
                }
            }
        });
        chatEditView.setChatEditListener(new ChatEditView.ChatEditListener() {
            @Override
            public void onSendClick(String content) {
                // Messages that are empty or whitespace only, or arrive with no listener set, are
                // dropped and the edit text keeps its content.
                if (onSendMsgListener == null || content == null || content.trim().equals(""))
                    return;
                // The field is cleared before the rewritten text is handed to the listener.
                chatEditView.getEditChat().setText("");
                content = EmojUtils.replaceToStr(emojMap1, content);
                onSendMsgListener.sendMessage(1, content);
            }

            @Override
            public void onEmojClick(View v) {
                // The emoji button flips the mode. For example, true becomes false, so the
                // keyboard hides and the pager appears 20 ms later; pressing again returns to the
                // keyboard.
                isKeyborad = !isKeyborad;
                changeEmojImage();
                ifShowKeyboard();
            }

            @Override
            public void onEditClick(View v) {
                // Tapping the edit field always returns to keyboard mode, whatever the current
                // mode.
                isKeyborad = true;
                changeEmojImage();
                ifShowKeyboard();
            }

            @Override
            public void onLookSwitch(boolean state) {
                if(onLookSwitchListener != null){
                    onLookSwitchListener.onLookSwitch(state);
                }
            }
        });

        /**
         * 实现操作表情键盘的监听器
         */
        chatEmojPager.setImEmojnMenuListener(new ImEmojView.ImeEmojMenuListener() {

            @Override
            public void onExpressionClicked(EmojModle emojModle) {
                // GIF emoji bypass the edit field and are sent immediately as type 10, with the
                // name from getSendGifName wrapped in brackets.
                if (emojModle.isGif()) {// 这里是发送gif图片
                    // 表情gif名字的，所有需要这样转换一下
                    if (onSendMsgListener != null) {
                        String str = emojModle.getEmojIconName();
                        String fileName = EmojUtils.getSendGifName(str);
                        onSendMsgListener.sendMessage(10, "[" + fileName + "]");
                    }
                } else {
                    // A static emoji is inserted at the cursor as its "[name]" text, with an
                    // ImageSpan over it. The field shows the image while the underlying text keeps
                    // the tag.
                    EditText mEditComment = chatEditView.getEditChat();
                    int startSelection = mEditComment.getSelectionStart();
                    try {
                        String TagStr = "face1/" + emojModle.getEmojIconName();
                        Drawable expressionImageDrawable = AssetsUtil.getEmojDrawable(context, TagStr);
                        // The image is a square the size of the text, shifted 10 px right and 4 px
                        // down. For a 42 px text size the bounds are (10, 4, 52, 46).
                        int length = (int) (mEditComment.getTextSize());
                        expressionImageDrawable.setBounds(10, 4, length + 10, length + 4);
                        SpannableString spannableString = new SpannableString(emojModle.getEmojiText());
                        ImageSpan imageSpan = new ImageSpan(expressionImageDrawable,ImageSpan.ALIGN_BOTTOM);
                        // The span covers the whole tag, so the tag renders as a single image.
                        spannableString.setSpan(imageSpan, 0, emojModle.getEmojiText().length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mEditComment.getText().insert(startSelection, spannableString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {
                EditText mEditComment = chatEditView.getEditChat();
                // Backspace removes a whole "[...png]" tag that ends at the cursor, or otherwise
                // one character. For "hi[smile.png]" with the cursor at 13, the last "[" is at 2,
                // so the tag "[smile.png]" is removed and "hi" remains. A cursor at 0 does
                // nothing.
                int selection = mEditComment.getSelectionStart();
                if (selection > 0) {
                    String text = mEditComment.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        String strKeyWord = text.substring(0, selection);
                        int index = strKeyWord.lastIndexOf("[");

                        if (index != -1) {
                            String tag = strKeyWord.substring(index, selection);
                            // If the text from the last "[" up to the cursor is not a complete
                            // ".png]" tag, control falls through to the single-character delete.
                            if (tag.startsWith("[") && tag.endsWith(".png]")) {
                                mEditComment.getEditableText().delete(index, selection);
                                return;
                            }
                        }
                        mEditComment.getEditableText().delete(selection - 1, selection);
                    }
                }
            }
        });
        // The pager's send button goes through chatEditView.sendMsg, the same path as the editor's
        // own send button.
        chatEmojPager.setOnSendEmojListener(new ImEmojView.OnSendEmojListener() {
            @Override
            public void onSendEmoj() {
                chatEditView.sendMsg();
            }
        });

        onSoftKeyboardChangeListener =new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean isShow) {
                Thread.currentThread().getName();
                // A reported height no larger than the virtual navigation bar height plus 10 px
                // counts as a collapsed keyboard, so the navigation bar alone is not taken for a
                // keyboard.
                if (softKeybardHeight <= DensityUtil.getVirtualBarHeigh(context) + 10) {
                    if(isHidenByKeyHiden){
                        //键盘已收起
                        if(chatEmojPager.getVisibility() != View.VISIBLE && isCanHienView){
                            if(onCloseInputSoftListener != null){
                                onCloseInputSoftListener.onClose();
                            }
                        }
                    }
                    // The look button is shown only in the plain collapsed state. It stays hidden
                    // while the emoji pager is visible or a switch to it is pending.
                    if(chatEmojPager.getVisibility() != View.VISIBLE && isCanHienView ){
                        chatEditView.showLookBtn();
                    }else{
                        chatEditView.hidenLookBtn();
                    }

                } else {
                    //输入键盘弹出
                    chatEditView.hidenLookBtn();
                }
            }
        };
        // Without an Activity, observation is left to setActivity.
        if(activity == null)
            return;
        new SoftKeyboardUtil().observeSoftKeyboard(activity,onSoftKeyboardChangeListener);
    }


    /**
     * 初始化表情列表
     */
    public void initEmojData(Context context,String[] EMOJ_PATH_ARR) {
        List<ChatEmojGroupModel> mEmojGroupList = new ArrayList<ChatEmojGroupModel>();
        for (int i = 0;i <EMOJ_PATH_ARR.length;i++) {
            String[] faceArray = AssetsUtil.getAssetsEmojArray(context, EMOJ_PATH_ARR[i]);
            ChatEmojGroupModel group = new ChatEmojGroupModel();
            group.setGroupId(R.drawable.angel);
            group.setGroupText("biaoqing");

            List<EmojModle> emojiItems = new ArrayList<EmojModle>();
            for (int j = 0; j < faceArray.length; j++) {
                EmojModle emojItem = new EmojModle();
                emojItem.setEmojiText("[" + faceArray[j] + "]");
                emojItem.setEmojIconName(faceArray[j]);
                emojiItems.add(emojItem);
            }
            group.setGroupEmojList(emojiItems);
            mEmojGroupList.add(group);
        }
        chatEmojPager.init(mEmojGroupList);
        if(mEmojGroupList.size() == 1)
            chatEmojPager.setTabBarVisibility(false);
    }

    /**
     * 初始化表情列表
     */
    public void initEmojData(Context context,List<EmojsItem> emojs) {
        List<ChatEmojGroupModel> mEmojGroupList = new ArrayList<ChatEmojGroupModel>();
        for (int i = 0;i <emojs.size();i++) {
            EmojsItem item =  emojs.get(i);
            String[] faceArray = AssetsUtil.getAssetsEmojArray(context, item.getFaceList());
            ChatEmojGroupModel group = new ChatEmojGroupModel();
            group.setGroupId(item.getEmojId());
            group.setGroupText("biaoqing");

            List<EmojModle> emojiItems = new ArrayList<EmojModle>();
            for (int j = 0; j < faceArray.length; j++) {
                EmojModle emojItem = new EmojModle();
                emojItem.setEmojiText("[" + faceArray[j] + "]");
                emojItem.setEmojIconName(faceArray[j]);
                emojiItems.add(emojItem);
            }
            group.setGroupEmojList(emojiItems);
            group.setDelete(item.isDelete());
            group.setEMOJ_COLUMNS(item.EMOJ_COLUMNS);
            group.setEMOJ_ROWS(item.EMOJ_ROWS);
            mEmojGroupList.add(group);
        }
        chatEmojPager.init(mEmojGroupList);
        if(mEmojGroupList.size() == 1)
            chatEmojPager.setTabBarVisibility(false);
    }


    /**
     * 显示输入键盘
     */
    public void showKeyboard() {
        // This does nothing while the emoji pager is visible, so the keyboard and the pager never
        // open together through this call.
        if (chatEmojPager.getVisibility() == VISIBLE) {
            return;
        }
        chatEditView.showKeyboard();

    }

    /**
     * 隐藏输入键盘
     */
    public void hideKeyboard() {
        chatEditView.hideKeyboard();

    }

    /**
     * Keyboard mode hides the pager and opens the keyboard. Emoji mode hides the keyboard first
     * and reveals the pager 20 ms later, with isCanHienView cleared until the reveal runs.
     */
    private void ifShowKeyboard() {

        if (isKeyborad) {
            chatEmojPager.setVisibility(View.GONE);
            showKeyboard();
        } else {
            isCanHienView = false;
            hideKeyboard();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatEmojPager.setVisibility(VISIBLE);
                    chatEditView.hidenLookBtn();
                    isCanHienView = true;
                }
            },20);
        }
    }

    /**
     * This reports only that the emoji pager is not visible, not whether a soft keyboard is
     * actually on screen.
     */
    public boolean isShowKeyboard() {
        return chatEmojPager.getVisibility() != View.VISIBLE;
    }

    /**
     * The icon shows the mode the button switches to: backgroubd_emoj in keyboard mode and
     * backgroubd_keyborad in emoji mode.
     */
    private void changeEmojImage() {
        ImageView imageView = chatEditView.getChatEmojView();
        if (isKeyborad) {
            imageView.setBackgroundResource(R.drawable.backgroubd_emoj);
        } else {
            imageView.setBackgroundResource(R.drawable.backgroubd_keyborad);
        }
    }

    /**
     * 恢复原始状态的界面
     */
    public void regainView() {
        isKeyborad = true;
        chatEmojPager.setVisibility(GONE);
        hideKeyboard();
        chatEditView.getChatEmojView().setBackgroundResource(R.drawable.backgroubd_emoj);
        chatEditView.showLookBtn();
    }

    /**
     * 关闭所有
     */
    private void closeAllBoard() {
        hideKeyboard();
        chatEmojPager.setVisibility(GONE);
    }


    public boolean isEmojShow() {
        return chatEmojPager.getVisibility() == VISIBLE;
    }


    public void setOnSendMsgListener(OnSendMsgListener onSendMsgListener) {
        this.onSendMsgListener = onSendMsgListener;
    }

    /**
     * Forces emoji mode whatever the current state.
     */
    public void showEmojView() {
        isKeyborad = false;
        changeEmojImage();
        ifShowKeyboard();
    }

    public void setEnable(boolean enable) {
        // Repeated values are ignored, so regainView does not run again while the view is already
        // disabled.
        if (isEnable == enable)
            return;
        isEnable = enable;
        updateChatEnable();
    }

    private void updateChatEnable() {
        if (isEnable) {
            chatEditView.setEnable(true);
        } else {
            // The view is reset before the editor is disabled, so no panel stays open on a
            // disabled input.
            regainView();
            chatEditView.setEnable(false);
        }
    }

    public interface OnCloseInputSoftListener{
        void onClose();
    }

    public interface OnLookSwitchListener{
        void onLookSwitch(boolean state);
    }

    public void setOnLookSwitchListener(OnLookSwitchListener onLookSwitchListener) {
        this.onLookSwitchListener = onLookSwitchListener;
    }

    /**
     * Hides only the pager; isKeyborad and the emoji icon stay unchanged.
     */
    public void closeEmojView() {
        if (chatEmojPager != null) {
            chatEmojPager.setVisibility(View.GONE);
        }
    }
}
