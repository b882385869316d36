/*
 * Finds every occurrence of each default emoji code in the text and covers it with an ImageSpan of
 * that emoji's drawable; the characters stay, and only their drawing changes.
 */
package com.telletra.CommonLibrary.huanxin

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan

/**
 * Turns the emoji codes of a text into emoji pictures.
 */
object EaseSmileUtils {

    @JvmStatic
    fun getSmiledText(context: Context, text: CharSequence?): Spannable {
        val spannable = SpannableString(text ?: "")
        val s = spannable.toString()
        for (emoji in EaseDefaultEmojiconDatas.getData()) {
            val code = emoji.emojiText ?: continue
            var index = s.indexOf(code)
            while (index >= 0) {
                spannable.setSpan(ImageSpan(context, emoji.icon), index, index + code.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Searching resumes after each match, so "[:D][:D]" gets spans at 0 and 4.
                index = s.indexOf(code, index + code.length)
            }
        }
        return spannable
    }
}
