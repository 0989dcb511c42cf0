/*
 * Chat input bar with a tappable text field, a look toggle and an emoji button, all forwarding
 * taps to a single listener. Two flags, chat opened and chat enabled, are set from outside through
 * updateOpenChat and updateEnableChat. Both must be true before text-field or emoji taps reach the
 * listener, and together they pick the tip text shown in the field. The look toggle works whatever
 * the chat state: it flips its own flag, reports the new value and mirrors it as the icon's
 * selected state.
 */
package com.tortavo.qxcclasslivepluginsdk.view.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

public class InputGroupView extends BaseLayout {
    private TextView editTV;
    private ImageView lookIv;
    private ImageView emojIv;
    /**
     * Starts true, and the look icon is drawn selected to match; each tap flips it.
     */
    private boolean isLookAll = true;
    private boolean isOpenChat = true;
    private boolean isEnableChat=true;
    private OnInputGroupViewListener onInputGroupViewListener;
    public void setOnInputGroupViewListener(OnInputGroupViewListener onInputGroupViewListener) {
        this.onInputGroupViewListener = onInputGroupViewListener;
    }

    public InputGroupView(Context context) {
        super(context);
    }

    public InputGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        editTV = (TextView) bindViewId(R.id.edit_tv);
        lookIv = (ImageView) bindViewId(R.id.look_iv);
        emojIv = (ImageView) bindViewId(R.id.chatEmoj);
        this.setBackgroundColor(Color.parseColor("#ffffff"));
        initEvent();
        // Resetting the three flags here and then redrawing keeps the icon and the tip text in
        // step with the flags whenever the views are bound.
        isLookAll=true;
        isOpenChat = true;
        isEnableChat=true;
        updateLook();
        updateChatTip();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_inputgroup;
    }

    @Override
    protected void initData() {

    }

    private void initEvent(){
        editTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isChatEnable()){
                    return;
                }
                if(onInputGroupViewListener!=null){
                    onInputGroupViewListener.onEditViewClick();
                }
            }
        });
        lookIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the listener is called, so the listener gets the new
                // value: true becomes false on the first tap.
                isLookAll=!isLookAll;
                if(onInputGroupViewListener!=null){
                    onInputGroupViewListener.onLookAtClick(isLookAll);
                }
                updateLook();
            }
        });

        emojIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isChatEnable()){
                    return;
                }
                if(onInputGroupViewListener!=null){
                    onInputGroupViewListener.onEmojClick();
                }
            }
        });
    }

    private void updateLook(){
        lookIv.setSelected(isLookAll);
    }

    private boolean isChatEnable(){
        // Both must hold, so either a muted user or a closed chat blocks text-field and emoji
        // taps.
        return isEnableChat&&isOpenChat;
    }

    public void updateOpenChat(boolean isOpenChat){
        this.isOpenChat=isOpenChat;
        updateChatTip();
    }

    public void updateEnableChat(boolean isEnableChat){
        this.isEnableChat=isEnableChat;
        updateChatTip();
    }

    public void updateChatTip(){
        // Muted is checked first, so a user who is muted while the chat is also closed sees only
        // the muted tip; with both flags true the field is emptied.
        if(!isEnableChat){
            editTV.setText("您已被禁言");
        }else if(!isOpenChat){
            editTV.setText("老师已关闭聊天");
        }else {
            editTV.setText("");
        }
    }

    public interface OnInputGroupViewListener{
        void onEditViewClick();
        void onLookAtClick(boolean isLookAll);
        void onEmojClick();
    }
}
