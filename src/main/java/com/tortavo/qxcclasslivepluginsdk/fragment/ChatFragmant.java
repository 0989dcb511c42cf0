/*
 * Hosts the live-class chat panel: a ChatView for the message list and a TopTipView banner, both
 * taken from the fragment layout. The host builds it with create(), may hand in an input box
 * through setChatEdit() and register a listener, then drives it through the public methods. Each
 * of those methods forwards to the inner view and does nothing while that view has not been found.
 * Clicks from both inner views are passed on to OnChatFragmentListener, whose onChatInited() fires
 * once initView() has wired the views.
 */
package com.tortavo.qxcclasslivepluginsdk.fragment;

import android.os.Bundle;
import android.view.View;

import com.tortavo.classcommonlib.chatmodule.InputEditView;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.frament.BaseFragment;
import com.tortavo.classcommonlib.toptip.TopTipView;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.qxcclasslivepluginsdk.view.chat.ChatView;

import java.util.List;

public class ChatFragmant extends BaseFragment {

    /**
     * Last open and enabled states sent to ChatView; both start true, and the setters use them to
     * skip repeat calls that carry an unchanged value.
     */
    private boolean isChatOpen = true;
    private boolean isChatEnable = true;

    private ChatView chatView;
    private TopTipView topTipView;

    /**
     * Input box supplied by the host; kept here so initView() can attach it when setChatEdit()
     * runs before the layout exists.
     */
    private InputEditView chatEditView;

    public void setOnChatFragmentListener(OnChatFragmentListener onChatFragmentListener) {
        this.onChatFragmentListener = onChatFragmentListener;
    }

    /**
     * Callbacks to the host; every call site checks the listener for null, so registering none is
     * allowed.
     */
    public interface OnChatFragmentListener {
        void onChatFragmentClick();

        /**
         * 初始化完成
         */
        void onChatInited();

        void tipUrlClick(String url);

        void topViewClose();

        void onEditClick();

        void onEmojClick();

    }

    private ChatFragmant.OnChatFragmentListener onChatFragmentListener;

    /**
     * Packs the display name, token and teacher flag into the arguments bundle, so they survive
     * fragment re-creation and can be read back in initData().
     */
    public static ChatFragmant create(String name, String token, boolean isTea) {
        ChatFragmant chatFragment = new ChatFragmant();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("token", token);
        bundle.putBoolean("isTea", isTea);
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmant_chat_view;
    }

    @Override
    protected void initView() {
        chatView = mRootView.findViewById(R.id.chat_view);
        topTipView = mRootView.findViewById(R.id.topTipView);
        // Attaches an input box handed over before the view existed; a later setChatEdit()
        // attaches it directly instead.
        if (chatEditView != null) {
            chatView.setChatEditView(chatEditView);
        }
        // Listeners are registered before the host hears the views are ready, so events caused by
        // the host's reaction are already passed on.
        initEvent();
        if (onChatFragmentListener != null) {
            onChatFragmentListener.onChatInited();
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        String name = bundle.getString("name");
        String token = bundle.getString("token");
        // The isPaas flag from the arguments goes with the token and name into ChatView.init();
        // nothing happens if the chat view was not found.
        boolean isPaas = bundle.getBoolean("isPaas");
        if (chatView != null) {
            chatView.init(token, name, isPaas);
        }
    }

    private void initEvent() {
        if (chatView != null) {
            chatView.setOnChatViewListener(new ChatView.OnChatViewListener() {
                // ChatView's own init notice is not forwarded; the host learns of readiness
                // through onChatInited() from initView().
                @Override
                public void onInited() {

                }

                @Override
                public void onClick() {
                    if (onChatFragmentListener != null) {
                        onChatFragmentListener.onChatFragmentClick();
                    }
                }

                @Override
                public void onUrlClick(String url) {
                    if (onChatFragmentListener != null) {
                        onChatFragmentListener.tipUrlClick(url);
                    }
                }

                @Override
                public void onEditClick() {
                    if (onChatFragmentListener != null) {
                        onChatFragmentListener.onEditClick();
                    }
                }

                @Override
                public void onEmojClick() {
                    if (onChatFragmentListener != null) {
                        onChatFragmentListener.onEmojClick();
                    }
                }

            });
        }


        // URLs from both sources, chat messages and the top banner, go to the same tipUrlClick()
        // callback.
        topTipView.setOnTopTipViewListener(new TopTipView.OnTopTipViewListener() {

            @Override
            public void onUrlClick(String url) {
                if (onChatFragmentListener != null) {
                    onChatFragmentListener.tipUrlClick(url);
                }
            }

            @Override
            public void closeClick() {
                if (onChatFragmentListener != null) {
                    onChatFragmentListener.topViewClose();
                }
            }
        });
    }

    public void destory() {
        if (chatView != null) {
            chatView.onDestroy();
        }
    }


    /**
     * Loads the banner content from its time and data string, then makes the banner visible.
     */
    public void showTipMsg(long time, String data) {
        if (topTipView != null) {
            topTipView.setJsonData(time, data);
            showTipView();
        }
    }

    public void showTipView() {
        if (topTipView != null) {
            topTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the banner's layout space, so views below it do not shift; isTopTipShow()
     * then reports false.
     */
    public void hidenTipView() {
        if (topTipView != null) {
            topTipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reports false when the banner view is missing.
     */
    public boolean isTopTipShow() {
        if (topTipView == null) {
            return false;
        }
        return topTipView.getVisibility() == View.VISIBLE;
    }


    /**
     * A repeated value returns early without touching ChatView. initView() does not re-apply the
     * flag, so a change made before the view exists only updates the field.
     */
    public void setChatOpen(boolean b) {
        if (isChatOpen == b) {
            return;
        }
        isChatOpen = b;
        if (chatView != null) {
            chatView.updateOpenChat(b);
        }
    }


    public void setChatEnable(boolean b) {
        if (isChatEnable == b) {
            return;
        }
        isChatEnable = b;
        if (chatView != null) {
            chatView.updateEnableChat(b);
        }
    }

    public void regainView() {
        if (chatView != null) {
            chatView.regainView();
        }
    }


    /**
     * Stores the box for initView() and, if the chat view already exists, attaches it now; calling
     * this again replaces the box.
     */
    public void setChatEdit(InputEditView inputEditView) {
        chatEditView = inputEditView;
        if (chatView != null) {
            chatView.setChatEditView(chatEditView);
        }
    }

    /**
     * Each chat operation from here on is dropped silently until initView() has found the chat
     * view.
     */
    public void addHistoryChat(List<ChatShowBean> chatShowBeans) {
        if (chatView != null) {
            chatView.addHistoryChat(chatShowBeans);
        }
    }


    public void addChat(ChatShowBean chatShowBean) {
        if (chatView != null) {
            chatView.addChat(chatShowBean);
        }
    }


    public void delChat(String chatId) {
        if (chatView != null) {
            chatView.delChat(chatId);
        }
    }

    public void scrollToChatById(String chatId) {
        if (chatView != null) {
            chatView.scrollToChatById(chatId);
        }
    }

}
