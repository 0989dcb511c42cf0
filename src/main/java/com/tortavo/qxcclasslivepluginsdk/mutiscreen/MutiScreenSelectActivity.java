/*
 * Lets the user pick how to join the live class (camera, whiteboard or chat) after a successful
 * room connection, then starts the matching class screen and closes itself. The choice is held in
 * the views' selected flags. Clicking an option marks it and also marks the enter button, and the
 * enter handler ignores clicks until that flag is set. The chosen type is pushed to MutiRoomServer
 * before QXCClassEntryHelper starts the class. The title comes from the intent and is replaced
 * whenever a RoomInfoEvent arrives. A StopAuthorizeEvent or the close icon releases the shared
 * room connection and finishes.
 */
package com.tortavo.qxcclasslivepluginsdk.mutiscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.base.activity.BaseActivity;
import com.tortavo.classcommonlib.ui.BottomPopSelectHandler;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.qxcclasslivepluginsdk.QXCClassEntryHelper;
import com.tortavo.qxcclasslivepluginsdk.QXCClassParams;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.RoomInfoEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.StopAuthorizeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MutiScreenSelectActivity extends BaseActivity {

    private RelativeLayout itemLayoutCamera;
    private RelativeLayout itemLayoutWB;
    private RelativeLayout itemLayoutChat;
    private String name;
    private String token;
    private AppCompatButton enterBtn;
    /**
     * Set only by the camera popup; stays false unless the front camera is picked, and is passed
     * on only for the camera class.
     */
    private boolean isFrontCamera;
    private AppCompatTextView cameraItemTV;
    private AppCompatTextView liveNameTV;
    private AppCompatImageView closeIcon;
    private String title = null;
    private int classType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_muti_screen_select;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        name = bundle.getString("name");
        token = bundle.getString("token");
        if (title == null) {
            title = bundle.getString("title");
        }
        itemLayoutCamera = (RelativeLayout) findViewById(R.id.item_1);
        itemLayoutWB = (RelativeLayout) findViewById(R.id.item_2);
        itemLayoutChat = (RelativeLayout) findViewById(R.id.item_3);
        enterBtn = (AppCompatButton) findViewById(R.id.enter_btn);
        cameraItemTV = (AppCompatTextView) findViewById(R.id.item_1_tv);
        closeIcon = (AppCompatImageView) findViewById(R.id.close_arrow);
        // Starts unselected so the enter handler returns early until one of the option rows has
        // been picked.
        enterBtn.setSelected(false);
        liveNameTV = (AppCompatTextView)findViewById(R.id.live_name_tv);
        liveNameTV.setText(title);
        // When TokenParse reports live type 1 or 5 the camera row is hidden, leaving only
        // whiteboard and chat selectable.
        int type = TokenParse.getLiveType(token);
        if (type == 1 || type==5){
            itemLayoutCamera.setVisibility(View.GONE);
        }

        initEvent();

        // Registration comes after liveNameTV is assigned, so title events delivered from here on
        // can update the label directly.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomInfoEvent(RoomInfoEvent event){
        title = event.getTitle();
        if (liveNameTV != null) {
            liveNameTV.setText(title);
        }
    }

    @Override
    protected void initData() {

    }

    private void initEvent() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                release();
                finish();
            }
        });

        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter button's selected flag acts as the gate; only the option handlers set
                // it to true.
                if (!enterBtn.isSelected()) {
                    return;
                }
                // Rows are checked in the order camera, whiteboard, then chat. A selected camera
                // gives 1, whiteboard gives 2, and anything else gives 3, and the value is stored
                // in MutiRoomServer before enterLive starts the class.
                int type = 2;
                if (itemLayoutCamera.isSelected()) {
                    type = 1;
                    MutiRoomServer.getInstance().setRoomType(type);
                } else {
                    if (itemLayoutWB.isSelected()) {
                        type = 2;
                        MutiRoomServer.getInstance().setRoomType(type);
                    } else  {
                        type = 3;
                        MutiRoomServer.getInstance().setRoomType(type);
                    }
                }
                enterLive(type);
            }
        });

        itemLayoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera row opens a two-item bottom popup. Picking id "1" or "2" sets the
                // label and the front/back flag, selects the camera row and enables the enter
                // button.
                BottomPopSelectHandler.create()
                        .addItem("1", "前置摄像头")
                        .addItem("2", "后置摄像头")
                        .setOnBottomPopSelectHandler(new BottomPopSelectHandler.OnBottomPopSelectHandler() {
                            @Override
                            public void itemClick(String id) {
                                if ("1".equals(id)) {
                                    cameraItemTV.setText("前置摄像头");
                                    isFrontCamera = true;
                                } else {
                                    cameraItemTV.setText("后置摄像头");
                                    isFrontCamera = false;
                                }
                                itemLayoutCamera.setSelected(true);
                                itemLayoutWB.setSelected(false);
                                enterBtn.setSelected(true);
                            }

                            @Override
                            public void cancel() {
                                // Cancelling moves the selection to the whiteboard row but leaves
                                // the enter button's flag untouched, so enter still does nothing
                                // if no option was chosen earlier.
                                itemLayoutCamera.setSelected(false);
                                itemLayoutWB.setSelected(true);
                            }
                        })
                        .show(MutiScreenSelectActivity.this);
            }
        });

        itemLayoutWB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row and the chat row each select themselves and clear the other two, so
                // either one leaves only its own row selected.
                enterBtn.setSelected(true);
                itemLayoutCamera.setSelected(false);
                itemLayoutChat.setSelected(false);
                itemLayoutWB.setSelected(true);
            }
        });

        itemLayoutChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterBtn.setSelected(true);
                itemLayoutCamera.setSelected(false);
                itemLayoutChat.setSelected(true);
                itemLayoutWB.setSelected(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StopAuthorizeEvent(StopAuthorizeEvent event){
        showToast("终止授权");
        release();
        finish();
    }

    /**
     * Finishes right after starting the class, so back navigation skips this screen. Unlike the
     * close and stop paths, the room connection is not released here.
     */
    public void enterLive(int classType) {
        startMutiLive(this, token, name, classType, isFrontCamera);
        finish();
    }

    /**
     * Packs the values into the extras; initView reads back name, token and title under the same
     * keys.
     */
    public static void show(Context context, String token, String name, int video, int audio, String title) {
        Intent intent = new Intent(context, MutiScreenSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("video", video);
        bundle.putInt("audio", audio);
        bundle.putString("token", token);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Maps classType 1, 2 and 3 to the camera, whiteboard and chat entry points; any other value
     * starts nothing. Only the camera class receives isFrontCamera.
     */
    public static void startMutiLive(Context mContext, String token, String name, int classType, boolean isFrontCamera) {
        QXCClassParams qxcClassParams = new QXCClassParams(token, name);
        if (classType == 1) {
            QXCClassEntryHelper.startCameraClass(mContext, qxcClassParams, isFrontCamera);
        } else if (classType == 2) {
            QXCClassEntryHelper.startWBClass(mContext, qxcClassParams);
        } else if (classType == 3) {
            QXCClassEntryHelper.startChatClass(mContext, qxcClassParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initView.
        EventBus.getDefault().unregister(this);
    }

    private void release() {
        if (MutiRoomServer.getInstance().classProtoConnect != null) {
            MutiRoomServer.getInstance().classProtoConnect.release();
        }
    }
}
