/*
 * Reads files from the app's assets. Text is pulled through readDataFromInputStream and decoded as
 * UTF-8, then returned either whole or split into CRLF-separated lines. Images are decoded into
 * Drawables. Errors while opening or reading are printed and swallowed, so callers get partial or
 * empty text or a null Drawable instead of an exception.
 */
package com.tortavo.classcommonlib.barragemodule.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class AssetsUtil {

    public static String[] getAssetsEmojArray(Context c, String fileName) {
        String read_en = readAssetsData(c, fileName);
        // Splits on CRLF only, so a file with bare LF line endings comes back as one element.
        String[] array = read_en.split("\r\n");
        return array;
    }

    public static String readAssetsData(Context c, String fileName) {
        AssetManager am = c.getAssets();
        InputStream is = null;
        try {
            is = am.open(fileName);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        String rul = "";
        rul += readDataFromInputStream(is);
        try {
            if (is != null) {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rul;
    }

    public static String readDataFromInputStream(InputStream is) {
        BufferedInputStream bis = new BufferedInputStream(is);
        byte[] buffer = new byte[64];
        int character = 0;
        String result = "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true) {
            try {
                // Reads in 64-byte chunks; the bytes are collected and decoded together once
                // reading ends.
                character = bis.read(buffer);
            } catch (IOException e1) {
                e1.printStackTrace();
                // stop reading on error
                character = -1;
            }
            if (character == -1) {
                break;
            }
            out.write(buffer, 0, character);
        }
        String s = "";
        try {
            // All chunks are collected before decoding, so a multi-byte UTF-8 character split
            // across a 64-byte boundary still decodes correctly. If decoding fails, the result
            // stays empty.
            s = out.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        result += s;
        try {
            // Closing the buffered wrapper also closes the stream that was passed in.
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Drawable getEmojDrawable(Context c, String fileName) {
        AssetManager am = c.getAssets();
        Drawable d = null;
        try {
            InputStream is = am.open(fileName);
            // If opening the asset fails, d stays null and the caller receives null.
            d = Drawable.createFromStream(is, fileName);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return d;
    }

}
