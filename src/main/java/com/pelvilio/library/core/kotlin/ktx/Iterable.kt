/*
 * Extension functions that copy an Iterable into an ArrayList or into an object or primitive
 * array, optionally mapping each element, and that filter into an ArrayList or sum mapped values
 * as Long or Float. Each array builder takes an iterator, sizes the result with count(), then
 * pulls one element per slot. The iterator must therefore yield at least count() elements, or
 * next() throws NoSuchElementException; any extra elements are ignored.
 */
@file:JvmName("Iterable_ktKt")

package com.pelvilio.library.core.kotlin.ktx

fun <T> Iterable<T>.toArrayList(): ArrayList<T> {
    val arrayList = ArrayList<T>()
    this.forEach {
        arrayList.add(it)
    }
    return arrayList
}

/**
 * R is reified so arrayOfNulls can create a real Array<R> at runtime; the loop writes every slot
 * before the unchecked cast returns it.
 */
inline fun <T, reified R> Iterable<T>.toArray(transform: (T) -> R): Array<R> {
    val iterator = iterator()
    val size = count()
    val result = arrayOfNulls<R>(size)
    for (i in 0 until size) {
        result[i] = transform(iterator.next())
    }
    return result as Array<R>
}

inline fun <T> Iterable<T>.toByteArray(transform: (T) -> Byte): ByteArray {
    val iterator = iterator()
    val size = count()
    val result = ByteArray(size) {
        transform(iterator.next())
    }
    return result
}

inline fun <T> Iterable<T>.toShortArray(transform: (T) -> Short): ShortArray {
    val iterator = iterator()
    val size = count()
    val result = ShortArray(size) {
        transform(iterator.next())
    }
    return result
}

inline fun <T> Iterable<T>.toIntArray(transform: (T) -> Int): IntArray {
    val iterator = iterator()
    val size = count()
    val result = IntArray(size) {
        transform(iterator.next())
    }
    return result
}

inline fun <T> Iterable<T>.toLongArray(transform: (T) -> Long): LongArray {
    val iterator = iterator()
    val size = count()
    val result = LongArray(size) {
        transform(iterator.next())
    }
    return result
}

inline fun <T> Iterable<T>.toFloatArray(transform: (T) -> Float): FloatArray {
    val iterator = iterator()
    val size = count()
    val result = FloatArray(size) {
        transform(iterator.next())
    }
    return result
}

inline fun <T> Iterable<T>.toDoubleArray(transform: (T) -> Double): DoubleArray {
    val iterator = iterator()
    val size = count()
    val result = DoubleArray(size) {
        transform(iterator.next())
    }
    return result
}

inline fun <T> Iterable<T>.toBooleanArray(transform: (T) -> Boolean): BooleanArray {
    val iterator = iterator()
    val size = count()
    val result = BooleanArray(size) {
        transform(iterator.next())
    }
    return result
}

inline fun <T> Iterable<T>.toCharArray(transform: (T) -> Char): CharArray {
    val iterator = iterator()
    val size = count()
    val result = CharArray(size) {
        transform(iterator.next())
    }
    return result
}

inline fun <T, R> Iterable<T>.toArrayList(transform: (T) -> R): ArrayList<R> {
    val arrayList = ArrayList<R>()
    this.forEach {
        arrayList.add(transform(it))
    }
    return arrayList
}

/**
 * Matching elements keep their iteration order; an empty source or no match gives an empty list.
 */
inline fun <T> Iterable<T>.filterToArrayList(predicate: (T) -> Boolean): ArrayList<T> {
    val destination = ArrayList<T>()
    this.forEach { element ->
        if (predicate(element)) destination.add(element)
    }
    return destination
}

/**
 * Starting at 0L means an empty iterable sums to 0, and Long addition wraps silently on overflow.
 */
inline fun <T> Iterable<T>.sumByLong(selector: (T) -> Long): Long {
    var result = 0L
    for (it in this) {
        result += selector(it)
    }
    return result
}

/**
 * The sum is kept in Float, so rounding error builds up over many elements.
 */
inline fun <T> Iterable<T>.sumByFloat(selector: (T) -> Float): Float {
    var result = 0F
    for (it in this) {
        result += selector(it)
    }
    return result
}
