// Stand-in for the Tencent X5 (TBS) web SDK (not served): the X5 document reader is not available here, so preOpen answers false and callers take their fallback.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ReaderCallback callback;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** Whether a file of this extension can be shown (never, without the X5 core). */
    public boolean preOpen(String fileExtension, boolean isTemp) {
        return false;
    }

    /**
     * Does nothing in this stub, unlike the X5 SDK, whose reader renders the given file into this
     * view.
     */
    public void openFile(Bundle bundle) {
    }

    public void onStop() {
    }
}
