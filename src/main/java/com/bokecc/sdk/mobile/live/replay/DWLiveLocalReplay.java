/*
 * Finds a replay media file in an unpacked offline package by a bounded recursive search. It also
 * remembers the directory last passed to findVideoFile until onDestroy clears it.
 */
package com.bokecc.sdk.mobile.live.replay;

import java.io.File;
import java.util.Locale;

/**
 * 离线回放：在已解压的离线包目录中找到回放视频文件。
 */
public class DWLiveLocalReplay {

    private static final String[] VIDEO_SUFFIXES = {".mp4", ".m3u8", ".flv", ".mkv", ".3gp", ".webm", ".mp3", ".m4a"};

    private static volatile DWLiveLocalReplay instance;

    private String playPath;

    private DWLiveLocalReplay() {
    }

    public static DWLiveLocalReplay getInstance() {
        if (instance == null) {
            synchronized (DWLiveLocalReplay.class) {
                if (instance == null) {
                    instance = new DWLiveLocalReplay();
                }
            }
        }
        return instance;
    }

    /**
     * 离线包目录中的回放视频（含子目录，取找到的第一个）；没有时返回 null。
     */
    public File findVideoFile(String packageDir) {
        // The path is stored before the null check, so getPlayPath reflects the last call even
        // when nothing is found.
        playPath = packageDir;
        if (packageDir == null) {
            return null;
        }
        return find(new File(packageDir), 0);
    }

    private static File find(File dir, int depth) {
        File[] files = dir.listFiles();
        // Depth is 0 at the package root, so root/a/b/c/d/x.mp4 is found but root/a/b/c/d/e/x.mp4
        // is not. A null result from listFiles means the path is not a directory or cannot be
        // read.
        if (files == null || depth > 4) {
            return null;
        }
        // Files at this level are tried before any subdirectory, so a shallower match wins.
        for (File file : files) {
            if (file.isFile() && isVideo(file.getName())) {
                return file;
            }
        }
        for (File file : files) {
            if (file.isDirectory()) {
                File found = find(file, depth + 1);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean isVideo(String name) {
        // Locale.ROOT keeps matching independent of the device locale, so "CLASS.MP4" matches
        // ".mp4".
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : VIDEO_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public String getPlayPath() {
        return playPath;
    }

    /** 退出回放时调用，清除当前离线包。 */
    public void onDestroy() {
        playPath = null;
    }
}
