/*
 * Static file helpers for the download code: sizing, recursive deletion with a result callback,
 * byte copying, path joining, reading text or fastjson arrays from plain files and zip entries,
 * deciding by URL or name whether a media file counts as encrypted, closing streams and checking
 * existence. The helpers share no state except the fixed rename target used while deleting.
 * Several of them print their exceptions and return 0, null or an empty result instead of
 * throwing.
 */
package com.tortavo.androiddownloadsdk.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tortavo.classcommonlib.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * 文件工具类
 */
public class FileUtils {

  /**
   * Fixed relative path that each file is renamed to just before being deleted.
   */
  private static final File newFile = new File("deleteFile");


  //获取文件大小
  public static long getFileSize(File file) {
    // The size is the available() count of a fresh stream; a missing file or any exception yields
    // 0.
    long size = 0;
    try {
      if (file.exists()) {
        FileInputStream fis = null;
        fis = new FileInputStream(file);
        size = fis.available();
      } else {
        Log.e("获取文件大小", "文件不存在!");
      }
    } catch (Exception e) {

    }
    return size;
  }

  public static int deleteDir(String delPath, FileDeleteListener deleteListener) {

    File file = new File(delPath);
    // Status 1 means success and -1 failure; the listener gets exactly one call, and
    // onDeleteSuccess only for 1.
    int deleteStatus = deleteDirWihtFile(file, deleteListener);
    if (deleteListener != null) {
      if (deleteStatus == 1) {
        deleteListener.onDeleteSuccess();
      } else {
        deleteListener.onDeleteFailed();
      }
    }
    return deleteStatus;
  }

  private static int deleteDirWihtFile(File file, FileDeleteListener deleteListener) {
    if (file == null)
      return -1;
    // A path that no longer exists counts as deleted.
    if (!file.exists())
      return 1;
    //如果是文件删除
    if (!file.isDirectory()) {
      file.renameTo(newFile);
      file.delete();

      return 1;
    } else {//是目录，文件递归删除
      // flag starts at 1 and is overwritten by each subdirectory's result, so it holds the status
      // of the last subdirectory; results of deleting plain files are not checked, and failing to
      // delete the directory itself gives -1.
      int flag = 1;
      File[] tempFile = file.listFiles();
      for (File f : tempFile) {
        if (f.isFile()) {
          f.renameTo(newFile);
          f.delete();

        } else if (f.isDirectory()) {
          flag = deleteDirWihtFile(f, deleteListener);
        }
      }
      file.renameTo(newFile);
      if (file.delete())
        return flag;
      return -1;
    }
  }

