@file:JvmName("CalendarFunKt")

package com.pelvilio.library.core.kotlin.ktx

import java.util.Calendar

/* ========================================================================
 * Calendar functions (the plain-call form of the Calendar extensions)
 * ======================================================================== */

fun getYear(calendar: Calendar): Int = calendar.getYear()

/** 1-based: January is 1. */
fun getMonth(calendar: Calendar): Int = calendar.getMonth()
