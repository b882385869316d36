/*
 * Shows toasts on the application context and picks a short or long duration from the text length,
 * with a variant that centers the toast.
 */
package com.telletra.CommonLibrary.utils

import android.view.Gravity
import android.widget.Toast

import com.telletra.CommonLibrary.base.BaseApplication

object ToastUtils {

    /**
     * 根据输入的内容长短判断显示多长时间
     */
    @JvmStatic
    fun showToast(text: CharSequence) {
        // A 4-character text gets LENGTH_SHORT, while a text of 10 characters or more gets
        // LENGTH_LONG.
        if (text.length < 10) {
            Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_LONG).show()
        }
    }

    fun showToastCenter(text: String) {
        val toast: Toast = if (text.length < 10) {
            Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT)
        } else {
            Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_LONG)
        }
        // Zero x and y offsets place the toast at the screen center.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
