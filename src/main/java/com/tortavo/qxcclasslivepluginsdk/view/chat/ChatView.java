/*
 * Combines a chat message list (ChatShowView) with an input bar (InputGroupView) and relays their
 * events to OnChatViewListener. initView binds both children and hooks message and URL clicks.
 * initData wires the input bar's edit, emoji and filter events. The public methods pass message
 * additions, deletions, scrolling and chat permission changes straight to the child views. Every
 * relay to the listener checks for null, so events that arrive before setOnChatViewListener are
 * dropped.
 */
package com.tortavo.qxcclasslivepluginsdk.view.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.chatmodule.InputEditView;
import com.tortavo.classcommonlib.chatmodule.bigchatshow.ChatShowView;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.qxcclasslivepluginsdk.R;

import java.util.List;

public class ChatView extends BaseLayout {

    private ChatShowView chatShowView;
    private InputGroupView inputGroupView;
    private boolean isInitHistory = false;
    private String token;
    private boolean isTea;
    private String name;
    /**
     * Bound to the main looper, so delayed work such as the scroll after loading history runs on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private OnChatViewListener onChatViewListener;

    public void setOnChatViewListener(OnChatViewListener onChatViewListener) {
        this.onChatViewListener = onChatViewListener;
    }

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        chatShowView = (ChatShowView)findViewById(R.id.chat_show_view);
        chatShowView.setOnChatShowListener(new ChatShowView.OnChatShowListener() {
            @Override
            public void onClick() {
                if(onChatViewListener!=null){
                    onChatViewListener.onClick();
                }
            }

            @Override
            public void onUrlClick(String url) {
                if(onChatViewListener!=null){
                    onChatViewListener.onUrlClick(url);
                }
            }
        });
        inputGroupView = (InputGroupView)bindViewId(R.id.input_groupview);
        // onInited fires only if a listener is already attached when initView runs; a listener set
        // afterwards never receives it.
        if(onChatViewListener != null){
            onChatViewListener.onInited();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat_view;
    }

    @Override
    protected void initData() {
        initEvent();
    }

    /**
     * Stores the session token, display name and teacher flag, then calls initChat.
     */
    public void init(String token,String name,boolean isTea){
        this.isTea = isTea;
        this.token = token;
        this.name = name;
        initChat();
    }

    public void setChatEditView(InputEditView inputEditView){
    }

    private void initEvent(){
        inputGroupView.setOnInputGroupViewListener(new InputGroupView.OnInputGroupViewListener() {
            @Override
            public void onEditViewClick() {
                if (ChatView.this.onChatViewListener != null) {
                    ChatView.this.onChatViewListener.onEditClick();
                }
            }

            @Override
            public void onEmojClick() {
                if (ChatView.this.onChatViewListener != null) {
                    ChatView.this.onChatViewListener.onEmojClick();
                }
            }

            @Override
            public void onLookAtClick(boolean isAll) {
                // Filters the list locally: true shows every message, false only the teacher's;
                // nothing is sent to the listener.
                if(isAll){
                    chatShowView.lookAllChat();
                }else{
                    chatShowView.lookTeaChat();
                }
            }
        });
    }



    public void onDestroy(){
    }

    public void regainView(){

    }

    /**
     * Both permission updates only reach the input bar; the message list is unaffected.
     */
    public void updateOpenChat(boolean openChat){
        inputGroupView.updateOpenChat(openChat);
    }

    public void updateEnableChat(boolean enableChat){
        inputGroupView.updateEnableChat(enableChat);
    }

    /**
     * Adds the messages in list order, then scrolls to the bottom 200 ms later so the list can lay
     * out the new rows first; an empty list still triggers the scroll.
     */
    public void addHistoryChat(List<ChatShowBean> chatShowBeans){
        for(ChatShowBean chatShowBean : chatShowBeans){
            chatShowView.addChat(chatShowBean);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatShowView.scrollToBottom();
            }
        },200);
    }

    /**
     * Adds a single message without scrolling, unlike addHistoryChat.
     */
    public void addChat(ChatShowBean chatShowBean){
        chatShowView.addChat(chatShowBean);
    }

    public void delChat(String id){
        chatShowView.delChatMsgById(id);
    }

    public void scrollToChatById(String id){
        chatShowView.scrollToChatById(id);
    }

    private void initChat(){

    }


    /**
     * Events raised by the chat view; onInited is the one-time signal from initView, and the rest
     * mirror taps on the list or the input bar.
     */
    public interface OnChatViewListener{
        void onClick();
        void onEditClick();
        void onEmojClick();
        void onInited();
        void onUrlClick(String url);
    }




}
