package com.pelvilio.library.core.android.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import com.pelvilio.library.core.API
import com.pelvilio.library.core.android.app
import com.pelvilio.library.core.android.ktx.windowManager
import kotlin.math.max

/**
 * A wrapper that has been made practical for [Context].
 *
 * @param context the application [Context].
 */
class DimenUtil(private val context: Context) {

    private val resource: Resources = context.resources
    private val metrics: DisplayMetrics = resource.displayMetrics
    private val screen: Point by lazy {
        Point().apply {
            val manager: WindowManager = app.windowManager

            with(manager.defaultDisplay) {
                if (API.ABOVE_J_MR1) this.getRealSize(this@apply)
                else this.getSize(this@apply)
            }
        }
    }
    private val display: Display by lazy { Display(metrics) }

    /**
     * Returns the height value of a [screen navigation height][Int].
     *
     * @return  an integer representation value of the height.
     */
    val navigation: Int
        get() {
            val id: Int = resource.getIdentifier("navigation_bar_height", "dimen", "android")

            return if (id > 0) ResUtil(context).getPixel(id) else 0
        }

    /**
     * Returns the height value of a [screen navigation height][Int].
     *
     * @return  an integer representation value of the height.
     */
    fun navigation(): Int = max(screen.y - display.height(), screen.x - display.width)

    /**
     * Returns the height value of a [status height][Int].
     *
     * @return  an integer representation value of the height.
     */
    val status: Int
        get() {
            val id: Int = resource.getIdentifier("status_bar_height", "dimen", "android")

            return if (id > 0) ResUtil(context).getPixel(id) else 0
        }

    /**
     * Converting to [pixel][Int] from various [dimension units][Int] either [dip][TypedValue.COMPLEX_UNIT_DIP],
     * [pt][TypedValue.COMPLEX_UNIT_PT], [mm][TypedValue.COMPLEX_UNIT_MM], [in][TypedValue.COMPLEX_UNIT_IN], or [sp][TypedValue.COMPLEX_UNIT_SP].
     *
     * @param value value that will convert to [pixel][Int].
     * @param unit  either [dip][TypedValue.COMPLEX_UNIT_DIP], [pt][TypedValue.COMPLEX_UNIT_PT], [mm][TypedValue.COMPLEX_UNIT_MM], [in][TypedValue.COMPLEX_UNIT_IN], or [sp][TypedValue.COMPLEX_UNIT_SP].
     * @return an integer representation value of the pixel.
     */
    @JvmOverloads
    fun px(value: Float, unit: Int = TypedValue.COMPLEX_UNIT_DIP): Int {
        return TypedValue.applyDimension(unit, value, metrics).toInt()
    }

    /**
     * Converting to [dp][Float] from various [pixel][Int].
     *
     * @param px value that will converted to [dp][Float].
     * @return a float representation value of the dp.
     */
    fun dp(px: Int): Float = px / metrics.density

    /**
     * Converting to [pt][Float] from various [pixel][Int].
     *
     * @param px value that will converted to [pt][Float].
     * @return a float representation value of the pt.
     */
    fun pt(px: Int): Float = px / metrics.xdpi / 0.013888889f

    /**
     * Converting to [mm][Float] from various [pixel][Int].
     *
     * @param px value that will converted to [mm][Float].
     * @return a float representation value of the mm.
     */
    fun mm(px: Int): Float = px / metrics.xdpi / 0.03937008f

    /**
     * Converting to [inch][Float] from various [pixel][Int].
     *
     * @param px value that will converted to [inch][Float].
     * @return a float representation value of the inch.
     */
    fun inch(px: Int): Float = px / metrics.xdpi

    /**
     * Returns the height value of a [layout height][Int].
     *
     * @return  an integer representation value of the height.
     */
    val height: Int
        get() = display.height

    /**
     * Returns the height value of a [layout height][Int].
     *
     * @return an integer representation value of the height.
     */
    fun height(status: Boolean, navigation: Boolean): Int = when {
        (status && navigation) -> screen.y
        (navigation) -> screen.y - this.status
        (status) -> display.height()
        else -> display.height
    }

    /**
     * Returns the width value of a [layout width][Int].
     *
     * @return an integer representation value of the width.
     */
    val width: Int
        get() = display.width

    /**
     * Returns the width value of a [layout width][Int].
     *
     * @return  an integer representation value of the width.
     */
    fun width(navigation: Boolean): Int = if (navigation) screen.x else display.width

    /**
     * A single display point representation value.
     */
    private inner class Display(metrics: DisplayMetrics) {

        /**
         * The screen's width value in pixels.
         */
        val width: Int = metrics.widthPixels

        /**
         * The screen's height value in pixels.
         */
        val height: Int = height() - status

        /**
         * The screen's extreme height value in pixels.
         */
        inline fun height(): Int = metrics.heightPixels
    }
}
