/*
 * Reads raw resources and asset files into Strings. Both entry points open an InputStream and hand
 * it to readStringByStream, which owns the stream from then on: it drains it in 4 KB chunks,
 * decodes with the platform default charset, and closes it through close. Failures are printed and
 * turn into a null result rather than an exception.
 */
package com.tortavo.classcommonlib.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * res资源文件读取类
 */
public class ResUtils {
    /**
     * 读取Raw文件
     */
    public static String readRawFile(Context context, int filesRawId) {
        InputStream inputStream = context.getResources().openRawResource(filesRawId);
        return readStringByStream(inputStream);
    }

    /**
     * 读取Assets文件
     */
    public static String readAssetsFile(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        String result = null;
        try {
            InputStream inputStream = assetManager.open(fileName);
            // If open fails, the exception is caught and null is returned; no stream exists, so
            // nothing needs closing.
            result = readStringByStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /***
     * 通过InputStream获取字符串
     *
     * @param inputStream
     * @return
     */
    public static String readStringByStream(InputStream inputStream) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            byte[] buff = new byte[4096];
            int len;
            while ((len = inputStream.read(buff)) != -1) {
                baos.write(buff, 0, len);
            }
            // The finally block still runs after this return, so both streams are closed on
            // success as well.
            return new String(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(baos, inputStream);
        }
        return null;
    }

    /***
     * 关闭IO
     *
     * @param closeables
     */
    public static void close(Closeable... closeables) {
        int len = closeables.length;
        try {
            for (int i = 0; i < len; i++) {
                if (null != closeables[i]) {
                    closeables[i].close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            for (int i = 0; i < len; i++) {
                // Clearing the slots only touches the varargs array; callers' own variables keep
                // their references.
                closeables[i] = null;
            }
        }
    }
}
