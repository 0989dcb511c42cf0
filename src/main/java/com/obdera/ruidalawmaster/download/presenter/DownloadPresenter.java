/*
 * Reads one course's downloads for a user from the download store, split into audio and video by
 * the file or URL extension. getCourseDownloads does the query and the split; getDownloadingVideos
 * and getChapters build on it and turn store rows into Video objects with translated status codes.
 * No state is kept, and every call queries the store again.
 */
package com.obdera.ruidalawmaster.download.presenter;

import com.obdera.mvp.BasePresenter;
import com.obdera.mvp.MvpPresenter;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.download.enity.Video;
import com.obdera.ruidalawmaster.player.bean.ChapterBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads a course's downloads from the device's download store. Call off the main thread (Room).
 *
 * @param <V> the screen's view
 */
public class DownloadPresenter<V> extends BasePresenter<V> implements MvpPresenter<V> {

    /** mediaType 0 = video lessons, 1 = audio lessons. */
    public static final int MEDIA_VIDEO = 0;
    /**
     * getCourseDownloads treats only 1 as audio; any other value selects the non-audio rows.
     */
    public static final int MEDIA_AUDIO = 1;

    /** The store's download state of a finished lesson. */
    public static final int STATE_FINISHED = 1;

    /**
     * These are compared after lowercasing, so ".MP3" matches too.
     */
    private static final String[] AUDIO_SUFFIXES = {".mp3", ".m4a", ".aac", ".wav", ".amr", ".ogg"};

    /**
     * The course's downloads of one media type, in the store's order; a lesson counts as audio when
     * its file (or its download address) is an audio file.
     */
    public List<VideoDownloadInfo> getCourseDownloads(String cwareId, String uid, int mediaType) {
        List<VideoDownloadInfo> result = new ArrayList<>();
        // A null course id returns an empty list without querying; a null uid is passed to the
        // query as it is.
        if (cwareId == null) {
            return result;
        }
        List<VideoDownloadInfo> all = PlayerDataBase.getInstance().getDownloadDao().getAllDownLoadListByCid(cwareId, uid);
        if (all == null) {
            return result;
        }
        for (VideoDownloadInfo info : all) {
            // Either source is enough; for example, a null path with the URL ".../a.M4A?t=1"
            // counts as audio.
            boolean audio = isAudio(info.getDownLoadPath()) || isAudio(info.getVideoDownloadUrl());
            if ((mediaType == MEDIA_AUDIO) == audio) {
                result.add(info);
            }
        }
        return result;
    }

    /** The course's lessons of one media type whose download has not finished. */
    public List<Video> getDownloadingVideos(String cwareId, String uid, int mediaType) {
        List<Video> videos = new ArrayList<>();
        for (VideoDownloadInfo info : getCourseDownloads(cwareId, uid, mediaType)) {
            // Every state other than finished counts, including waiting, failed and stopped.
            if (info.getDownloadState() != STATE_FINISHED) {
                videos.add(toVideo(info, mediaType));
            }
        }
        return videos;
    }

    /** The course's finished lessons of one media type, by chapter, in the store's order. */
    public List<ChapterBean> getChapters(String cwareId, String uid, int mediaType) {
        // The linked map keeps chapters in the order they are first seen and gathers a chapter's
        // lessons even when its rows are not next to each other.
        Map<String, ChapterBean> chapters = new LinkedHashMap<>();
        for (VideoDownloadInfo info : getCourseDownloads(cwareId, uid, mediaType)) {
            if (info.getDownloadState() == STATE_FINISHED) {
                // A null chapter name is grouped with the chapter named "".
                String name = info.getChapterName() == null ? "" : info.getChapterName();
                if (!chapters.containsKey(name)) {
                    chapters.put(name, new ChapterBean(name, name));
                }
                chapters.get(name).getVideos().add(toVideo(info, mediaType));
            }
        }
        return new ArrayList<>(chapters.values());
    }

    private static Video toVideo(VideoDownloadInfo info, int mediaType) {
        Video video = new Video();
        video.setCwareID(info.getCwareId());
        video.setVideoID(info.getVideoId());
        video.setVideoFullName(info.getVideoName());
        video.setUrl(info.getVideoDownloadUrl());
        video.setDownloadPath(info.getDownLoadPath());
        video.setMediaType(mediaType);
        // store: 1 finished, 4 downloading, 3 waiting, 0 failed, 2 or 7 stopped;
        // video: 1 finished, 2 downloading, 0 waiting, 6 failed, 4 paused
        int state = info.getDownloadState();
        // For example, store state 4 becomes 2 and 2 or 7 becomes 4; any unlisted state, such as
        // 5, also becomes 4.
        video.setDownloadStatus(state == 1 ? 1 : state == 4 ? 2 : state == 3 ? 0 : state == 0 ? 6 : 4);
        return video;
    }

    /**
     * Only a query after '?' is cut off: "a.mp3?x=1" matches, but "a.mp3#t" does not.
     */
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
