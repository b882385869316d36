package com.pelvilio.library.core.android.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * A wrapper that has been made practical for a various [State List][StateListDrawable].
 */
object StateListUtil {

    /**
     * Arbitrary creates a new [State List][ColorStateList],
     * constructed from single or variable pairs of a state attribute and a color.
     */
    fun colorStateOf(vararg pairs: Pair<Int, Int>): ColorStateList {
        return ColorStateList(
            Array(pairs.size) { intArrayOf(pairs[it].first) },
            IntArray(pairs.size) { pairs[it].second }
        )
    }

    /**
     * Arbitrary creates a new [State List][StateListDrawable],
     * constructed from single or variable pairs of a state attribute and a [Drawable].
     */
    fun drawableStateOf(vararg pairs: Pair<Int, Drawable>): StateListDrawable = StateListDrawable().apply {
        pairs.forEach { this.addState(intArrayOf(it.first), it.second) }
    }
}
