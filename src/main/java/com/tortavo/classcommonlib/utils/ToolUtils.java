/*
 * Mixed helpers for file-type checks by extension, list joining, page-id padding and download
 * cache paths. The type checks go through getFileSuffix and compare the lower-cased result, so
 * matching ignores case. getDownPlayPath builds on getDiskCachePath, and getSortKeyByUrl maps each
 * URL to a random key stored through QXCCacheUtils, so a URL whose key is already stored gets that
 * same key back.
 */
package com.tortavo.classcommonlib.utils;

import android.content.Context;
import android.os.Environment;

import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.utils.file.FileUtil;

import java.io.File;
import java.util.List;

public class ToolUtils {

    public static String getFileSuffix(String fileUrl){
        if(fileUrl == null){
            return null;
        }
        // With no dot, lastIndexOf gives -1 and the whole string is returned: "a/b.MP4" gives
        // "MP4", "video" gives "video".
        return fileUrl.substring(fileUrl.lastIndexOf(".")+1);
    }

    public static boolean isMp4(String fileUrl) {
        String suffix = getFileSuffix(fileUrl);
        if (suffix == null ) {
            return false;
        }else{
            return  ("mp4".equals(suffix.toLowerCase())) ;

        }
    }
    //判断mp3文件
    public static boolean isMp3(String fileUrl) {
        String suffix = getFileSuffix(fileUrl);
        if (suffix == null ) {
            return false;
        }else{
            return  ("mp3".equals(suffix.toLowerCase())) ;

        }
    }
    //判断是否为媒体文件
    public static boolean isMedia(String fileUrl) {
        return isMp3(fileUrl) || isMp4(fileUrl);
    }
    //判断图片文件
    public static boolean isImage(String fileUrl) {
        String suffix = getFileSuffix(fileUrl).toLowerCase();
        return ("jpg".equals(suffix)) || ("png".equals(suffix)) || ("jpeg".equals(suffix)) || ("bmp".equals(suffix));
    }


    /**
     * Elements are joined by their string form with the separator only between them: [1, 2, 3]
     * with "," gives "1,2,3"; null or empty lists give "".
     */
    public static String array2String(List array , String split){
        String result = "";
        if(array == null){
            return "";
        }
        for(int i = 0; i < array.size(); i++){
            if(i > 0){
                result = result + split + array.get(i);
            }else{
                result = result + array.get(i);
            }
        }
        return result;
    }

    /**
     * 一直课件页码Id
     * @param pageIndex 页码
     * @return
     */
    public static String getPageId(int pageIndex){
        // Left-pads to four digits: 7 gives "0007", 42 gives "0042"; four or more digits are
        // returned unchanged.
        String result = String.valueOf(pageIndex);
        if(result.length() == 1){
            result = "000" + result;
        }else if(result.length() == 2){
            result = "00" + result;
        }else if(result.length() == 3){
            result = "0" + result;
        }
        return result;
    }

    public static boolean isStaticDoc(String fileName) {
        return "static".equals(fileName);
    }
    public static boolean isDocPng(String file){
        if(StringUtils.isEmpty(file)){
            return false;
        }
        // Matches ".png" anywhere in the string, not only at the end.
        return file.contains(".png");
    }
    //判断是否是m3u8格式资源
    public static boolean isM3u8(String fileUrl) {
        String suffix = getFileSuffix(fileUrl);
        if (suffix == null ) {
            return false;
        }else{
            suffix = suffix.toLowerCase();
            // "qxc1" is accepted as a stream suffix alongside "m3u8".
            return  ("m3u8".equals(suffix))|| ("qxc1".equals(suffix)) ;
        }
    }

    /**
     * 获得缓存目录
     * @param context
     * @return
     */
    public static String getDiskCachePath(Context context) {
        String cachePath;
        // The external cache is used when external storage is mounted or is built-in (not
        // removable); otherwise the app's internal cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }
    /**
     * 统一得到下载目录
     * @param context
     * @return
     */
    public  static  String getDownPlayPath(Context context){
        // The result ends with the file separator, so callers can append file names directly.
        return FileUtil.addLastSeparator(ToolUtils.getDiskCachePath(context)) + "downplay" + File.separator;
    }

    public static String getToM3u8Url(String url){
        return url;
    }

    public static String getSortKeyByUrl(String url){
        String sorceUrl = Base64Utils.Base64encode(url);
        // The encoded URL serves as the lookup key; line breaks the encoder may insert are removed
        // so the key is one line.
        sorceUrl = sorceUrl.replace("\n","");
        String sortKey = QXCCacheUtils.getDownPlayUrl(sorceUrl);
        if(sortKey == null || sortKey.equals("")){
            // When no key is stored for this URL, a new 20-character random one is created.
            sortKey = RadomUtils.generatePassword(20);
        }
        // Saved on every call, including when the key already existed.
        QXCCacheUtils.saveDownPlayUrl(sorceUrl,sortKey);
        return sortKey;
    }
}
