/*
 * Converts between "yyyy-MM-dd HH:mm:ss" date strings, millisecond timestamps and short display
 * strings, all in the device's default time zone. stampToHMForSys picks its format with isToday
 * and isYesterday and falls back to stampToMDHM. sTohms formats a count of seconds.
 */
package com.tortavo.classcommonlib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 将时间转换为时间戳
     * @param s  String
     */
    public static String dateToStamp(String s)  {
        String res;
        try {
            // A null or unparsable string lands in the catch and yields "0" instead of an
            // exception.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(s);
            long ts = date.getTime();
            res = String.valueOf(ts);
        }catch (Exception e){
            res = "0";
        }

        return res;
    }

    /**
     * 将时间戳转为时间
     * @param s String
     */
    public static String stampToDate(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // No catch here: non-numeric input throws NumberFormatException to the caller.
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }




    /**
     * 将时间戳转为时间
     * @param s String
     */
    public static String stampToMS(String s){
        String res;
        // Only minute-of-hour and second are printed, so a timestamp of 3,690,000 ms shows 01:30
        // in a whole-hour time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }




    /**
     * 将时间戳转为时间
     * @param s String
     */
    public static String stampToHMForSys(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        long lt = new Long(s);
        Date date = new Date(lt);


        res = simpleDateFormat.format(date);

        // Today gives "14:05" and yesterday "昨天 14:05"; anything else goes to stampToMDHM, e.g.
        // "03月07 14:05".
        if (isToday(lt))
            return  res;
        if (isYesterday(lt))
            return "昨天 "+res;
        return stampToMDHM(lt);

    }




    public static String stampToMDHM(long mms){
        String res;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd HH:mm");
            long lt = new Long(mms);
            Date date = new Date(lt);
            res = simpleDateFormat.format(date);
            return res;

        }catch (Exception e){
            return "";

        }


    }


    /**
     * 判断查询的时间是否为今天的时间，
     * @param now
     */
    public static boolean isToday(Long now){
        Calendar calendarNow = Calendar.getInstance();
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(now);
        // Both dates must fall in the same calendar year with equal day-of-year; a stamp from
        // another year is never today.
        if(ca.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)){
            //如果是今年
            int diff = calendarNow.get(Calendar.DAY_OF_YEAR) - ca.get(Calendar.DAY_OF_YEAR);
            if(0 != diff){
                return false;
            }else{
                return true;
            }
        }else{
            return false;
        }
    }


    /**
     * 判断查询的时间是否昨天，
     * @param now
     */
    public static boolean isYesterday(Long now){
        Calendar calendarNow = Calendar.getInstance();
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(now);
        if(ca.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)){
            //如果是今年
            int diff = calendarNow.get(Calendar.DAY_OF_YEAR) - ca.get(Calendar.DAY_OF_YEAR);
            // A difference of exactly 1 within one year is required, so a Dec 31 stamp checked on
            // Jan 1 returns false and is shown in month-day form.
            if(1 != diff ){
                return false;
            }else{
                return true;
            }
        }else{
            return false;
        }
    }

    public static long dateToStampL(String s)  {
        long  res;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(s);
            long ts = date.getTime();
            res=ts;
        }catch (Exception e){
            // Same parse as dateToStamp, but failure returns 0 as a long.
            res = 0;
        }

        return res;
    }

    // s 到 时 分 秒
    public static String sTohms(int duration){
        String hms="";
        // Any negative duration returns the empty string.
        if (duration>-1){//大于-1即为有值
            // Example: 3725 s gives 1 hour, 2 minutes and 5 seconds, printed as 01:02:05. Hours
            // are not capped, so 360000 s gives 100:00:00.
            int hours=(int) Math.floor(duration/3600);//计算时
            int minutes=(int) (Math.floor(duration/60)%60);//计算分
            int seconds=duration%60;//计算秒
            if(hours<10){//补0
                hms=hms.concat("0"+hours+":");
            }else{
                hms=hms.concat(hours+":");
            }
            if(minutes<10){//补0
                hms=hms.concat("0"+minutes+":");
            }else {
                hms=hms.concat(minutes+":");
            }
            if(seconds<10){//补0
                hms=hms.concat("0"+seconds);
            }else {
                hms=hms.concat(seconds+"");
            }
            return  hms;
        }
        return hms;
    }

}
