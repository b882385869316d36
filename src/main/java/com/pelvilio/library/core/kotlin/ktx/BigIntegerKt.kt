@file:JvmName("BigIntegerKt")

package com.pelvilio.library.core.kotlin.ktx

import java.math.BigInteger

/**
 * Convert BigInteger to Binary String
 */
val BigInteger.toBinary: String inline get() { return toString(2) }

/**
 * Convert BigInteger to Octal String
 */
val BigInteger.toOctal: String inline get() { return toString(8) }

/**
 * Convert BigInteger to Decimal String
 */
val BigInteger.toDecimal: String inline get() { return toString(10) }

/**
 * Convert BigInteger to Hexadecimal String
 */
val BigInteger.toHexadecimal: String inline get() { return toString(16) }
