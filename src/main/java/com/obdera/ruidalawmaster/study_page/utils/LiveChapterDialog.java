/*
 * Shows a bottom popup for one course item with four options: one calls callback.showEmpty(), an
 * audio option and a video option start playback of the first entry's download path through
 * PlayerLauncher, and a cancel option. It inflates the layout into an EasyPopup dimmed at 0.5 and
 * hides whichever option doesn't match a single cached entry's type. Every option dismisses the
 * popup after its action.
 */
package com.obdera.ruidalawmaster.study_page.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.study_page.view2.StudyPageCallback;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

public class LiveChapterDialog {


    public static void show(final Context activity, ViewGroup parent, String cwareName, List<VideoDownloadInfo> downloadInfoList, final StudyPageCallback callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_sheet_live_chapter_activity, parent, false);
        // -1 and -2 are the values of Android's MATCH_PARENT and WRAP_CONTENT, so the popup spans
        // the full width and takes the height of its content.
        final EasyPopup builder = EasyPopup.create().setContentView(view).setWidth(-1).setHeight(-2).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).setDimValue(0.5f).setAnimationStyle(R.style.AnimBottomIn).setDimColor(ContextCompat.getColor(activity, R.color.color_000000)).apply();
        TextView cwareNameTv = view.findViewById(R.id.dialog_live_chapter_name_tv);
        TextView onlinePlayTv = view.findViewById(R.id.dialog_live_chapter_online_play_tv);
        TextView videoPlayTv = view.findViewById(R.id.dialog_live_chapter_video_play_tv);
        View videoPlayLineView = view.findViewById(R.id.dialog_live_chapter_video_play_line_view);
        TextView audioPlayTv = view.findViewById(R.id.dialog_live_chapter_audio_play_tv);
        TextView cancelTv = view.findViewById(R.id.dialog_live_chapter_cancel_tv);

        cwareNameTv.setText(cwareName);

        //确认是否是视频或者音频，如果是只有一种类型，就隐藏另一种类型数据
        final VideoDownloadInfo downloadInfo = downloadInfoList.get(0);
        if (downloadInfoList.size() == 1 && downloadInfo != null) {
            // Type 2 keeps only the video option and type 4 keeps only the audio option; any other
            // type leaves both, and the divider hides in either of the two cases.
            if (downloadInfo.getVideoType() == 2) {
                audioPlayTv.setVisibility(View.GONE);
                videoPlayLineView.setVisibility(View.GONE);
            } else if (downloadInfo.getVideoType() == 4) {
                videoPlayTv.setVisibility(View.GONE);
                videoPlayLineView.setVisibility(View.GONE);
            }
        }

        onlinePlayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.showEmpty();
                builder.dismiss();
            }
        });

        audioPlayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.hideLoading();
                if (downloadInfo != null) {
                    // The audio launch prefixes the task id with "audio" and passes true, while
                    // the video launch below uses the bare id and false, so the two launches of
                    // one entry differ in both arguments.
                    PlayerLauncher.startCachePlayback(activity, "audio" + downloadInfo.getLiveTaskId(), downloadInfo.getDownLoadPath(), true);
                }
                builder.dismiss();
            }
        });

        videoPlayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video playback hides the loading state here, as audio playback above does.
                callback.hideLoading();
                if (downloadInfo != null) {
                    PlayerLauncher.startCachePlayback(activity, downloadInfo.getLiveTaskId(), downloadInfo.getDownLoadPath(), false);
                }
                builder.dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        // Showing comes last, after every listener is attached; BOTTOM gravity with zero offsets
        // places the popup at the bottom edge of the window that holds parent.
        builder.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

}
