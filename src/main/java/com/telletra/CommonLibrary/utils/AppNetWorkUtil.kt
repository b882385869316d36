/*
 * Asks the ConnectivityManager for the active network to tell whether the device is online.
 */
package com.telletra.CommonLibrary.utils

import android.content.Context
import android.net.ConnectivityManager

object AppNetWorkUtil {

    /** true when the device has a connected network */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        // False when the service is missing or no network is active.
        return info != null && info.isConnected
    }
}
