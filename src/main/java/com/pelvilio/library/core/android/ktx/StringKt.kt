/*
 * Builds a spannable copy of a string with strikethrough styling.
 */
package com.pelvilio.library.core.android.ktx

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan

val String.strikethrough: SpannableString
    get() {
        return SpannableString(this).apply {
            // The span covers the whole text, from 0 to length.
            setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
