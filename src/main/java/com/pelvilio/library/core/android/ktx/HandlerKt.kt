/*
 * Handler helpers that send messages, or post an action after a delay. The delay is a platform
 * animation-duration resource plus optional extra milliseconds. Passing a token posts it through
 * HandlerCompat, so the callback can later be removed by token.
 */
package com.pelvilio.library.core.android.ktx

import android.os.Handler
import android.os.Message
import androidx.core.os.HandlerCompat
import com.pelvilio.library.core.android.app
import com.pelvilio.library.core.android.util.ResUtil

fun Handler.msg(what: Int) {
    sendEmptyMessage(what)
}

/**
 * Only non-null arguments overwrite the new Message, so omitted ones keep Message defaults. A call
 * with just what resolves to the single-parameter overload.
 */
fun Handler.msg(what: Int, obj: Any? = null, arg1: Int? = null, arg2: Int? = null) {
    sendMessage(Message().apply {
        this.what = what
        obj?.also { this.obj = it }
        arg1?.also { this.arg1 = it }
        arg2?.also { this.arg2 = it }
    })
}

@JvmOverloads
inline fun Handler.afterShortAnimTime(
    mills: Int = 0, token: Any? = null, crossinline action: () -> Unit
) {
    // Extra mills are added to the resource value read via ResUtil(app). For example, mills=100
    // with a resource of 200 gives a 300 ms delay.
    val delay =
        mills + ResUtil(app).getInt(android.R.integer.config_shortAnimTime)
    val runnable = Runnable { action() }
    // Without a token, a plain postDelayed is used. Otherwise the runnable is tagged with the
    // token.
    if (token == null) postDelayed(runnable, delay.toLong())
    else HandlerCompat.postDelayed(this, runnable, token, delay.toLong())
}

@JvmOverloads
inline fun Handler.afterMediumAnimTime(
    mills: Int = 0, token: Any? = null, crossinline action: () -> Unit
) {
    // Same delay rule, using the medium animation duration.
    val delay =
        mills + ResUtil(app).getInt(android.R.integer.config_mediumAnimTime)
    val runnable = Runnable { action() }
    if (token == null) postDelayed(runnable, delay.toLong())
    else HandlerCompat.postDelayed(this, runnable, token, delay.toLong())
}

@JvmOverloads
inline fun Handler.afterLongAnimTime(
    mills: Int = 0, token: Any? = null, crossinline action: () -> Unit
) {
    // Same delay rule, using the long animation duration.
    val delay =
        mills + ResUtil(app).getInt(android.R.integer.config_longAnimTime)
    val runnable = Runnable { action() }
    if (token == null) postDelayed(runnable, delay.toLong())
    else HandlerCompat.postDelayed(this, runnable, token, delay.toLong())
}
