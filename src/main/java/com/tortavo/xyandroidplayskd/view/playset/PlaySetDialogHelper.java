/*
 * Keeps two player settings UIs in step: a bottom dialog built in the constructor and a right-side
 * pop view handed in later, showing whichever suits the current screen orientation. Events from
 * each setting view in either UI are forwarded to the one listener stored on the helper, read at
 * event time so listeners may be set in any order. Background-play and line changes are also
 * copied into the other UI. The setter methods push player state into both UIs, and
 * setLiveSettingRightPopDialog must run before show, close, isShow, isShowSwitchLine or
 * setVerScreen, which use the right pop without a null check.
 */
package com.tortavo.xyandroidplayskd.view.playset;

import android.content.Context;
import android.view.View;

import com.tortavo.qxcclasslivepluginsdk.view.liveset.OnLiveBackgroundPlaySertListener;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.OnLiveExitPlaySetViewListener;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.OnLivePlayModelSetListener;
import com.tortavo.xyandroidplayskd.bean.PlayBackLineBean;
import com.tortavo.xyandroidplayskd.bean.SpeedBean;
import com.tortavo.xyandroidplayskd.view.playset.bottompop.LiveSettingDialog;
import com.tortavo.xyandroidplayskd.view.playset.rightpop.LiveSettingRightPopDialog;

import java.util.List;

public class PlaySetDialogHelper {

    /**
     * Built in initView during construction and never reassigned, so it is non-null for the
     * helper's whole life.
     */
    private LiveSettingDialog liveSettingDialog;
    /**
     * Stays null until setLiveSettingRightPopDialog is called; most push methods check for null,
     * but the show and hide paths do not.
     */
    private LiveSettingRightPopDialog liveSettingRightPopDialog;
    /**
     * Starts false, so show() uses the right pop until setVerScreen(true) is called.
     */
    private boolean isVerScreen;

    private Context context;

    public void setOnLivePlayTypeSetListener(OnLivePlayTypeSetListener onLivePlayTypeSetListener) {
        this.onLivePlayTypeSetListener = onLivePlayTypeSetListener;
    }

    public void setOnLiveSpeedSetViewListener(OnLiveSpeedSetViewListener onLiveSpeedSetViewListener) {
        this.onLiveSpeedSetViewListener = onLiveSpeedSetViewListener;
    }

    public void setOnLiveBackgroundPlaySertListener(OnLiveBackgroundPlaySertListener onLiveBackgroundPlaySertListener) {
        this.onLiveBackgroundPlaySertListener = onLiveBackgroundPlaySertListener;
    }

    public void setOnLiveLineSetViewListener(OnLiveLineSetViewListener onLiveLineSetViewListener) {
        this.onLiveLineSetViewListener = onLiveLineSetViewListener;
    }

    public void setOnLiveExitPlaySetViewListener(OnLiveExitPlaySetViewListener onLiveExitPlaySetViewListener) {
        this.onLiveExitPlaySetViewListener = onLiveExitPlaySetViewListener;
    }

    public void setOnLivePlayModelSetListener(OnLivePlayModelSetListener onLivePlayModelSetListener) {
        this.onLivePlayModelSetListener = onLivePlayModelSetListener;
    }

    /**
     * Re-evaluates which UI is on screen right away, through updateView, which reads the right
     * pop's visibility, so the right pop must already be set.
     */
    public void setVerScreen(boolean verScreen) {
        isVerScreen = verScreen;
        updateView();
    }

    /**
     * Targets for forwarded events; each may be null, in which case the matching event is dropped.
     */
    private OnLivePlayModelSetListener onLivePlayModelSetListener;


    private OnLiveExitPlaySetViewListener onLiveExitPlaySetViewListener;


    private OnLiveLineSetViewListener onLiveLineSetViewListener;

