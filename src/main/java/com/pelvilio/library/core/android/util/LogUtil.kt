package com.pelvilio.library.core.android.util

import android.util.Log
import kotlin.text.trimEnd

/**
 * A wrapper that has been made practical for a various [Logging].
 *
 * @param head message to head about a logging.
 */
class LogUtil(private val head: String) {

    /**
     * A wrapper that has been made practical for [object][CLS] class reference.
     *
     * @param head message to head about a logging.
     */
    constructor(cls: Any, head: String = "Logs") : this("$head(${cls::class.java.simpleName})")

    /**
     * Send a [Log.VERBOSE] tag message.
     *
     * @param tag      message description.
     * @param message  target the message to log.
     * @return an instance of [LogUtil].
     */
    fun v(tag: Any?, vararg message: Any) = apply { Log.v(head, getToMsg(tag to message)) }

    /**
     * Send a [Log.VERBOSE] tag message.
     *
     * @param tag      message description.
     * @param message  target the message to log.
     * @param tr       an exception to log.
     * @return an instance of [LogUtil].
     */
    fun v(tag: Any?, tr: Throwable, vararg message: Any) = apply {
        Log.v(head, getToMsg(tag to message), tr)
    }

    /**
     * Send a [Log.INFO] tag message.
     *
     * @param tag      message description.
     * @param message  target the message to log.
     * @return an instance of [LogUtil].
     */
    fun i(tag: Any?, vararg message: Any) = apply { Log.i(head, getToMsg(tag to message)) }

    /**
     * Send a [Log.INFO] tag message.
     *
     * @param tag      message description.
     * @param message  target the message to log.
     * @param tr       an exception to log.
     * @return an instance of [LogUtil].
     */
    fun i(tag: Any?, tr: Throwable, vararg message: Any) = apply {
        Log.i(head, getToMsg(tag to message), tr)
    }

    /**
     * Send a [Log.DEBUG]] tag message.
     *
     * @param tag      message description.
     * @param message  target the message to log.
     * @return an instance of [LogUtil].
     */
    fun d(tag: Any?, vararg message: Any) = apply { Log.d(head, getToMsg(tag to message)) }

    /**
     * Send a [Log.DEBUG]] tag message.
     *
     * @param tag      message description.
     * @param message  target the message to log.
     * @param tr       an exception to log.
     * @return an instance of [LogUtil].
     */
    fun d(tag: Any?, tr: Throwable, vararg message: Any) = apply {
        Log.d(head, getToMsg(tag to message), tr)
    }

    /**
     * Send a [Log.WARN] tag message.
     *
     * @param tag      message description.
     * @param message  target the message to log.
     * @return an instance of [LogUtil].
     */
    fun w(tag: Any?, vararg message: Any) = apply { Log.w(head, getToMsg(tag to message)) }

    /**
     * Send a [Log.WARN] tag message.
     *
     * @param tag      message description.
     * @param message  target the message to log.
     * @param tr       an exception to log.
     * @return an instance of [LogUtil].
     */
    fun w(tag: Any?, tr: Throwable, vararg message: Any) = apply {
        Log.w(head, getToMsg(tag to message), tr)
    }

    /**
     * Send a [Log.ERROR] tag message.
     *
     * @param tag      message description.
     * @param message  target the message to log.
     * @return an instance of [LogUtil].
     */
    fun e(tag: Any?, vararg message: Any) = apply { Log.e(head, getToMsg(tag to message)) }

    /**
     * Send a [Log.ERROR] tag message.
     *
     * @param tag      message description.
     * @param message  target the message to log.
     * @param tr       an exception to log.
     * @return an instance of [LogUtil].
     */
    fun e(tag: Any?, tr: Throwable, vararg message: Any) = apply {
        Log.e(head, getToMsg(tag to message), tr)
    }

    /**
     * Form a message format.
     *
     * @param pair [Any format][Pair] to form the head and tail formats.
     * @return a string that has formed the head and tail formats.
     */
    private inline fun getToMsg(pair: Pair<Any?, Array<out Any>>) = run {
        var msg = "[${pair.first}] "
        pair.second.forEach { msg += it.toString() }
        msg.trimEnd(*charArrayOf())
    }
}
