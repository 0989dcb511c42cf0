/*
 * Fragment that hosts a ChatPlayBackView and forwards chat calls to it. When the layout is
 * inflated, initView finds the view, hands it any InputEditView stored earlier, and routes its
 * click and link events to the OnChatFragmentListener. It then reports onChatInited, and initData
 * calls the view's init. The add, delete, scroll and regain calls pass straight to the view, so
 * they need the view to exist first.
 */
package com.tortavo.classcommonlib.frament;

import android.os.Bundle;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.chatmodule.InputEditView;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.frament.view.ChatPlayBackView;

import java.util.List;

public class ChatPlayBackFragmant extends BaseFragment {

    private ChatPlayBackView chatView;
    private InputEditView chatEditView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragmant_chat_playback_view;
    }


    @Override
    protected void initView() {
        chatView = (ChatPlayBackView)mRootView.findViewById(R.id.chat_view);
        // setChatEdit may be called before the view exists. In that case the stored editor is
        // applied here; if the view already exists, setChatEdit applies it directly. Either call
        // order works.
        if (chatEditView != null) {
            chatView.setChatEditView(chatEditView);
        }
        initEvent();

        // This fires before initData, so the listener hears onChatInited before chatView.init()
        // has run.
        if(onChatFragmentListener != null) {
            onChatFragmentListener.onChatInited();
        }
    }

    @Override
    protected void initData() {
        getArguments();
        if (chatView != null) {
            chatView.init();
        }
    }

    private void initEvent() {
        if (this.chatView != null) {
            this.chatView.setOnChatViewListener(new ChatPlayBackView.OnChatViewListener() {
                @Override
                public void onInited() {
                }

                @Override
                public void onUrlClick(String url) {
                    // The listener field is read at click time, so a listener set after the view
                    // was built still receives these events.
                    if (onChatFragmentListener != null) {
                        onChatFragmentListener.onUrlClick(url);
                    }
                }

                @Override
                public void onClick() {
                    if (onChatFragmentListener != null) {
                        onChatFragmentListener.onChatFragmentClick();
                    }
                }
            });
        }
    }


    /**
     * 页面销毁
     */
    public void destory() {
        if (chatView != null) {
            chatView.onDestroy();
        }
    }

    public void regainView() {
        chatView.regainView();
    }


    /**
     * 设置
     * @param chatEditView
     */
    public void setChatEdit(InputEditView chatEditView) {
        this.chatEditView = chatEditView;
        if (this.chatView != null) {
            this.chatView.setChatEditView(chatEditView);
        }
    }

    /**
     * chatView is assigned only in initView, so this and the forwarders that follow assume
     * onCreateView has already run.
     */
    public void addHistoryChat(List<ChatShowBean> datas) {
        chatView.addHistoryChat(datas);
    }

    public void addChat(ChatShowBean bean) {
        chatView.addChat(bean);
    }

    public void delChat(String messageId) {
        chatView.delChat(messageId);
    }

    public void scrollToChatById(String messageId) {
        chatView.scrollToChatById(messageId);
    }

    public interface OnChatFragmentListener {
        void onEmojClick();
        void onEditClick();
        void onUrlClick(String url);
        void onChatInited();
        void onChatFragmentClick();
    }
    private OnChatFragmentListener onChatFragmentListener;

    public void setOnChatFragmentListener(OnChatFragmentListener listener) {
        this.onChatFragmentListener = listener;
    }

    public static ChatPlayBackFragmant create() {
        ChatPlayBackFragmant chatFragmant = new ChatPlayBackFragmant();
        // An empty Bundle is attached so that getArguments() returns a non-null bundle.
        chatFragmant.setArguments(new Bundle());
        return chatFragmant;
    }
}
