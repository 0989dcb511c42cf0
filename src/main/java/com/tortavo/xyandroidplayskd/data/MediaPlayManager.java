/*
 * Turns recorded media-play events into calls on a PlayMediaForVodView during playback. The
 * constructor puts the view in playback mode with the MP3 view hidden and installs listeners that
 * ignore every event. invokeMediaPlay maps each event's message type to start, pause or close.
 * pause and reSume let the host suspend and continue playback around its own lifecycle, with
 * isNeedResume remembering whether pause actually stopped something.
 */
package com.tortavo.xyandroidplayskd.data;

import android.content.Context;

import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.xyandroidplayskd.data.bean.MediaBean;
import com.tortavo.xyandroidplayskd.view.playmedia.OnMP3ShowListener;
import com.tortavo.xyandroidplayskd.view.playmedia.PlayMediaForVodView;

public class MediaPlayManager {
    private Context context;
    private PlayMediaForVodView playMediaView;
    private MediaBean lastMediaBean = null;
    //是否需要恢复
    private boolean isNeedResume = false;

    //----传过来的上下文对象------//
    public MediaPlayManager(Context context, PlayMediaForVodView playMediaView) {
        this.context = context;
        //---链接上对应的view这里的view就是多媒体布局的容器
        this.playMediaView = playMediaView;
        //--回放功能---//
        this.playMediaView.setPlaybackType(true);
        //--是否显示MP3，在播放音乐的时候会用到--//
        this.playMediaView.setShowView(false);
        //----播放器状态的监听-----//
        this.playMediaView.setOnPlayMediaViewListener(new PlayMediaForVodView.OnPlayMediaViewListener() {
            @Override
            public void onStart(String type, String url, long time, long totalTime, String msg) {
            }

            @Override
            public void onStop(String url, long totalTime) {
            }

            @Override
            public void onPause(String type, String url, long time, long totalTime, String msg) {

            }

            @Override
            public void onVisibilityChange(int stateVisibility) {
            }

            @Override
            public void onClick() {
            }

            @Override
            public long delayTime() {
                return 0;
            }
        });
        this.playMediaView.setOnMP3ShowListener(new OnMP3ShowListener() {
            @Override
            public void showMp3(boolean isMP3) {

            }
        });
    }

    /**
     * 播放状态的调用
     *
     * @param mediaBean 视频播放状态--见PlayMediaForVodView
     */
    public void invokeMediaPlay(MediaBean mediaBean) {
        if (mediaBean == null) {
            KLog.d("MediaPlayManager mediaBean = null");
            // A null event closes any playing media.
            playMediaView.close();
            return;
        }
        KLog.d("MediaPlayManager mediaBean " + mediaBean.toString());
        // 62 starts, 63 pauses and 64 stops; any other type is only logged.
        if (mediaBean.getMsgType() == 62) {
            //状态变成start
            lastMediaBean =mediaBean;
            mediaPlayStart(mediaBean.getType(), mediaBean.getUrl(), mediaBean.getPlayTs(), mediaBean.getTotalTs(), mediaBean.getName());
        } else if (mediaBean.getMsgType() == 63) {
            //状态变动成暂停
            mediaPlayPause(mediaBean.getType(), mediaBean.getUrl(), mediaBean.getPlayTs(), mediaBean.getTotalTs(), mediaBean.getName());
        } else if (mediaBean.getMsgType() == 64) {
            //状态变成停止
            mediaPlayStop(mediaBean.getUrl(), mediaBean.getTotalTs());
            lastMediaBean = null;
        }
    }


    /**
     * 媒体开始播放
     *
     * @param type
     * @param url
     */
    public void mediaPlayStart(String type, String url, long loginTs, long totalTs, String name) {
        // A new start or pause event overrides a host pause, so a later reSume will not restart
        // the media.
        isNeedResume = false;
        playMediaView.setPlayUrl(url, type, totalTs);
        // Starts at the event's play position taken from getPlayTs.
        playMediaView.start(loginTs);
    }

    /**
     * 媒体暂停播放
     *
     * @param type
     * @param url
     * @param loginTs
     * @param totalTs
     */
    public void mediaPlayPause(String type, String url, long loginTs, long totalTs, String name) {
        isNeedResume = false;
        // The URL is set again so a pause event can be applied even when no start event came
        // before it.
        playMediaView.setPlayUrl(url, type, totalTs);
        playMediaView.pause(loginTs);
    }

    /**
     * 媒体关闭播放
     *
     * @param totalTime
     */
    public void mediaPlayStop(String url, long totalTime) {
        // Closing the view ends playback of whatever URL is loaded.
        playMediaView.close();
    }

    /**
     * 移除媒体控件
     */
    public void stopMedia() {
        if (playMediaView != null) {
            playMediaView.close();
        }
    }

    /**
     * 暂停正在播放的媒体，记录是否需要恢复
     */
    public void pause() {
        // Remembers that media was playing, so reSume restarts only what this call paused.
        if (playMediaView != null && playMediaView.isPlaying()) {
            isNeedResume = true;
            playMediaView.pause();
        } else {
            isNeedResume = false;
        }
    }

    /**
     * 恢复播放
     */
    public void reSume() {
        if (playMediaView != null && isNeedResume) {
            playMediaView.reSume();
            // Clearing the flag makes repeated reSume calls do nothing.
            isNeedResume = false;
        }
    }

}
