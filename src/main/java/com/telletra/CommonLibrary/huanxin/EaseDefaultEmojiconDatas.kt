/*
 * Supplies a fixed table of eight emoji, each pairing a drawable id with a bracketed text code;
 * EaseSmileUtils walks this table in order when it turns codes in a message into pictures.
 */
package com.telletra.CommonLibrary.huanxin

import com.telletra.CommonLibrary.R

/**
 * The emoji set of the live chat.
 */
object EaseDefaultEmojiconDatas {

    private val emojis = arrayOf(
        EaseEmojicon(R.drawable.ee_1, "[):]"),
        EaseEmojicon(R.drawable.ee_2, "[:D]"),
        EaseEmojicon(R.drawable.ee_3, "[;)]"),
        EaseEmojicon(R.drawable.ee_4, "[:-o]"),
        EaseEmojicon(R.drawable.ee_5, "[:p]"),
        EaseEmojicon(R.drawable.ee_6, "[(H)]"),
        EaseEmojicon(R.drawable.ee_7, "[:@]"),
        EaseEmojicon(R.drawable.ee_8, "[:s]")
    )

    @JvmStatic
    fun getData(): Array<EaseEmojicon> {
        return emojis
    }
}
