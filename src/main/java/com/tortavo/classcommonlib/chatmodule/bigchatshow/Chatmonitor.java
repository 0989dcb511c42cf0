/*
 * Throttles incoming chat beans. addChat buffers them, and one second after the buffer gets its
 * first item a main-thread runnable hands the whole buffer to the listener and empties it.
 * Ordinary messages beyond the cap are dropped, while staff, own and non-scrolling messages are
 * kept.
 */
package com.tortavo.classcommonlib.chatmodule.bigchatshow;

import android.content.Context;
import android.os.Handler;

import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Chatmonitor{
    private Handler _handler = null;
    private ChatRunable chatRunable;
    private int maxChat = 10;
    private int time = 1000;
    private List<ChatShowBean> cacheChatList = new CopyOnWriteArrayList<>();
    private Context context;

    public Chatmonitor(Context context){
        this.context = context;
        _handler = new Handler(context.getMainLooper());
        chatRunable = new ChatRunable();
    }
    private OnChatMonitorListener onChatMonitorListener;

    public void setOnChatMonitorListener(OnChatMonitorListener onChatMonitorListener) {
        this.onChatMonitorListener = onChatMonitorListener;
    }

    public interface OnChatMonitorListener{
        void onChatList(List<ChatShowBean> chatBeanList);
    }

    /**
     * 添加到缓存
     */
    public void addChat(ChatShowBean chatBean){
        if(isForceAdd(chatBean)){
            //强行插入
            cacheChatList.add(chatBean);
        }else {
            //如果未达到峰值
            if (cacheChatList.size() <= maxChat) {
                cacheChatList.add(chatBean);
            }
        }
        //刷新列表
        if (cacheChatList.size() == 1) {
            _handler.postDelayed(chatRunable, time);
        }
    }

    /**
     * 是否强行插入
     */
    private boolean isForceAdd(ChatShowBean chatBean){
        if(chatBean != null){
            // A bean is forced in when its type is 1 or 2, when it is the user's own, or when it
            // does not ask to scroll to the bottom.
            return chatBean.getType() == 1 || chatBean.getType() == 2 || chatBean.isMe() || !chatBean.isScrollToBottom();
        }
        return false;
    }

    public class ChatRunable implements Runnable {

        @Override
        public void run() {
            //刷新列表
            if(onChatMonitorListener != null){
                // The listener receives the live buffer, which is cleared as soon as the listener
                // returns, so it has to use the beans before returning.
                onChatMonitorListener.onChatList(cacheChatList);
            }
            cacheChatList.clear();
        }
    }

}
