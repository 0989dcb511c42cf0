/*
 * Shows playback of a recorded class, keeping the screen on while it is visible. Two static
 * launchers start it in online mode, one with a token and page title, the other with a
 * QXCPlayParams object. Both place PLAY_TYPE_ONLINE in the intent extras.
 */
package com.tortavo.xyandroidplayskd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.xyandroidplayskd.QXCPlayParams;
import com.tortavo.xyandroidplayskd.R;

/**
 * 播放回放
 */
public class QXCPlayBackActivity extends AppCompatActivity {

    public static final int PLAY_TYPE_ONLINE  = 1;//在线
    public static final int PLAY_TYPE_LOCAL  = 0;//本地
    public static final String TAG  = "qxc-log QXCPlayBackActivity";
    //数据参数
    private static final String QXCPARAMS = "QXCPARAMS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set on the window before super.onCreate and the layout
        // inflation.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qxcplay_back);
    }

    private static final String TOKEN = "token";
    private static final String CLASSID = "classid";
    private static final String TITLE = "title";
    private static final String NAME = "name";
    private static final String PATH = "path";
    private static final String WATERMARKVAL = "watermarkval";
    private static final String PLAY_TYPE = "playtype";

    /**
     *
     * @param context
     * @param token
     * @param className 播放回放页面标题
     */
    public static void playOnLine(Context context, String token, String className){
        KLog.d(TAG + "playOnLine token = "+ token);
        Intent intent = new Intent(context,QXCPlayBackActivity.class);
        intent.putExtra(TOKEN,token);
        intent.putExtra(NAME,className);
        intent.putExtra(PLAY_TYPE,PLAY_TYPE_ONLINE);
        context.startActivity(intent);
    }

    /**
     * This variant sends the whole params object under QXCPARAMS instead of separate token and
     * title extras.
     */
    public static void playOnLine(Context context,QXCPlayParams params){
        KLog.d(TAG + "playOnLine token = "+ params.getToken());
        Intent intent = new Intent(context,QXCPlayBackActivity.class);
        intent.putExtra(QXCPARAMS,params);
        intent.putExtra(PLAY_TYPE,PLAY_TYPE_ONLINE);
        context.startActivity(intent);
    }



}
