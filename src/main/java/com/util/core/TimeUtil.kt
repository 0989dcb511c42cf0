/*
 * Converts between epoch milliseconds, Date objects and formatted strings, and derives intervals,
 * leap years, month lengths and weekdays. Most string paths default to the shared DEFAULT_SDF
 * pattern; the String-pattern overloads build a fresh SimpleDateFormat on each call. Interval
 * methods parse both strings to milliseconds, subtract, scale with milliseconds2Unit and take the
 * absolute value. A ParseException is caught and turned into -1, null or 0 depending on the
 * method, except in stringForWeek, which lets it propagate.
 */
package com.util.core

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 时间工具
 */
object TimeUtil {

    /**
     * Shared by every overload that omits a format and by curTimeString; it uses the device's
     * default locale and time zone and keeps only whole seconds.
     */
    val DEFAULT_SDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * 毫秒数 -> 时间字符串
     *
     * 如果不传format，按默认格式转换
     *
     * 返回格式 2018-01-17 16:24:50
     */
    @JvmStatic
    @JvmOverloads
    fun milliseconds2String(milliseconds: Long, format: SimpleDateFormat = DEFAULT_SDF): String {
        return format.format(Date(milliseconds))
    }

    /**
     * 时间字符串 -> 毫秒数
     *
     * 如果不传format，按默认格式转换
     *
     * 返回格式 1516178690000
     */
    @JvmStatic
    @JvmOverloads
    fun string2Milliseconds(time: String?, format: SimpleDateFormat = DEFAULT_SDF): Long {
        // Yields -1 on ParseException, and string2Date and the getIntervalTime overloads pass that
        // value on unchanged.
        try {
            val date = format.parse(time)
            return date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 时间字符串 -> 时间对象
     *
     * 如果不传format，按默认格式转换
     *
     * 返回格式 Date: Wed Jan 17 16:24:50 GMT+08:00 2018
     */
    @JvmStatic
    @JvmOverloads
    fun string2Date(time: String?, format: SimpleDateFormat = DEFAULT_SDF): Date {
        // A failed parse reaches here as -1, giving the instant one millisecond before 1970-01-01
        // UTC.
        return Date(string2Milliseconds(time, format))
    }

    /**
     * 时间对象 -> 时间字符串
     *
     * 如果不传format，按默认格式转换
     *
     * 返回格式 2018-01-17 16:24:50
     */
    @JvmStatic
    @JvmOverloads
    fun date2String(time: Date?, format: SimpleDateFormat = DEFAULT_SDF): String {
        return format.format(time)
    }

    /**
     * 时间对象 -> 毫秒
     *
     * 返回格式 1516178690000
     */
    @JvmStatic
    fun date2Milliseconds(time: Date): Long {
        return time.time
    }

    /**
     * 毫秒 -> 时间对象
     *
     * 返回格式 Date: Wed Jan 17 16:24:50 GMT+08:00 2018
     */
    @JvmStatic
    fun milliseconds2Date(milliseconds: Long): Date =
            Date(milliseconds)

    /**
     * 将毫秒（milliseconds）转换成对应的时间单位（单位是unit），unit 为空时返回 -1
     */
    @JvmStatic
    fun milliseconds2Unit(milliseconds: Long, unit: ConstUtil.TimeUnit?): Long =
            when (unit) {
                // Integer division truncates toward zero, so 90000 ms with MIN gives 1 and -90000
                // gives -1.
                ConstUtil.TimeUnit.MSEC -> milliseconds / 1L
                ConstUtil.TimeUnit.SEC -> milliseconds / 1000L
                ConstUtil.TimeUnit.MIN -> milliseconds / 60000L
                ConstUtil.TimeUnit.HOUR -> milliseconds / 3600000L
                ConstUtil.TimeUnit.DAY -> milliseconds / 86400000L
                else -> -1L
            }

    /**
     * 获取两个时间字符串相差的时间（绝对值），按默认格式解析
     */
    @JvmStatic
    fun getIntervalTime(time0: String?, time1: String?, unit: ConstUtil.TimeUnit?): Long {
        return getIntervalTime(time0, time1, unit, DEFAULT_SDF)
    }

    /**
     * 获取两个时间字符串相差的时间（绝对值）
     * 时间字符串格式必须完全一致！
     */
    @JvmStatic
    fun getIntervalTime(time0: String?, time1: String?, unit: ConstUtil.TimeUnit?, format: SimpleDateFormat): Long {
        // Units are converted after subtracting and before abs, so "16:24:50" and "16:23:00" on
        // the same day differ by 110000 ms, which gives 1 with MIN.
        return Math.abs(milliseconds2Unit(string2Milliseconds(time0, format) - string2Milliseconds(time1, format), unit))
    }

    /**
     * 获取两个时间对象相差的时间（绝对值）
     */
    @JvmStatic
    fun getIntervalTime(time1: Date, time2: Date, unit: ConstUtil.TimeUnit?): Long {
        // Operand order does not matter because abs is taken after conversion.
        return Math.abs(milliseconds2Unit(date2Milliseconds(time2) - date2Milliseconds(time1), unit))
    }

    /**
     * 根据指定的时间字符串获取离当前时间的时间相差多少，按默认格式解析
     */
    @JvmStatic
    fun getIntervalByNow(time: String?, unit: ConstUtil.TimeUnit?): Long {
        return getIntervalByNow(time, unit, DEFAULT_SDF)
    }

    /**
     * 根据指定的时间字符串获取离当前时间的时间相差多少
     */
    @JvmStatic
    fun getIntervalByNow(time: String?, unit: ConstUtil.TimeUnit?, format: SimpleDateFormat): Long {
        // Now is rendered by curTimeString in the default pattern and then parsed back with format
        // alongside time.
        return getIntervalTime(curTimeString, time, unit, format)
    }

    /**
     * 根据指定的时间对象获取离当前时间的时间相差多少
     */
    @JvmStatic
    fun getIntervalByNow(time: Date, unit: ConstUtil.TimeUnit?): Long {
        // curTimeDate builds a new Date on each access.
        return getIntervalTime(curTimeDate, time, unit)
    }

    /**
     * 获取当前时间字符串 返回格式 2018-01-17 16:24:50
     */
    @JvmStatic
    val curTimeString: String get() = date2String(Date())

    /**
     * 获取当前时间对象 返回格式 Date: Wed Jan 17 16:24:50 GMT+08:00 2018
     */
    val curTimeDate: Date get() = Date()

    /**
     * 获取当前毫秒数 返回格式 1516178690000
     */
    val curTimeMills: Long get() = System.currentTimeMillis()

    /**
     * 获取当前日期时间
     */
    @JvmStatic
    fun getCurTimeString(format: SimpleDateFormat): String {
        return date2String(Date(), format)
    }

    /**
     * 判断是否是闰年
     */
    @JvmStatic
    fun isLeapYear(year: Int): Boolean {
        // && binds tighter than ||, so 1900 gives false, 2000 gives true and 2024 gives true.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0
    }

    /**
     * 格式化时间，format 为空时使用 yyyy-MM-dd HH:mm:ss SSS
     */
    @JvmStatic
    fun simpleDateFormat(format: String?, date: Date?): String {
        // A null or empty pattern falls back to one with milliseconds; a new formatter with the
        // default locale is built on each call.
        return SimpleDateFormat(if (format.isNullOrEmpty()) "yyyy-MM-dd HH:mm:ss SSS" else format).format(date)
    }

    /**
     * 时间转换成时间戳（秒）
     */
    @JvmStatic
    fun Date2Timestamp(mDate: Date?): String {
        // Milliseconds divided by 1000, e.g. 1516178690000 gives "1516178690".
        return (mDate!!.time / 1000L).toString()
    }

    /**
     * 将字符串转换为时间类型
     */
    @JvmStatic
    fun string2Date(format: String?, datess: String?): Date? {
        val simpleDateFormat = SimpleDateFormat(format)
        var date: Date? = null
        try {
            // On ParseException date stays null, and string2Timestamp relies on that for its
            // fallback.
            date = simpleDateFormat.parse(datess)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date
    }

    /**
     * 字符串转时间戳
     *
     * @param format 格式
     * @param datess 时间字符串
     * @return 时间戳
     */
    @JvmStatic
    fun string2Timestamp(format: String?, datess: String?): String {
        // A string that fails to parse yields "-1", as string2Milliseconds yields -1.
        return string2Date(format, datess)?.let { Date2Timestamp(it) } ?: "-1"
    }

    /**
     * 按指定格式获取当前时间字符串
     *
     * @return 时间字符串
     */
    @JvmStatic
    fun getCurrentDateTime(format: String?): String {
        return simpleDateFormat(format, Date())
    }

    /**
     * 秒级时间戳字符串按指定格式转为时间字符串
     */
    @JvmStatic
    fun getDate(times: String?, format: String?): String {
        // The input is read as seconds, so "1516178690" becomes 1516178690000 ms.
        val millis = NumberUtil.parseLong(times!!) * 1000L
        return simpleDateFormat(format, Date(millis))
    }

    /**
     * 按指定格式获取昨天的时间字符串
     */
    @JvmStatic
    fun getYestoryDate(format: String?): String {
        val canlendar = Calendar.getInstance()
        // add carries into the month and year, so on March 1 this yields the last day of February;
        // the time of day is kept.
        canlendar.add(Calendar.DATE, -1)
        return simpleDateFormat(format, canlendar.time)
    }

    /**
     * 毫秒数 -> mm:ss 时间字符串
     */
    @JvmStatic
    fun formatTime(milliseconds: Long): String {
        val sdf = SimpleDateFormat("mm:ss")
        // GMT+0 makes the value act as an elapsed duration; 125000 gives "02:05", and hours are
        // not part of the pattern.
        sdf.timeZone = TimeZone.getTimeZone("GMT+0")
        return sdf.format(milliseconds)
    }

    /**
     * mm:ss 时间字符串转毫秒
     */
    @JvmStatic
    fun formatSeconds(time: String?): Long {
        var millis = 0L
        val sdf = SimpleDateFormat("mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("GMT+0")
        try {
            // Unset fields default to 1970-01-01 in GMT+0, so "02:05" parses to 125000; on failure
            // the method returns 0.
            val date = sdf.parse(time)
            millis = date.time
            Log.d("时间戳", millis.toString() + "")
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return millis
    }

    /**
     * 获取指定年月的天数
     */
    @JvmStatic
    fun getDaysByYearMonth(year: Int, month: Int): Int {
        val c = Calendar.getInstance()
        c.set(Calendar.YEAR, year)
        // Calendar months are zero-based, so month is taken as 1 to 12.
        c.set(Calendar.MONTH, month - 1)
        // Setting day 1 before rolling keeps a current day like 31 from spilling into the next
        // month when the fields are recomputed.
        c.set(Calendar.DATE, 1)
        // roll wraps within the month without changing it, so February 1 of 2024 becomes February
        // 29 and 29 is returned.
        c.roll(Calendar.DATE, -1)
        return c.get(Calendar.DATE)
    }

    /**
     * yyyy-MM-dd 日期字符串 -> 星期几（1-7，周日为7）
     */
    @JvmStatic
    @Throws(Exception::class)
    fun stringForWeek(strDate: String?): Int {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val c = Calendar.getInstance()
        c.time = format.parse(strDate)
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; subtracting 1 puts Monday at 1 and
        // Saturday at 6, and Sunday is mapped to 7.
        return if (c.get(Calendar.DAY_OF_WEEK) != 1) c.get(Calendar.DAY_OF_WEEK) - 1 else 7
    }

    /**
     * 日期字符串 -> 星期几（1-7，周日为7）
     */
    @JvmStatic
    @Throws(Exception::class)
    fun stringForWeek(strDate: String?, simpleDateFormat: SimpleDateFormat): Int {
        val c = Calendar.getInstance()
        // A ParseException from parse is not caught and reaches the caller, as the @Throws
        // annotation declares.
        c.time = simpleDateFormat.parse(strDate)
        return if (c.get(Calendar.DAY_OF_WEEK) != 1) c.get(Calendar.DAY_OF_WEEK) - 1 else 7
    }
}
