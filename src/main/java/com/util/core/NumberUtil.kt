package com.util.core

object NumberUtil {

    /** Parses a whole number; text that is not one gives 0. */
    @JvmStatic
    fun parseLong(text: String): Long = text.trim().toLongOrNull() ?: 0L
}
