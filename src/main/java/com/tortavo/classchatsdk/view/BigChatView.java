/*
 * Custom view that inflates the chat layout, lists messages in a ChatShowView and forwards button
 * taps and incoming messages to listeners. It can run two ChatClient connections: chatClient from
 * initChat, which also receives history and carries outgoing messages, and masterChatClient from
 * connectMasterChat, which only receives. Each live message becomes a ChatShowBean whose self flag
 * comes from the owning client's isUserSelf. It is appended to the view and passed to
 * OnBigChatViewListener.onChatMsg. History arrives as a JSON array, is appended the same way and
 * is handed over as one list to OnHistoryMsgListener.
 */
package com.tortavo.classchatsdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classchatsdk.ChatClient;
import com.tortavo.classchatsdk.OnChatClientListener;
import com.tortavo.classchatsdk.OnHistoryChatClientListener;
import com.tortavo.classchatsdk.R;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowView;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.ui.AnimationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含聊天显示界面和发送聊天的layout
 */
public class BigChatView extends AnimationView{

    /**
     * Becomes true on the first setVisibility(VISIBLE), so the delayed scroll to the bottom is
     * posted only the first time the view is shown.
     */
    private boolean isShowed=false;
    private ChatShowView chatShowView;
    private TextView sendChatBtn;
    private AppCompatImageView emojView;
    private OnBigChatViewListener onBigChatViewListener;

    private ChatClient chatClient;
    private ChatClient masterChatClient;

    /**
     * Bound to the main looper, so the posted scroll runs on the UI thread whichever thread calls
     * setVisibility.
     */
    private Handler handler=new Handler(Looper.getMainLooper());

    /**
     * Assigned only by initChat's login callback, and only when the state is "200".
     */
    private String selfUserId="";

    public void setOnHistoryMsgListener(OnHistoryMsgListener onHistoryMsgListener) {
        this.onHistoryMsgListener = onHistoryMsgListener;
    }

    public void setOnBigChatViewListener(OnBigChatViewListener onBigChatViewListener) {
        this.onBigChatViewListener = onBigChatViewListener;
    }

    public BigChatView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BigChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BigChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private OnHistoryMsgListener onHistoryMsgListener;

    public interface OnHistoryMsgListener{
        void onHistoryMsg(List<ChatShowBean> list);
    }

