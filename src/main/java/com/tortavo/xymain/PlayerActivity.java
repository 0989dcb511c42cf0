/*
 * Plays the URL passed in the launching Intent inside a VideoVodPlayerView, showing a progress bar
 * while playback stalls and a toast when video first renders. show builds the Intent, onCreate
 * inflates the layout and wires the player view, remove and add release and restart playback, and
 * onDestroy releases the player.
 */
package com.tortavo.xymain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortavo.xyandroidplayskd.R;

import java.util.Timer;
import java.util.TimerTask;

public class PlayerActivity extends AppCompatActivity {

    private VideoVodPlayerView videoVodPlayerView;
    RelativeLayout relativelayout;
    ProgressBar progressBar;
    private String url;

    private Timer timer;
    private TimerTask timerTask;


    /**
     * The URL travels as the "url" extra, which initView reads back.
     */
    public static void show(Activity context, String url) {

        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        initView();
    }

    private void initView() {

        videoVodPlayerView = findViewById(R.id.video_player);
        relativelayout = findViewById(R.id.relativelayout);
        progressBar = findViewById(R.id.progressBar);

        // A null or empty extra skips start, so no player exists and later player calls such as
        // setSpeed do nothing.
        url = getIntent().getStringExtra("url");

        try {
            if (!TextUtils.isEmpty(url))
                videoVodPlayerView.start(url, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // start(url, 0) creates the player synchronously at speed 1.0, so this call reaches a live
        // player and also stores 1.2 as the speed that onPrepared reapplies; the position timer
        // then runs every 833 ms (1000 / 1.2).
        videoVodPlayerView.setSpeed(1.2f);

        videoVodPlayerView.setOnCurrentPositionListener(new OnCurrentPositionListener() {
            @Override
            public void onCurrentPositionUpdate(long currentPostion) {
            }
        });

        // onStuck and onContinue toggle the progress bar for stall and recovery, and
        // onVideoRendering fires once the first frame is rendered.
        videoVodPlayerView.setOnStuckListener(new VideoVodPlayerView.OnStuckListener() {
            @Override
            public void onVideoRendering() {
                Toast.makeText(PlayerActivity.this, "播放开始", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStuck() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onContinue() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and cancels its position timer so neither outlives the activity.
        videoVodPlayerView.releaseAll();
    }

    public void remove(View view) {
        videoVodPlayerView.releaseAll();
    }

    public void add(View view) {
        // Restarts from the beginning at speed 1.0, because the 1.2 set in initView is not
        // reapplied here.
        try {
            if (!TextUtils.isEmpty(url))
                videoVodPlayerView.start(url, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
