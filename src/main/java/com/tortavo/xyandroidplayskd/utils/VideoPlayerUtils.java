/*
 * Stateless helpers for the replay player. The segment methods treat a replay as VideoBean
 * segments played back to back. getSeekedVideoIndex finds the segment under a position of the
 * whole replay, getSeekedVideoPosition turns that position into an offset inside the segment, and
 * getNotSkipPosition finds the next segment not marked skip. The rest find the Activity behind a
 * context, show or hide its action bar, check the network and format times.
 */
package com.tortavo.xyandroidplayskd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.tortavo.xyandroidplayskd.bean.VideoBean;

import java.util.List;
import java.util.Locale;

/**
 * Helpers of the replay player: time text, activity lookup, network state, and mapping a
 * position on the whole replay to its segment.
 */
public class VideoPlayerUtils {

    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            // Wrappers are unwrapped one level at a time until an Activity is found; a context
            // that is neither gives null.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static void hideActionBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity instanceof AppCompatActivity) {
            ActionBar ab = ((AppCompatActivity) activity).getSupportActionBar();
            if (ab != null) {
                // Turning the animation off makes the bar hide at once, without a transition.
                ab.setShowHideAnimationEnabled(false);
                ab.hide();
            }
        }
    }

    public static void showActionBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity instanceof AppCompatActivity) {
            ActionBar ab = ((AppCompatActivity) activity).getSupportActionBar();
            if (ab != null) {
                ab.setShowHideAnimationEnabled(false);
                ab.show();
            }
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, and that counts as not
        // connected.
        return info != null && info.isConnected();
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * "mm:ss", or "HH:mm:ss" from one hour on; non-positive or absurd values give "00:00".
     */
    public static String formatTime(long milliseconds) {
        // A day or more is treated as invalid as well and gives "00:00".
        if (milliseconds <= 0 || milliseconds >= 24L * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped, but the one-day limit above keeps them at 23 or less. E.g.
        // 3,725,000 ms is 3725 s, which gives 01:02:05.
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * Index of the segment that contains the given position of the whole replay; past the end
     * gives the last segment.
     */
    public static int getSeekedVideoIndex(List<VideoBean> videoBeans, long position) {
        if (videoBeans == null || videoBeans.isEmpty()) {
            return 0;
        }
        long start = 0;
        for (int i = 0; i < videoBeans.size(); i++) {
            // Each segment covers [start, end) of the whole replay. E.g. with durations 60000 and
            // 30000, position 60000 is the start of segment 1, and 95000 is past the end and gives
            // 1, the last segment.
            long end = start + videoBeans.get(i).getDuration();
            if (position < end) {
                return i;
            }
            start = end;
        }
        return videoBeans.size() - 1;
    }

    /**
     * Offset inside segment {@code index} of the given position of the whole replay.
     */
    public static long getSeekedVideoPosition(List<VideoBean> videoBeans, int index, long position) {
        long start = 0;
        // Sums the durations before index; an index past the list's size sums them all.
        for (int i = 0; i < index && i < videoBeans.size(); i++) {
            start += videoBeans.get(i).getDuration();
        }
        // Clamped at 0, so a position before the segment's start gives offset 0. E.g. durations
        // 60000 and 30000, index 1 and position 75000 give 15000.
        return Math.max(0, position - start);
    }

    /**
     * The first segment after {@code index} that is not skipped, or {@code index} when there is
     * none.
     */
    public static int getNotSkipPosition(List<VideoBean> videoBeans, int index) {
        if (videoBeans == null) {
            return index;
        }
        // The search starts after index, so index itself is never the one found; when every later
        // segment is skipped the caller gets index back.
        for (int i = index + 1; i < videoBeans.size(); i++) {
            if (!videoBeans.get(i).isSkip()) {
                return i;
            }
        }
        return index;
    }
}
