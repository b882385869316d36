package com.pelvilio.library.core.android.util

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.pelvilio.library.core.kotlin.ktx.toUppercase

/**
 * A wrapper that has been made practical for [color][Int].
 *
 * @param color  color source representation.
 */
class ColorUtil(var color: Int) {

    /**
     * A wrapper that has been made practical for [color][String].
     *
     * @param hex    color source representation in [hex][String] form.
     */
    constructor(hex: String) : this(Color.parseColor(hex))

    /**
     * A wrapper that has been made practical for three [red][Int], [green][Int], [blue][Int] components.
     *
     * @param red    color source representation in [red][Int] form.
     * @param green  color source representation in [green][Int] form.
     * @param blue   color source representation in [blue][Int] form.
     */
    constructor(red: Int, green: Int, blue: Int) : this(Color.rgb(red, green, blue))

    /**
     * A wrapper that has been made practical for four [alpha][Int], [red][Int], [green][Int], [blue][Int] components.
     *
     * @param alpha  color source representation in [alpha][Int] form.
     * @param red    color source representation in [red][Int] form.
     * @param green  color source representation in [green][Int] form.
     * @param blue   color source representation in [blue][Int] form.
     */
    constructor(alpha: Int, red: Int, green: Int, blue: Int) : this(Color.argb(alpha, red, green, blue))

    /**
     * Returns the red component of a [color][Int].
     */
    inline val red: Int
        get() = Color.red(color)

    /**
     * Returns the blue component of a [color][Int].
     */
    inline val blue: Int
        get() = Color.blue(color)

    /**
     * Returns the green component of a [color][Int].
     */
    inline val green: Int
        get() = Color.green(color)

    /**
     * Gets the alpha component of a [color][Int], that is,
     * returns the alpha value as an integer between 0 and 255.
     */
    var alpha: Int
        inline get() = Color.alpha(color)
        inline set(value) {
            color = ColorUtils.setAlphaComponent(color, value)
        }

    /**
     * Calculate the resulting [grayscale][Double] of a [color][Int].
     */
    inline val grayscale: Double
        get() = red * 0.299 + blue * 0.114 + green * 0.587

    /**
     * Computes a result color composited from the [mask][Int] color drawn over this color.
     *
     * @param mask  the foreground color to draw over this color.
     * @return the composited [color][Int].
     */
    inline fun composite(mask: Int): Int = ColorUtils.compositeColors(mask, color)

    /**
     * Returns a string representation of a [color][String] in hex.
     *
     * @return a [string][String] of the color.
     */
    val hex: String
        inline get() {
            var hex = Integer.toHexString(color).toUppercase

            for (i in hex.length until 8) hex = "0$hex"
            return "#$hex"
        }
}
