package com.pelvilio.library.core

import android.os.Build

/**
 * Platform level checks against the running [Build.VERSION.SDK_INT].
 */
object API {

    /** Android 4.2 (17) and above. */
    val ABOVE_J_MR1: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1

    /** Android 5.0 (21) and above. */
    val ABOVE_L: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    /** Android 6.0 (23) and above. */
    val ABOVE_M: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
