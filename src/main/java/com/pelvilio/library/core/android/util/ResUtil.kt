package com.pelvilio.library.core.android.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.BoolRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.pelvilio.library.core.API
import com.pelvilio.library.core.android.app

/**
 * A wrapper that has been made practical for [Context].
 *
 * @param context the application [Context].
 */
class ResUtil(private val context: Context = app) {

    private val resource: Resources = context.resources

    /**
     * Returns the resource value of an [integer][Int] resource it-self.
     *
     * @return an integer representation value of the integer.
     */
    fun getInt(@IntegerRes id: Int): Int = resource.getInteger(id)

    /**
     * Returns the resource value of a [string][String] resource it-self.
     *
     * @param id  an vital id of a string resource.
     * @return a string representation value of the string.
     */
    fun getString(@StringRes id: Int): String = resource.getString(id)

    /**
     * Returns the resource value of a [string][String] resource has format argument.
     *
     * @param id    an vital id of a string resource.
     * @param args  the argument that can be applied.
     * @return a string representation value of the string.
     */
    fun getString(@StringRes id: Int, vararg args: Any?): String {
        return String.format(resource.getString(id), *args)
    }

    /**
     * Returns the resource value of a [string][String] resource it-self.
     *
     * @param id        an vital id of a string resource.
     * @param quantity  the qualifier for the quantity as the lot.
     * @return a string representation value of the string.
     */
    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String {
        return resource.getQuantityString(id, quantity)
    }

    /**
     * Returns the resource value of a [string][String] resource has format argument.
     *
     * @param id        an vital id of a string resource.
     * @param quantity  the qualifier for the quantity as the lot.
     * @param args      the argument that can be applied.
     * @return a string representation value of the string.
     */
    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg args: Any?): String {
        return resource.getQuantityString(id, quantity, *args)
    }

    /**
     * Returns the resource value of a [bool][Boolean] resource it-self.
     *
     * @return a boolean representation value of the bool.
     */
    fun getBool(@BoolRes id: Int): Boolean = resource.getBoolean(id)

    /**
     * Returns the resource value of a [dimension][Float] resource it-self, then exactly.
     *
     * @return a float representation value of the dimension.
     */
    fun getDimension(@DimenRes id: Int): Float = resource.getDimension(id)

    /**
     * Returns the resource value of a [dimension][Int] resource it-self,
     * automatically rounding the value in arbitrary range.
     *
     * @return  an integer representation value of the dimension.
     */
    @Px
    fun getPixel(@DimenRes id: Int): Int = resource.getDimensionPixelSize(id)

    /**
     * Returns the resource value of a [color][Int] resource it-self.
     *
     * @return  a Color representation value of the color.
     */
    @ColorInt
    fun getColor(@ColorRes id: Int): Int {
        return when {
            API.ABOVE_M -> context.getColor(id)
            else -> ContextCompat.getColor(context, id)
        }
    }

    /**
     * Returns the resource value of a [Drawable] resource it-self.
     *
     * @return  an instance of the drawable.
     */
    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return when {
            API.ABOVE_L -> context.getDrawable(id)
            else -> ContextCompat.getDrawable(context, id)
        }
    }
}
