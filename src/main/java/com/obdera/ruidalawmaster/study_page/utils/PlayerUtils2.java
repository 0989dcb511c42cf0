/*
 * Small helpers for the player screens. They format seconds as mm:ss, read the free space on the
 * data partition, launch the course audio or video activity, show a custom-layout toast, pick a
 * display name for the live SDKs, and close the player. The only shared state is one cached Toast
 * that showToast reuses.
 */
package com.obdera.ruidalawmaster.study_page.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.player.CourseAudioPlayerActivity;
import com.obdera.ruidalawmaster.player.CourseVideoPlayerActivity;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.pipmanager.PipManager;
import com.tortavo.classcommonlib.broadcast.QXCBoradCastReceiver;

import java.io.File;
import java.util.Locale;

public class PlayerUtils2 {
    /**
     * Reused across showToast calls. It is set to null when it cannot be shown, so the next call
     * builds a new one from that call's context.
     */
    private static Toast toast;

    /**
     * Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05".
     */
    public static String formatTime(int second) {
        int sec = second % 60;
        int min = second / 60;
        return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
    }
    /**
     * 获取数据分区可用存储空间，返回数据以字节为单位
     *
     */
    public static long getAvailableStorage() {
        File directory = Environment.getDataDirectory();
        StatFs stats = new StatFs(directory.getPath());
        long statsBlockSize = stats.getBlockSizeLong();
        long availableBlocks = stats.getAvailableBlocksLong();
        // Multiplies block size by the available block count, for example 4096-byte blocks × 1000
        // free = 4,096,000 bytes. Both values are long, so large partitions do not overflow int.
        return statsBlockSize * availableBlocks;
    }
    // 启动音频播放器
    public static void startAudioPlayer(Context context, String cwareId, int videoId) {
        Intent audioIntent = new Intent(context, CourseAudioPlayerActivity.class);
        audioIntent.putExtra("cWareID", cwareId);
        audioIntent.putExtra("videoID", videoId);

        context.startActivity(audioIntent);
    }

    // 启动视频播放器
    public static void startVideoPlayer(Context context, String cwareId, int videoId) {
        Intent videoIntent = new Intent(context, CourseVideoPlayerActivity.class);
        videoIntent.putExtra("cWareID", cwareId);
        videoIntent.putExtra("videoID", videoId);
        context.startActivity(videoIntent);
    }

    public static void showToast(Context context, String message, boolean center, int offsetY) {
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = new Toast(context);
        }
        // A fresh view is inflated on each call, so the new message replaces the previous one on
        // the shared toast.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_text_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.custom_toast_msg_tv);

        textView.setText(message);
        toast.setView(view);
        if (center) {
            // offsetY is used as raw pixels, while the x offset is converted from 15 dp. The other
            // branch converts both of its offsets from dp.
            toast.setGravity(Gravity.TOP | Gravity.LEFT, DensityUtil2.dp2px(context, 15.0f), offsetY);
        } else {
            toast.setGravity(Gravity.LEFT | Gravity.BOTTOM, DensityUtil2.dp2px(context, 60.0f), DensityUtil2.dp2px(context, 101.0f));
        }

        toast.setDuration(Toast.LENGTH_LONG);
        // The toast is shown only for an Activity that is not finishing and has window focus. A
        // non-Activity context configures the toast but never shows it.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing() && activity.hasWindowFocus()) {
                toast.show();
            } else {
                toast.cancel();
                toast = null;
            }
        }
    }

    /**
     * Prefers the stored grade value. When that is empty and the avatar URL has at least 7
     * characters, it uses the URL passed through CommonUtils.replaceRange with 3, 7 and "****".
     * Otherwise it uses a fixed placeholder name. The result is the name given to the SDK
     * builders.
     */
    public static String getUserName() {
        String grade = PrefsFacade.getGrade();
        if (TextUtils.isEmpty(grade)) {
            if (!TextUtils.isEmpty(PrefsFacade.getAvatarUrl()) && PrefsFacade.getAvatarUrl().length() >= 7) {
                grade = CommonUtils.replaceRange(PrefsFacade.getAvatarUrl(), 3, 7, "****");
            } else {
                grade = "未知用户";
            }
        }
        return grade;
    }

    /**
     * Tells PipManager the courseware id and sends the SDK exit broadcast. It then pauses only if
     * PlayerGlobalParams reports that playback is running.
     */
    public static void closePlayer(Context context, String cwareID) {
        PipManager.getInstance().onCwareChanged(cwareID);
        QXCBoradCastReceiver.exitBoardCast(context);
        // 正在播放时暂停
        if (PlayerGlobalParams.getInstance().isPlayIng()) {
            PipManager.getInstance().pauseVideo();
        }
    }





}
