/*
 * Builds the Intents that move a viewer into a live room or a replay. The first startLive hands
 * the login screen the room and viewer data. Once that login is done, the live or replay screen is
 * opened with the document flag. All extras are strings and must be read back under these same
 * keys, so a key changed here has to change where it is read.
 */
package com.obdera.ruidalawmaster.living.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obdera.ruidalawmaster.living.view.activity.LiveLoadingActivity;
import com.obdera.ruidalawmaster.living.view.activity.LiveReplayActivity;
import com.obdera.ruidalawmaster.living.view.activity.LivingPlayActivity;

/**
 * Opens the live screens: the login screen for a room, then the live or replay screen with or
 * without the document ("isShowDoc" / "noDoc", from the room's template).
 */
public final class LiveDocStatus {

    private LiveDocStatus() {
    }

    /** Logs into a live room ("isLiving") or a replay, then opens it. */
    public static void startLive(Context context, String userId, String roomId, String viewerName, String liveId,
                                 String recordId, String viewerCustomUa, String startTime, String viewerToken,
                                 String livingFlag) {
        // Several parameter names differ from their keys (userId goes under "ccId", viewerName
        // under "zbName", recordId under "rePlayId"); the reader goes by the keys.
        Intent intent = new Intent(context, LiveLoadingActivity.class);
        intent.putExtra("ccId", userId);
        intent.putExtra("roomID", roomId);
        intent.putExtra("zbName", viewerName);
        intent.putExtra("liveId", liveId);
        intent.putExtra("rePlayId", recordId);
        intent.putExtra("viewerCustomUA", viewerCustomUa);
        intent.putExtra("viewerToken", viewerToken);
        intent.putExtra("startTime", startTime);
        // livingFlag travels as a string, not a boolean.
        intent.putExtra("isLiving", livingFlag);
        context.startActivity(intent);
    }

    /** Opens the live screen of the room just logged into. */
    public static void startLive(Activity activity, String showDoc, String startTime) {
        Intent intent = new Intent(activity, LivingPlayActivity.class);
        intent.putExtra("isShowDoc", showDoc);
        intent.putExtra("startTime", startTime);
        activity.startActivity(intent);
    }

    /** Opens the replay screen of the replay just logged into. */
    public static void startReplay(Activity activity, String showDoc) {
        Intent intent = new Intent(activity, LiveReplayActivity.class);
        intent.putExtra("isShowDoc", showDoc);
        activity.startActivity(intent);
    }
}
