/*
 * Wraps android.util.Base64 as extensions on byte arrays and strings. The properties always use
 * DEFAULT, while the functions take a flag. String forms go through the toByteArray and toUTF8
 * helpers for conversion, so text is turned into bytes before encoding and back into text after
 * decoding.
 */
package com.pelvilio.library.core.android.ktx

import android.util.Base64

import com.pelvilio.library.core.kotlin.ktx.toByteArray
import com.pelvilio.library.core.kotlin.ktx.toUTF8

/**
 * DEFAULT output is padded and breaks lines every 76 characters.
 */
inline val ByteArray.toBase64: ByteArray
    get() = Base64.encode(this, Base64.DEFAULT)

/**
 * Decoding throws IllegalArgumentException on bad padding.
 */
inline val ByteArray.fromBase64: ByteArray
    get() = Base64.decode(this, Base64.DEFAULT)

/**
 * JvmOverloads also gives Java callers an overload without the flag, which uses DEFAULT.
 */
@JvmOverloads
inline fun ByteArray.toBase64(flag: Int = Base64.DEFAULT): ByteArray = Base64.encode(this, flag)

@JvmOverloads
inline fun ByteArray.fromBase64(flag: Int = Base64.DEFAULT): ByteArray = Base64.decode(this, flag)

inline val String.toBase64: String
    get() = Base64.encodeToString(this.toByteArray, Base64.DEFAULT)

inline val String.fromBase64: String
    get() = Base64.decode(this, Base64.DEFAULT).toUTF8

@JvmOverloads
inline fun String.toBase64(flag: Int = Base64.DEFAULT): String = Base64.encodeToString(this.toByteArray, flag)

@JvmOverloads
inline fun String.fromBase64(flag: Int = Base64.DEFAULT): String = Base64.decode(this, flag).toUTF8
