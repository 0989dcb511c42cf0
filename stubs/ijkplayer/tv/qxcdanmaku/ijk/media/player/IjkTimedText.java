// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, renamed tv.qxcdanmaku; not served, needs native libs): plays through android.media.MediaPlayer.
package tv.qxcdanmaku.ijk.media.player;

import android.graphics.Rect;

public final class IjkTimedText {

    private Rect mTextBounds = null;
    private String mTextChars = null;

    public IjkTimedText(Rect bounds, String text) {
        mTextBounds = bounds;
        mTextChars = text;
    }

    public Rect getBounds() {
        return mTextBounds;
    }

    public String getText() {
        return mTextChars;
    }
}
