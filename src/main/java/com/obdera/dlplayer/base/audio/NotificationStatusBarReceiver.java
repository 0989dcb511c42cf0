/*
 * BroadcastReceiver that turns media-button and notification intents into playback commands. Only
 * key-up media-button events are handled. Presses with scan codes 226 or 164 are counted in a
 * static counter and settled after 600 ms as one, two or three clicks, meaning toggle, next or
 * previous. Other key codes map straight to the same three actions. Each action goes to
 * BizVideoPlayerManager's player view when it exists and otherwise to DLAudioService.sendCommand,
 * while notification-bar extras always go to the service.
 */
package com.obdera.dlplayer.base.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.obdera.dlplayer.BizVideoPlayerManager;
import com.obdera.dlplayer.DLAudioService;
import com.obdera.framework.log.Logger;

public class NotificationStatusBarReceiver extends BroadcastReceiver {
    /**
     * Static, so presses that arrive as separate broadcasts add to one count. The delayed runnable
     * resets it to 0.
     */
    private static int clickCount;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Intents that are null or have an empty action are ignored.
        if (null == intent || TextUtils.isEmpty(intent.getAction())) {
            Logger.w("NotificationStatusBarReceiver", "onReceive intent is null,return!");
            return;
        }

        String intentAction = intent.getAction();
        Logger.i("NotificationStatusBarReceiver", "onReceive intentAction: " + intentAction);
        if (android.content.Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null) {
                Logger.w("NotificationStatusBarReceiver", "onReceive keyEvent is null,return!");
                return;
            }

            // Events that are not key-up are aborted, so each physical press is counted once, on
            // release.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                abortBroadcast();
                return;
            }
            Logger.i("NotificationStatusBarReceiver", "onReceive keyEvent.getScanCode(): " + event.getScanCode());
            // Presses reported with these scan codes are counted and handled as single, double or triple clicks
            if (event.getScanCode() == 226 || event.getScanCode() == 164) {
                // Each press posts its own delayed check. Pressing at 0 ms and 300 ms makes the
                // first check, at 600 ms, see 2, play next and reset the count. The second check,
                // at 900 ms, then sees 0 and does nothing.
                clickCount++;
                Logger.i("NotificationStatusBarReceiver", "handleEvent clickCount: " + clickCount);
                // new Handler() uses the calling thread's Looper, which is the thread onReceive
                // runs on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickCount == 1) {
                            Logger.i("NotificationStatusBarReceiver", "handleEvent TOUCH_C");
                            if (BizVideoPlayerManager.getInstance().getPlayerView() != null) {
                                BizVideoPlayerManager.getInstance().getPlayerView().togglePlay();
                            } else {
                                DLAudioService.sendCommand(context, "CMD_START_PAUSE");
                            }
                        } else if (clickCount == 2) {
                            Logger.i("NotificationStatusBarReceiver", "handleEvent TOUCH_DOUBLE_C");

                            if (BizVideoPlayerManager.getInstance().getPlayerView() != null) {
                                BizVideoPlayerManager.getInstance().getPlayerView().playNext();
                                BizVideoPlayerManager.getInstance().getPlayerView().refresh();


                            } else {
                                DLAudioService.sendCommand(context, "CMD_NEXT");

                            }
                        } else if (clickCount == 3) {
                            Logger.i("NotificationStatusBarReceiver", "handleEvent TOUCH_THREE_C");

                            if (BizVideoPlayerManager.getInstance().getPlayerView() != null) {
                                BizVideoPlayerManager.getInstance().getPlayerView().playPrevious();
                                BizVideoPlayerManager.getInstance().getPlayerView().refresh();


                            } else {
                                DLAudioService.sendCommand(context, "CMD_PRE");

                            }

                        }
                        // Reset after every check, so a count above 3 does nothing and the next
                        // press starts a fresh window.
                        clickCount = 0;
                    }
                }, 600);
                abortBroadcast();
                return;
            }
            int keycode = 0;
            if (event != null) {
                keycode = event.getKeyCode();
            }
            Logger.i("NotificationStatusBarReceiver", "onReceive keyCode: " + keycode);

            // Play/pause, headset hook, play and pause all map to the same toggle.
            if (keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                    keycode == KeyEvent.KEYCODE_HEADSETHOOK ||
                    keycode == KeyEvent.KEYCODE_MEDIA_PLAY ||
                    keycode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                Logger.i("NotificationStatusBarReceiver", "KeyEvent KEYCODE_MEDIA_PLAY_PAUSE");

                if (BizVideoPlayerManager.getInstance().getPlayerView() != null) {
                    BizVideoPlayerManager.getInstance().getPlayerView().togglePlay();

                } else {
                    DLAudioService.sendCommand(context, "CMD_START_PAUSE");

                }


            } else if (keycode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                Logger.i("NotificationStatusBarReceiver", "KeyEvent KEYCODE_MEDIA_NEXT");
                if (BizVideoPlayerManager.getInstance().getPlayerView() != null) {
                    BizVideoPlayerManager.getInstance().getPlayerView().playNext();
                    BizVideoPlayerManager.getInstance().getPlayerView().refresh();

                } else {
                    DLAudioService.sendCommand(context, "CMD_NEXT");

                }
            } else if (keycode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                Logger.i("NotificationStatusBarReceiver", "KeyEvent KEYCODE_MEDIA_PREVIOUS");
                if (BizVideoPlayerManager.getInstance().getPlayerView() != null) {
                    BizVideoPlayerManager.getInstance().getPlayerView().playPrevious();
                    BizVideoPlayerManager.getInstance().getPlayerView().refresh();

                } else {
                    DLAudioService.sendCommand(context, "CMD_PRE");

                }
            }
        } else if ("DL_AUDIO_ACTION_STATUS_BAR".equals(intentAction)) {
            String extra = intent.getStringExtra("NOTIFICATION_STATUS_EXTRA_KEY");
            Logger.i("NotificationStatusBarReceiver", "extra: " + extra);

            if (TextUtils.equals(extra, "CMD_START_PAUSE")) {
                DLAudioService.sendCommand(context, "CMD_START_PAUSE");

            } else if (TextUtils.equals(extra, "CMD_NEXT")) {
                DLAudioService.sendCommand(context, "CMD_NEXT");

            } else if (TextUtils.equals(extra, "CMD_PRE")) {
                DLAudioService.sendCommand(context, "CMD_PRE");

            }
        }
        // Stops an ordered broadcast from reaching lower-priority receivers after this one has
        // handled it.
        abortBroadcast();
    }

}