  public static void copy(File fromFile, File toFile) {
    FileInputStream fis = null;
    FileOutputStream fos = null;

    try {
      fis = new FileInputStream(fromFile);
      fos = new FileOutputStream(toFile);
      // Copies in 1024-byte chunks until read returns -1; FileOutputStream first creates or
      // truncates toFile, and any failure is printed rather than thrown.
      byte[] temp = new byte[1024];
      int len;
      while ((len = fis.read(temp)) > 0) {
        fos.write(temp, 0, len);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (fis != null) {
          fis.close();
        }
        if (fos != null) {
          fos.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }


  /**
   * Null passes through; with '/' as the separator, "/a/b" becomes "/a/b/" while "/a/b/" is
   * returned unchanged.
   */
  public static String addLastSeparator(String resultPath) {
    if (resultPath == null) {
      return resultPath;
    }
    if (resultPath.endsWith(File.separator)) {
      return resultPath;
    }
    return resultPath + File.separator;
  }

  public static void readToBuffer(StringBuffer buffer, String filePath) throws IOException {
    InputStream is = new FileInputStream(filePath);
    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
    String line;
    // Lines are appended without their line breaks, so "a\nb" adds "ab"; bytes are decoded with
    // the platform default charset.
    line = reader.readLine();
    while (line != null) {
      buffer.append(line);
      line = reader.readLine();
    }
    reader.close();
    is.close();
  }


  public static JSONArray readToJson(String Path) throws IOException {
    InputStream is = new FileInputStream(Path);
    // The cast requires the file's top-level JSON value to be an array.
    return (JSONArray) JSON.parseObject(is, null, null);
  }

  public static JSONArray readZipToJson(String Path, String zipFileName) throws IOException {

    // Any exception, such as a missing file or a non-array entry, is printed and becomes null;
    // null also comes back when no entry name matches.
    try {
      return readJsonZipFile(new File(Path), zipFileName);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }


  /**
   * 判断是否需要加密解密
   */
  public static boolean isNeedEncry(String url) {
    if (StringUtils.isEmpty(url))
      return false;
    String url_parse = url.toLowerCase();
    // Case-insensitive. indexOf > 0 accepts ".mp4" or ".mp3" anywhere after the first character,
    // as in "a.mp4?t=1", while ".qxc1" must end the string.
    if (url_parse.indexOf(".mp4") > 0
      || url_parse.indexOf(".mp3") > 0
      || url_parse.endsWith(".qxc1")) {
      return true;
    }
    return false;
  }

  /**
   * 判断是否需要加密解密
   */
  public static boolean isNeedEncryByName(String url) {
    if (StringUtils.isEmpty(url))
      return false;
    // This check is case-sensitive and runs before lowercasing; names with no dot at all count as
    // encrypted, so "clip" gives true and "notes.pdf" gives false.
    if (url.endsWith(".m3u8"))
      return false;
    String url_parse = url.toLowerCase();
    if (url_parse.endsWith(".mp4")
      || url_parse.endsWith(".mp3")
      || url_parse.endsWith(".qxc1")
      || url_parse.indexOf(".") < 0
      ) {
      return true;
    }
    return false;
  }


  public static String readZipFile(File file, String zip_filename)
    throws Exception {
    String result = "";
    ZipFile zipFile = new ZipFile(file);
    InputStream is = new BufferedInputStream(new FileInputStream(file));
    ZipInputStream zis = new ZipInputStream(is);
    //循环遍历条目
    ZipEntry mEntry = null;
    // Entries are listed through the stream, but each match is read through ZipFile. Every
    // non-directory entry whose name contains zip_filename is appended, lines are joined without
    // breaks, and no match returns an empty string.
    while ((mEntry = zis.getNextEntry()) != null) {
      if (!mEntry.isDirectory() && mEntry.getName().contains(zip_filename)) {     //当mEntry为文件（即不是文件夹）时
        BufferedReader br = new BufferedReader(new InputStreamReader(zipFile.getInputStream(mEntry)));
        String tempS = null;
        while ((tempS = br.readLine()) != null) {
          result = result + tempS;
        }
        br.close();
      }
    }
    zis.closeEntry();
    is.close();
    return result;
  }

  public static JSONArray readJsonZipFile(File file, String zip_filename)
    throws Exception {
    JSONArray array = null;
    ZipFile zipFile = new ZipFile(file);
    InputStream is = new BufferedInputStream(new FileInputStream(file));
    ZipInputStream zis = new ZipInputStream(is);
    //循环遍历条目
    ZipEntry mEntry = null;
    while ((mEntry = zis.getNextEntry()) != null) {
      // Each match replaces array, so the last matching entry wins and no match returns null.
      if (!mEntry.isDirectory() && mEntry.getName().contains(zip_filename)) {     //当mEntry为文件（即不是文件夹）时
        InputStream is_temp = zipFile.getInputStream(mEntry);
        array = (JSONArray) JSON.parseObject(zipFile.getInputStream(mEntry), null, null);

      }
    }
    zis.closeEntry();
    is.close();
    return array;
  }


  /**
   * 关闭流
   *
   * @param closeables 流
   */
  public static void close(Closeable... closeables) {
    int len = closeables.length;
    try {
      for (int i = 0; i < len; i++) {
        if (closeables[i] != null) {
          closeables[i].close();
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // Each array slot is set to null, which the caller sees only when it passed an array
      // explicitly.
      for (int i = 0; i < len; i++) {
        closeables[i] = null;
      }
    }
  }


  /**
   * 判断文件是否存在
   */
  public static boolean isExists(String path, String fileName) {
    // fileName is resolved against path as its parent directory.
    File file = new File(path, fileName);
    if (file.exists()) {
      return true;
    } else {
      return false;
    }

  }

}
