package com.telletra.CommonLibrary.huanxin

/**
 * One emoji: its picture and the text code that stands for it in a message.
 */
class EaseEmojicon(val icon: Int, val emojiText: String?)
