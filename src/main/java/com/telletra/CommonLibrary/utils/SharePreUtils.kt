/*
 * Wraps the app's private "config" SharedPreferences for string and boolean values.
 */
package com.telletra.CommonLibrary.utils

import android.content.Context

/**
 * The app's stored settings (one SharedPreferences file).
 */
object SharePreUtils {

    private const val SP_NAME = "config"

    @JvmStatic
    fun putPreString(context: Context, key: String, value: String) {
        // apply saves in the background; reads in this process see the new value at once.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getsPreString(context: Context, key: String, defValue: String): String {
        // The Elvis makes the platform's nullable result a non-null String.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defValue) ?: defValue
    }

    @JvmStatic
    fun getsPreBoolean(context: Context, key: String, defValue: Boolean): Boolean {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue)
    }
}
