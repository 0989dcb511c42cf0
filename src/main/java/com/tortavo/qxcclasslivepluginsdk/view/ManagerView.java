package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.tortavo.classcommonlib.ui.AnimationView;
import com.tortavo.qxcclasslivepluginsdk.R;

/**
 * Teacher management panel. Each toggle button flips its own state first and then reports the new
 * state to its listener; the room can also push a state in (setIsOpenCamera, setChatEnable ...),
 * which only updates the state and label without calling back.
 */
public class ManagerView extends AnimationView {

    private AppCompatButton docManagerButton, switchToWbButton, userManagerButton;
    private AppCompatButton switchCameraButton, switchMicButton, resetVideoButton;
    private AppCompatButton switchChatButton, switchDanmuButton, lineSwitchButton;
    private AppCompatButton allMicButton, handUpButton, graffitiButton;
    private AppCompatButton meishuButton, beautyButton, verScreenLiveButton;

    private boolean isOpenCamera = true;
    private boolean isOpenMic = true;
    private boolean chatEnable = true;
    private boolean isOpenDanmu = true;
    private boolean isOpenAllMic = false;
    private boolean isOpenHandUp = false;
    private boolean isOpenGraffitti = false;
    private boolean isOpenMeishu = false;
    private boolean isOpenBeauty = false;
    private boolean isVerScreenLive = false;

    private OnManagerViewListener onManagerViewListener;
    private OnUserManageViewListener onUserManageViewListener;
    private OnMeishuListener onMeishuListener;
    private OnBeautyListener onBeautyListener;
    private OnVerScreenLiveListener onVerScreenLiveListener;

    public ManagerView(Context context) {
        super(context);
        init(context);
    }

