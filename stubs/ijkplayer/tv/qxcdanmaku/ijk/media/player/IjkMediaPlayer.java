// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, renamed tv.qxcdanmaku; not served, needs native libs): plays through android.media.MediaPlayer.
package tv.qxcdanmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the ijkplayer option API (options are recorded; those that MediaPlayer has an
 * equivalent for are applied) and plays through an {@link AndroidMediaPlayer}.
 */
public final class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int SDL_FCC_YV12 = 0x32315659;
    public static final int SDL_FCC_RV16 = 0x36315652;
    public static final int SDL_FCC_RV32 = 0x32335652;

    public static final int IJK_LOG_UNKNOWN = 0;
    public static final int IJK_LOG_DEFAULT = 1;
    public static final int IJK_LOG_VERBOSE = 2;
    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_INFO = 4;
    public static final int IJK_LOG_WARN = 5;
    public static final int IJK_LOG_ERROR = 6;
    public static final int IJK_LOG_FATAL = 7;
    public static final int IJK_LOG_SILENT = 8;

    private final AndroidMediaPlayer mPlayer = new AndroidMediaPlayer();
    private final Map<String, Object> mOptions = new LinkedHashMap<>();

    public IjkMediaPlayer() {
        mPlayer.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                notifyOnPrepared();
                if (isOption(OPT_CATEGORY_PLAYER, "start-on-prepared", 1)) {
                    mPlayer.start();
                }
            }
        });
        mPlayer.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                notifyOnCompletion();
            }
        });
        mPlayer.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                notifyOnBufferingUpdate(percent);
            }
        });
        mPlayer.setOnSeekCompleteListener(new OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                notifyOnSeekComplete();
            }
        });
        mPlayer.setOnVideoSizeChangedListener(new OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                notifyOnVideoSizeChanged(width, height, sarNum, sarDen);
            }
        });
        mPlayer.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                return notifyOnError(what, extra);
            }
        });
        mPlayer.setOnInfoListener(new OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return notifyOnInfo(what, extra);
            }
        });
        mPlayer.setOnTimedTextListener(new OnTimedTextListener() {
            @Override
            public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
                notifyOnTimedText(text);
            }
        });
    }

    /**
     * Does nothing in this stub, since playback here needs no native code; real ijkplayer loads
     * its native libraries in this call.
     */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    /**
     * Ignores the level in this stub, unlike real ijkplayer, which sets the log level of its
     * native player.
     */
    public static void native_setLogLevel(int level) {
    }

    private static String key(int category, String name) {
        return category + ":" + name;
    }

    private boolean isOption(int category, String name, long value) {
        Object v = mOptions.get(key(category, name));
        if (v == null) {
            // ijkplayer starts playback once prepared unless the option says 0
            return "start-on-prepared".equals(name);
        }
        return String.valueOf(value).equals(String.valueOf(v));
    }

    /**
     * Options are only recorded in this stub, unlike real ijkplayer, which passes each one to its
     * native player. Only start-on-prepared is read back, so options with no MediaPlayer
     * counterpart have no effect here.
     */
    public void setOption(int category, String name, String value) {
        mOptions.put(key(category, name), value);
    }

    public void setOption(int category, String name, long value) {
        mOptions.put(key(category, name), value);
        // In real ijkplayer, loop is a play count, and 0 means play endlessly. In this stub, 0
        // turns looping on and any other count plays once.
        if (category == OPT_CATEGORY_PLAYER && "loop".equals(name)) {
            mPlayer.setLooping(value == 0);
        }
    }

    public Object getOption(int category, String name) {
        return mOptions.get(key(category, name));
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mPlayer.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        mPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        mPlayer.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        mPlayer.setDataSource(fd);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mPlayer.setDataSource(path);
    }

    /**
     * Drops the headers in this stub, unlike real ijkplayer, which passes them to its native
     * player as the format option headers.
     */
    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        mPlayer.setDataSource(path);
    }

    @Override
    public String getDataSource() {
        return mPlayer.getDataSource();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        mPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        mPlayer.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        mPlayer.stop();
    }

    @Override
    public void pause() throws IllegalStateException {
        mPlayer.pause();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        mPlayer.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public void release() {
        mPlayer.release();
        resetListeners();
    }

    @Override
    public void reset() {
        mPlayer.reset();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public int getAudioSessionId() {
        return mPlayer.getAudioSessionId();
    }

    @Override
    public void setLogEnabled(boolean enable) {
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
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
    public void setWakeMode(Context context, int mode) {
        mPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return mPlayer.isLooping();
    }

    @Override
    public void setSpeed(float speed) {
        mPlayer.setSpeed(speed);
    }

    @Override
    public float getSpeed(float defaultSpeed) {
        return mPlayer.getSpeed(defaultSpeed);
    }

    /**
     * Always 0 in this stub, unlike real ijkplayer, which reports the measured network speed.
     */
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public long getFrameTs() {
        return mPlayer.getFrameTs();
    }

    /**
     * These cache figures are always 0 in this stub, unlike real ijkplayer, which reports the
     * amounts its native player has buffered.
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
