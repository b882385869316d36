/*
 * String helpers for UTF-8 bytes, default-locale case changes, and Base64 round trips in the
 * basic, URL-safe and MIME forms.
 */
package com.pelvilio.library.core.kotlin.ktx

import java.util.Base64
import java.util.Locale
import kotlin.text.Charsets

inline val String.toByteArray: ByteArray
    get() = toByteArray(Charsets.UTF_8)
/**
 * Follows the device's default locale, so under Turkish "i" becomes dotted "İ".
 */
inline val String.toUppercase: String
    get() = uppercase(Locale.getDefault())
inline val String.toLowercase: String
    get() = lowercase(Locale.getDefault())

inline val String.toBase64: String
    get() = Base64.getEncoder().encodeToString(this.toByteArray)

/**
 * Invalid Base64 input, even a line break, throws IllegalArgumentException.
 */
inline val String.fromBase64: String
    get() = Base64.getDecoder().decode(this).toUTF8

inline val String.toUrlBase64: String
    get() = Base64.getUrlEncoder().encodeToString(this.toByteArray)

inline val String.fromUrlBase64: String
    get() = Base64.getUrlDecoder().decode(this).toUTF8

/**
 * Output is split into CRLF-separated lines of at most 76 characters.
 */
inline val String.toMimeBase64: String
    get() = Base64.getMimeEncoder().encodeToString(this.toByteArray)

inline val String.fromMimeBase64: String
    get() = Base64.getMimeDecoder().decode(this).toUTF8
