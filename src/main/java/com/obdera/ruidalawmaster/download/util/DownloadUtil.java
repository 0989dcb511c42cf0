/*
 * Storage helpers for the download feature. They choose where downloads go, create course folders,
 * measure folder sizes and free space, format byte counts and speeds as short text, build colored
 * storage hints, delete file trees and compute percentages. getDownloadPath is the shared root for
 * mkCourseDataDir and the three hint builders. Each hint builder runs the same chain over the
 * ".ruiDaKaoYan" download folder: getFolderSize, getAvailableInternalMemorySize,
 * getLongFileStringSize and StringBuilderUtil. A highlight method then colors the size substrings.
 * No state is kept between calls.
 */
package com.obdera.ruidalawmaster.download.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.obdera.ruidalawmaster.common.util.CommonUtils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class DownloadUtil {
    //创建本地文件夹
    public static String mkCourseDataDir(Context context,String defaultDir, String couserId, String dir) {
        String downpath = getDownloadPath(context,defaultDir);
        File mediaFile = new File(downpath + File.separator + couserId + File.separator + dir);
        if (!mediaFile.exists()) {
            mediaFile.mkdirs();
        }
        return mediaFile.getAbsolutePath();
    }

    /**
     * 获取下载路径
     *
     * @return
     */
    public static String getDownloadPath(Context context,String defaultPath) {
        String downloadPath;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File folderDown = context.getExternalFilesDir(defaultPath);
            downloadPath=folderDown==null?context.getFilesDir().getAbsolutePath():folderDown.getAbsolutePath();
        }  else {
            File fileDown = context.getFilesDir();
            downloadPath = fileDown.getAbsolutePath();
        }
        return downloadPath;
    }

    /**
     * 获取缓存路径
     *
     * @return
     */
    public static String getCachePath(Context context) {
        File cacheDir=context.getExternalCacheDir();
        File cacheFile = new File(cacheDir + File.separator + "apk");
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return cacheFile.getAbsolutePath();
    }


    /**
     * 根据Url获取APK的名字
     *
     * @param products_downurl
     * @return
     */
    public static String getApkName(String products_downurl) {
        String apkname = products_downurl.substring(products_downurl.lastIndexOf("/") + 1, products_downurl.length());
        if (!apkname.endsWith(".apk")) {
            apkname = "temp.apk";
        }
        return apkname;
    }
    /**
     * 获取下载速度
     */
    public static String getDownloadSpeedSize(long speed) {
        long speedReserve = 1024;
        // b/s
        if (speed < speedReserve) {
            return speed + "b/s";
        }
        // kb/s
        speed /= speedReserve;
        if (speed < speedReserve) {
            return speed + "kb/s";
        }
        // mb/s
        speed /= speedReserve;
        if (speed < speedReserve) {
            long speedShow = speed * 100;
            return speedShow/100+"."+speedShow%100 + "mb/s";
        }
        // gb/s
        speed =speed*100 /speedReserve;
        return  speed/100+"."+speed%100+"G"+"B/s";

    }


    /**
     * 递归计算目录大小
     *
     * @param file
     * @return
     */
    public static long getFolderSize(File file) {

        long size = 0;
        File[] fileList = file.listFiles();

        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getFolderSize(fileList[i]);
            } else {
                size = size + fileList[i].length();
            }
        }
        return size;
    }
    //文件保留两位小数
    public static String getLongFileStringSize(long fileS) {//转换文件大小
        String fileSizeString = "";
        if (fileS < 1024) {
            return fileSizeString=fileS+"B";
        }
        float k=CommonUtils.safeDivide(String.valueOf(fileS),"1024",2,0).floatValue();
        if (k < 1024){
            return fileSizeString=k+"K";
        }
        float m=  CommonUtils.safeDivide(String.valueOf(k),"1024",2,0).floatValue();
        if (m < 1024){
            return fileSizeString=m+"M";
        }
        float g= CommonUtils.safeDivide(String.valueOf(m),"1024",2,0).floatValue();
        fileSizeString = g +"G";
        return fileSizeString;
    }

    /**
     * 设置缓存提示文字
     *
     * @param context
     * @return
     */
    public static String setFileFolderSize(Context context) {
        File file = new File(DownloadUtil.getDownloadPath(context,".ruiDaKaoYan"));
        long free = getAvailableInternalMemorySize();
        long size = 0;
        size = DownloadUtil.getFolderSize(file);
        String sizeResult = DownloadUtil.getLongFileStringSize(size);
        String freeResult = DownloadUtil.getLongFileStringSize(free - size);
        String cache = "已缓存";
        String temp = "，";
        String remainder = "约剩余";
        String usable = "可用";
        String result = StringBuilderUtil
                .getBuilder()
                .appendStrList(cache, sizeResult, temp, remainder, freeResult, usable)
                .build();
        return result;
    }

    /**
     * 获取内部存储空间的大小
     *
     * @return
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return availableBlocks * blockSize;
    }

    /**
     * Uses the same free-space figure as setFileFolderSize, but builds only the "约剩余<free>可用"
     * part. color is a color resource id.
     */
    public static SpannableStringBuilder availableSizeWithHighLight(Context context, int color) {
        SpannableStringBuilder result = null;
        File file = new File(DownloadUtil.getDownloadPath(context,".ruiDaKaoYan"));
        long memSize = getAvailableInternalMemorySize();
        long hasUseSize = getFolderSize(file);
        String sizeResult = getLongFileStringSize(memSize - hasUseSize);
        String showText = StringBuilderUtil
                .getBuilder()
                .appendStrList("约剩余", sizeResult, "可用")
                .build();
        result = highLightAvailableSize(context, sizeResult, showText, color);
        return result;
    }

    /**
     * Returns null when either string is empty. The span covers the first occurrence of sizeStr,
     * so "约剩余1.5G可用" with "1.5G" colors indices 3 to 7.
     */
    public static SpannableStringBuilder highLightAvailableSize(Context context, String sizeStr, String showText, int color) {
        if (TextUtils.isEmpty(showText) || TextUtils.isEmpty(sizeStr)) {
            return null;
        }
        int start = showText.indexOf(sizeStr);
        int end = start + sizeStr.length();
        SpannableStringBuilder result = new SpannableStringBuilder(showText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(color));
        result.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }


    /**
     * cacheStr is inserted as the caller formatted it; only the free-space part is computed here.
     */
    public static SpannableStringBuilder cacheFileSizeWithHighLight(Context context, int color, String cacheStr) {
        SpannableStringBuilder result = null;
        File file = new File(DownloadUtil.getDownloadPath(context,".ruiDaKaoYan"));
        long memSize = getAvailableInternalMemorySize();
        long hasUseSize = getFolderSize(file);
        String sizeResult = getLongFileStringSize(memSize - hasUseSize);
        String showText = StringBuilderUtil
                .getBuilder()
                .appendStrList("已缓存", cacheStr, "，", "约剩余", sizeResult, "可用")
                .build();
        result = highLightCacheSize(context, cacheStr, sizeResult, showText, color);
        return result;
    }

    /**
     * Returns null if any string is empty. Each range needs its own span object, because setting
     * the same object again moves it instead of adding a range. If cacheStr and sizeStr are the
     * same text, both spans land on the first occurrence.
     */
    public static SpannableStringBuilder highLightCacheSize(Context context, String cacheStr, String sizeStr, String showText, int color) {
        if (TextUtils.isEmpty(showText) || TextUtils.isEmpty(cacheStr) || TextUtils.isEmpty(sizeStr)) {
            return null;
        }
        int start1 = showText.indexOf(cacheStr);
        int end1 = start1 + cacheStr.length();
        int start2 = showText.indexOf(sizeStr);
        int end2 = start2 + sizeStr.length();
        SpannableStringBuilder result = new SpannableStringBuilder(showText);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(context.getResources().getColor(color));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(context.getResources().getColor(color));
        result.setSpan(colorSpan1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(colorSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * 删除文件或目录
     *
     * @param path
     */
    public static void delete(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    delete(f.getAbsolutePath());
                }
            }
            file.delete();
        }
    }
    /**
     * 计算百分比，相除结果保留两位小数（四舍五入）
     * @param currentProgess
     * @param maxLength
     */
    public static int getPercentage(long currentProgess, long maxLength) {
        BigDecimal b1 = new BigDecimal(currentProgess);
        BigDecimal b2 = new BigDecimal(maxLength);
        return (int) ((b1.divide(b2, 2, RoundingMode.HALF_UP).doubleValue()) * 100);
    }

}
