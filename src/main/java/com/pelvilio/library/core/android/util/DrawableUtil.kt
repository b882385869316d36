package com.pelvilio.library.core.android.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/**
 * Helpers for composing [Drawable] resources.
 */
object DrawableUtil {

    /**
     * Arbitrary overlaying of [Drawables][Drawable] layered to given as arguments.
     *
     * @param drawables [Drawable] single or variable to be layered.
     * @return an instances of [LayerDrawable].
     */
    inline fun layer(vararg drawables: Drawable): LayerDrawable = LayerDrawable(drawables)
}
