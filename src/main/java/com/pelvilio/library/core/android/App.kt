/*
 * Holds one process-wide Application reference; reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.pelvilio.library.core.android

import android.app.Application

lateinit var app: Application
