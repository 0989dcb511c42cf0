/*
 * Audio player screen for one course item named by the cwareId and videoId extras. The activity
 * passes itself to PlayerManager.register and to the presenter together with its own
 * LifecycleRegistry. When the player service connects, it hands the service to the presenter,
 * resets speed to 1.0 and plays the item built from the two ids. Playback callbacks start or pause
 * the cover's rotation on the UI thread. The speed buttons step the shared speed by 0.2 and save
 * each new value.
 */
package com.obdera.ruidalawmaster.player.view;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.baseui.titlebar.base.BaseTitleBar;
import com.obdera.core.DataResult;
import com.obdera.dlconfig.common.util.ToastHelper;
import com.obdera.dlplayer.IPlayerService;
import com.obdera.dlplayer.PlayerConfig;
import com.obdera.dlplayer.PlayerManager;
import com.obdera.dlplayer.base.audio.AudioPlayListener;
import com.obdera.dlplayer.base.audio.AudioPlayerView;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.player.presenter.AudioPlayerPresenter;
import com.obdera.ruidalawmaster.player.widget.MusicCircleView;

/**
 * 功能：音频播放界面
 */

public class CourseAudioPlayerActivity extends BaseActivity2 implements LifecycleOwner, ServiceConnection, View.OnClickListener, AudioPlayListener {


    private MusicCircleView musicCircleView;
    private AudioPlayerView audioPlayerView;
    private ImageView speedSubButton;
    private ImageView speedAddButton;
    private TextView speedText; //当前倍速
    private LinearLayout bottomView;

    String cwareId;
    String videoId;
    /**
     * Returned by getLifecycle and handed to the presenter in initContentView.
     */
    protected LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * 跳转页面
     */
    public static void launch(Context context, String cwareId, String videoId) {
        // Any exception while building or starting the intent is printed and swallowed, so launch
        // never throws.
        try {
            Intent intent = new Intent(context, CourseAudioPlayerActivity.class);
            intent.putExtra("cwareId", cwareId);
            intent.putExtra("videoId", videoId);
            ActivityLauncher.start(context, intent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected AudioPlayerPresenter buildPresenter() {
        return new AudioPlayerPresenter();
    }

    @Override
    protected void initContentView() {
        // Translucent status bar is only requested on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.player_audio_layout);
        // Extras are read and views found before registration, because onServiceConnected uses
        // cwareId, videoId and speedText.
        readIntentExtras();
        initAudioPlayerView();

        //注册播放进度监听
        PlayerManager.getInstance().register(this, this);
        ((AudioPlayerPresenter) presenter).init(this, (LifecycleRegistry) getLifecycle());
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * 初始化视图
     */
    public void initAudioPlayerView() {
        audioPlayerView = (AudioPlayerView) findViewById(R.id.player_audio_view);
        //隐藏播放控制条
        bottomView = audioPlayerView.findViewById(R.id.dlplayer_audio_bottom_view);
        // Hides the player's own bottom control bar; only the cover and speed controls stay
        // visible.
        bottomView.setVisibility(View.GONE);
        //播放封面视图
        musicCircleView = (MusicCircleView) audioPlayerView.findViewById(R.id.player_audio_cover);
        //倍速操作视图
        speedText = (TextView) audioPlayerView.findViewById(R.id.player_audio_speed_value);
        // The label is filled from the manager's current speed. onServiceConnected later sets it
        // to 1.0 and updates this label.
        speedText.setText(String.format(getResources().getString(R.string.player_audio_speed_value), PlayerManager.getInstance().getSpeed()));
        speedSubButton = (ImageView) audioPlayerView.findViewById(R.id.player_audio_speed_sub);
        speedAddButton = (ImageView) audioPlayerView.findViewById(R.id.player_audio_speed_add);
        speedSubButton.setOnClickListener(this);
        speedAddButton.setOnClickListener(this);
        //不展示悬浮按钮
        audioPlayerView.setShowFloat(false);
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // 播放器的服务已连接
        ((AudioPlayerPresenter) presenter).setPlayerService(IPlayerService.Stub.asInterface(service));
        //调用播放
        PlayerManager.getInstance().setSpeed(1.0f);
        // Speed is forced to 1.0 on every connection, overriding any earlier value, and the label
        // is refreshed from the manager.
        speedText.setText(String.format(getResources().getString(R.string.player_audio_speed_value), PlayerManager.getInstance().getSpeed()));
        ((AudioPlayerPresenter) presenter).play(((AudioPlayerPresenter) presenter).buildPlayerItem(cwareId, videoId));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ((AudioPlayerPresenter) presenter).setPlayerService(null);
    }


    @Override
    public void onPlayStart() {
        // Work is posted with runOnUiThread so the cover view is only touched on the UI thread;
        // the null check covers callbacks that arrive before the views are found.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (musicCircleView != null) {
                    musicCircleView.startRotate();
                }
            }
        });
    }

