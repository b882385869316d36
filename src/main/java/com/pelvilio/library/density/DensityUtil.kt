/*
 * Copies density and scaledDensity from app's display metrics into fields that only init can
 * write.
 */
package com.pelvilio.library.density

import com.pelvilio.library.core.android.app

/**
 * Keeps the display density of [app] as the system gave it, read once at start.
 */
object DensityUtil {

    /** System density, 0 until [init] runs. */
    var density: Float = 0f
        private set

    /** System font scale density, 0 until [init] runs. */
    var scaledDensity: Float = 0f
        private set

    /**
     * Must run after setApp(application).
     */
    fun init() {
        // The values are a snapshot: later changes to display size or font scale show only if init
        // runs again.
        val metrics = app.resources.displayMetrics
        density = metrics.density
        scaledDensity = metrics.scaledDensity
    }
}
