/*
 * Shows a lottery bag ("fudai") overlay driven by classroom protocol events. setClassProtoConnect
 * registers a listener whose callbacks all post onto the main-thread handler: a teacher broadcast
 * runs showFudai, later events update the bottom dialog, show the winner dialogs or reset
 * everything through stopFudai. In showFudai the box appears full size near the bottom centre,
 * shakes, then shrinks and moves to a fixed left-side spot while FudaiTime counts down. initView
 * must run before setClassProtoConnect, because the callbacks use fudaiBox, fudaiBottomDialog and
 * fudaiTime created there. The view-size observer supplies viewW and viewH, which the centring
 * maths depends on.
 */
package com.tortavo.qxcclasslivepluginsdk.view.fudai;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrebex.jmedia.util.Logger;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.ui.drag.DragLinearLayout;
import com.tortavo.classcommonlib.ui.drag.OnDragViewListener;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;
import com.tortavo.classcommonlib.utils.image.ImageUtils;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.classroomproto.ClassProtoConnect;
import com.tortavo.classroomproto.inter.OnLotterFudaiListener;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.qxcclasslivepluginsdk.inter.OnCallback;
import com.tortavo.qxcclasslivepluginsdk.utils.ToolUtils;

import java.util.List;

/**
 * @Description: 福袋类
 */
public class FudaiView extends BaseRelativeLayout {

    public final String Tag = "FudaiView";

    /**
     * Full bag image size in dp; every use passes it through DensityUtil.dp2px.
     */
    private int maxW = 120, maxH = 120;
    /**
     * Shrink factor used both as the end scale of the move animation and to derive the parked size
     * in getMiniW.
     */
    private float scale = 0.3f;
    private String chatMsg;

    public void setSelfUserId(String selfUserId) {
        this.selfUserId = selfUserId;
    }

    private String selfUserId;


    public interface OnFudaiView {
        void onSendChat(String msg);
    }

    public void setOnFudaiView(OnFudaiView onFudaiView) {
        this.onFudaiView = onFudaiView;
    }

    private OnFudaiView onFudaiView;

    private ImageView fudaiImage;
    private DragLinearLayout fudaiBox;
    private TextView timeText;
    private FudaiResultDialog fudaiResultDialog;
    private FudaiSelfResultDialog fudaiSelfResultDialog;
    private FudaiBottomDialog fudaiBottomDialog;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ClassProtoConnect classProtoConnect;
    private FudaiTime fudaiTime;
    private boolean isVer = true;
    private int viewW = 0, viewH = 0;
    /**
     * Winner display names from the last select notification; showUserNamesResult hands this list
     * to FudaiResultDialog.
     */
    private List<String> getFudaiUserNameList;
    private long fudaiId;
    private String fudaiInfo;
    private String fudaiImageUrl;
    /**
     * True when the local user's id is in the winner id list; showFudai and stopFudai reset it so
     * a new bag never inherits an old result.
     */
    private boolean isGetFudai = false;
    /**
     * Extra vertical offset in px added to the parked Y position; set through updateTop.
     */
    private int top = 0;

    public FudaiView(Context context) {
        super(context);
    }

