/*
 * Everything is built in code: a top bar with back and the start time, a bottom bar with the
 * barrage, document and full-screen buttons, and a hidden centred message. The document and
 * full-screen buttons act only through a LivingPlayCallback that has been set. setTextureView ties
 * playback to the surface: the live starts on it when it becomes available, and stops, with the
 * surface released, when it is destroyed.
 */
package com.obdera.ruidalawmaster.living.view.livecontroller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.living.contract.LivingPlayCallback;

/**
 * The controls over the live picture: back, the room's start time, barrage on/off, swapping the
 * picture and the document, full screen; and a message in the middle when the live cannot play.
 * It starts the live on the picture surface once the surface is ready.
 */
public class LivePlayController extends FrameLayout {

    /**
     * These are the two barrage states, and they are the strings that saveDanmuStatus receives.
     */
    public static final String DANMU_OPEN = "open";
    public static final String DANMU_CLOSE = "close";

    private final LinearLayout topBar;
    private final LinearLayout bottomBar;
    private final TextView startTimeView;
    private final TextView danmuButton;
    private final TextView docButton;
    private final TextView fullScreenButton;
    private final TextView messageView;
    private LivingPlayCallback callback;
    private DocView docView;
    private String showDoc;
    private String danmuStatus = DANMU_OPEN;
    /**
     * Set by setLandscape; it decides which document swap the document button asks for.
     */
    private boolean landscape;
    /**
     * The Surface made from the current texture, kept so it can be released when the texture goes
     * away.
     */
    private Surface surface;

    /**
     * Only a Context constructor exists, so the view is created in code and cannot be inflated
     * from XML.
     */
    public LivePlayController(Context context) {
        super(context);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);

        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x66000000);
        TextView back = textButton(context, "\u2190", pad);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKey();
            }
        });
        topBar.addView(back);
        startTimeView = textButton(context, "", pad);
        topBar.addView(startTimeView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        bottomBar.setBackgroundColor(0x66000000);
        danmuButton = textButton(context, "", pad);
        danmuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two states and passes the new one to the callback to keep.
                setDanmuStatus(DANMU_OPEN.equals(danmuStatus) ? DANMU_CLOSE : DANMU_OPEN);
                if (callback != null) {
                    callback.saveDanmuStatus(danmuStatus);
                }
            }
        });
        docButton = textButton(context, context.getString(R.string.live_play_switch_doc), pad);
        docButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                // Landscape asks for the full-screen document swap, and portrait for the portrait
                // one.
                if (landscape) {
                    callback.switchFullScreenDoc();
                } else {
                    callback.switchPortraitDoc();
                }
            }
        });
        fullScreenButton = textButton(context, context.getString(R.string.live_play_full_screen), pad);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                // The callback, not this view, knows the current mode, so the button acts on its
                // answer.
                if (callback.isFullScreenMode()) {
                    callback.exitFullScreen();
                } else {
                    callback.enterFullScreen();
                }
            }
        });
        bottomBar.addView(danmuButton);
        bottomBar.addView(docButton);
        bottomBar.addView(fullScreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // This runs last because setDanmuStatus writes the label of danmuButton, giving the button
        // its first "on" text.
        setDanmuStatus(DANMU_OPEN);
    }

    private static TextView textButton(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setLivingPlayerCallBack(LivingPlayCallback callback) {
        this.callback = callback;
    }

    /** "isShowDoc" when the room has a document (the swap button is shown), "noDoc" otherwise. */
    public void setIsShowDoc(String showDoc) {
        this.showDoc = showDoc;
        // The match is exact: null, "noDoc" or any other value hides the button.
        docButton.setVisibility(TextUtils.equals("isShowDoc", showDoc) ? VISIBLE : GONE);
    }

    public void setDocView(DocView docView) {
        this.docView = docView;
    }

    public DocView getDocView() {
        return docView;
    }

    public void setStartTime(String startTime) {
        // A null or empty time clears the text instead of filling the format string.
        startTimeView.setText(TextUtils.isEmpty(startTime) ? ""
                : getContext().getString(R.string.live_play_start_time, startTime));
    }

    /** The barrage switch: "open" or "close" (anything else counts as open). */
    public void setDanmuStatus(String status) {
        // Input is normalised: null or "x" becomes "open", so danmuStatus only ever holds one of
        // the two constants.
        danmuStatus = DANMU_CLOSE.equals(status) ? DANMU_CLOSE : DANMU_OPEN;
        danmuButton.setText(DANMU_OPEN.equals(danmuStatus) ? R.string.live_play_danmu_on : R.string.live_play_danmu_off);
    }

    public String getDanmuStatus() {
        return danmuStatus;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        // Only the label and the document button's choice change; this does not itself change the
        // screen orientation.
        fullScreenButton.setText(landscape ? R.string.live_play_exit_full_screen : R.string.live_play_full_screen);
    }

    /** Plays the live on this picture surface once it is ready. */
    public void setTextureView(TextureView textureView) {
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // A fresh Surface is made each time the texture becomes available, because the
                // previous one was released when its texture was destroyed.
                surface = new Surface(texture);
                DWLive.getInstance().startPlay(surface, new DWLive.PlayListener() {
                    @Override
                    public void onPlayError(final String message) {
                        // Posting puts the message update on this view's UI thread, whichever
                        // thread reports the error.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                messageView.setText(R.string.live_play_unavailable);
                                messageView.setVisibility(VISIBLE);
                            }
                        });
                    }
                });
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // Playback stops before the surface is released, so the player never draws to a
                // freed surface.
                DWLive.getInstance().stopPlay();
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    public void showController() {
        topBar.setVisibility(VISIBLE);
        bottomBar.setVisibility(VISIBLE);
    }

    public void hideController() {
        topBar.setVisibility(GONE);
        bottomBar.setVisibility(GONE);
    }

    /** Back: leaves full screen first, else closes the live. */
    public void onBackKey() {
        // Back is used up only when full screen is on and exitFullScreen reports success;
        // otherwise the activity finishes.
        if (callback != null && callback.isFullScreenMode() && callback.exitFullScreen()) {
            return;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /** Stops the live and leaves the room. */
    public void release() {
        // Playback is stopped before DWLive's onDestroy is called.
        DWLive.getInstance().stopPlay();
        DWLive.getInstance().onDestroy();
    }
}
