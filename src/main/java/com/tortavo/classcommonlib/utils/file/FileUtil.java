/*
 * File helpers for the SDK: recursive delete and size, stream copy, whole-file reads, Java object
 * serialization, per-class tokens in the SDK cache, and the text forms of messages and play data.
 * Streams are closed through close, which ignores close errors. Most failures are logged and
 * turned into null, false or 0 rather than thrown.
 */
package com.tortavo.classcommonlib.utils.file;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.utils.Base64Utils;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.classcommonlib.utils.ZipUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the class SDK: paths, copying, object files, and the compressed message and
 * play-data formats.
 */
public class FileUtil {

    private static final String TOKEN_KEY = "CACHE_KEY_CLASS_TOKEN_";

    public static String addLastSeparator(String path) {
        if (path == null) {
            // A null path gives just the separator, and a path already ending in one is returned
            // as is, so calling twice still adds only one separator.
            return File.separator;
        }
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        return path;
    }

    public static String getDiskCachePath(Context context) {
        return ToolUtils.getDiskCachePath(context);
    }

    public static void deleteDir(String path) {
        if (path == null) {
            return;
        }
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because a directory can be removed only when empty; any
        // failed delete is ignored.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        file.delete();
    }

    public static boolean copy(File from, File to) {
        if (from == null || !from.exists() || to == null) {
            return false;
        }
        // Missing parent directories are created first; an existing target is overwritten.
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            // On an IOException mid-copy, the partly written target is left in place and false is
            // returned.
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A directory's size is the sum of all files below it; directory entries themselves add
        // nothing, and a missing path gives 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFileSize(f);
            }
        }
        return size;
    }

    public static String readFileString(String path) {
        byte[] data = readFileBytes(path);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    private static byte[] readFileBytes(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is held in memory; its length presizes the buffer, with 32 bytes as
            // the least.
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) Math.max(32, file.length()));
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    public static Object readObjectFromFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            // Any failure, including an unknown class or a corrupt stream, returns null, the same
            // result as a missing file.
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    public static boolean writeObjToFile(Object obj, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            // The object graph must be Serializable; otherwise writeObject throws an IOException
            // and the method returns false, possibly leaving a partial file.
            out.writeObject(obj);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    public static void saveTokenByClassId(String classId, String token) {
        // Each class id has its own cache key, the prefix plus the id; a null token is stored as
        // an empty string.
        QXCCacheUtils.saveData(TOKEN_KEY + classId, token == null ? "" : token);
    }

    public static String getTokenByClassId(String classId) {
        return QXCCacheUtils.getData(TOKEN_KEY + classId);
    }

    /**
     * Compresses a message (raw deflate) and encodes it as Base64.
     */
    public static String zipMessage(String message) {
        if (message == null) {
            return null;
        }
        // The output is Base64 text of the compressed bytes, which unZipMessage reverses.
        return Base64Utils.Base64encode(ZipUtils.compress(message));
    }

    /**
     * Reverses {@link #zipMessage(String)}.
     */
    public static String unZipMessage(String message) {
        if (message == null) {
            return null;
        }
        try {
            // Bad Base64 or bad compressed data is logged and gives null.
            byte[] data = ZipUtils.uncompress(Base64Utils.Base64decodeToByte(message));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a room message sent in the down-data format (shifted bytes, then raw deflate).
     */
    public static String unZipMessage2(String message) {
        if (message == null) {
            return null;
        }
        try {
            // Uses the same decoding as compressed play-data files in readPlayDataFile; any
            // failure gives null.
            return new String(ZipUtils.decodeDownData(message), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String readPlayDataFile(String path) {
        String content = readFileString(path);
        if (content == null) {
            return null;
        }
        content = content.trim();
        // Text that already starts as a JSON array or object is returned as is, and anything else
        // is decoded, so plain and encoded files read alike.
        if (content.startsWith("[") || content.startsWith("{")) {
            return content;
        }
        try {
            return new String(ZipUtils.decodeDownData(content), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JSONArray readPlayDataFileForJsonArray(String path) {
        String json = readPlayDataFile(path);
        if (json == null) {
            return null;
        }
        // A missing or undecodable file gives null; text that is not a valid JSON array makes
        // fastjson throw.
        return JSON.parseArray(json);
    }

    public static JSONObject readPlayChatFileForJsonObject(String path) {
        String json = readPlayDataFile(path);
        if (json == null) {
            return null;
        }
        // Same path as readPlayDataFileForJsonArray, but parsed as a JSON object.
        return JSON.parseObject(json);
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
