/*
 * Tells single from double taps by counting clicks and checking the count after a delay. Each
 * click posts a check timeout milliseconds later. The first check to run sees the total: 1 calls
 * oneClick, 2 calls doubleClick, and 3 or more calls neither. It then removes every pending check
 * and resets the count.
 */
package com.tortavo.classcommonlib.ui.dots;

import android.os.Handler;
import android.view.View;

public class OnDoubleClickListener implements View.OnClickListener {
    private MyClickCallBack myClickCallBack;
    private int clickCount = 0;
    private Handler handler;
    private static int timeout = 200;

    public interface MyClickCallBack {
        void oneClick();
        void doubleClick();
    }

    public OnDoubleClickListener(MyClickCallBack myClickCallBack) {
        this.myClickCallBack = myClickCallBack;
        // The Handler binds to the Looper of the thread that builds this listener, so it must be
        // constructed on a thread that has one, such as the main thread.
        handler = new Handler();
    }

    @Override
    public void onClick(View v) {
        clickCount++;
        // Taps at 0 ms and 150 ms: the check due at 200 ms sees a count of 2, fires doubleClick
        // and removes the check due at 350 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clickCount == 1) {
                    myClickCallBack.oneClick();
                } else if (clickCount == 2) {
                    myClickCallBack.doubleClick();
                }
                handler.removeCallbacksAndMessages(null);
                clickCount = 0;
            }
        }, timeout);
    }
}
