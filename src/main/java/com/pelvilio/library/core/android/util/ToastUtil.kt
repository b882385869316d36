package com.pelvilio.library.core.android.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.pelvilio.library.core.android.app

/**
 * Show a standard [Toast] that just contains a text view with the text from a res or string.
 */
object ToastUtil {

    /**
     * Single instance representation value for an [Toast].
     */
    private var toast: Toast = Toast(app)

    /**
     * Make a standard [Toast] that just contains a text view with the text from a res or string.
     *
     * @param res a resource to show.
     */
    fun makeShort(@StringRes res: Int) {
        toast.cancel()
        toast = Toast.makeText(app, res, Toast.LENGTH_SHORT).also { it.show() }
    }

    /**
     * Make a standard [Toast] that just contains a text view with the text from a res or string.
     *
     * @param str a text to show.
     */
    fun makeShort(str: String) {
        toast.cancel()
        toast = Toast.makeText(app, str, Toast.LENGTH_SHORT).also { it.show() }
    }

    /**
     * Make a standard [Toast] that just contains a text view with the text from a res or string, that duration is recommended for longer messages.
     *
     * @param res a resource to show.
     */
    fun makeLong(res: Int) {
        toast.cancel()
        toast = Toast.makeText(app, res, Toast.LENGTH_LONG).also { it.show() }
    }

    /**
     * Make a standard [Toast] that just contains a text view with the text from a res or string, that duration is recommended for longer messages.
     *
     * @param str a text to show.
     */
    fun makeLong(str: String) {
        toast.cancel()
        toast = Toast.makeText(app, str, Toast.LENGTH_LONG).also { it.show() }
    }

    /**
     * Show a standard [Toast] that just contains a text view with the text from a [res or string][Int, String], with a provided [duration].
     *
     * @param context  the context to use.
     * @param res      a resource to show.
     * @param duration either [Toast.LENGTH_SHORT] or [Toast.LENGTH_LONG].
     */
    fun show(context: Context, res: Int, duration: Int) {
        toast.cancel()
        toast = Toast.makeText(context, res, duration).also { it.show() }
    }

    /**
     * Show a standard [Toast] that just contains a text view with the text from a [res or string][Int, String], with a provided [duration].
     *
     * @param context   the context to use.
     * @param str       a text to show.
     * @param duration  either [Toast.LENGTH_SHORT] or [Toast.LENGTH_LONG].
     */
    fun show(context: Context, str: String, duration: Int) {
        toast.cancel()
        toast = Toast.makeText(context, str, duration).also { it.show() }
    }
}