    /**
     * Run by every constructor. Inflating with this as root puts the layout's children inside this
     * view, which the findViewById lookups need. initEvent must follow those lookups because it
     * attaches click listeners to the views they find.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_bigchat,this);

        chatShowView =  findViewById(R.id.chat_show_view);
        sendChatBtn = findViewById(R.id.sendchat_btn);
        emojView = findViewById(R.id.emoj_iv);
        initEvent();
    }

    /**
     * Only the first call builds the client, registers its listener and connects with the given
     * token, channel, pcParam and chat URL; later calls use the no-argument connect, so the
     * arguments passed then are not used.
     */
    public void connectMasterChat(String token, String channelId, String pcParam,boolean isDebug) {
        if(masterChatClient==null) {
            masterChatClient = new ChatClient();
            masterChatClient.setOnChatClientListener(new OnChatClientListener() {
                @Override
                public void onChatMsg(String cmd, String name, String msg, String type, String time, String dev, String userid) {
                    KLog.d("onChatMsg:userid = " + userid);
                    ChatShowBean chatShowBean;
                    // The two branches differ only in the self flag; type goes through
                    // Integer.parseInt, so a non-numeric type throws NumberFormatException inside
                    // this callback.
                    if (masterChatClient.isUserSelf(userid)) {
                        chatShowBean = new ChatShowBean(userid, name, Integer.parseInt(type), msg, true, 0);
                    } else {
                        chatShowBean = new ChatShowBean(userid, name, Integer.parseInt(type), msg, false, 0);
                    }
                    chatShowView.addChat(chatShowBean);
                    if (onBigChatViewListener != null) {
                        onBigChatViewListener.onChatMsg(chatShowBean);
                    }
                }

                @Override
                public void onLoginRs(String state, String msg, String userid) {
                    KLog.d("onLoginRs");
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
            masterChatClient.connect(token ,channelId ,pcParam , Api.getChatUrl(isDebug));
        }else {
            masterChatClient.connect();
        }
    }

    /**
     * The field keeps its object after destory, so a later connectMasterChat takes the no-argument
     * connect branch on that same client.
     */
    public void disconnectMasterChat() {
        if(masterChatClient!=null){
            masterChatClient.destory();
        }
    }

    public void disconnectChat() {
        if(chatClient!=null){
            chatClient.destory();
        }
    }

    /**
     * Shared by the live and history paths of initChat; isLive is true for live messages and false
     * for history. Self detection always asks chatClient, so initChat must have run first.
     * Concatenating with "" gives the text "null" for a null userid.
     */
    private ChatShowBean addChat(String name,String msg, String type, String time, String dev, String userid,boolean isLive) {
        ChatShowBean chatShowBean;
        if (chatClient.isUserSelf(userid)) {
            chatShowBean = new ChatShowBean(userid + "", name, Integer.parseInt(type), msg, true, 0,isLive);
        } else {
            chatShowBean = new ChatShowBean(userid + "", name, Integer.parseInt(type), msg, false, 0,isLive);
        }
        chatShowView.addChat(chatShowBean);
        return chatShowBean;
    }

    /**
     * Each call destroys the previous chatClient, if any, before replacing it.
     */
    public void initChat(String token, String channelId, String pcParam,boolean isDebug) {
        if(chatClient!=null){
            chatClient.destory();
        }
        chatClient = new ChatClient();
        KLog.d("onChatMsg:initChat  "+pcParam+"  "+token);
        chatClient.setOnChatClientListener(new OnChatClientListener() {
            @Override
            public void onChatMsg(String cmd, String name, String msg, String type, String time, String dev, String userid) {
                // Live messages are marked isLive true and, unlike history entries, are also
                // forwarded one by one to the view listener.
                ChatShowBean chatShowBean = addChat(name, msg, type,time, dev,userid,  true);
                if(onBigChatViewListener!=null){
                    onBigChatViewListener.onChatMsg(chatShowBean);
                }
            }

            @Override
            public void onLoginRs(String state, String msg, String userid) {
                KLog.d("onChatMsg:onLoginRs = "+state);
                // Calling equals on the literal means a null state simply fails the check.
                if("200".equals(state)){
                    selfUserId=userid;
                    KLog.d("onChatMsg:ok = "+userid);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

        chatClient.setOnHistoryChatClientListener(new OnHistoryChatClientListener() {
            @Override
            public void onHistoryChatMsg(JSONArray array) {
                // Entries are appended to the view in array order and collected in the same order.
                // The listener receives the list only after all of them are added, and an empty
                // array yields an empty list.
                List<ChatShowBean> list = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject chatBean = array.getJSONObject(i);
                    String text = chatBean.getString("msg");
                    String type = chatBean.getString("type");
                    String time = chatBean.getString("time");
                    String dev = chatBean.getString("dev");
                    String name = chatBean.getString("name");
                    String uid = chatBean.getString("userid");
                    ChatShowBean chatShowBean = addChat(name, text, type,time, dev,uid,  false);
                    list.add(chatShowBean);
                }
                if(onHistoryMsgListener!=null) {
                    onHistoryMsgListener.onHistoryMsg(list);
                }
            }
        });
        // Both listeners are registered before connecting, so callbacks from the new connection
        // already find them.
        chatClient.connect(token ,channelId ,pcParam , Api.getChatUrl(isDebug));
    }

    private void initEvent() {
        sendChatBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onBigChatViewListener!=null){
                    onBigChatViewListener.onSendChatClick();
                }
            }
        });
        emojView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onBigChatViewListener!=null){
                    onBigChatViewListener.onEmojClick();
                }
            }
        });
    }

    /**
     * Uses send type 1; like the overload below, it needs initChat to have created chatClient.
     */
    public void sendMsg(String str){
        chatClient.sendMsg(1,str);
    }
    public void sendMsg(int sendType,String str) {
        chatClient.sendMsg(sendType,str);
    }

    public void release() {
        if(chatClient!=null){
            chatClient.destory();
        }
        if(masterChatClient!=null){
            masterChatClient.destory();
        }
    }

    /**
     * Returns the line of the client created by initChat, or null before initChat runs.
     */
    public Line getMasterLine() {
        if(chatClient!=null){
            return chatClient.getLine();
        }
        return null;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE is handled; the scroll is posted 10 ms later rather than run here, so it
        // happens after this call returns.
        if(visibility==View.VISIBLE){
            if(!isShowed){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chatShowView.scrollToBottom();
                    }
                },10);
            }
            isShowed=true;
        }
    }

    /**
     * Reads name, type and msg from the JSON text in msg and shows them as a system entry; type is
     * unboxed to int, so if getInteger returns null for a missing type this throws
     * NullPointerException.
     */
    public void addSysMsg(int i, String msg) {
        // 系统提示
        JSONObject sysMsg = JSONObject.parseObject(msg);
        String name = sysMsg.getString("name");
        int type = sysMsg.getInteger("type");
        String text = sysMsg.getString("msg");
        chatShowView.addSysChat(name,type,text);
    }

    /**
     * onSendChatClick and onEmojClick come from the send button and the emoji icon; onChatMsg gets
     * each live message from either client, never history entries.
     */
    public interface OnBigChatViewListener{
        void onSendChatClick();
        void onEmojClick();
        void onChatMsg(ChatShowBean chatShowBean);
    }
}
