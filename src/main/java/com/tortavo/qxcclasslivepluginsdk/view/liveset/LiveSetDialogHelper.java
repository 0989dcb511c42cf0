/*
 * Keeps two settings panels for a live room in step: a bottom dialog for portrait, built in the
 * constructor, and a right-side pop view for landscape, attached later through
 * setLiveSettingRightPopDialog. Clicks from either panel are forwarded to one shared set of outer
 * listeners held in fields. Those fields are read at click time, so listeners can be registered
 * before or after the panels are wired. The state setters push each value into both panels, while
 * show, close and updateView use the isVerScreen flag to pick which panel is visible.
 */
package com.tortavo.qxcclasslivepluginsdk.view.liveset;

import android.content.Context;
import android.view.View;

import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.xyandroidplayskd.view.playset.rightpop.LiveBackgroundPlaySetView;
import com.tortavo.xyandroidplayskd.view.playset.rightpop.LiveExitPlaySetView;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.bottompop.LiveSettingDialog;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.rightpop.LiveSettingRightPopDialog;

import java.util.List;

//直播房间的设置界面帮助类
public class LiveSetDialogHelper {
    /**
     * Used only to build the bottom dialog in initView.
     */
    private Context context;
    /**
     * Null until setLiveSettingRightPopDialog is called; every other use of this field checks for
     * null first.
     */
    private LiveSettingRightPopDialog liveSettingRightPopDialog;//横屏的右侧弹窗
    private LiveSettingDialog liveSettingDialog;//竖屏的底部弹窗
    /**
     * Defaults to false, so show() targets the right pop until setVerScreen(true) is called.
     */
    private boolean isVerScreen;//是否是竖屏
    private OnSwitchButtonSetListener onWbPenSetListener;//是否开启白板画笔
    private OnSwitchButtonSetListener onChatGifAnimSetListener;//是否开启聊天动画
    /**
     * The outer listeners may stay null; every forwarding callback in both panels checks its
     * listener for null before calling it.
     */
    private OnLiveBackgroundPlaySertListener onLiveBackgroundPlaySertListener;
    private OnLiveExitPlaySetViewListener onLiveExitPlaySetViewListener;
    private OnLiveLineSetViewListener onLiveLineSetViewListener;
    private OnLivePlayModelSetListener onLivePlayModelSetListener;

    /**
     * Stores the orientation and then calls updateView, which moves an open panel to the one for
     * the new orientation; a closed panel stays closed.
     */
    public void setVerScreen(boolean verScreen) {
        isVerScreen = verScreen;
        updateView();
    }

    public void setOnWbPenSetListener(OnSwitchButtonSetListener onWbPenSetListener) {
        this.onWbPenSetListener = onWbPenSetListener;
    }

