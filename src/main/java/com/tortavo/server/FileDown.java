/*
 * Fetches one file into a local directory through DownLoadUtil2 and reports completion with the
 * bytes the downloader hands back. When the URL is null or the target file already exists, nothing
 * is fetched. In both of those cases the callback fires at once with null, on the caller's thread.
 * Otherwise the callback fires from DownFinishListener when the downloader finishes. The remote
 * name always comes from saveFileName, which is appended to the directory part of downUrl.
 */
package com.tortavo.server;

import com.tortavo.androiddownloadsdk.core.DownFinishListener;
import com.tortavo.androiddownloadsdk.core.DownThreadListener;
import com.tortavo.androiddownloadsdk.download.DownLoadUtil2;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.file.FileUtil;
import com.tortavo.server.utils.FileUtils;

import java.io.File;
import java.util.HashMap;

public class FileDown {

    public interface OnFileDownListener{
        void onFinish(byte[] bytes);
    }

    public static void downLoad(String downUrl, String saveRootPath, String saveFileName , OnFileDownListener onFileDownListener, int encryKey){
        // A null URL means there is nothing to fetch, so completion is reported immediately with
        // null.
        if(downUrl == null){
            onFileDownListener.onFinish(null);
            return;
        }
        //文件已存在
        if(FileUtils.isExists(saveRootPath,saveFileName)){
            if(onFileDownListener != null){
                onFileDownListener.onFinish(null);
            }
            return;
        }
        // Creates the save directory and any missing parents before the downloader writes into it.
        new File(saveRootPath).mkdirs();
        // The source URL is the directory part that FileUtils.getUrlDirPath returns for downUrl,
        // then a trailing separator, then saveFileName.
        DownLoadUtil2 downLoadUtil = new DownLoadUtil2(FileUtil.addLastSeparator(FileUtils.getUrlDirPath(downUrl)) +
                saveFileName, "", saveFileName, saveRootPath, new HashMap<>(), new DownThreadListener() {
            @Override
            public void onError(String msg, Exception e, int type) {
                KLog.d(e.getMessage());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onProgress(long current) {

            }

            @Override
            public void onStartSize(long size) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onFinished(String filePath, long size) {

            }
        }, saveFileName.endsWith(".m3u8") ? -99999 : encryKey);
        // Completion is reported through this separate listener rather than onFinished above, and
        // its bytes go to the caller unchanged.
        downLoadUtil.setDownFinishListener(new DownFinishListener() {
            @Override
            public void onFinish(String filePath, byte[] bytes) {
                if(onFileDownListener != null){
                    onFileDownListener.onFinish(bytes);
                }
            }
        });
        downLoadUtil.start();
    }
}
