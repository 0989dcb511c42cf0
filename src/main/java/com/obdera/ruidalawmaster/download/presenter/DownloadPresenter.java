package com.obdera.ruidalawmaster.download.presenter;

import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads a course's downloads from the device's download store. Call off the main thread (Room).
 *
 * @param <V> the screen's view
 */
public class DownloadPresenter<V> extends BasePresenter<V> {

    /** mediaType 0 = video lessons, 1 = audio lessons. */
    public static final int MEDIA_VIDEO = 0;
    public static final int MEDIA_AUDIO = 1;

    private static final String[] AUDIO_SUFFIXES = {".mp3", ".m4a", ".aac", ".wav", ".amr", ".ogg"};

    /**
     * The course's downloads of one media type, in the store's order; a lesson counts as audio when
     * its file (or its download address) is an audio file.
     */
    public List<VideoDownloadInfo> getCourseDownloads(String cwareId, String uid, int mediaType) {
        List<VideoDownloadInfo> result = new ArrayList<>();
        if (cwareId == null) {
            return result;
        }
        List<VideoDownloadInfo> all = PlayerDataBase.getInstance().getDownloadDao().getAllDownLoadListByCid(cwareId, uid);
        if (all == null) {
            return result;
        }
        for (VideoDownloadInfo info : all) {
            boolean audio = isAudio(info.getDownLoadPath()) || isAudio(info.getVideoDownloadUrl());
            if ((mediaType == MEDIA_AUDIO) == audio) {
                result.add(info);
            }
        }
        return result;
    }

    static boolean isAudio(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        for (String suffix : AUDIO_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
