/*
 * Provides helpers for copying and tinting drawables. The new property makes a separate instance,
 * and mutate gives that copy its own state. The tint and tintList functions set a colour and blend
 * mode in place and return the same drawable, so calls can be chained. Tinting branches on
 * API.ABOVE_L to call the framework setters directly or go through DrawableCompat.
 */
package com.pelvilio.library.core.android.ktx

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

import com.pelvilio.library.core.API

// A fresh copy from the constant state, or the drawable itself if it has none
inline val Drawable.new: Drawable
    get() = constantState?.newDrawable() ?: this

/**
 * Mutating the copy rather than this keeps changes away from other drawables that share the
 * constant state; with no constant state, the receiver itself is mutated.
 */
inline val Drawable.mutate: Drawable
    get() = this.new.mutate()

/**
 * Tints the receiver itself; to leave other drawables from the same resource unchanged, tint the
 * result of mutate.
 */
@JvmOverloads
fun Drawable.tint(
    @ColorInt color: Int,
    mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
): Drawable = apply {
    if (API.ABOVE_L) {
        setTint(color)
        setTintMode(mode)
    } else {
        DrawableCompat.setTint(this, color)
        DrawableCompat.setTintMode(this, mode)
    }
}

@JvmOverloads
fun Drawable.tintList(
    colors: ColorStateList,
    mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
): Drawable = apply {
    if (API.ABOVE_L) {
        setTintMode(mode)
        setTintList(colors)
    } else {
        DrawableCompat.setTintMode(this, mode)
        DrawableCompat.setTintList(this, colors)
    }
}
