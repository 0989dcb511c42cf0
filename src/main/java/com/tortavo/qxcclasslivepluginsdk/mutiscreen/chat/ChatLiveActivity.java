/*
 * Runs a chat screen for a live class that joins the room chat with the user id, name and token
 * from the "qxcclass" extras. It loads its views, opens the chat connection and then attaches
 * listeners. Live messages and history both go through addChat, which marks each message as the
 * user's own or someone else's. Like the whiteboard screen, it closes on a stop-authorize or
 * host-out event, or on the back button, by releasing the shared MutiRoomServer connection and
 * finishing.
 */
package com.tortavo.qxcclasslivepluginsdk.mutiscreen.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classboardsdk.QXCClassBoardParams;
import com.tortavo.classchatsdk.ChatClient;
import com.tortavo.classchatsdk.OnChatClientListener;
import com.tortavo.classchatsdk.OnHistoryChatClientListener;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.base.activity.BaseActivity;
import com.tortavo.classcommonlib.chatmodule.InputEditView;
import com.tortavo.classcommonlib.chatmodule.OnSendMsgListener;
import com.tortavo.classcommonlib.chatmodule.bigchatshow.ChatShowView;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.utils.AndroidBug5497Workaround;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classmedialib.inter.VideoEngine;
import com.tortavo.qxcclasslivepluginsdk.QXCClassParams;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.MutiRoomServer;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.SourceHostUserOutNotifyEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.StopAuthorizeEvent;
import com.tortavo.qxcclasslivepluginsdk.user.UserBean;
import com.tortavo.qxcclasslivepluginsdk.view.TopBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatLiveActivity extends BaseActivity{

    private InputEditView chatEditView;
    private ChatShowView chatShowView;
    private AppCompatImageView backIv;
    private TopBarView topBarView;
    private RelativeLayout videoLayout;

    private VideoEngine videoEngine;
    private String mediaAddress;
    private String roomId;
    private String params;
    private String userProxyId = "";
    private int mediaType = 1;
    private UserBean userBean = null;
    private String userId;
    private String userName;


    private QXCClassParams kooClassParams;
    /**
     * Bound to the main looper; used to delay the scroll after history loads.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_live;
    }

    @Override
    protected void initView(){

        // Keeps the screen awake while the chat is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                , WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Passes this activity to the helper along with a null argument.
        AndroidBug5497Workaround.assistActivity(this, null);

        chatShowView = findViewById(R.id.chat_show_view);
        chatEditView = findViewById(R.id.chat_edit_view);
        backIv = findViewById(R.id.chat_back_iv);


    }

    @Override
    protected void initData() {
        //接口参数
        Bundle bundle1 = getIntent().getExtras();
        // This local hides the field of the same name, so the field is never set here. A missing
        // "qxcclass" extra leaves the local null before the token reads below.
        QXCClassParams kooClassParams = null;
        if (bundle1 != null) {
            kooClassParams = (QXCClassParams) bundle1.getSerializable("qxcclass");
        }
        // The live id, user id and name are all taken from the same token and name extra.
        roomId = TokenParse.getLiveId(kooClassParams.getToken());
        userId = TokenParse.getUserId(kooClassParams.getToken());
        userName = kooClassParams.getName();

        //classBoard参数初始化
        QXCClassBoardParams whiteParams = new QXCClassBoardParams();
        whiteParams.params = kooClassParams.getToken();
        whiteParams.name = kooClassParams.getName();
        whiteParams.proxy = Api.TEA_WB_SER_LIST_URL;
        // Only the token is kept from the board parameters; the chat login sends it.
        this.params = whiteParams.params;

        ChatClient mkeysCommonChatClient = new ChatClient();
        chatClient = mkeysCommonChatClient;
        // The client must be assigned before initChat and initEvent, both of which use the
        // chatClient field.
        initChat();

        initEvent();
    }

    private void initChat() {
        String chatServerAddress = Api.getChatUrl(true);
        // Logs in as this user with the token, on the address returned by Api.getChatUrl(true).
        chatClient.connect(userId, userName, params, chatServerAddress);
    }

    private ChatClient chatClient;


    private void initEvent() {
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers only work
        // while the activity is registered.
        EventBus.getDefault().register(this);
        chatClient.setOnChatClientListener(new OnChatClientListener() {

            @Override
            public void onLoginRs(String code, String status, String msg) {

            }

            @Override
            public void onChatMsg(String clientId, String name, String msg, String type, String time
                    , String dev, String userid) {

                // Live messages are added with isRealTime true, which sets them apart from history
                // entries.
                addChat(name, msg, type, time, dev, userid, true);
            }

            @Override
            public void onError(int connectTag, String connectResult) {
                // The toast is moved onto the UI thread with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("获取聊天服务器失败");
                    }
                });
            }
        });

        chatClient.setOnHistoryChatClientListener(new OnHistoryChatClientListener() {
            @Override
            public void onHistoryChatMsg(JSONArray onLineUserListArray) {
                String msg;
                String time;
                String dev;
                String name;
                String userid;
                String type;

                // Adds each history entry in array order with isRealTime false. An empty array
                // adds nothing but still schedules the scroll.
                for (int i = 0; i < onLineUserListArray.size(); i++) {
                    JSONObject object = onLineUserListArray.getJSONObject(i);
                    msg = object.getString("msg");
                    type = object.getString("type");
                    time = object.getString("time");
                    dev = object.getString("dev");
                    name = object.getString("name");
                    userid = object.getString("userid");
                    addChat(name, msg, type, time, dev, userid, false);
                }

                // Scrolls to the newest message 200 ms after the entries are added, through the
                // main-looper handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chatShowView.scrollToBottom();
                    }
                },200);
            }
        });

        String[] FACE_LIST = {Constant.FACE_LIST};
        chatEditView.initEmojData(this, FACE_LIST);
        chatEditView.setOnSendMsgListener(new OnSendMsgListener() {
            @Override
            public void sendMessage(int type, String msg) {
                // The input view is reset before the message goes to the server.
                chatEditView.regainView();
                chatClient.sendMsg(type, msg);
            }

            @Override
            public void sendError(int code) {

            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });

    }

    private void addChat(String name, String msg, String msgType, String time, String dev, String userId, boolean isRealTime) {
        ChatShowBean msgBean ;
        if (chatClient.isUserSelf(userId)) {
            // msgType must be a decimal integer string, since Integer.parseInt throws on null or
            // non-numeric text. The boolean marks the user's own messages, as decided by
            // chatClient.isUserSelf.
            msgBean =  new ChatShowBean("" + userId,name, Integer.parseInt(msgType), msg, true, 0,isRealTime);

        } else {
            msgBean =  new ChatShowBean("" + userId,name, Integer.parseInt(msgType), msg, false, 0,isRealTime);
        }

        chatShowView.addChat(msgBean);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The chat connection is closed when the activity ends. The shared room connection is
        // released if it is still set, even when exit already released it.
        if(chatClient!=null){
            chatClient.destory();
        }
        if (MutiRoomServer.getInstance().classProtoConnect != null) {
            MutiRoomServer.getInstance().classProtoConnect.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StopAuthorizeEvent(StopAuthorizeEvent event) {
        showToast("终止授权");
        // Both events arrive on the main thread, and both close the screen the same way the back
        // button does.
        exit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SourceHostUserOutNotifyEvent(SourceHostUserOutNotifyEvent event) {
        showToast("老师退出，辅助设备退出");
        exit();
    }

    private void exit() {
        // The shared connection is released before finish, so the other side ends the session
        // without waiting for onDestroy.
        releaseRoom();  //释放
        finish();
    }

    private void releaseRoom() {
        if (MutiRoomServer.getInstance().classProtoConnect != null) {
            MutiRoomServer.getInstance().classProtoConnect.release();
        }
    }

}
