/*
 * Chat panel for the playback screen, wrapping a ChatShowView found in its layout. initView
 * registers a listener on that view that passes link clicks and plain clicks up to the
 * OnChatViewListener, then reports onInited. Adding, deleting and scrolling to messages go
 * straight to the ChatShowView. A history batch is added one message at a time and then scrolled
 * to the bottom after a short delay.
 */
package com.tortavo.classcommonlib.frament.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.chatmodule.InputEditView;
import com.tortavo.classcommonlib.chatmodule.bigchatshow.ChatShowView;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;

import java.util.List;

/**
 * 直播间的聊天view
 */
public class ChatPlayBackView extends BaseLayout {

    private ChatShowView chatShowView;
    private boolean isInitHistory = false;
    /**
     * Bound to the main looper, so the delayed scroll runs on the UI thread no matter which thread
     * posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public void setOnChatViewListener(OnChatViewListener onChatViewListener) {
        this.onChatViewListener = onChatViewListener;
    }

    private OnChatViewListener onChatViewListener;

    public ChatPlayBackView(Context context) {
        super(context);
    }

    public ChatPlayBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPlayBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        chatShowView = (ChatShowView) findViewById(R.id.chat_show_view);
        chatShowView.setOnChatShowListener(new ChatShowView.OnChatShowListener(){
            @Override
            public void onUrlClick(String url) {
                if(onChatViewListener != null) {
                    onChatViewListener.onUrlClick(url);
                }
            }

            @Override
            public void onClick() {
                if(onChatViewListener != null) {
                    onChatViewListener.onClick();
                }
            }
        });
        // Only a listener set before initView runs receives onInited; one set later misses it.
        if(this.onChatViewListener != null) {
            this.onChatViewListener.onInited();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat_playback_view;
    }

    @Override
    protected void initData() {
        initEvent();
    }

    /**
     * 初始化Chat
     */
    public void init() {
        initChat();
    }

    private void initEvent() {
    }

    private void initChat() {

    }

    /**
     * addHistoryChat  添加历史聊天记录
     * @param datas
     */
    public void addHistoryChat(List<ChatShowBean> datas) {
        // Messages are added in list order. An empty list adds nothing but still schedules the
        // scroll.
        for(ChatShowBean bean: datas) {
            chatShowView.addChat(bean);
        }

        // The scroll to the bottom runs 200 ms after this call returns, once per batch rather than
        // once per message.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatShowView.scrollToBottom();
            }
        }, 200L);

    }

    /**
     * addChat 添加聊天数据
     * @param bean
     */
    public void addChat(ChatShowBean bean) {
        chatShowView.addChat(bean);
    }

    /**
     * Deleting and scrolling by id both match on the message id string that ChatShowView holds.
     */
    public void delChat(String messageId) {
        chatShowView.delChatMsgById(messageId);
    }

    public void scrollToChatById(String messageId) {
        chatShowView.scrollToChatById(messageId);
    }



    public void setChatEditView(InputEditView chatEditView) {

    }

    /**
     * 重启View
     */
    public void regainView() {
    }

    public void onDestroy() {

    }

    public interface OnChatViewListener {
        void onClick();
        void onUrlClick(String url);
        void onInited();
    }
}
