package com.tortavo.classwhiteboardview.whiteboard.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Page ids and page image urls of documents, and reading an image's size without decoding it.
 */
public class LoadImageUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnLoadImageSizeListener {
        void onSize(int w, int h);
    }

    /**
     * Page number to page id: 1 gives "0001".
     */
    public static String getPageId(int page) {
        String value = String.valueOf(page);
        while (value.length() < 4) {
            value = "0" + value;
        }
        return value;
    }

    /**
     * Url of a page image: the document's page url template with "xxxx" replaced by the page id.
     */
    public static String getPageNum(String bkFile, int page) {
        if (bkFile == null) {
            return null;
        }
        return bkFile.replace("xxxx", getPageId(page));
    }

    /**
     * The PPT play-mode switch is offered for .ppt/.pptx documents only; the real name is used
     * when the shown name is empty.
     */
    public static boolean showSwitchModeBtn(String showName, String realName) {
        String name = TextUtils.isEmpty(showName) ? realName : showName;
        if (name == null) {
            return false;
        }
        name = name.toLowerCase();
        return name.endsWith(".ppt") || name.endsWith(".pptx") || "ppt".equals(name) || "pptx".equals(name);
    }

    public static void loadImageSize(Context context, int resId, OnLoadImageSizeListener listener) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        if (listener != null) {
            listener.onSize(options.outWidth, options.outHeight);
        }
    }

    /**
     * Reads the size of a remote image on a worker thread; the listener is called on the main
     * thread, with 0,0 when the image cannot be read.
     */
    public static void loadImageSize(final String url, final OnLoadImageSizeListener listener) throws IOException {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int w = 0;
                int h = 0;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(15000);
                    InputStream in = conn.getInputStream();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(in, null, options);
                    in.close();
                    w = options.outWidth;
                    h = options.outHeight;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final int fw = Math.max(w, 0);
                final int fh = Math.max(h, 0);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSize(fw, fh);
                        }
                    }
                });
            }
        }).start();
    }
}