    private OnLiveBackgroundPlaySertListener onLiveBackgroundPlaySertListener;
    private OnLiveSpeedSetViewListener onLiveSpeedSetViewListener;
    private OnLivePlayTypeSetListener onLivePlayTypeSetListener;
    /**
     * initView must come before initEvent, because initEvent registers listeners on the setting
     * views of the dialog that initView creates.
     */
    public PlaySetDialogHelper(Context context) {
        this.context = context;
        initView();
        initEvent();
    }

    private void initView() {
        liveSettingDialog = new LiveSettingDialog(context);
    }

    /**
     * Wires the right pop's setting views to the same forwarding as the bottom dialog, so either
     * UI reports changes to the same outside listeners.
     */
    public void setLiveSettingRightPopDialog(LiveSettingRightPopDialog liveSettingRightPopDialog) {
        this.liveSettingRightPopDialog=liveSettingRightPopDialog;

        this.liveSettingRightPopDialog.getLiveBackgroundPlaySetView().setOnLiveBackgroundPlaySertListener(new OnLiveBackgroundPlaySertListener() {
            @Override
            public void onClick(boolean isBackground) {
                if (onLiveBackgroundPlaySertListener!=null)
                    onLiveBackgroundPlaySertListener.onClick(isBackground);

                // Copies the new background-play state into the bottom dialog so it matches when
                // the orientation switches.
                if (liveSettingDialog != null && liveSettingDialog.getLiveBackgroundPlaySetView() != null)
                    liveSettingDialog.getLiveBackgroundPlaySetView().setSupportBackgroundplay(isBackground);
            }
        });

        this.liveSettingRightPopDialog.getLiveExitPlaySetView().setOnLiveExitPlaySetViewListener(new OnLiveExitPlaySetViewListener() {
            @Override
            public void onClick(boolean isExit) {
                if (onLiveExitPlaySetViewListener != null)
                    onLiveExitPlaySetViewListener.onClick(isExit);
            }
        });

        this.liveSettingRightPopDialog.getLiveLineSetView().setOnLiveLineSetViewListener(new OnLiveLineSetViewListener() {
            @Override
            public void onLineClick(PlayBackLineBean oldLineBean, PlayBackLineBean newLintBean) {
                // The bottom dialog's line list is refreshed only when an outside line listener is
                // set, since that listener is expected to apply the change before the refresh.
                if (onLiveLineSetViewListener!=null){
                    onLiveLineSetViewListener.onLineClick(oldLineBean, newLintBean);
                    liveSettingDialog.getLiveLineSetView().updateLinesView();

                }
            }
        });
        // Play-model and play-type views both report isOnlyPlayAudio through onPlayModeClick, but
        // go to separate listeners; neither choice is copied into the other UI here, and
        // setOnlyAudio is the path for pushing it back.
        this.liveSettingRightPopDialog.getLivePlayModelSetView().setOnLivePlayModelSetViewListener(new OnLivePlayModelSetListener() {
            @Override
            public void onPlayModeClick(boolean isOnlyPlayAudio) {
                if (onLivePlayModelSetListener!=null){
                    onLivePlayModelSetListener.onPlayModeClick(isOnlyPlayAudio);
                }
            }
        });

        this.liveSettingRightPopDialog.getLiveSpeedSetView().setOnLiveSpeedSetViewListener(new OnLiveSpeedSetViewListener() {
            @Override
            public void onClick( int position,float speedValue) {
                if (onLiveSpeedSetViewListener!=null){
                    onLiveSpeedSetViewListener.onClick(position,speedValue);
                }
            }
        });
        this.liveSettingRightPopDialog.getLivePlayTypeSetView().setOnLivePlayTypeSetListener(new OnLivePlayTypeSetListener() {
            @Override
            public void onPlayModeClick(boolean isOnlyPlayAudio) {
                if (onLivePlayTypeSetListener!=null){
                    onLivePlayTypeSetListener.onPlayModeClick(isOnlyPlayAudio);
                }
            }
        });
    }

