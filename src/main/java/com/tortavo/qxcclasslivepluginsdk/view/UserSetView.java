/*
 * Builds a per-user control panel from view_userset. Its buttons let the operator switch a user's
 * camera, mic, chat, drawing and click permissions, kick the user, send a like by tapping the
 * avatar, or bring the user on stage. Each click goes to OnUserSetViewListener with the userId
 * stored by setUserInfo and, for toggles, the requested new state. Six flags hold the last known
 * state: the setOpen* setters only store them, and updateView rewrites the labels from them. Chat,
 * drawing and click toggles flip their own flag and relabel at once, while camera and mic wait for
 * the host.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.ui.AnimationView;
import com.tortavo.qxcclasslivepluginsdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserSetView extends AnimationView {
    private AppCompatButton switchCameraBtn,switchMicBtn,userInteractiveRqBtn,grantOpenClickpptBtn,kickUserBtn,switchChatBtn;

    private String headerImg,userId,userName;
    private AppCompatTextView userNameTextView,rewardNumTv;
    private CircleImageView headerImageview;
    /**
     * Last known per-user states, read by updateView to pick each label and by the click handlers
     * to compute the requested state as the negation.
     */
    private boolean isOpenCamera = false;
    private boolean isOpenMic = false;
    private boolean isOpenChat = false;
    private boolean isOpenInteractive = false;
    private boolean isOpenText = false;
    private boolean isOpenUserClick = false;
    private OnUserSetViewListener onUserSetViewListener;
    private LinearLayout group5;
    private AppCompatButton onStageBtn;

    public UserSetView(Context context) {
        super(context);
        init(context);
    }

    public UserSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void setOnUserSetViewListener(OnUserSetViewListener onUserSetViewListener) {
        this.onUserSetViewListener = onUserSetViewListener;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOpenCamera() {
        return isOpenCamera;
    }

    public boolean isOpenMic() {
        return isOpenMic;
    }

    public boolean isOpenChat() {
        return isOpenChat;
    }

    public boolean isOpenInteractive() {
        return isOpenInteractive;
    }

    public boolean isOpenText() {
        return isOpenText;
    }

    public boolean isOpenUserClick() {
        return isOpenUserClick;
    }

    /**
     * Only stores the value; the button label changes when updateView is next called, so callers
     * set all flags first and then call updateView once.
     */
    public void setOpenCamera(boolean openCamera) {
        if(isOpenCamera!=openCamera){
            isOpenCamera = openCamera;
        }
    }

    public void setOpenChat(boolean openChat) {
        isOpenChat = openChat;
    }

    public void setOpenInteractive(boolean openInteractive) {
        if(isOpenInteractive!=openInteractive){
            isOpenInteractive = openInteractive;
        }
    }

    public void setOpenMic(boolean openMic) {
        if(isOpenMic != openMic){
            isOpenMic = openMic;
        }
    }

    public void setOpenText(boolean openText) {
        isOpenText = openText;
    }

    public void setOpenUserClick(boolean openUserClick) {
        if(isOpenUserClick!=openUserClick){
            isOpenUserClick = openUserClick;
        }
    }

    /**
     * Maps each flag to its button's text: for camera, mic, drawing and click, true shows the
     * close or revoke label and false the open or grant label; the chat label is chosen from the
     * negated isOpenChat flag.
     */
    public void updateView(){
        if(isOpenCamera){
            switchCameraBtn.setText("关闭摄像头");
        }else{
            switchCameraBtn.setText("打开摄像头");
        }
        if(isOpenMic){
            switchMicBtn.setText("关闭麦克风");
        }else{
            switchMicBtn.setText("打开麦克风");
        }
        if(isOpenInteractive){
            userInteractiveRqBtn.setText("取消画笔");
        }else{
            userInteractiveRqBtn.setText("授权画笔");
        }
        if(isOpenUserClick){
            grantOpenClickpptBtn.setText("取消点击");
        }else{
            grantOpenClickpptBtn.setText("授权点击");
        }
        if(!isOpenChat){
            switchChatBtn.setText("关闭禁言");
        }else{
            switchChatBtn.setText("开启禁言");
        }
    }

    /**
     * Inflates view_userset into this view, looks up every child the handlers and setters use,
     * then wires the clicks; every constructor runs it, so the children are bound before any
     * public method can be called.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_userset,this);
        switchCameraBtn = (AppCompatButton)findViewById(R.id.switch_camera_btn);
        switchMicBtn = (AppCompatButton)findViewById(R.id.switch_mic_btn);
        userInteractiveRqBtn = (AppCompatButton)findViewById(R.id.userInteractiveRq_btn);
        grantOpenClickpptBtn = (AppCompatButton)findViewById(R.id.grant_openClickppt_btn);
        kickUserBtn = (AppCompatButton)findViewById(R.id.kick_user_btn);
        switchChatBtn = (AppCompatButton)findViewById(R.id.switch_chat_btn);
        userNameTextView = (AppCompatTextView)findViewById(R.id.user_name_tv);
        headerImageview = (CircleImageView)findViewById(R.id.user_header_iv);
        rewardNumTv = (AppCompatTextView)findViewById(R.id.reward_num_tv);
        group5 = (LinearLayout)findViewById(R.id.group5);
        onStageBtn = (AppCompatButton)findViewById(R.id.onStageBtn);
        initEvent();
    }

    private void initEvent(){
        switchChatBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the inverted state first, then flips the flag and relabels, so the
                // button reflects the request without waiting for a reply; e.g. with isOpenChat
                // false the listener receives true and the flag becomes true.
                onUserSetViewListener.onSwitchChat(userId,!isOpenChat);
                isOpenChat = !isOpenChat;
                updateView();
            }
        });
        switchCameraBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only requests !isOpenCamera; the flag and label stay as they are until the host
                // calls setOpenCamera and then updateView. The mic button below works the same
                // way.
                onUserSetViewListener.onSwitchCameraButtonClick(userId,!isOpenCamera);
            }
        });

        switchMicBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserSetViewListener.onSwitchMicButtonClick(userId,!isOpenMic);
            }
        });

        userInteractiveRqBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserSetViewListener.onUserInteractiveRqClick(userId,!isOpenInteractive);
                isOpenInteractive = !isOpenInteractive;
                updateView();
            }
        });

        grantOpenClickpptBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserSetViewListener.onUserClickRqClick(userId,!isOpenUserClick);
                isOpenUserClick = !isOpenUserClick;
                updateView();
            }
        });
        kickUserBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the userId; no local state or label changes on kick.
                onUserSetViewListener.onUserKick(userId);
            }
        });
        headerImageview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar image doubles as the like button and forwards just the userId.
                onUserSetViewListener.onSendLikeClick(userId);
            }
        });

        onStageBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserSetViewListener.onStageClick(userId);
            }
        });
    }

    /**
     * Stores the id that every click sends and that setRewardNum matches against, and shows the
     * name and reward count.
     */
    public void setUserInfo(String userid,String userName,String headerImg,int rewardNum){
        this.userNameTextView.setText(userName);
        this.userId = userid;
        // String concatenation turns the int into its decimal text, e.g. 12 is shown as 12.
        this.rewardNumTv.setText(rewardNum+"");
    }

    public void setRewardNum(String userId,int num){
        // Updates only when the event targets the shown user, so one broadcast can be handed to
        // several panels; setUserInfo must have set this.userId first, since equals is called on
        // it.
        if(this.userId.equals(userId)){
            if(rewardNumTv!=null){
                rewardNumTv.setText(num+"");
            }
        }
    }

    /**
     * group5 is made visible when the argument is true and hidden when it is false.
     */
    public void isShowOnStage(boolean isShowOnStage){
        // GONE rather than INVISIBLE, so the hidden stage row gives up its space in the layout.
        group5.setVisibility(isShowOnStage ? View.VISIBLE : View.GONE);
    }




    /**
     * Callbacks for the panel's buttons; each carries the panel's userId, and toggle callbacks
     * also carry the state being requested.
     */
    public interface OnUserSetViewListener{
        void onSwitchCameraButtonClick(String user_id,boolean openCamera);
        void onSwitchMicButtonClick(String user_id,boolean openMic);
        void onUserInteractiveRqClick(String user_id,boolean openInteractiveRq);
        void onUserClickRqClick(String user_id,boolean openClickRq);
        void onUserKick(String user_id);
        void onSwitchChat(String userId,boolean openChat);
        void onSendLikeClick(String userId);
        void onStageClick(String userId);
    }
}
