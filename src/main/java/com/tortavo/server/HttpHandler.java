/*
 * Serves one accepted socket as a minimal HTTP/1.0 file server. run parses the request headers and
 * dispatches on the method. A POST or an unparsed method gets a 404. A GET first checks that every
 * derived path stays inside the web root. It then has FileDown fetch the file when the listener
 * supplies a download URL, and finally streams the local file back through the listener's byte
 * hook. The listener must be set before run, because getHandler calls it directly.
 */
package com.tortavo.server;

import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.file.FileUtil;
import com.tortavo.server.utils.FileUtils;
import com.tortavo.server.utils.HeaderUtils;
import com.tortavo.server.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Locale;

public class HttpHandler implements Runnable {

    private HeaderUtils headerUtils;
    private final Socket accept;
    private OnHttpHandler onHttpHandler;

    public void setOnHttpHandler(OnHttpHandler onHttpHandler) {
        this.onHttpHandler = onHttpHandler;
    }

    public HttpHandler(Socket accept) {
        this.accept = accept;
    }

    @Override
    public void run() {
        if (accept == null) {
            return;
        }
        try {
            headerUtils = new HeaderUtils();
            headerUtils.parse(accept.getInputStream());
            String methodName = headerUtils.getMethodName();
            // A request whose method could not be parsed is answered with a 404.
            if (methodName == null) {
                response404();
                return;
            }
            // Methods other than GET and POST match no case and get no response.
            switch (methodName.toLowerCase(Locale.ROOT)) {
                case "get":
                    getHandler();
                    break;
                case "post":
                    postHandler();
                    // getHandler closes the socket itself from its download callback, so only the
                    // POST path closes it here.
                    accept.close();
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(e.getMessage());
        }
    }

    private void getHandler() {
        String url = headerUtils.getUrl();
        String downUrl = onHttpHandler.onGetDownUrl(url);
        String saveRootPath = FileUtil.addLastSeparator(onHttpHandler.onGetWebRootDir());

        // With a download URL, files are saved under a subdirectory of the web root named by
        // FileUtils.getDownFileDirName. Without one, the root itself is used.
        if(!StringUtils.isEmpty(downUrl))
            saveRootPath += FileUtils.getDownFileDirName(url);

        String saveFileName = FileUtils.getFileName(url);
        String webRootDir = onHttpHandler.onGetWebRootDir();
        // filePath is the file that is actually served. It is derived from webRootDir and the URL
        // separately from saveRootPath.
        final String filePath = FileUtils.getFilePath(webRootDir, url);
        try {
            // Canonical paths resolve ".." segments and links. A URL that climbs out of the root,
            // such as one starting with "/../", is therefore refused with a 404 before anything is
            // downloaded or read.
            if (!isInsideDir(webRootDir, filePath)
                    || !isInsideDir(webRootDir, saveRootPath)
                    || (saveFileName != null && !isInsideDir(webRootDir, new File(saveRootPath, saveFileName).getPath()))) {
                response404();
                closeAccept();
                return;
            }
        } catch (IOException e) {
            Log.e(e.getMessage());
            response404();
            closeAccept();
            return;
        }
        // The response is written inside the callback. For an existing file or a null URL, it is
        // written at once on this thread; otherwise it is written when the download finishes.
        FileDown.downLoad(downUrl, saveRootPath, saveFileName, new FileDown.OnFileDownListener() {
            @Override
            public void onFinish(byte[] result) {
                InputStream is = null;
                PrintStream ps = null;
                try {
                    is = new FileInputStream(filePath);
                    ps = new PrintStream(accept.getOutputStream());
                    ps.println("HTTP/1.0 200 OK");
                    /**
                     * 响应头：
                     */
                    ps.println("Content-Type: application/binary");

                    // For a local FileInputStream, available() gives the remaining file size. The
                    // buffer is sized the same way and filled by one read.
                    ps.println("Content-Length: " + is.available());
                    byte[] bs = new byte[is.available()];
                    is.read(bs);
                    /**
                     * 发送空白行
                     */
                    ps.println();
                    /**
                     * 发送数据，源为bs
                     */
                    bs = onHttpHandler == null ? bs : onHttpHandler.onBytesHook(url,bs);
                    ps.write(bs);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(e.getMessage());
                    // A 404 is attempted only when no response stream was opened yet. Otherwise
                    // the socket is simply closed in finally.
                    if (ps == null) {
                        response404();
                    }
                } finally {
                    FileUtils.close(is, ps);
                    try {
                        accept.close();
                    } catch (Exception e) {
                    }

                }
            }
        }, onHttpHandler.onGetEncryKey());
    }

    private void postHandler() {
        response404();
    }

    /**
     * Returns true when path resolves to baseDir or to something below it. The separator is
     * appended to the prefix so that, with a base of /www, /www2/a does not count as inside.
     */
    private static boolean isInsideDir(String baseDir, String path) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    private void closeAccept() {
        try {
            accept.close();
        } catch (Exception e) {
        }
    }

    /**
     * Writes only a status line, with no headers or body. It then closes the stream, and closing a
     * socket's output stream also closes the socket.
     */
    private void response404() {
        PrintStream ps = null;
        try {
            ps = new PrintStream(accept.getOutputStream());
            ps.println("HTTP/1.0 404 OK");
            ps.flush();
            ps.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(e.getMessage());
        } finally {
            FileUtils.close(ps);
        }
    }

    public interface OnHttpHandler{
        String onGetWebRootDir();
        String onGetDownUrl(String url);
        byte[] onBytesHook(String url, byte[] bs);
        int onGetEncryKey();
    }
}
