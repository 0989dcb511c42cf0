/*
 * Downloads a playlist and then each segment it lists, one after another, reporting everything to
 * one outer listener. start fetches the playlist into fileDownToPath as "_" + fileName. Its finish
 * callback copies it to fileName, parses the "_" copy with M3u8List and begins downTs. downTs
 * takes the next entry and either copies a segment already in the play cache or starts a new
 * DownLoadUtil, whose OnDownListener calls downTs again on finish. downLoadUtil holds the most
 * recently started transfer, which is what pause, cancel and isDownloading act on, and allSize
 * sums the finished bytes.
 */
package com.tortavo.androiddownloadsdk.download;

import android.content.Context;

import com.tortavo.androiddownloadsdk.core.DownThreadListener;
import com.tortavo.androiddownloadsdk.logmodule.ErrorCode;
import com.tortavo.androiddownloadsdk.utils.FileUtils;
import com.tortavo.androiddownloadsdk.utils.HttpUtil;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.classcommonlib.utils.file.FileUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class M3u8DownLoadUtils extends BaseDownloadUtil {
    private Context context;
    private String urlKey;

    private String id;
    private String downPlayPath;


    private String fileUrl;
    private String fileName;
    private String m3u8FileName;
    private String fileDownToPath;
    private int encrypKey;//加密key
    private DownThreadListener downThreadListener;


    private final int THREAD_COUNT = 1;
    private final int REDOWN_COUNT = 3;

    private long[] mProgress;
    private File[] mCacheFiles;
    private long mFileLength;
    private File mTmpFile;
    private HttpUtil mHttpUtil;
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_FINISH = 2;
    private static final int MSG_PAUSE = 3;
    private static final int MSG_CANCEL = 4;
    private volatile boolean cancel;
    private volatile boolean pause;
    Map<String, Long> lengthMap;

    private AtomicInteger childCanleCount = new AtomicInteger(0);
    private AtomicInteger childPauseCount = new AtomicInteger(0);
    private AtomicInteger childFinshCount = new AtomicInteger(0);

    private  int down_index =0;
    private M3u8List m3u8List;
    private DownLoadUtil downLoadUtil;

    private volatile boolean isDownloading = false;

    /**
     * Paths are built by plain concatenation with fileDownToPath, so it needs a trailing separator
     * for files to land inside that folder; the underscore name keeps the raw playlist beside its
     * rewritten copy.
     */
    public M3u8DownLoadUtils(String fileUrl, String id, String fileName, String fileDownToPath, Map<String, Long> lengthMap, DownThreadListener downThreadListener, int encrypKey) {
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.m3u8FileName = "_"+fileName;
        this.fileDownToPath = fileDownToPath;
        this.downThreadListener = downThreadListener;
        mProgress = new long[THREAD_COUNT];
        mCacheFiles = new File[THREAD_COUNT];
        this.id = id;
        this.lengthMap = lengthMap;
        mHttpUtil = HttpUtil.getInstance();
        this.encrypKey = encrypKey;
    }

    @Override
    public void setContext(Context context){
        this.context = context;
        // downPlayPath and urlKey are assigned only here, and the play-cache lookup and copy build
        // their paths from them, so this must run before start.
        this.downPlayPath = ToolUtils.getDownPlayPath(context)+id;
        this.urlKey = ToolUtils.getSortKeyByUrl(fileUrl);
    }


    @Override
    public boolean isDownloading() {
        // No transfer exists until start has run, so this reports false before then.
        if (downLoadUtil == null){
            return false;
        }
        return downLoadUtil.isDownloading();
    }

    @Override
    public void cancel() {
        if (downLoadUtil != null){
            downLoadUtil.cancel();
        }
    }

    @Override
    public void pause() {
        this.isDownloading = false;
        if (downLoadUtil != null){
            downLoadUtil.pause();
        }
    }

    @Override
    public synchronized void start() {
        this.isDownloading = true;
        // Resetting allSize makes a restart count its total from zero again.
        allSize = 0;
        downM3u8();
    }

    private void downM3u8(){
        // The playlist transfer gets no listener in its constructor and a fixed key argument
        // instead of encrypKey; the listener set below forwards every event except finish to the
        // outer listener.
        downLoadUtil = new DownLoadUtil(fileUrl, id, m3u8FileName, fileDownToPath, lengthMap, null, -99999);
        downLoadUtil.setDownThreadListener(new DownThreadListener() {
            @Override
            public void onProgress(long progress) {
                if (downThreadListener != null){
                    downThreadListener.onProgress(progress);
                }
            }

            @Override
            public void onPause() {
                isDownloading = false;
                if (downThreadListener != null){
                    downThreadListener.onPause();
                }
            }

            @Override
            public void onCancel() {
                isDownloading = false;
                if (downThreadListener != null){
                    downThreadListener.onCancel();
                }
            }

            @Override
            public void onFinished(String url, long fileLength) {
                // The playlist's own length is counted, so a 2 000-byte playlist followed by three
                // 100 000-byte segments finishes with a total of 302 000.
                allSize+=fileLength;
                parseM3u8();
            }

            @Override
            public void onError(String fileUrl, Exception e, int errorCode) {
                if (downThreadListener != null){
                    downThreadListener.onError(fileUrl, e, errorCode);
                }
            }

            @Override
            public void onStartSize(long startSize) {
                if (downThreadListener != null){
                    downThreadListener.onStartSize(startSize);
                }
            }
        });
        downLoadUtil.start();
    }

    @Override
    public void setDownThreadListener(DownThreadListener downThreadListener) {
        this.downThreadListener = downThreadListener;
    }

    //M3U8 解析
    private void parseM3u8(){
        // On failure reWriteM3u8 has already reported the error, so the chain simply stops here.
        if (!reWriteM3u8(getM3u8FilePath(),getFilePath())){
            return;
        }
        // A fresh list is needed on each pass because parseData appends to its entries and the
        // read cursor never resets.
        m3u8List =new M3u8List();
        try {
            m3u8List.parseData(getM3u8FilePath());
        } catch (IllegalStateException e) {
            if (downThreadListener != null){
                downThreadListener.onError(fileUrl, e, ErrorCode.FILE_DOWN_IOERROR);
            }
            return;
        }
        downTs();
    }

    private void downTs(){
        // One listener instance serves every segment; it keeps no state of its own and reads
        // allSize from the outer object.
        if (onDownListener == null){
            onDownListener = new OnDownListener();
        }
        String tsName =  m3u8List.getNextTs();
        // Entries whose local path would leave the download folder, such as "../x.ts", are skipped
        // with no download and no error.
        while (tsName != null && !isInsideDownFolder(encryStr(tsName))){
            KLog.d("skip ts " + tsName);
            tsName = m3u8List.getNextTs();
        }
        if (tsName != null){
            String localTsName = encryStr(tsName);
            String downTsUrl = getM3u8UrlRoot()+"/"+tsName;
            // A cached segment is copied instead of fetched; the copy calls onFinished, which
            // re-enters downTs, so consecutive cached segments are handled inside one call stack.
            if (isExistDownPlay(localTsName)){
                copyDownPlayToDownLoad(localTsName);
            }else {
                // Each segment gets an empty length map and a new DownLoadUtil, and replacing the
                // reference is what lets pause and cancel reach this transfer.
                downLoadUtil = new DownLoadUtil(downTsUrl, id, localTsName, fileDownToPath, new HashMap<String, Long>(), onDownListener, encrypKey);
                downLoadUtil.start();
            }
        }else{
            // Reached once every entry has been handled or skipped, with allSize holding the
            // playlist plus all segment lengths.
            if (downThreadListener != null){
                downThreadListener.onFinished(fileUrl, allSize);
            }
        }
    }

    private OnDownListener onDownListener;
    private long allSize = 0;
    /**
     * Relays segment events to the outer listener, offsetting progress by the bytes already
     * finished; on finish it adds the segment's length and moves on to the next entry.
     */
    public class OnDownListener implements DownThreadListener{

        @Override
        public void onProgress(long progress) {
            if (downThreadListener != null){
                // With 150 000 bytes finished and a current progress of 20 000, the outer listener
                // sees 170 000, so progress keeps rising across the whole playlist.
                downThreadListener.onProgress(allSize+progress);
            }
        }

        @Override
        public void onPause() {
            isDownloading = false;
            if (downThreadListener != null){
                downThreadListener.onPause();
            }
        }

        @Override
        public void onCancel() {
            if (downThreadListener != null){
                downThreadListener.onCancel();
            }
        }

        @Override
        public void onFinished(String url, long fileLength) {
            allSize+=fileLength;
            downTs();
        }

        @Override
        public void onError(String url, Exception e, int errorCode) {
            if (downThreadListener != null){
                downThreadListener.onError(url, e, errorCode);
            }
        }

        @Override
        public void onStartSize(long startSize) {
            if (downThreadListener != null){
                downThreadListener.onStartSize(startSize);
            }
        }
    }


    private String getM3u8FilePath(){
        return fileDownToPath+m3u8FileName;
    }

    private String getFilePath(){
        return fileDownToPath+fileName;
    }

    //判断ts本地文件是否位于下载目录内
    private boolean isInsideDownFolder(String localName){
        try {
            String dir = fileDownToPath == null ? "" : fileDownToPath;
            // Canonical paths resolve "..", "." and symlinks before the prefix test; an empty or
            // null folder is measured against the working directory.
            String basePath = new File(dir.isEmpty() ? "." : dir).getCanonicalPath();
            String targetPath = new File(dir + localName).getCanonicalPath();
            // The trailing separator keeps a sibling such as "/dl/a2/x.ts" from matching the base
            // "/dl/a".
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside, so that entry is skipped.
            return false;
        }
    }


    private String getM3u8UrlRoot(){
        if (fileUrl == null) {
            return null;
        }
        int lastI = fileUrl.lastIndexOf("/");
        String m3u8UrlRoot = fileUrl.substring(0,lastI);
        return m3u8UrlRoot;
    }

    //将m3u8内容逐行复制到目标文件
    public boolean reWriteM3u8(String srcPath, String destFileName){
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(new File(srcPath));
            output = new FileOutputStream(new File(destFileName));
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            BufferedWriter buffWriter = new BufferedWriter(new OutputStreamWriter(output, "UTF-8"));
            String str = null;
            // readLine strips each line ending and newLine writes the platform separator, so the
            // copy keeps the same lines with uniform endings.
            while ((str = bufReader.readLine()) != null){
                buffWriter.write(str);
                buffWriter.newLine();

            }
            // The finally block closes only the raw streams, not this writer, so text still in its
            // buffer would be lost without this flush.
            buffWriter.flush();
            return true;
        }catch (Exception e){
            // Any failure, including a missing source file, is reported once as FILE_DOWN_IOERROR
            // and returns false, which stops parseM3u8.
            e.printStackTrace();
            if (downThreadListener != null){
                downThreadListener.onError(fileUrl, e, ErrorCode.FILE_DOWN_IOERROR);
            }
            return false;
        }finally {
            if (input != null){
                FileUtils.close(input);
            }
            if (output != null){
                FileUtils.close(output);
            }
        }
    }

    //移除 \t\n\r
    public static String removeRNT(String content) {

        // 判断字符串是否为null或者为空
        if (content != null && !content.isEmpty()) {
            // 正则表达式匹配 \t\n\r
            return content.replaceAll("[\t\n\r]", "");
        } else {
            // A null input comes back as null, not as an empty string.
            return content;
        }
    }

    //判断指定M3u8的ts文件是否存在
    private boolean isExistDownPlay(String tsName){
        // The play cache for this URL is the folder downPlayPath/urlKey.
        if (FileUtils.isExists(FileUtil.addLastSeparator(downPlayPath)+urlKey,tsName)){
            return true;
        }
        return false;
    }

    private void copyDownPlayToDownLoad(String tsName){
        String from =  FileUtil.addLastSeparator(downPlayPath)+urlKey+File.separator+tsName;
        String to = fileDownToPath+File.separator+tsName;

        FileUtil.copy(new File(from),new File(to));
        KLog.d("downplay copy " + from + " => "+to);

        // The size is read from the cache file and reported both as progress and as the finished
        // length, so allSize grows just as it would for a download.
        long fileLength = FileUtil.getFileSize(new File(from));
        if (onDownListener != null){
            onDownListener.onProgress(fileLength);
            onDownListener.onFinished("",fileLength);
        }
    }

    private String encryStr(String str){
        // The name comes back unchanged, so the local file name equals the playlist entry.
        return str;
    }


}
