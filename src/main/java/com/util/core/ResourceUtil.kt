/*
 * Looks up Android resources (colors, strings, string arrays, drawables, dimensions) through a
 * Context, using AppContext.getContext() when the caller passes none. @JvmOverloads gives Java
 * callers versions without the context argument.
 */
package com.util.core

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.core.app.AppContext

object ResourceUtil {

    @JvmStatic
    @JvmOverloads
    fun getColor(resId: Int, context: Context = AppContext.getContext()) =
        ContextCompat.getColor(context, resId)

    @JvmStatic
    @JvmOverloads
    fun getString(resID: Int, context: Context = AppContext.getContext()): String =
        context.resources.getString(resID)

    @JvmStatic
    @JvmOverloads
    fun getString(resID: Int, strings: String?, context: Context = AppContext.getContext()): String =
        context.resources.getString(resID, strings)

    @JvmStatic
    @JvmOverloads
    fun getString(resID: Int, num: Int, context: Context = AppContext.getContext()): String =
        context.resources.getString(resID, num)

    /**
     * The content values are spread as format arguments. Because context comes after the vararg,
     * Kotlin callers must pass it by name.
     */
    @JvmStatic
    @JvmOverloads
    fun getString(resID: Int, vararg content: Any?, context: Context = AppContext.getContext()): String =
        context.resources.getString(resID, *content)

    @JvmStatic
    @JvmOverloads
    fun getString(
        resID: Int,
        one: String?,
        two: String?,
        three: String?,
        context: Context = AppContext.getContext()
    ): String = context.resources.getString(resID, one, two, three)

    @JvmStatic
    @JvmOverloads
    fun getStringArray(resID: Int, context: Context = AppContext.getContext()): Array<String> =
        context.resources.getStringArray(resID)


    /**
     * The result is nullable, so callers must handle a missing drawable.
     */
    @JvmStatic
    @JvmOverloads
    fun getDrawable(resID: Int, context: Context = AppContext.getContext()): Drawable? =
        ContextCompat.getDrawable(context, resID)

    /**
     * getDimension returns pixels as a Float, and toInt truncates it, so 10.7 becomes 10.
     */
    @JvmStatic
    @JvmOverloads
    fun getDimension(resID: Int, context: Context = AppContext.getContext()): Int =
        context.resources.getDimension(resID).toInt()

}