    /**
     * Mirrors the right pop's wiring for the bottom dialog, with the sync going the other way:
     * background and line changes here update the right pop.
     */
    private void initEvent() {
        liveSettingDialog.getLiveBackgroundPlaySetView().setOnLiveBackgroundPlaySertListener(new OnLiveBackgroundPlaySertListener() {
            @Override
            public void onClick(boolean isBackground) {
                if (onLiveBackgroundPlaySertListener!=null)
                onLiveBackgroundPlaySertListener.onClick(isBackground);

                // Null check is needed because this dialog exists before any right pop has been
                // set.
                if (liveSettingRightPopDialog!=null&&liveSettingRightPopDialog.getLiveBackgroundPlaySetView()!=null)
                    liveSettingRightPopDialog.getLiveBackgroundPlaySetView().setSupportBackgroundplay(isBackground);

            }
        });

        this.liveSettingDialog.getLiveExitPlaySetView().setOnLiveExitPlaySetViewListener(new OnLiveExitPlaySetViewListener() {
            @Override
            public void onClick(boolean isExit) {
                if (onLiveExitPlaySetViewListener != null)
                    onLiveExitPlaySetViewListener.onClick(isExit);
            }
        });
        this.liveSettingDialog.getLiveLineSetView().setOnLiveLineSetViewListener(new OnLiveLineSetViewListener() {
            @Override
            public void onLineClick(PlayBackLineBean oldLineBean, PlayBackLineBean newLintBean) {
                if (onLiveLineSetViewListener!=null){
                    onLiveLineSetViewListener.onLineClick(oldLineBean, newLintBean);
                    // After the outside listener handles the switch, the right pop's line list is
                    // refreshed; this line uses the right pop without a null check.
                    liveSettingRightPopDialog.getLiveLineSetView().updateLinesView();

                }
            }
        });
        this.liveSettingDialog.getLivePlayModelSetView().setOnLivePlayModelSetViewListener(new OnLivePlayModelSetListener() {
            @Override
            public void onPlayModeClick(boolean isOnlyPlayAudio) {
                if (onLivePlayModelSetListener!=null){
                    onLivePlayModelSetListener.onPlayModeClick(isOnlyPlayAudio);
                }
            }
        });

        this.liveSettingDialog.getLiveSpeedSetView().setOnLiveSpeedSetViewListener(new OnLiveSpeedSetViewListener() {
            @Override
            public void onClick( int position,float speedValue) {
                if (onLiveSpeedSetViewListener!=null){
                    onLiveSpeedSetViewListener.onClick(position,speedValue);
                }
            }
        });
        this.liveSettingDialog.getLivePlayTypeSetView().setOnLivePlayTypeSetListener(new OnLivePlayTypeSetListener() {
            @Override
            public void onPlayModeClick(boolean isOnlyPlayAudio) {
                if (onLivePlayTypeSetListener!=null){
                    onLivePlayTypeSetListener.onPlayModeClick(isOnlyPlayAudio);
                }
            }
        });
    }

    /**
     * Pushes state into both UIs so they agree whichever is shown next; the bottom dialog check
     * always passes after construction.
     */
    public void setOnlyAudio(boolean isAudio){
        if (liveSettingRightPopDialog!=null)
            liveSettingRightPopDialog.getLivePlayModelSetView().setOnlyAudio(isAudio);
        if (liveSettingDialog!=null)
            liveSettingDialog.getLivePlayModelSetView().setOnlyAudio(isAudio);

    }

    public void setSupportBackgroundplay( boolean isSupportBackgroundPlay) {
        if (liveSettingRightPopDialog!=null)
            liveSettingRightPopDialog.getLiveBackgroundPlaySetView().setSupportBackgroundplay(isSupportBackgroundPlay);
        if (liveSettingDialog!=null)
            liveSettingDialog.getLiveBackgroundPlaySetView().setSupportBackgroundplay(isSupportBackgroundPlay);
    }

    public void setExitPlay(boolean isExitPlay) {
        if (liveSettingRightPopDialog!=null)
            liveSettingRightPopDialog.getLiveExitPlaySetView().setSupportExitPlay(isExitPlay);
        if (liveSettingDialog!=null)
            liveSettingDialog.getLiveExitPlaySetView().setSupportExitPlay(isExitPlay);
    }

