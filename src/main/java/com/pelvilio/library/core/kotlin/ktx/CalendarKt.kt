/*
 * Short readers that each return one Calendar field, read in the calendar's own time zone.
 */
@file:JvmName("CalendarKt")

package com.pelvilio.library.core.kotlin.ktx

import java.util.Calendar

/* ========================================================================
 * Calendar extensions
 * ======================================================================== */

fun Calendar.getYear(): Int = get(Calendar.YEAR)

/** 1-based: January is 1. */
fun Calendar.getMonth(): Int = get(Calendar.MONTH) + 1

/**
 * DAY_OF_MONTH already starts at 1, so it needs no shift.
 */
fun Calendar.getDay(): Int = get(Calendar.DAY_OF_MONTH)