    public FudaiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FudaiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fudai;
    }

    @Override
    protected void initView() {
        fudaiImage = (ImageView) bindViewId(R.id.fudaiImage);
        fudaiBox = (DragLinearLayout) bindViewId(R.id.fudaiBox);
        // The box stays hidden until a teacher broadcast arrives.
        fudaiBox.setVisibility(GONE);
        timeText = (TextView) bindViewId(R.id.time_tv);
        // The countdown text stays invisible until the bag is parked, and updateFudaiView reads
        // its visibility as the sign that the box sits at the parked spot.
        timeText.setVisibility(INVISIBLE);
        mainHandler = new Handler(Looper.getMainLooper());
        // FudaiTime is given the main-looper handler, so onShowTime and onTimeEnd update the text
        // and the dialog on the UI thread.
        fudaiTime = new FudaiTime(mainHandler);
        fudaiTime.setOnFudaiTime(new FudaiTime.OnFudaiTime() {
            @Override
            public void onShowTime(int t) {
                timeText.setText(ToolUtils.secToTime(t));
                if (fudaiBottomDialog != null) fudaiBottomDialog.updateTime(t);
            }

            @Override
            public void onTimeEnd() {
                timeText.setText("正在开奖");
                if (fudaiBottomDialog != null) fudaiBottomDialog.setTimeText("正在开奖");
            }
        });
        fudaiBottomDialog = new FudaiBottomDialog(getContext());
        fudaiBottomDialog.setOnFudaiBottomDialog(new FudaiBottomDialog.OnFudaiBottomDialog() {
            @Override
            public void onOpenClick() {
                if (!StringUtils.isEmpty(chatMsg) && onFudaiView != null)
                    onFudaiView.onSendChat(chatMsg);
                if (classProtoConnect != null)
                    classProtoConnect.userLotteryFudaiOpenRq(fudaiId);
            }
        });
        // 拖动处理
        fudaiBox.setDragFrameListener(new OnDragViewListener() {
            @Override
            public void dragMoveEnd() {

            }

            @Override
            public void dragMoving() {

            }

            @Override
            public void onClick() {
                // A tap on the box without a drag opens the bottom dialog, which shows the info,
                // the countdown and the join button.
                fudaiBottomDialog.show();
            }

            @Override
            public void onDown() {

            }
        });
        // 监听view 尺寸变化
        ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int w, int h) {
                viewW = w;
                viewH = h;
                isVer = w < h;
                updateDragWH(w, h);
                updateFudaiView();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void updateDragWH(int w, int h) {
        // Tells the drag container the area it may move within, so dragging follows size and
        // orientation changes.
        fudaiBox.updateCanDranPos(w, h);
    }

    private void showResult() {
        // Any earlier self-result dialog is hidden before a new one is built from the current
        // isGetFudai, fudaiInfo and fudaiImageUrl.
        if (fudaiSelfResultDialog != null) {
            fudaiSelfResultDialog.hide();
        }
        fudaiSelfResultDialog = new FudaiSelfResultDialog(getContext(), isGetFudai, fudaiInfo, fudaiImageUrl);
        fudaiSelfResultDialog.show();
        fudaiSelfResultDialog.setOnFudaiSelfResultDialog(new FudaiSelfResultDialog.OnFudaiSelfResultDialog() {
            @Override
            public void onUserListClick() {
                // Swaps the personal result for the full winner list.
                fudaiSelfResultDialog.hide();
                showUserNamesResult();
            }
        });
    }

    private void showUserNamesResult() {
        if (fudaiResultDialog != null) {
            fudaiResultDialog.hide();
        }
        fudaiResultDialog = new FudaiResultDialog(getContext(), getFudaiUserNameList);
        fudaiResultDialog.show();
    }

    public void setClassProtoConnect(ClassProtoConnect classProtoConnect) {
        this.classProtoConnect = classProtoConnect;
        // Each callback only logs on the calling thread and posts its work to mainHandler, so
        // every view and dialog change happens on the UI thread.
        classProtoConnect.setOnLotterFudaiListener(new OnLotterFudaiListener() {
            @Override
            public void onTeacherLotteryFudaiBC(final long lotterId, final long time, final String chatMsg, final String lotterInfo, final String lotteryImg) {
                Logger.debug(Tag + ":onTeacherLotteryFudaiBC " + lotterId + " " + time + " " + chatMsg + " " + lotterInfo + " " + lotteryImg);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showFudai(lotterId, time, chatMsg, lotterInfo, lotteryImg);
                    }
                });
            }

            @Override
            public void onUserLotteryFudaiOpenRs(final long lotterId, final long result) {
                Logger.debug(Tag + ":onUserLotteryFudaiOpenRs " + lotterId + " " + result);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A result of 200 counts as success, and the id check drops late responses
                        // that belong to an earlier bag.
                        if (result == 200 && fudaiId == lotterId) {
                            ToastUtils.showCenter(getContext(), "参与福袋成功");
                            fudaiBottomDialog.setIsOpen(true);
                        }
                    }
                });
            }

            @Override
            public void onUserLotteryFudaiSelectNotify(final long lotterId, final List<String> getFudaiUserNameList, final List<String> getFudaiUserIdList) {
                Logger.debug(Tag + ":onUserLotteryFudaiSelectNotify " + lotterId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A win is decided by user id, not by name; the name list is kept only for
                        // display.
                        isGetFudai = getFudaiUserIdList.contains(selfUserId);
                        FudaiView.this.getFudaiUserNameList = getFudaiUserNameList;
                        // The result replaces the bag: the box is hidden and the dialog is reset
                        // and closed before the result dialog opens.
                        fudaiBox.setVisibility(GONE);
                        if (fudaiBottomDialog != null) {
                            fudaiBottomDialog.setIsOpen(false);
                            fudaiBottomDialog.hide();
                        }
                        showResult();
                    }
                });
            }

            @Override
            public void onUserLotteryFudaiStatusNotify(final long lotterId, final long status) {
                Logger.debug(Tag + ":onUserLotteryFudaiStatusNotify " + lotterId + " " + status);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is marked open only for status 1; any other status clears it.
                        if (fudaiBottomDialog != null) fudaiBottomDialog.setIsOpen(status == 1);
                    }
                });
            }

            @Override
            public void onUserLotteryFudaiInfoNotify(final long lotterId, final long userNum) {
                Logger.debug(Tag + ":onTeacherLotteryFudaiBC " + lotterId + " " + userNum);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The long participant count is narrowed to int for the dialog.
                        fudaiBottomDialog.updateUserNum((int) userNum);
                    }
                });
            }

            @Override
            public void onUserLotteryFudaiStopBC(final long lotterId) {
                Logger.debug(Tag + ":onUserLotteryFudaiStopBC " + lotterId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopFudai(lotterId);
                    }
                });
            }
        });
    }

    /**
     * Returns the view to its pre-broadcast layout: full-size image centred near the bottom and
     * hidden, so the next showFudai starts from the same geometry. The timer is stopped and all
     * three dialogs are closed.
     */
    private void stopFudai(long lotterId) {
        fudaiBox.setVisibility(GONE);
        fudaiTime.stop();
        setFudaiImageSize(maxW, maxH);
        setFudaiBoxToCenter();
        if (fudaiSelfResultDialog != null) {
            fudaiSelfResultDialog.hide();
        }
        if (fudaiResultDialog != null) {
            fudaiResultDialog.hide();
        }
        if (fudaiBottomDialog != null) {
            fudaiBottomDialog.setIsOpen(false);
            fudaiBottomDialog.hide();
        }
        isGetFudai = false;
    }

    /**
     * Sequence: store the bag data, reset the dialog with a count of "0", show the full-size box
     * at the bottom centre; after 100 ms it shakes, and 1000 ms later a one-second shrink-and-move
     * plays. The timer starts at once, so about 2.1 s of countdown pass while timeText is still
     * hidden.
     */
    private void showFudai(long lotterId, long time, String chatMsg, String lotterInfo, String lotteryImg) {
        timeText.setVisibility(INVISIBLE);
        fudaiId = lotterId;
        fudaiInfo = lotterInfo;
        fudaiImageUrl = lotteryImg;
        this.chatMsg = chatMsg;
        isGetFudai = false;
        fudaiBottomDialog.initData(lotteryImg, lotterInfo, chatMsg, "0");
        // The floating box always shows the bundled drawable; the server image URL only goes to
        // the dialogs.
        ImageUtils.loadImage(fudaiImage, R.drawable.fudai);
        fudaiBox.setVisibility(VISIBLE);
        setFudaiImageSize(maxW, maxH);
        setFudaiBoxToCenter();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation bgAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fudai_shake);
                fudaiBox.startAnimation(bgAnim);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animMoveToPos(fudaiBox, getMoveToDefaultX(), getMoveToDefaultY(), 1000, new OnCallback() {
                            @Override
                            public void callback() {
                                timeText.setVisibility(VISIBLE);
                                setFudaiImageSize(getMiniW(), getMiniW());
                                setFudaiImagePos(getMoveToDefaultX(), getMoveToDefaultY());
                            }
                        });
                    }
                }, 1000);
            }
        }, 100);
        fudaiTime.setTime((int) time);
        fudaiTime.start();
    }

    /**
     * Only writes px values into the image's layout params; they take effect when a caller such as
     * setFudaiBoxToCenter or setFudaiImagePos then calls setLayoutParams on the box.
     */
    private void setFudaiImageSize(int w, int h) {
        ViewGroup.LayoutParams ivLp = fudaiImage.getLayoutParams();
        ivLp.width = DensityUtil.dp2px(getContext(), w);
        ivLp.height = DensityUtil.dp2px(getContext(), h);
    }

    private void setFudaiImagePos(int x, int y) {
        ViewGroup.LayoutParams timeLp = timeText.getLayoutParams();
        ViewGroup.LayoutParams ivLp = fudaiImage.getLayoutParams();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fudaiBox.getLayoutParams();
        lp.leftMargin = x;
        lp.topMargin = y;
        lp.width = ivLp.width;
        // The box is made tall enough for the image plus the countdown text below it; one extra
        // pixel is added on top.
        lp.height = ivLp.height + timeLp.height + 1;
        fudaiBox.setLayoutParams(lp);
    }

    /**
     * Example: viewW 1080, viewH 1920, image 360 px (120 dp at density 3) gives left 360 and top
     * 1920 − 360 − 180 = 1380. Height covers only the image because the time text is hidden here.
     */
    private void setFudaiBoxToCenter() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fudaiBox.getLayoutParams();
        ViewGroup.LayoutParams ivLp = fudaiImage.getLayoutParams();
        int w = viewW;
        int h = viewH;
        int x = (w - ivLp.width) / 2;
        int y = h - ivLp.height - DensityUtil.dp2px(getContext(), 60);
        lp.leftMargin = x;
        lp.topMargin = y;
        lp.width = ivLp.width;
        lp.height = ivLp.height;
        fudaiBox.setLayoutParams(lp);
    }

    // 获取移动到目标坐标的动画
    private void animMoveToPos(final View view, final int toX, final int toY, int durationMillis, final OnCallback onCallback) {
        int nowX = getFudaiLeft();
        int nowY = getFudaiTop();
        AnimationSet set = new AnimationSet(true);
        // Offsets run from the current margins. Example, density 3 and top 0: the mini size is 36
        // dp = 108 px, so xDistance = 30 − 360 − 108 = −438 and yDistance = 360 − 1380 − 54 =
        // −1074, while the box scales to 0.3 around its centre.
        float xDistance = toX - nowX - DensityUtil.dp2px(getContext(), getMiniW());
        float yDistance = toY - nowY - DensityUtil.dp2px(getContext(), getMiniW()) / 2;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, xDistance, 0, yDistance);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, scale, 1.0f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimation);
        set.setDuration(durationMillis);
        set.setRepeatCount(0);/*设置重复次数*/
        // The view animation changes only how the box is drawn, not its layout; the callback then
        // sets the real size and margins at the parked spot.
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The callback is posted rather than run inline, so the relayout happens after the
                // animation's final frame.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onCallback != null) onCallback.callback();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private int getFudaiLeft() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fudaiBox.getLayoutParams();
        return lp.leftMargin;
    }

    private int getFudaiTop() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fudaiBox.getLayoutParams();
        return lp.topMargin;
    }

    private int getFudaiW() {
        ViewGroup.LayoutParams lp = fudaiImage.getLayoutParams();
        return lp.width;
    }

    private int getFudaiH() {
        ViewGroup.LayoutParams lp = fudaiImage.getLayoutParams();
        return lp.height;
    }

    // 缩放
    private int getMiniW() {
        // 120 × 0.3 = 36 dp, the parked image size, with the fraction cut off by the int cast.
        return (int) (maxW * scale);
    }

    // 获取移动到的默认固定位置坐标
    private int getMoveToDefaultX() {
        // Parked left margin: 10 dp converted to px.
        return DensityUtil.dp2px(getContext(), 10);
    }

    private int getMoveToDefaultY() {
        // Parked top margin: the px offset from updateTop plus 120 dp.
        return top + DensityUtil.dp2px(getContext(), 120);
    }

    // 更新福袋界面
    private void updateFudaiView() {
        // Only a parked bag is moved. During the intro animation or while hidden the box keeps its
        // position, so a resize cannot jump it mid-animation.
        if (timeText.getVisibility() == VISIBLE) {
            int x = getMoveToDefaultX();
            int y = getMoveToDefaultY();
            setFudaiImagePos(x, y);
        }
    }

    /**
     * Repositions the box to the parked spot even if no bag is showing; visibility is not changed.
     */
    public void updateTop(int top) {
        this.top = top;
        int x = getMoveToDefaultX();
        int y = getMoveToDefaultY();
        setFudaiImagePos(x, y);
    }
}
