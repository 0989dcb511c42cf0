/*
 * Plays one live stream in landscape. The URL arrives as an intent extra from show, and initDate
 * falls back to a built-in stream when it is missing. initPlayer then finds the LivingVideoPlayer
 * view, switches it to landscape and starts it with that URL, so initDate must run before
 * initPlayer.
 */
package com.tortavo.xyandroidplayskd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.player.LivingVideoPlayer;

public class LiveActivity extends AppCompatActivity {

    /**
     * Extra key shared by show and initDate.
     */
    public static final String URL = "url";

    private Button button;

    public String url = null;
    public String url2 = null;

    private LivingVideoPlayer live_player;

    public static void show(Activity activity, String url) {
        Intent intent = new Intent(activity, LiveActivity.class);
        intent.putExtra(URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        initDate();
        initView();
        initPlayer();
    }

    private void initDate(){
        // The URL extra passed by show is played. This stream is used when none is given.
        url = getIntent().getStringExtra(URL);
        if (url == null) {
            url = "http://cctvcnch5c.v.wscdns.com/live/cctv6_2/index.m3u8";
        }
    }

    private void initView(){

    }

    private void initPlayer(){
        live_player = (LivingVideoPlayer)findViewById(R.id.live_player);
        live_player.onOrientationLandscape();

        live_player.start(url);

    }
}
