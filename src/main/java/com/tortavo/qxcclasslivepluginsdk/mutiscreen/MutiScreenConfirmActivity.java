/*
 * Connects to a multi-screen room using a name and a '|'-separated token passed in the launching
 * intent, then waits on the EventBus for the outcome. The room title and the audio/video flags
 * arrive as separate events and are cached in fields. When the connect result arrives, success
 * stores the proxy id in ParamsData and passes token, name and the cached values to
 * MutiScreenSelectActivity. Any failure releases the shared connection and shows a toast. Every
 * connect result, a stop-authorize event and the back arrow each end with finish(), and the
 * EventBus registration made during view setup is dropped in onDestroy.
 */
package com.tortavo.qxcclasslivepluginsdk.mutiscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.tortavo.classcommonlib.base.activity.BaseActivity;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.ConnectResultEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.RoomInfoEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.StopAuthorizeEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.UserAudioVideoNotifyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MutiScreenConfirmActivity extends BaseActivity {
    public static final String TAG = "qxc-log muti";

    private String name;
    private String token;
    private String type;
    private String title;

    /**
     * Filled only by UserAudioVideoNotifyEvent; both stay 0 if that event has not arrived before
     * the connect result.
     */
    private int audio;
    private int video;

    private static final int KEY_KEY = 0;
    private static final int KEY_GROUPID = 1;
    private static final int KEY_TS = 2;
    private static final int KEY_USERID = 3;
    private static final int KEY_LIVEID = 4;
    private static final int KEY_CHANNEL = 5;

    private AppCompatButton textBtn;
    private AppCompatImageView backImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_muti_acreen_confirm;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        name = bundle.getString("name");
        token = bundle.getString("token");
        textBtn = (AppCompatButton) findViewById(R.id.text_btn);
        backImageView = (AppCompatImageView) findViewById(R.id.back_arrow);

        initEvent();

        Log.d(TAG, "MutiScreenConfirmActivity token=" + token);
    }

    @Override
    protected void initData() {
        // The user id is field index 3 of the token; a null, blank or too-short token shows a
        // toast and returns before any connect is attempted.
        String userId = getValueByToken(token, KEY_USERID);
        if (userId == null) {
            showToast("进入直播参数错误，token=" + token);
            return;
        }
        Long id = 0L;
        try {
            // If the field is not a valid long, the exception is only printed and the room is
            // still joined with id 0.
            id = Long.parseLong(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MutiRoomServer.getInstance().connectRoom(name, id, token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomInfoEvent(RoomInfoEvent event){
        title = event.getTitle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ConnectResultEvent(ConnectResultEvent event) {
        KLog.d("MutiScreenConfirmActivity " + "ConnectResultEvent" + ":" +
                event.getResult() + " " + event.getDescribe());
        // Only result 0 is success; 404 and 703 get their own messages, every other code falls to
        // the generic branch, and each failure branch releases the connection.
        if (event.getResult() == 0) {
            // Kept as a string in the static ParamsData so later code can read it without it being
            // passed along.
            ParamsData.proxyId = "" + event.getProxyId();
            // title, video and audio are whatever earlier events left; if RoomInfoEvent has not
            // arrived yet, a null title is passed on.
            MutiScreenSelectActivity.show(MutiScreenConfirmActivity.this, token, name, video, audio, title);
        } else if (event.getResult() == 404) {
            releaseConnect();
            showToast("老师不在教室，无法授权" + event.getResult() + " " + event.getDescribe());
        } else if (event.getResult() == 703) {
            showToast("扫码失败");
            releaseConnect();
        }  else {
            showToast("授权失败" + event.getResult() + " " + event.getDescribe());
            releaseConnect();
        }
        // Runs on success too, so this screen is gone once the select screen has been started.
        finish();
    }

    private void releaseConnect() {
        // classProtoConnect is reached through the MutiRoomServer singleton, so releasing it
        // affects every screen that shares that connection.
        if (MutiRoomServer.getInstance().classProtoConnect != null) {
            MutiRoomServer.getInstance().classProtoConnect.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserAudioVideoNotifyEvent(UserAudioVideoNotifyEvent event){
        KLog.d("MutiScreenConfirmActivity " + "UserAudioVideoNotifyEvent" + ":" +
                event.getAudio() + " " + event.getVideo());
        video = event.getVideo();
        audio = event.getAudio();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StopAuthorizeEvent(StopAuthorizeEvent event){
        showToast("终止授权");
        releaseConnect();
        finish();
    }

    private void initEvent() {
        EventBus.getDefault().register(this);

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                release();
                finish();
            }
        });
    }

    // The token is a '|'-separated list of fields; returns the field at index or null.
    private static String getValueByToken(String token, int index) {
        // For token "k|g|t|42" and index 3 the split gives four items and returns "42"; index 4
        // returns null because the length 4 is not greater than 4. String.split drops trailing
        // empty fields, so "k|g|t||" has length 3 and index 3 also gives null.
        if (token == null || token.trim().equals("")) {
            return null;
        }
        String[] items = token.split("\\|");
        if (items.length <= index) {
            return null;
        }
        return items[index];
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initEvent; without it the bus would keep a reference to
        // this destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the extras that initView reads back under the same "name" and "token" keys.
     */
    public static void show(Context context, String token, String name) {
        Intent intent = new Intent(context, MutiScreenConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("token", token);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void release() {
        if (MutiRoomServer.getInstance().classProtoConnect != null) {
            MutiRoomServer.getInstance().classProtoConnect.release();
        }
    }
}
