/*
 * Plays the heart animation, reusing the base class's staggered path playback and replacing only
 * its ending. Half of `getStoreTime()` after the paths finish, every small object is stopped on
 * frame 25. At the full store time `finishAnim()` runs, and it waits a further store time of its
 * own, so by default the listener fires 2000 + 2000 ms after the paths end.
 */
package com.tortavo.classcommonlib.gifanim.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tortavo.classcommonlib.gifanim.GifAnimObj;

import java.util.List;

/**
 * 播放爱心动画
 */
public class AiXinGifAnimPlayView extends GifAnimPlayView {
    public AiXinGifAnimPlayView(Context context) {
        super(context);
    }

    public AiXinGifAnimPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AiXinGifAnimPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void afterAnim() {
        // At the default 2000 ms store time this fires 1000 ms into the wait. It freezes every
        // object on frame 25 for the rest of the wait.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                for (List<GifAnimObj> gifAnimObjs :gifAnimObjsList){
                    for (GifAnimObj gif :gifAnimObjs){
                        gif.stop();
                        gif.seekFrame(25);
                    }
                }
            }
        },getStoreTime()/2);
        // `finishAnim` posts its own `getStoreTime()` delay, so the total wait here is twice the
        // store time.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAnim();
            }
        },getStoreTime());
    }
}