    public void switchLine(String title) {
        if (liveSettingRightPopDialog!=null)
            liveSettingRightPopDialog.getLiveLineSetView().switchLine(title);
        if (liveSettingDialog!=null)
            liveSettingDialog.getLiveLineSetView().switchLine(title);
    }

    /**
     * Both UIs receive the same list instance.
     */
    public void setLineBeanList(List<PlayBackLineBean> playBackLineBeanList) {
        if (liveSettingRightPopDialog!=null)
            liveSettingRightPopDialog.getLiveLineSetView().setLineBeanList(playBackLineBeanList);
        if (liveSettingDialog!=null)
            liveSettingDialog.getLiveLineSetView().setLineBeanList(playBackLineBeanList);
    }

    /**
     * The speed view takes its list through a method named setLineBeanList, the same name the line
     * view uses.
     */
    public void setSpeedBeanList(List<SpeedBean> speedBeanList) {
        if (liveSettingRightPopDialog!=null)
            liveSettingRightPopDialog.getLiveSpeedSetView().setLineBeanList(speedBeanList);
        if (liveSettingDialog!=null)
            liveSettingDialog.getLiveSpeedSetView().setLineBeanList(speedBeanList);
    }

    /**
     * Hides both UIs regardless of orientation, so a close after a rotation still clears whichever
     * one is up.
     */
    public void close() {
        liveSettingDialog.dismiss();
        liveSettingRightPopDialog.setVisibility(View.GONE);
    }

    /**
     * Only one UI is opened: with isVerScreen false, the right pop becomes VISIBLE and the bottom
     * dialog is left as it was.
     */
    public void show() {
        if (isVerScreen){
            liveSettingDialog.show();
        }else{
            liveSettingRightPopDialog.setVisibility(View.VISIBLE);
        }
    }

    public boolean isVerScreen() {
        return isVerScreen;
    }

    /**
     * Applies to both UIs with no null check, so it needs the right pop to be set.
     */
    public void isShowSwitchLine(boolean switchLine) {
        liveSettingDialog.isShowSwitchLine(switchLine);
        liveSettingRightPopDialog.isShowSwitchLine(switchLine);
    }

    /**
     * Acts only while a UI is open: if the right pop is visible and isVerScreen becomes true, the
     * right pop is set GONE and the dialog is shown. When neither is open nothing changes, and the
     * next show() picks by orientation.
     */
    public void updateView() {
        if (isShow()) {
            if (isVerScreen) {
                liveSettingRightPopDialog.setVisibility(View.GONE);
                liveSettingDialog.show();
            } else {
                liveSettingDialog.dismiss();
                liveSettingRightPopDialog.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Counts as shown when either UI is up, which lets updateView move an open panel to the other
     * UI after a rotation.
     */
    public boolean isShow() {
        return liveSettingRightPopDialog.getVisibility() == View.VISIBLE ||  liveSettingDialog.isShow();
    }

    /**
     * Passes the flag on to both UIs, each of which updates its own play-type display.
     */
    public void updatePlayType(boolean isMinStram) {
        if (liveSettingRightPopDialog != null)
            liveSettingRightPopDialog.updatePlayType(isMinStram);
        if (liveSettingDialog != null)
            liveSettingDialog.updatePlayType(isMinStram);
    }

    public void isShowPlayType(boolean isShowPlayType) {
        if (liveSettingRightPopDialog != null)
            liveSettingRightPopDialog.isShowPlayType(isShowPlayType);
        if (liveSettingDialog != null)
            liveSettingDialog.isShowPlayType(isShowPlayType);
    }

    /**
     * Selects the speed entry by index in both UIs through the speed view's switchLine method,
     * taking a position rather than a title as the line view's does.
     */
    public void switchSpeed(int position) {
        if (liveSettingRightPopDialog!=null)
            liveSettingRightPopDialog.getLiveSpeedSetView().switchLine(position);
        if (liveSettingDialog!=null)
            liveSettingDialog.getLiveSpeedSetView().switchLine(position);
    }
}
