/*
 * Locates and removes a course lesson's download using the same key the engine uses: course id,
 * lesson id as text, and media type. delete first removes the engine's task and then the matching
 * rows of the download store. buildDownloadPath joins the engine task's folder and file name.
 */
package com.obdera.ruidalawmaster.download.util;

import com.obdera.dldownload.download.down.DownloadTaskManager;
import com.obdera.download.core.DownloadFileInfo;
import com.obdera.download.core.DownloadIndex;
import com.obdera.ruidalawmaster.download.database.DownloadDao;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.download.presenter.DownloadPresenter;
import com.obdera.ruidalawmaster.login.model.user.LoginManager;

import java.io.File;

/**
 * A course lesson's download by its course, lesson id and media type ("0" video, "1" audio): where
 * its file lies, and its removal from the download engine and the download store. Call off the
 * main thread (Room).
 */
public class DownloadDeleter {

    private DownloadDeleter() {
    }

    /** Stops the lesson's download task and deletes the lesson's records in the download store. */
    public static void delete(String cwareId, int videoId, String mediaType) {
        // The media type must be numeric text, because it is parsed below; "1" reaches only the
        // rows that getCourseDownloads counts as audio.
        DownloadTaskManager.removeFileInfo(new DownloadIndex(cwareId, String.valueOf(videoId), mediaType));
        DownloadDao dao = PlayerDataBase.getInstance().getDownloadDao();
        for (VideoDownloadInfo info : new DownloadPresenter<>().getCourseDownloads(cwareId, LoginManager.getUid(),
                Integer.parseInt(mediaType))) {
            // Every row with this lesson id is deleted, duplicates included.
            if (info.getVideoId() == videoId) {
                dao.deleteVideoDownloadInfo(info);
            }
        }
    }

    /** Same as {@link #delete(String, int, String)}. */
    public static void deleteVideo(String cwareId, int videoId, String mediaType) {
        delete(cwareId, videoId, mediaType);
    }

    /** @return the file the engine downloads the lesson to, or null when it has no such task */
    public static String buildDownloadPath(String cwareId, int videoId, String mediaType) {
        DownloadFileInfo info = DownloadTaskManager.getFileInfo(new DownloadIndex(cwareId, String.valueOf(videoId), mediaType));
        // If any part is missing the result is null, and markFinished in VideoDownloadManager then
        // stores a null path.
        if (info == null || info.getDownloadPath() == null || info.getFileName() == null) {
            return null;
        }
        // The folder and name are joined with the platform separator, so "/x/dl" and "a.mp4" give
        // "/x/dl/a.mp4".
        return new File(info.getDownloadPath(), info.getFileName()).getPath();
    }
}
