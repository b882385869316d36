@file:JvmName("BooleanKt")

package com.pelvilio.library.core.kotlin.ktx

/* ========================================================================
 * Boolean extensions
 * ======================================================================== */

val Boolean.toInt: Int inline get() { return if (this) 1 else 0 }
