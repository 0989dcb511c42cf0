// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, renamed tv.qxcdanmaku; not served, needs native libs): plays through android.media.MediaPlayer.
package tv.qxcdanmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.TimedText;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public class AndroidMediaPlayer extends AbstractMediaPlayer {
    private final MediaPlayer mInternalMediaPlayer;
    private final Object mInitLock = new Object();
    private String mDataSource;
    private boolean mIsReleased;
    private float mSpeed = 1.0f;

    public AndroidMediaPlayer() {
        synchronized (mInitLock) {
            mInternalMediaPlayer = new MediaPlayer();
        }
        attachInternalListeners();
    }

    public MediaPlayer getInternalMediaPlayer() {
        return mInternalMediaPlayer;
    }

    private void attachInternalListeners() {
        mInternalMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mSpeed != 1.0f) {
                    applySpeed();
                }
                notifyOnPrepared();
            }
        });
        mInternalMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyOnCompletion();
            }
        });
        mInternalMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                notifyOnBufferingUpdate(percent);
            }
        });
        mInternalMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                notifyOnSeekComplete();
            }
        });
        mInternalMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                notifyOnVideoSizeChanged(width, height, 1, 1);
            }
        });
        mInternalMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return notifyOnError(what, extra);
            }
        });
        mInternalMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return notifyOnInfo(what, extra);
            }
        });
        mInternalMediaPlayer.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
            @Override
            public void onTimedText(MediaPlayer mp, TimedText text) {
                notifyOnTimedText(text == null ? null : new IjkTimedText(text.getBounds(), text.getText()));
            }
        });
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        synchronized (mInitLock) {
            if (!mIsReleased) {
                mInternalMediaPlayer.setDisplay(sh);
            }
        }
    }

    @Override
    public void setSurface(Surface surface) {
        mInternalMediaPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        mInternalMediaPlayer.setDataSource(context, uri);
        mDataSource = uri.toString();
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mInternalMediaPlayer.setDataSource(context, uri, headers);
        mDataSource = uri.toString();
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        mInternalMediaPlayer.setDataSource(fd);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mDataSource = path;
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if ("file".equalsIgnoreCase(scheme)) {
            mInternalMediaPlayer.setDataSource(uri.getPath());
        } else {
            mInternalMediaPlayer.setDataSource(path);
        }
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        mInternalMediaPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        mInternalMediaPlayer.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        mInternalMediaPlayer.stop();
    }

    @Override
    public void pause() throws IllegalStateException {
        mInternalMediaPlayer.pause();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mInternalMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return mInternalMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mInternalMediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public boolean isPlaying() {
        try {
            return mInternalMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        mInternalMediaPlayer.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        try {
            return mInternalMediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return mInternalMediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void release() {
        mIsReleased = true;
        mInternalMediaPlayer.release();
        resetListeners();
    }

    @Override
    public void reset() {
        try {
            mInternalMediaPlayer.reset();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mDataSource = null;
    }

    @Override
    public void setLooping(boolean looping) {
        mInternalMediaPlayer.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return mInternalMediaPlayer.isLooping();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mInternalMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public int getAudioSessionId() {
        return mInternalMediaPlayer.getAudioSessionId();
    }

    @Override
    public void setLogEnabled(boolean enable) {
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        mInternalMediaPlayer.setWakeMode(context, mode);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setAudioStreamType(int streamtype) {
        mInternalMediaPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        applySpeed();
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                boolean playing = mInternalMediaPlayer.isPlaying();
                PlaybackParams params = mInternalMediaPlayer.getPlaybackParams();
                params.setSpeed(mSpeed);
                mInternalMediaPlayer.setPlaybackParams(params);
                if (!playing) {
                    mInternalMediaPlayer.pause();
                }
            } catch (Exception e) {
                // not prepared yet: the speed is applied once prepared
            }
        }
    }

    @Override
    public float getSpeed(float defaultSpeed) {
        return mSpeed;
    }

    @Override
    public long getFrameTs() {
        return getCurrentPosition();
    }

    /**
     * Here this getter and the five cached-buffer getters after it always return 0, whatever is
     * buffered. In ijkplayer, the native IjkMediaPlayer reads these figures from its player core.
     */
    @Override
    public long getVideoCachedDuration() {
        return 0;
    }

    @Override
    public long getAudioCachedDuration() {
        return 0;
    }

    @Override
    public long getVideoCachedBytes() {
        return 0;
    }

    @Override
    public long getAudioCachedBytes() {
        return 0;
    }

    @Override
    public long getVideoCachedPackets() {
        return 0;
    }

    @Override
    public long getAudioCachedPackets() {
        return 0;
    }
}
