/*
 * Runs a local HttpServer on a background thread and gives it per-request hooks. Response bytes
 * for urls that ToolUtils.isM3u8 rejects are passed through EncryUtils.decryptByte with the
 * configured key. Download urls come from getDownUrl unless local play is set. The first run
 * outcome is forwarded to the caller's listener. The constructor starts the thread at once, so the
 * shared httpServer field stays null until that thread's run() assigns it. setEncyrKey and
 * setLocalPlay are read by the hooks at request time, so they can change after start.
 */
package com.tortavo.xyandroidplayskd.utils;

import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.encry.EncryUtils;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.server.HttpServer;
import com.tortavo.server.utils.FileUtils;

/**
 * description：启动http server，如果isLocalPlay 为false的话，会为请求提供下载地址
 */

public class HttpServerHepler {

    private boolean isLocalPlay = false;

    public interface OnHttpServerHeplerListener {
        void onRunSuccess();

        void onRunError();
    }

    public static HttpServerHepler create(String webRootDir, OnHttpServerHeplerListener onHttpServerHeplerListener) {
        HttpServerHepler httpServerHepler = new HttpServerHepler(webRootDir, onHttpServerHeplerListener);
        return httpServerHepler;
    }

    private OnHttpServerHeplerListener onHttpServerHeplerListener;

    public String getHttpUrl() {
        // httpServer is assigned on the server thread, so this depends on HttpServerThread.run()
        // having created it; before that the field is null.
        return "http://127.0.0.1:" + httpServer.getPort() + "/";
    }

    public void setEncyrKey(int encyrKey) {
        this.encyrKey = encyrKey;
    }

    public void release() {
        // The null check covers release() being called before the server thread has assigned
        // httpServer.
        if (httpServer != null) {
            httpServer.release();
        }
    }

    public void setLocalPlay(boolean localPlay) {
        isLocalPlay = localPlay;
    }

    public String getDownUrl(String url) {
        // Used by onGetDownUrl for every request while isLocalPlay is false.
        return QXCCacheUtils.getUrlBase64(FileUtils.getDownFileDirName(url));
    }

    public HttpServerHepler(String webRootDir, OnHttpServerHeplerListener onHttpServerHeplerListener) {
        this.onHttpServerHeplerListener = onHttpServerHeplerListener;
        HttpServerThread httpServerThread = new HttpServerThread(webRootDir);
        httpServerThread.start();
    }

    /**
     * -99999 means no key: while it holds, onBytesHook returns bytes unchanged. Only the low 8
     * bits of any other key count because the hook casts it to byte, so a key of 300 acts as 44.
     */
    private int encyrKey = -99999;

    public class HttpServerThread extends Thread {

        private String webRootDir;

        public HttpServerThread(String webRootDir) {
            this.webRootDir = webRootDir;
        }

        @Override
        public void run() {
            httpServer = new HttpServer(webRootDir, new HttpServer.OnHttpServerListener() {

                @Override
                public byte[] onBytesHook(String url, byte[] bytes) {

                    // Decryption overwrites the given array one byte at a time and returns that
                    // same array.
                    if (encyrKey != -99999 && !ToolUtils.isM3u8(url)) {
                        KLog.d("HttpServerHepler url = " + url + " 解密");
                        for (int i = 0; i < bytes.length; i++) {
                            bytes[i] = EncryUtils.decryptByte(bytes[i], (byte) (encyrKey));
                        }
                    } else {
                        KLog.d("HttpServerHepler url = " + url + " 不解密");
                    }

                    return bytes;
                }

                @Override
                public void onRunError() {
                    // isRunSuccess is shared by both callbacks and set by whichever fires first,
                    // so the listener hears exactly one outcome, success or error. Later reports
                    // of either kind are ignored.
                    if (isRunSuccess) {
                        return;
                    }
                    isRunSuccess = true;

                    if (onHttpServerHeplerListener != null) {
                        onHttpServerHeplerListener.onRunError();
                    }

                }

                @Override
                public void onRunSuccess() {
                    if (isRunSuccess) {
                        return;
                    }
                    isRunSuccess = true;

                    if (onHttpServerHeplerListener != null) {
                        onHttpServerHeplerListener.onRunSuccess();
                    }


                }

                @Override
                public int onGetEncryKey() {
                    return encyrKey;
                }

                @Override
                public String onGetDownUrl(String url) {

                    // In local play mode the server gets null instead of a download address.
                    if (isLocalPlay) {
                        return null;
                    }

                    return getDownUrl(url);
                }
            });

            // start() is called from this background thread, after the listener is attached, so
            // the constructor's caller is not held up by server creation.
            httpServer.start();
        }
    }

    private HttpServer httpServer;

    private boolean isRunSuccess = false;
}
