/*
 * Extension functions that copy arrays into other arrays or ArrayLists, filter them into
 * ArrayLists, and sum selected values. It also wraps the java.util.Base64 codecs and the
 * sign-magnitude BigInteger constructor. Each function walks its receiver once, in index order,
 * and returns a newly allocated result without changing the receiver. The inline Array<T> variants
 * let their lambdas return from the caller. The primitive-array variants are not inline, so each
 * call passes its lambda as a function object. JvmName exposes these functions to Java as static
 * methods of ArrayKt.
 */
@file:JvmName("ArrayKt")

package com.pelvilio.library.core.kotlin.ktx

import java.math.BigInteger

/* ========================================================================
 * Array extensions
 * ======================================================================== */

/**
 * To ArrayList
 */
fun <T> Array<T>.toArrayList(): ArrayList<T> {
    // Elements are appended in array order, and nulls in an Array<T?> are kept as they are. An
    // empty array yields an empty, mutable list.
    val result = java.util.ArrayList<T>()
    for (element in this) result.add(element)
    return result
}

// Array<T> to primitive types

inline fun <T, reified R> Array<T>.toArray(transform: (T) -> R): Array<R> = Array(size) { index -> transform(get(index)) }
/**
 * Each converter allocates a primitive array of the receiver's size and fills slot i with
 * transform(this[i]), so the result is always the same length as the receiver. For example,
 * arrayOf("a", "bbb").toIntArray { it.length } gives [1, 3]. An empty receiver returns an empty
 * array and transform is never called.
 */
inline fun <T> Array<T>.toByteArray(transform: (T) -> Byte): ByteArray = ByteArray(size) { index -> transform(get(index)) }
inline fun <T> Array<T>.toShortArray(transform: (T) -> Short): ShortArray = ShortArray(size) { index -> transform(get(index)) }
inline fun <T> Array<T>.toIntArray(transform: (T) -> Int): IntArray = IntArray(size) { index -> transform(get(index)) }
inline fun <T> Array<T>.toLongArray(transform: (T) -> Long): LongArray = LongArray(size) { index -> transform(get(index)) }
inline fun <T> Array<T>.toFloatArray(transform: (T) -> Float): FloatArray = FloatArray(size) { index -> transform(get(index)) }
inline fun <T> Array<T>.toDoubleArray(transform: (T) -> Double): DoubleArray = DoubleArray(size) { index -> transform(get(index)) }
inline fun <T> Array<T>.toBooleanArray(transform: (T) -> Boolean): BooleanArray = BooleanArray(size) { index -> transform(get(index)) }
inline fun <T> Array<T>.toCharArray(transform: (T) -> Char): CharArray = CharArray(size) { index -> transform(get(index)) }

/**
 * To ArrayList with Transform
 */
fun <T, R> Array<T>.toArrayList(transform: (T) -> R): ArrayList<R> {
    // transform runs exactly once per element, in order. If it throws, the exception propagates
    // and the partly filled list is dropped.
    val result = java.util.ArrayList<R>()
    for (element in this) {
        result.add(transform(element))
    }
    return result
}

/**
 * Filter to ArrayList
 */
fun <T> Array<T>.filterToArrayList(predicate: (T) -> Boolean): ArrayList<T> {
    // Kept elements stay in their original order, and duplicates are kept each time they pass the
    // predicate.
    val result = java.util.ArrayList<T>()
    for (element in this) {
        if (predicate(element)) result.add(element)
    }
    return result
}

/**
 * Each kept primitive is boxed into the list. For example, byteArrayOf(1, -2, 3).filterToArrayList
 * { it > 0 } gives [1, 3].
 */
fun ByteArray.filterToArrayList(predicate: (Byte) -> Boolean): ArrayList<Byte> {
    val result = java.util.ArrayList<Byte>()
    for (element in this) {
        if (predicate(element)) result.add(element)
    }
    return result
}

fun ShortArray.filterToArrayList(predicate: (Short) -> Boolean): ArrayList<Short> {
    val result = java.util.ArrayList<Short>()
    for (element in this) {
        if (predicate(element)) result.add(element)
    }
    return result
}

fun IntArray.filterToArrayList(predicate: (Int) -> Boolean): ArrayList<Int> {
    val result = java.util.ArrayList<Int>()
    for (element in this) {
        if (predicate(element)) result.add(element)
    }
    return result
}

fun LongArray.filterToArrayList(predicate: (Long) -> Boolean): ArrayList<Long> {
    val result = java.util.ArrayList<Long>()
    for (element in this) {
        if (predicate(element)) result.add(element)
    }
    return result
}

fun FloatArray.filterToArrayList(predicate: (Float) -> Boolean): ArrayList<Float> {
    val result = java.util.ArrayList<Float>()
    for (element in this) {
        if (predicate(element)) result.add(element)
    }
    return result
}

fun DoubleArray.filterToArrayList(predicate: (Double) -> Boolean): ArrayList<Double> {
    val result = java.util.ArrayList<Double>()
    for (element in this) {
        if (predicate(element)) result.add(element)
    }
    return result
}

