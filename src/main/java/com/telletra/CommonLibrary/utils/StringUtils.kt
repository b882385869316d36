/*
 * Holds one string check, used to spot blank or missing input.
 */
package com.telletra.CommonLibrary.utils

object StringUtils {

    /** true when null or only whitespace */
    @JvmStatic
    fun isTrimEmpty(s: String?): Boolean {
        return s == null || s.trim().isEmpty()
    }
}