    public void setOnChatGifAnimSetListener(OnSwitchButtonSetListener onChatGifAnimSetListener) {
        this.onChatGifAnimSetListener = onChatGifAnimSetListener;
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
     * initView must run before initEvent, because initEvent registers listeners on the child views
     * of the bottom dialog that initView creates.
     */
    public LiveSetDialogHelper(Context context) {
        this.context = context;
        initView();
        initEvent();
    }

    private void initView() {
        liveSettingDialog = new LiveSettingDialog(context);
    }

    /**
     * Expects a non-null dialog, because its child views are dereferenced right away. Calling this
     * again wires the new dialog the same way, and the bottom dialog's line callback then
     * refreshes whichever dialog this field holds.
     */
    public void setLiveSettingRightPopDialog(LiveSettingRightPopDialog liveSettingRightPopDialog) {
        this.liveSettingRightPopDialog = liveSettingRightPopDialog;

        this.liveSettingRightPopDialog.getLiveBackgroundPlaySetView().setOnLiveBackgroundPlaySertListener(new OnLiveBackgroundPlaySertListener() {
            @Override
            public void onClick(boolean isChecked) {
                if (onLiveBackgroundPlaySertListener != null)
                    onLiveBackgroundPlaySertListener.onClick(isChecked);
            }
        });

        this.liveSettingRightPopDialog.getLiveExitPlaySetView().setOnLiveExitPlaySetViewListener(new OnLiveExitPlaySetViewListener() {
            @Override
            public void onClick(boolean isChecked) {
                if (onLiveExitPlaySetViewListener != null)
                    onLiveExitPlaySetViewListener.onClick(isChecked);
            }
        });

        // After a line is picked here, the bottom dialog's line list is redrawn so both panels
        // show the same choice; this refresh runs only when an outer line listener is set.
        this.liveSettingRightPopDialog.getLiveLineSetView().setOnLiveLineSetViewListener(new OnLiveLineSetViewListener() {
            @Override
            public void onLineClick(Line line, Line lastLine) {
                if (onLiveLineSetViewListener != null) {
                    onLiveLineSetViewListener.onLineClick(line, lastLine);
                    liveSettingDialog.getLiveLineSetView().updateLinesView();
                }
            }
        });

        this.liveSettingRightPopDialog.getLivePlayModelSetView().setOnLivePlayModelSetViewListener(new OnLivePlayModelSetListener() {
            @Override
            public void onPlayModeClick(boolean isOnlyAudio) {
                if (onLivePlayModelSetListener != null)
                    onLivePlayModelSetListener.onPlayModeClick(isOnlyAudio);
            }
        });

        this.liveSettingRightPopDialog.getChatGifAnimSetView().setOnSwitchButtonSetListener(new OnSwitchButtonSetListener() {
            @Override
            public void onClick(boolean isChecked) {
                if (onChatGifAnimSetListener != null)
                    onChatGifAnimSetListener.onClick(isChecked);
            }
        });

        this.liveSettingRightPopDialog.getWbPenView().setOnSwitchButtonSetListener(new OnSwitchButtonSetListener() {
            @Override
            public void onClick(boolean isChecked) {
                if (onWbPenSetListener != null)
                    onWbPenSetListener.onClick(isChecked);
            }
        });
    }

    /**
     * Routes the bottom dialog's callbacks to the same outer listeners as the right pop, so the
     * caller gets one stream of events whichever panel the user touched.
     */
    private void initEvent() {
        liveSettingDialog.getLiveBackgroundPlaySetView().setOnLiveBackgroundPlaySertListener(new OnLiveBackgroundPlaySertListener() {
            @Override
            public void onClick(boolean isChecked) {
                if (onLiveBackgroundPlaySertListener != null)
                    onLiveBackgroundPlaySertListener.onClick(isChecked);
            }
        });

        liveSettingDialog.getLiveExitPlaySetView().setOnLiveExitPlaySetViewListener(new OnLiveExitPlaySetViewListener() {
            @Override
            public void onClick(boolean isChecked) {
                if (onLiveExitPlaySetViewListener != null)
                    onLiveExitPlaySetViewListener.onClick(isChecked);
            }
        });
        liveSettingDialog.getLiveLineSetView().setOnLiveLineSetViewListener(new OnLiveLineSetViewListener() {
            @Override
            public void onLineClick(Line line, Line lastLine) {
                if (onLiveLineSetViewListener != null) {
                    onLiveLineSetViewListener.onLineClick(line, lastLine);
                    // The right pop may not be attached yet, so it is checked for null before the
                    // line change is mirrored into it.
                    if (liveSettingRightPopDialog != null) {
                        liveSettingRightPopDialog.getLiveLineSetView().updateLinesView();
                    }
                }
            }
        });

        liveSettingDialog.getLivePlayModelSetView().setOnLivePlayModelSetViewListener(new OnLivePlayModelSetListener() {
            @Override
            public void onPlayModeClick(boolean isOnlyAudio) {
                if (onLivePlayModelSetListener != null)
                    onLivePlayModelSetListener.onPlayModeClick(isOnlyAudio);
            }
        });

        liveSettingDialog.getChatGifAnimSetView().setOnSwitchButtonSetListener(new OnSwitchButtonSetListener() {
            @Override
            public void onClick(boolean isChecked) {
                if (onChatGifAnimSetListener != null)
                    onChatGifAnimSetListener.onClick(isChecked);
            }
        });

        liveSettingDialog.getWbPenView().setOnSwitchButtonSetListener(new OnSwitchButtonSetListener() {
            @Override
            public void onClick(boolean isChecked) {
                if (onWbPenSetListener != null)
                    onWbPenSetListener.onClick(isChecked);
            }
        });
    }


    /**
     * Each state setter writes the value into both panels, so the panel shown after an orientation
     * change has the same values; a missing panel is skipped.
     */
    public void setOnlyAudio(boolean onlyAudio){
        if (liveSettingRightPopDialog!=null){
            liveSettingRightPopDialog.getLivePlayModelSetView().setOnlyAudio(onlyAudio);
        }

        if (liveSettingDialog!=null){
            liveSettingDialog.getLivePlayModelSetView().setOnlyAudio(onlyAudio);
        }
    }


    public void setSupportBackgroundplay(boolean support) {
        if (liveSettingRightPopDialog!=null){
            liveSettingRightPopDialog.getLiveBackgroundPlaySetView().setSupportBackgroundplay(support);
        }

        if (liveSettingDialog!=null){
            liveSettingDialog.getLiveBackgroundPlaySetView().setSupportBackgroundplay(support);
        }
    }

    public void setExitPlay(boolean support){
        if (liveSettingRightPopDialog!=null){
            liveSettingRightPopDialog.getLiveExitPlaySetView().setSupportExitPlay(support);
        }

        if (liveSettingDialog!=null){
            liveSettingDialog.getLiveExitPlaySetView().setSupportExitPlay(support);
        }
    }

    /**
     * Passes the same line string to both line views; what matches it is decided inside those
     * views.
     */
    public void switchLine(String line){
        if (liveSettingRightPopDialog!=null){
            liveSettingRightPopDialog.getLiveLineSetView().switchLine(line);
        }

        if (liveSettingDialog!=null){
            liveSettingDialog.getLiveLineSetView().switchLine(line);
        }
    }

    /**
     * Both line views get the same list reference.
     */
    public void setLineBeanList(List<Line> lineListBean) {
        if (liveSettingRightPopDialog!=null){
            liveSettingRightPopDialog.getLiveLineSetView().setLineBeanList(lineListBean);
        }

        if (liveSettingDialog!=null){
            liveSettingDialog.getLiveLineSetView().setLineBeanList(lineListBean);
        }
    }

    /**
     * Hides both panels whatever the orientation, so no panel is left showing from before an
     * orientation change.
     */
    public void close() {
        if (liveSettingDialog!=null){
            liveSettingDialog.dismiss();
        }

        if (liveSettingRightPopDialog!=null){
            liveSettingRightPopDialog.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the panel for the current orientation; if isVerScreen is false and no right pop
     * is attached, nothing is shown.
     */
    public void show() {
        if (isVerScreen) {
            if (liveSettingDialog != null) {
                liveSettingDialog.show();
            }
        } else {
            if (liveSettingRightPopDialog != null) {
                liveSettingRightPopDialog.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 老师是否忙碌，获得音视频权限
     */
    public void updateTeaUpMedia(boolean teaIsUpMedia) {
        // Mirrors the teacher media state into the play-mode view of each panel.
        if (liveSettingRightPopDialog != null) {
            liveSettingRightPopDialog.getLivePlayModelSetView().updateTeaUpMedia(teaIsUpMedia);
        }
        if (liveSettingDialog != null) {
            liveSettingDialog.getLivePlayModelSetView().updateTeaUpMedia(teaIsUpMedia);
        }
    }



    /**
     * 更新视图 竖屏和横屏切换时候调用
     */
    public void updateView() {
        // Swaps panels only while one is open. For example, with the right pop visible,
        // setVerScreen(true) sets it to GONE and shows the bottom dialog; if neither panel is
        // open, nothing is opened.
        if (isShow()) {
            if (isVerScreen) {
                //竖屏
                if (liveSettingRightPopDialog != null) {
                    liveSettingRightPopDialog.setVisibility(View.GONE);
                }
                liveSettingDialog.show();
            } else {
                //横屏
                liveSettingDialog.dismiss();
                if (liveSettingRightPopDialog != null) {
                    liveSettingRightPopDialog.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public boolean isShow() {
        // Returns true only when both panels exist and at least one is visible. Before the right
        // pop is attached it returns false even if the bottom dialog is showing, so updateView
        // does nothing in that state.
        if (liveSettingRightPopDialog != null && liveSettingDialog != null) {
            return ((liveSettingRightPopDialog.getVisibility() == View.VISIBLE) || (liveSettingDialog.isShow()));
        }
        return false;
    }

    /**
     * Reads the bottom dialog's switch first, since that dialog exists from construction on. The
     * right pop is asked only if the bottom dialog has no switch view, and true is the default
     * when neither panel can answer.
     */
    public boolean isChatGifAnimOpen() {
        if (liveSettingDialog != null && liveSettingDialog.getChatGifAnimSetView() != null) {
            return liveSettingDialog.getChatGifAnimSetView().isOpen();
        }
        if (liveSettingRightPopDialog != null && liveSettingRightPopDialog.getChatGifAnimSetView() != null) {
            return liveSettingRightPopDialog.getChatGifAnimSetView().isOpen();
        }

        return true;
    }

    /**
     * Sets the same switch state in both panels so they agree after an orientation change.
     */
    public void setChatGifAnimOpen(boolean open) {
        if (liveSettingDialog != null && liveSettingDialog.getChatGifAnimSetView() != null) {
            liveSettingDialog.getChatGifAnimSetView().setSwitchButton(open);
        }
        if (liveSettingRightPopDialog != null && liveSettingRightPopDialog.getChatGifAnimSetView() != null) {
            liveSettingRightPopDialog.getChatGifAnimSetView().setSwitchButton(open);
        }
    }

    /**
     * Passes isForbid unchanged as the switch state of the whiteboard pen view in each panel.
     */
    public void setWebPenForbid(boolean isForbid){
        if (liveSettingDialog != null && liveSettingDialog.getChatGifAnimSetView() != null) {
            liveSettingDialog.getWbPenView().setSwitchButton(isForbid);
        }
        if (liveSettingRightPopDialog != null && liveSettingRightPopDialog.getChatGifAnimSetView() != null) {
            liveSettingRightPopDialog.getWbPenView().setSwitchButton(isForbid);
        }
    }
}
