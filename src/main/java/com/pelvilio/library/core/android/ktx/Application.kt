/*
 * Adds Application extensions that read the package name, build a package-scheme Uri, compare the
 * current configuration's orientation, and open either the default or a named private
 * SharedPreferences.
 */
package com.pelvilio.library.core.android.ktx

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.net.Uri

import androidx.preference.PreferenceManager

inline val Application.id: String
    get() = packageName

/**
 * Builds a Uri of the form package:<packageName>, with no fragment.
 */
inline val Application.uri: Uri
    get() = Uri.fromParts("package", packageName, null)

/**
 * Reads the orientation at each call, so the result follows the current configuration; an
 * undefined orientation makes both checks false.
 */
inline fun Application.isPortrait(): Boolean = resources.configuration.orientation == ORIENTATION_PORTRAIT

inline fun Application.isLandscape(): Boolean = resources.configuration.orientation == ORIENTATION_LANDSCAPE

/**
 * As a getter, it asks PreferenceManager again on each access instead of caching the instance.
 */
val Application.sharedPrefs: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)

fun Application.sharedPrefs(name: String): SharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE)