    @Override
    public void onPlayPause() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (musicCircleView != null) {
                    musicCircleView.pauseRotate();
                }
            }
        });
    }

    @Override
    public void onPlayStop() {
        // Stop and finish only pause the rotation; stopRotate is called only in onDestroy.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (musicCircleView != null) {
                    musicCircleView.pauseRotate();
                }
            }
        });
    }

    @Override
    public void onPlayFinish() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (musicCircleView != null) {
                    musicCircleView.pauseRotate();
                }
            }
        });
    }

    @Override
    public void onPlayerInit() {

    }

    @Override
    public void onProgressChanged(int i) {

    }



    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback; onResume is not overridden here, so playback is not
        // restarted on return.
        PlayerManager.getInstance().pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cast selects the Context overload of unregister; the audio listener is cleared as
        // well.
        PlayerManager.getInstance().unregister((Context) this);
        PlayerManager.getInstance().audioListener = null;
        //停止动画
        if (musicCircleView!=null){
            musicCircleView.stopRotate();
        }
    }


    public void readIntentExtras() {
        Intent intent = getIntent();
        cwareId = intent.getStringExtra("cwareId");
        videoId = intent.getStringExtra("videoId");
    }

    @Override
    public BaseTitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // Speed is read once before the click. Minus refuses at 0.8 or below and plus at 2.0 or
        // above, so from 1.0 two minus clicks reach 0.6 only if the first lands above 0.8.
        float speed = PlayerManager.getInstance().getSpeed();
        switch (view.getId()) {
            case R.id.player_audio_speed_sub:
                if (speed <= 0.8f) {
                    ToastHelper.showShort(CourseAudioPlayerActivity.this, getResources().getString(R.string.dlplayer_toast_speed_low));
                    return;
                }
                // The same stepped value is applied and saved; the label then reads it back from
                // the manager.
                PlayerManager.getInstance().setSpeed(speed - 0.2f);
                PlayerConfig.getInstance().saveSpeed(speed - 0.2f);

                speedText.setText(String.format(getResources().getString(R.string.player_audio_speed_value), PlayerManager.getInstance().getSpeed()));
                break;
            case R.id.player_audio_speed_add:
                if (speed >= 2.0f) {
                    ToastHelper.showShort(CourseAudioPlayerActivity.this, getResources().getString(R.string.dlplayer_toast_speed_fast));
                    return;
                }
                PlayerManager.getInstance().setSpeed(speed + 0.2f);
                PlayerConfig.getInstance().saveSpeed(speed + 0.2f);
                speedText.setText(String.format(getResources().getString(R.string.player_audio_speed_value), PlayerManager.getInstance().getSpeed()));
                break;
        }
    }


    @Override
    public void onDataLoaded(DataResult data) {

    }

    @Override
    public void onItemSelected(PlayerItem playerItem) {

    }

    @Override
    public void onItemStart(PlayerItem playerItem) {

    }

    @Override
    public void onItemPause(PlayerItem playerItem) {

    }

    @Override
    public void onItemComplete(PlayerItem playerItem) {

    }

    @Override
    public void onItemError(PlayerItem playerItem) {

    }


}
