// Stand-in for DKVideoPlayer's player-exo module (ExoPlayer is not served): hands out the served Android MediaPlayer backend.
package xyz.doikki.videoplayer.exo;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        // Returns the platform MediaPlayer backend here, where DKVideoPlayer's own factory builds
        // an ExoPlayer-backed ExoMediaPlayer.
        return new AndroidMediaPlayer(context);
    }
}