fun BooleanArray.filterToArrayList(predicate: (Boolean) -> Boolean): ArrayList<Boolean> {
    val result = java.util.ArrayList<Boolean>()
    for (element in this) {
        if (predicate(element)) result.add(element)
    }
    return result
}

fun CharArray.filterToArrayList(predicate: (Char) -> Boolean): ArrayList<Char> {
    val result = java.util.ArrayList<Char>()
    for (element in this) {
        if (predicate(element)) result.add(element)
    }
    return result
}

/**
 * Sum By Long
 */
inline fun <T> Array<T>.sumByLong(selector: (T) -> Long): Long {
    // Long addition wraps silently rather than throwing. For example, two elements mapped to
    // Long.MAX_VALUE and 1 sum to Long.MIN_VALUE. An empty array returns 0.
    var sum = 0L
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

/**
 * As with the Array<T> version, the selector must widen or map each element to Long itself, and
 * overflow wraps instead of throwing.
 */
fun ByteArray.sumByLong(selector: (Byte) -> Long): Long {
    var sum = 0L
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun ShortArray.sumByLong(selector: (Short) -> Long): Long {
    var sum = 0L
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun IntArray.sumByLong(selector: (Int) -> Long): Long {
    var sum = 0L
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun LongArray.sumByLong(selector: (Long) -> Long): Long {
    var sum = 0L
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

/**
 * The selector decides how a Float becomes a Long, so any rounding or truncation happens there,
 * before the sum.
 */
fun FloatArray.sumByLong(selector: (Float) -> Long): Long {
    var sum = 0L
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun DoubleArray.sumByLong(selector: (Double) -> Long): Long {
    var sum = 0L
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun BooleanArray.sumByLong(selector: (Boolean) -> Long): Long {
    var sum = 0L
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun CharArray.sumByLong(selector: (Char) -> Long): Long {
    var sum = 0L
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

/**
 * Sum By Float
 */
inline fun <T> Array<T>.sumByFloat(selector: (T) -> Float): Float {
    // The running total is a Float, so once it passes 2^24 small terms can vanish: 16777216f + 1f
    // stays 16777216f. A NaN or infinity from the selector carries through to the result. An empty
    // array returns 0f.
    var sum = 0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun ByteArray.sumByFloat(selector: (Byte) -> Float): Float {
    var sum = 0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun ShortArray.sumByFloat(selector: (Short) -> Float): Float {
    var sum = 0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun IntArray.sumByFloat(selector: (Int) -> Float): Float {
    var sum = 0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

/**
 * Even for Long input, the total keeps only Float precision, so large values lose their low
 * digits.
 */
fun LongArray.sumByFloat(selector: (Long) -> Float): Float {
    var sum = 0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun FloatArray.sumByFloat(selector: (Float) -> Float): Float {
    var sum = 0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun DoubleArray.sumByFloat(selector: (Double) -> Float): Float {
    var sum = 0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun BooleanArray.sumByFloat(selector: (Boolean) -> Float): Float {
    var sum = 0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun CharArray.sumByFloat(selector: (Char) -> Float): Float {
    var sum = 0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

/* ========================================================================
 * Base64 Encoder/Decoder
 * ======================================================================== */

val ByteArray.toUTF8: String inline get() { return String(this, Charsets.UTF_8) }
/**
 * Returns a new array of padded Base64 ASCII bytes, four output bytes for every three input bytes,
 * so 5 input bytes become 8. Pass the result to toUTF8 to get a String.
 */
val ByteArray.toBase64: ByteArray inline get() { return java.util.Base64.getEncoder().encode(this) }
/**
 * The basic decoder throws IllegalArgumentException on any byte outside its alphabet, including
 * line breaks, and on malformed padding.
 */
val ByteArray.fromBase64: ByteArray inline get() { return java.util.Base64.getDecoder().decode(this) }
/**
 * The URL-safe alphabet uses '-' and '_' in place of '+' and '/', and the output is still padded
 * with '='.
 */
val ByteArray.toUrlBase64: ByteArray inline get() { return java.util.Base64.getUrlEncoder().encode(this) }
val ByteArray.fromUrlBase64: ByteArray inline get() { return java.util.Base64.getUrlDecoder().decode(this) }
/**
 * The MIME encoder inserts CRLF after every 76 output characters. The matching decoder skips
 * characters outside the basic alphabet, so it accepts those line breaks.
 */
val ByteArray.toMimeBase64: ByteArray inline get() { return java.util.Base64.getMimeEncoder().encode(this) }
val ByteArray.fromMimeBase64: ByteArray inline get() { return java.util.Base64.getMimeDecoder().decode(this) }

// ByteArray to BigInteger

/**
 * Convert ByteArray Big Integer : 1 -> Positive
 */
val ByteArray.toPositiveBigInteger: BigInteger inline get() { return BigInteger(1, this) }

/**
 * Convert ByteArray Big Integer : -1 -> Negative
 */
val ByteArray.toNegativeBigInteger: BigInteger inline get() { return BigInteger(-1, this) }
