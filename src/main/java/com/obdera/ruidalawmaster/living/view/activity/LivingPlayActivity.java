/*
 * Hosts a live-stream player with an optional board document view, plus a pager with intro and
 * chat pages. initContentView reads the isShowDoc and startTime extras and the saved danmu flag.
 * initViews then wires LivePlayController to a TextureView and a DocView that are created in code
 * so they can be moved between containers. One of the two views fills the player while the other
 * sits in a small container: portraitRoot in portrait, fullScreenRoot in landscape. docPosition
 * records which view is in the player, and orientationMode records 10 for portrait or 11 for
 * landscape. The controller calls back into the full-screen, switch and auto-hide methods, and a
 * Handler hides the controller five seconds after it is shown.
 */
package com.obdera.ruidalawmaster.living.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.living.util.ImageLoadUtil;
import com.obdera.ruidalawmaster.living.util.LiveManager;
import com.obdera.ruidalawmaster.living.contract.LivingPlayCallback;
import com.obdera.ruidalawmaster.living.view.adapter.PlayPagerAdapter;
import com.obdera.ruidalawmaster.living.view.customview.ChatView;
import com.obdera.ruidalawmaster.living.view.customview.IntroView;
import com.obdera.ruidalawmaster.living.view.livecontroller.LivingPlayView;
import com.obdera.ruidalawmaster.living.view.livecontroller.LivePlayController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LivingPlayActivity extends BaseLivingActivity implements View.OnClickListener, LivingPlayCallback {

    private LinearLayout portraitRoot;
    private LinearLayout fullScreenRoot;
    private LivingPlayView playView;
    private TextureView textureView;
    private DocView docView;
    /**
     * Drives the tap toggle in onClick; it is set to true when the delayed auto-hide runs.
     */
    private boolean controllerHidden = false; //控制器是否已隐藏
    private LivePlayController playController;

    private String showDoc;       //配置参数 isShowDoc 有板书  noDoc 无板书
    private SharedPreferences prefs;           //保存弹幕开关状态
    /**
     * Read from prefs in initContentView and handed to the controller; saveDanmuStatus writes any
     * change back.
     */
    private String danmuFlag;                  //弹幕开关状态
    /**
     * Created in initViews and cleared in onDestroy, so the auto-hide and cancel methods check it
     * for null.
     */
    private ActivityHandler handler;           //控制器自动隐藏
    /**
     * Only enterFullScreen and exitFullScreen change it, and the same 10 and 11 values go to
     * LiveManager.setOrientation.
     */
    private int orientationMode = 10;         //横竖屏切换标志 默认竖屏
    /**
     * Created lazily at 110 by 80 dp and shared by both small containers.
     */
    private LinearLayout.LayoutParams smallLayoutParams;
    private int docPosition = 0;               //板书Doc view 的位置标志  0 为播放器内 1 为非播放器内


    private ArrayList<View> pageViews;         //直播间介绍  聊天页面 view list
    private IntroView introView;               //直播间介绍 view
    private ChatView chatView;                 //聊天 view
    /**
     * Must stay in the same order as the views added in initPages: intro, then chat.
     */
    private String[] tabTitles = new String[]{"介绍", "聊天"};
    private ViewPager pager;
    private XTabLayout tabLayout;
    private String startTime;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_living_play);

        if (getIntent() != null) {
            showDoc = getIntent().getStringExtra("isShowDoc");
            startTime = getIntent().getStringExtra("startTime");
        }

        prefs = getSharedPreferences("danMuStatus", Context.MODE_PRIVATE);
        // An empty string is returned when no flag has been saved yet.
        danmuFlag = prefs.getString("danMuStatusFlag", "");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Forwards the new orientation to the play view, the controller and LiveManager (11 for
        // landscape, 10 for portrait); orientationMode itself is not touched here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (playView != null) {
                playView.toLandscape();
            }

            if (playController != null) {
                playController.setLandscape(true);
            }

            LiveManager.getInstance().setOrientation(true, 11);

        } else {
            if (playView != null) {
                playView.toPortrait();
            }

            if (playController != null) {
                playController.setLandscape(false);
            }

            LiveManager.getInstance().setOrientation(true, 10);
        }
    }

    @Override
    protected void initViews() {

        baseTitleBar.hide();
        // The handler must exist before autoHideController runs below, or no hide is scheduled.
        handler = new ActivityHandler(this);

        playView = findViewById(R.id.living_playView);
        playView.setOnClickListener(this);
        portraitRoot = findViewById(R.id.cc_live_portrait_rootView);
        fullScreenRoot = findViewById(R.id.cc_live_fullScreen_rootView);
        tabLayout = findViewById(R.id.cc_live_tabLayout);
        pager = findViewById(R.id.cc_live_viewPager);
        textureView = new TextureView(this);
        docView = new DocView(this);
        // Board scrolling is turned off.
        docView.setScrollable(false);
        playController = new LivePlayController(this);
        playController.setLivingPlayerCallBack(this);
        playController.setIsShowDoc(showDoc);
        playController.setDocView(docView);
        playController.setStartTime(startTime);
        playController.setDanmuStatus(danmuFlag);
        playController.setLandscape(false);

        // initPlayer needs playController to exist already, because it hands over the TextureView
        // and attaches the controller to the play view.
        initPlayer();
        initPages();
        autoHideController();

        PlayPagerAdapter playPagerAdapter = new PlayPagerAdapter(pageViews, tabTitles);
        pager.setAdapter(playPagerAdapter);
        tabLayout.setupWithViewPager(pager);

        LiveManager.getInstance().setOrientation(true, 10);
    }

    public void initPages() {
        pageViews = new ArrayList<>();

        //直播入口 介绍
        introView = new IntroView(this);
        introView.initView();
        pageViews.add(introView);

        //聊天窗口
        chatView = new ChatView(this);
        pageViews.add(chatView);
    }

    private void initPlayer() {
        // With noDoc the video fills the player and the small container is hidden. Otherwise the
        // document fills the player and the video goes small, which matches docPosition 0.
        if (TextUtils.equals(showDoc, "noDoc")) {
            playView.addContent(textureView);
            portraitRoot.setVisibility(View.GONE);
        } else {
            playView.addContent(docView);
            portraitRoot.addView(textureView);
        }

        playController.setTextureView(textureView);
        playView.setPlayController(playController);
    }

    @Override
    public void cancelAutoHide() {
        // Removes every pending callback, including any hide runnables queued by earlier calls.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean isFullScreenMode() {
        return orientationMode == 11;
    }

    @Override
    public void enterFullScreen() {
        // A second request while already landscape is ignored.
        if (orientationMode == 11) {
            return;
        }         //已是横屏 返回
        orientationMode = 11;     //全屏横屏标志

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        //若无板书，直接返回
        if (TextUtils.equals("noDoc", showDoc)) {
            return;
        }

        portraitRoot.setVisibility(View.GONE);
        fullScreenRoot.setVisibility(View.VISIBLE);
        portraitRoot.removeAllViews();


        // With docPosition 0 the document is in the player, so the small view carried into
        // fullScreenRoot is the video; with 1, the document is the one carried over.
        if (docPosition == 0) {
            fullScreenRoot.addView(textureView);
        } else {
            textureView.setLayoutParams(playView.getLayoutParams());
            fullScreenRoot.addView(docView);
        }

    }

    @Override
    public boolean exitFullScreen() {
        // Returns true only when it actually left landscape, so the caller can tell whether the
        // request did anything.
        if (orientationMode == 11) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationMode = 10;

            //若无板书，直接返回
            if (TextUtils.equals("noDoc", showDoc)) {
                return true;
            }

            fullScreenRoot.setVisibility(View.GONE);
            portraitRoot.setVisibility(View.VISIBLE);
            fullScreenRoot.removeAllViews();


            // Puts back into portraitRoot whichever view was small in landscape, chosen by
            // docPosition in the same way as enterFullScreen.
            if (docPosition == 0) {
                portraitRoot.addView(textureView);
            } else {
                portraitRoot.addView(docView);
            }
            return true;
        }
        return false;
    }

    @Override
    public void switchPortraitDoc() {
        // Both containers are emptied first, so the controller is also removed and has to be added
        // again. It is added after the content so it stays on top.
        playView.removeAllViews();
        portraitRoot.removeAllViews();
        if (smallLayoutParams == null) {
            smallLayoutParams = new LinearLayout.LayoutParams(ImageLoadUtil.dp2px(this, 110),
                    ImageLoadUtil.dp2px(this, 80));
        }

        // Swaps the two views: with docPosition 0, the document moves to the small container, the
        // video takes the player, and docPosition becomes 1; the other branch reverses this.
        if (docPosition == 0) {
            portraitRoot.addView(docView, smallLayoutParams);
            playView.addView(textureView, playView.getLayoutParams());
            playView.addView(playController);
            docPosition = 1;
        } else {
            portraitRoot.addView(textureView, smallLayoutParams);
            playView.addView(docView, playView.getLayoutParams());
            playView.addView(playController);
            docPosition = 0;
        }
    }

    @Override
    public void switchFullScreenDoc() {
        // Same swap as switchPortraitDoc, but the small view goes into fullScreenRoot for
        // landscape.
        playView.removeAllViews();
        fullScreenRoot.removeAllViews();

        if (smallLayoutParams == null) {
            smallLayoutParams = new LinearLayout.LayoutParams(ImageLoadUtil.dp2px(this, 110),
                    ImageLoadUtil.dp2px(this, 80));
        }

        if (docPosition == 0) {
            fullScreenRoot.addView(docView, smallLayoutParams);
            playView.addView(textureView, playView.getLayoutParams());
            playView.addView(playController);
            docPosition = 1;
        } else {
            fullScreenRoot.addView(textureView, smallLayoutParams);
            playView.addView(docView, playView.getLayoutParams());
            playView.addView(playController);
            docPosition = 0;
        }
    }

    @Override
    public void autoHideController() {
        if (handler != null) {
            // After 5000 ms the controller hides and every other pending callback is cleared, so a
            // burst of calls causes only one hide.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 延迟后隐藏控制器
                    playController.hideController();
                    controllerHidden = true;
                    cancelAutoHide();
                }
            }, 5000);
        }
    }

    /**
     * 切换弹幕开关状态
     */
    @Override
    public void saveDanmuStatus(String flag) {
        // commit writes synchronously, so the flag is on disk before this call returns.
        prefs.edit().putString("danMuStatusFlag", flag).commit();
    }

    @Override
    public void onChatHistory(ArrayList<ChatMessage> chatMessages) {
        // Incoming chat is dropped if the pages have not been built yet.
        if (chatView != null) {
            chatView.addMessages(chatMessages);
        }
    }

    @Override
    public void showDocContainer(boolean fullScreenRoot) {
        // Acts only when showDoc is exactly isShowDoc; a true argument shows the landscape
        // container, false shows the portrait one.
        if (TextUtils.equals("isShowDoc", showDoc)) {
            if (fullScreenRoot) {
                this.fullScreenRoot.setVisibility(View.VISIBLE);
            } else {
                this.portraitRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideDocContainer(boolean needIntercept) {
        // Mirrors showDocContainer: true hides the landscape container, false hides the portrait
        // one.
        if (TextUtils.equals("isShowDoc", showDoc)) {
            if (needIntercept) {
                this.fullScreenRoot.setVisibility(View.GONE);
            } else {
                this.portraitRoot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onChatMessage(ChatMessage chatMessage) {
        if (chatView != null) {
            chatView.addMessage(chatMessage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending hide runnables are removed before the controller is released, so none can touch
        // a released controller.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.release();
            handler = null;
        }

        playController.release();
        // LiveManager is marked inactive and released after the controller.
        LiveManager.getInstance().setActive(context, false);
        LiveManager.getInstance().release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and passed to the controller, so it never reaches the
        // default back handling here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            playController.onBackKey();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.living_playView:
                // Showing the controller restarts the 5 second auto-hide; hiding it by hand
                // cancels any pending hide.
                if (controllerHidden) {
                    playController.showController();
                    controllerHidden = false;
                    autoHideController();

                } else {
                    playController.hideController();
                    controllerHidden = true;
                    cancelAutoHide();
                }
                break;
        }
    }

    /**
     * Static, and it holds the activity only through a weak reference; release clears that
     * reference when onDestroy runs.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<LivingPlayActivity> activityRef;

        ActivityHandler(LivingPlayActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        private void release() {
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
        }
    }
}
