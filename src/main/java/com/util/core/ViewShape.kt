/*
 * Extension functions that style a View's background as a GradientDrawable with corner radii, a
 * solid or two-color gradient fill, and an outline stroke. Most of them build a fresh drawable and
 * install it through the private setDrawable, replacing whatever background was there. Only the
 * setCorner pair inspect and reuse the current background. Color arguments pass through getColor
 * before use.
 */
package com.util.core

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.os.Build
import android.view.View

/**
 * Keeps the existing fill. A GradientDrawable is edited in place, a ColorDrawable's color is
 * copied into a new rounded shape, and any other background is replaced by a transparent one.
 */
fun View.setCorner(corner: Float) {
    val background = background
    if (background is GradientDrawable) {
        // mutate() gives this view its own drawable state, so the new radius does not reach other
        // views that share the same constant state.
        background.mutate()
        background.cornerRadius = corner
    } else when (background) {
        is ColorDrawable -> {
            val shape = GradientDrawable()
            shape.cornerRadius = corner
            shape.setColor(background.color)
            setDrawable(shape)
        }
        else -> {
            val shape = GradientDrawable()
            shape.cornerRadius = corner
            shape.setColor(Color.TRANSPARENT)
            setDrawable(shape)
        }
    }
}

/**
 * Works like the Float version; the array holds eight values, an x and y radius for each corner,
 * starting top-left and going clockwise.
 */
fun View.setCorner(cornerArr: FloatArray) {
    val background = background
    if (background is GradientDrawable) {
        background.mutate()
        background.cornerRadii = cornerArr
    } else when (background) {
        is ColorDrawable -> {
            val shape = GradientDrawable()
            shape.cornerRadii = cornerArr
            shape.setColor(background.color)
            setDrawable(shape)
        }
        else -> {
            val shape = GradientDrawable()
            shape.cornerRadii = cornerArr
            shape.setColor(Color.TRANSPARENT)
            setDrawable(shape)
        }
    }
}

fun View.setBackground(color: Int) {
    setBackgroundColor(getColor(color))
}

@JvmOverloads
fun View.setBackground(startColor: Int, endColor: Int, orientation: Orientation = Orientation.LEFT_RIGHT) {
    setDrawable(GradientDrawable(orientation, intArrayOf(getColor(startColor), getColor(endColor))))
}

@JvmOverloads
fun View.setBackground(corner: Float, startColor: Int, endColor: Int, orientation: Orientation = Orientation.LEFT_RIGHT) {
    val ed = GradientDrawable(orientation, intArrayOf(getColor(startColor), getColor(endColor)))
    ed.cornerRadius = corner
    setDrawable(ed)
}

fun View.setBackground(corner: Float, color: Int) {
    val background = GradientDrawable()
    background.cornerRadius = corner
    background.setColor(getColor(color))
    setDrawable(background)
}

fun View.setBackground(corner: FloatArray, color: Int) {
    val background = GradientDrawable()
    background.cornerRadii = corner
    background.setColor(getColor(color))
    setDrawable(background)
}

/**
 * Only a stroke is set, with strikeWidth in pixels, and the view's previous background is
 * discarded.
 */
fun View.setStroke(strikeWidth: Int, strikeColor: Int) {
    val stroke = GradientDrawable()
    stroke.setStroke(strikeWidth, getColor(strikeColor))
    setDrawable(stroke)
}

fun View.setCornerAndStroke(corner: Float, strikeWidth: Int, strikeColor: Int) {
    val stroke = GradientDrawable()
    stroke.cornerRadius = corner
    stroke.setStroke(strikeWidth, getColor(strikeColor))
    setDrawable(stroke)
}

fun View.setCornerAndStroke(corner: FloatArray, strikeWidth: Int, strikeColor: Int) {
    val stroke = GradientDrawable()
    stroke.cornerRadii = corner
    stroke.setStroke(strikeWidth, getColor(strikeColor))
    setDrawable(stroke)
}

fun View.setBackgroundAndStroke(color: Int, strikeWidth: Int, strikeColor: Int) {
    val background = GradientDrawable()
    background.setColor(getColor(color))
    background.setStroke(strikeWidth, getColor(strikeColor))
    setDrawable(background)
}

/**
 * The radius is applied after the fill and stroke, and the result is one drawable that combines
 * all three.
 */
fun View.setCornerAndBackgroundAndStroke(corner: Float, color: Int, strikeWidth: Int, strikeColor: Int) {
    val background = GradientDrawable()
    background.setColor(getColor(color))
    background.setStroke(strikeWidth, getColor(strikeColor))
    background.cornerRadius = corner
    setDrawable(background)
}

fun View.setCornerAndBackgroundAndStroke(corner: FloatArray, color: Int, strikeWidth: Int, strikeColor: Int) {
    val background = GradientDrawable()
    background.setColor(getColor(color))
    background.setStroke(strikeWidth, getColor(strikeColor))
    background.cornerRadii = corner
    setDrawable(background)
}

/**
 * Picks View.setBackground on API 16 and above, where it exists, and the deprecated
 * setBackgroundDrawable on older versions.
 */
private fun View.setDrawable(drawable: Drawable) {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
        setBackground(drawable)
    } else {
        @Suppress("DEPRECATION")
        setBackgroundDrawable(drawable)
    }
}
