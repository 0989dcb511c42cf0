/*
 * Reports device memory and storage sizes through static helpers that each query the system on
 * their own and share no state. RAM comes from ActivityManager for the free amount and from the
 * first line of /proc/meminfo for the total, both in kilobytes. Storage comes from StatFs on the
 * external-storage root and on the data directory, in bytes. convertG turns a byte count from the
 * storage helpers into whole gigabytes.
 */
package com.tortavo.classcommonlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * 内存判断
 */
public class MemoryInfo {
    /**   获取系统剩余内存
     * @param context
     * @return
     */
    public static long getMemUnused(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // availMem is in bytes, so dividing by 1024 gives kilobytes, the same unit getMemTotal
        // returns.
        return mi.availMem / 1024;

    }

    /**
     * 获得系统总内存
     * @return
     */

    public static long getMemTotal(){

        String path = "/proc/meminfo";
        String sMemTotal = null;
        BufferedReader br = null;
        try {

            // Only the first line is read; on Linux that is the MemTotal entry.
            br = new BufferedReader(new FileReader(path), 8);
            String line;
            if ((line = br.readLine()) != null) {
                sMemTotal = line;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {

            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Takes the text between the first ':' and the first 'k', e.g. "MemTotal:  3882352 kB"
        // yields "  3882352 ", which is trimmed and parsed as 3882352 kilobytes.
        String mem = sMemTotal.substring(sMemTotal.indexOf(':')+1,sMemTotal.indexOf('k'));
        return Integer.parseInt(mem.trim());
    }


    /**Sd卡总空间*/
    public static long getSDTotalSize() {

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();

        long totalBlocks = stat.getBlockCountLong();

        // Capacity is block size times block count, in bytes; the other three storage helpers
        // compute their results the same way.
        long tt = blockSize * totalBlocks;

        return tt;
    }

    /**Sd卡可用空间*/
    public static long getSdAvaliableSize() {

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();

        long availableBlocks = stat.getAvailableBlocksLong();
        return  blockSize * availableBlocks;
    }

    /**Rom总空间*/
    public static long getRomTotalSize() {

        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();

        long totalBlocks = stat.getBlockCountLong();
        long tt = blockSize * totalBlocks;

        return tt;

    }

    //获取Rom可用空间
    public static long getRomAvailableSize() {

        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();

        long availableBlocks = stat.getAvailableBlocksLong();
        return blockSize * availableBlocks;


    }


    /**将B转换成G*/
    public static long convertG(long B){
        // Every step is integer division, so the *100 and /100 cancel without keeping decimals:
        // 5,368,709,120 B gives 5120, then 512000, then 500, and finally 5.
        return B/1024/1024*100/1024/100;
    }

}
