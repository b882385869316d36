/*
 * Writes the given Application into the top-level app property of this package.
 */
package com.pelvilio.library.core.android

import android.app.Application

/**
 * Assigns [app]; call it first in Application.onCreate, before anything here reads [app].
 */
fun setApp(application: Application) {
    app = application
}
