package com.util.core

/** The colour value of a colour resource, read against the application context. */
fun getColor(resId: Int): Int = ResourceUtil.getColor(resId)
