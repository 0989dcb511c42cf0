package com.util.core

object ConstUtil {

    /** Units that [TimeUtil] converts milliseconds into. */
    enum class TimeUnit {
        MSEC, SEC, MIN, HOUR, DAY
    }
}