    public ManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ManagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_manager, this);
        docManagerButton = findViewById(R.id.doc_manager_btn);
        switchToWbButton = findViewById(R.id.switch_to_wb_btn);
        userManagerButton = findViewById(R.id.user_manager_btn);
        switchCameraButton = findViewById(R.id.switch_camera_btn);
        switchMicButton = findViewById(R.id.switch_mic_btn);
        resetVideoButton = findViewById(R.id.reset_video_btn);
        switchChatButton = findViewById(R.id.switch_chat_btn);
        switchDanmuButton = findViewById(R.id.switch_danmu_btn);
        lineSwitchButton = findViewById(R.id.line_switch_btn);
        allMicButton = findViewById(R.id.all_mic_btn);
        handUpButton = findViewById(R.id.handup_btn);
        graffitiButton = findViewById(R.id.graffiti_btn);
        meishuButton = findViewById(R.id.meishu_btn);
        beautyButton = findViewById(R.id.beauty_btn);
        verScreenLiveButton = findViewById(R.id.ver_screen_live_btn);
        updateLabels();
        initEvent();
    }

    private void initEvent() {
        docManagerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onManagerViewListener != null) {
                    onManagerViewListener.onDocManagerButtonClick();
                }
            }
        });
        switchToWbButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onManagerViewListener != null) {
                    onManagerViewListener.onSwitchToWbButtonClick();
                }
            }
        });
        userManagerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUserManageViewListener != null) {
                    onUserManageViewListener.onUserManagerButtonClick();
                }
            }
        });
        switchCameraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenCamera = !isOpenCamera;
                updateLabels();
                if (onManagerViewListener != null) {
                    onManagerViewListener.onSwitchCameraButtonClick(isOpenCamera);
                }
            }
        });
        switchMicButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenMic = !isOpenMic;
                updateLabels();
                if (onManagerViewListener != null) {
                    onManagerViewListener.onSwitchMicButtonClick(isOpenMic);
                }
            }
        });
        resetVideoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onManagerViewListener != null) {
                    onManagerViewListener.onResetVideoButtonClick();
                }
            }
        });
        switchChatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chatEnable = !chatEnable;
                updateLabels();
                if (onManagerViewListener != null) {
                    onManagerViewListener.onSwitchChatClick(chatEnable);
                }
            }
        });
        switchDanmuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenDanmu = !isOpenDanmu;
                updateLabels();
                if (onManagerViewListener != null) {
                    onManagerViewListener.onSwitchDanmuClick(isOpenDanmu);
                }
            }
        });
        lineSwitchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onManagerViewListener != null) {
                    onManagerViewListener.onLineSwitchClick();
                }
            }
        });
        allMicButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenAllMic = !isOpenAllMic;
                updateLabels();
                if (onManagerViewListener != null) {
                    onManagerViewListener.onSwitchAllMicClick(isOpenAllMic);
                }
            }
        });
        handUpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenHandUp = !isOpenHandUp;
                updateLabels();
                if (onManagerViewListener != null) {
                    onManagerViewListener.onHandUpBtnClick(isOpenHandUp);
                }
            }
        });
        graffitiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenGraffitti = !isOpenGraffitti;
                updateLabels();
                if (onManagerViewListener != null) {
                    onManagerViewListener.onGraffitti(isOpenGraffitti);
                }
            }
        });
        meishuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenMeishu = !isOpenMeishu;
                updateLabels();
                if (onMeishuListener != null) {
                    onMeishuListener.onOpen(isOpenMeishu);
                }
            }
        });
        beautyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenBeauty = !isOpenBeauty;
                updateLabels();
                if (onBeautyListener != null) {
                    onBeautyListener.onOpen(isOpenBeauty);
                }
            }
        });
        verScreenLiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isVerScreenLive = !isVerScreenLive;
                updateLabels();
                if (onVerScreenLiveListener != null) {
                    onVerScreenLiveListener.onOpen(isVerScreenLive);
                }
            }
        });
    }

    /**
     * Each toggle label names the action a click would take, so it shows the opposite of the
     * current state.
     */
    private void updateLabels() {
        switchCameraButton.setText(isOpenCamera ? R.string.manager_camera_close : R.string.manager_camera_open);
        switchMicButton.setText(isOpenMic ? R.string.manager_mic_close : R.string.manager_mic_open);
        switchChatButton.setText(chatEnable ? R.string.manager_chat_close : R.string.manager_chat_open);
        switchDanmuButton.setText(isOpenDanmu ? R.string.manager_danmu_close : R.string.manager_danmu_open);
        allMicButton.setText(isOpenAllMic ? R.string.manager_all_mic_close : R.string.manager_all_mic_open);
        handUpButton.setText(isOpenHandUp ? R.string.manager_handup_close : R.string.manager_handup_open);
        graffitiButton.setText(isOpenGraffitti ? R.string.manager_graffiti_close : R.string.manager_graffiti_open);
        meishuButton.setText(isOpenMeishu ? R.string.manager_meishu_close : R.string.manager_meishu_open);
        beautyButton.setText(isOpenBeauty ? R.string.manager_beauty_close : R.string.manager_beauty_open);
        verScreenLiveButton.setText(isVerScreenLive ? R.string.manager_ver_screen_close : R.string.manager_ver_screen_open);
    }

    /**
     * Big live room: one teacher stream, so the small-class seat tools (video reset, everyone's mic,
     * hands-up) give way to the user list, line switch, graffiti, beauty and vertical-screen switch.
     */
    public void setBigLive() {
        resetVideoButton.setVisibility(GONE);
        allMicButton.setVisibility(GONE);
        handUpButton.setVisibility(GONE);
        userManagerButton.setVisibility(VISIBLE);
        lineSwitchButton.setVisibility(VISIBLE);
        graffitiButton.setVisibility(VISIBLE);
        beautyButton.setVisibility(VISIBLE);
        verScreenLiveButton.setVisibility(VISIBLE);
    }

    /**
     * Interaction rooms show the user list entry.
     */
    public void showUserManagerMini() {
        userManagerButton.setVisibility(VISIBLE);
    }

    public void isShowMeishu(boolean isShow) {
        meishuButton.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void isShowVerScreenLiveshu(boolean isShow) {
        verScreenLiveButton.setVisibility(isShow ? VISIBLE : GONE);
    }

    public boolean isOpenCamera() {
        return isOpenCamera;
    }

    public boolean isOpenMic() {
        return isOpenMic;
    }

    public boolean isOpenBeauty() {
        return isOpenBeauty;
    }

    public void setIsOpenCamera(boolean isOpenCamera) {
        this.isOpenCamera = isOpenCamera;
        updateLabels();
    }

    public void setIsOpenMic(boolean isOpenMic) {
        this.isOpenMic = isOpenMic;
        updateLabels();
    }

    public void isOpenCamera(boolean isOpenCamera) {
        setIsOpenCamera(isOpenCamera);
    }

    public void isOpenAudio(boolean isOpenMic) {
        setIsOpenMic(isOpenMic);
    }

    public void isOpenGraffitti(boolean isOpen) {
        this.isOpenGraffitti = isOpen;
        updateLabels();
    }

    /**
     * Hands-up state confirmed by the room.
     */
    public void setIsHandUp(boolean isHandUp) {
        this.isOpenHandUp = isHandUp;
        updateLabels();
    }

    /**
     * Whether the other participants' microphones are open, as seen from their players.
     */
    public void setallMicAllow(boolean isAllow) {
        this.isOpenAllMic = isAllow;
        updateLabels();
    }

    public void setChatEnable(boolean chatEnable) {
        this.chatEnable = chatEnable;
        updateLabels();
    }

    public void setOnManagerViewListener(OnManagerViewListener onManagerViewListener) {
        this.onManagerViewListener = onManagerViewListener;
    }

    public void setOnUserManageViewListener(OnUserManageViewListener onUserManageViewListener) {
        this.onUserManageViewListener = onUserManageViewListener;
    }

    public void setOnMeishuListener(OnMeishuListener onMeishuListener) {
        this.onMeishuListener = onMeishuListener;
    }

    public void setOnBeautyListener(OnBeautyListener onBeautyListener) {
        this.onBeautyListener = onBeautyListener;
    }

    public void setOnVerScreenLiveListener(OnVerScreenLiveListener onVerScreenLiveListener) {
        this.onVerScreenLiveListener = onVerScreenLiveListener;
    }

    public interface OnManagerViewListener {
        void onDocManagerButtonClick();

        void onSwitchCameraButtonClick(boolean isOpen);

        void onSwitchMicButtonClick(boolean isOpen);

        void onSwitchToWbButtonClick();

        void onResetVideoButtonClick();

        void onSwitchChatClick(boolean isOpen);

        void onSwitchDanmuClick(boolean isOpen);

        void onLineSwitchClick();

        void onSwitchAllMicClick(boolean isOpen);

        void onHandUpBtnClick(boolean isOpen);

        void onGraffitti(boolean isOpen);
    }

    public interface OnUserManageViewListener {
        void onUserManagerButtonClick();
    }

    public interface OnMeishuListener {
        void onOpen(boolean isOpen);
    }

    public interface OnBeautyListener {
        void onOpen(boolean isOpen);
    }

    public interface OnVerScreenLiveListener {
        void onOpen(boolean isOpen);
    }
}
