/*
 * Extension helpers that open a fragment transaction, hand it to a caller-supplied block, then
 * commit it. Two flags pick one of four commit calls. Companion helpers add a removal of a
 * fragment found by tag to an open transaction. Every entry point quietly does nothing when its
 * manager or activity is null.
 */
package com.pelvilio.library.core.android.ktx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

@JvmOverloads
inline fun FragmentManager?.commit(
    allowStateLoss: Boolean = false,
    now: Boolean = false,
    action: (FragmentTransaction) -> Unit
) {
    // A null manager skips the block entirely, and no transaction is created. The block always
    // runs before any commit call, so everything it adds is included.
    this?.beginTransaction()?.apply {
        action(this)
        // now chooses a synchronous commitNow over a scheduled commit, and allowStateLoss chooses
        // the variant that tolerates an already-saved state. For example, now=true with
        // allowStateLoss=false calls commitNow().
        if (now) {
            if (allowStateLoss) commitNowAllowingStateLoss()
            else commitNow()
        } else {
            if (allowStateLoss) commitAllowingStateLoss()
            else commit()
        }
    }
}

@JvmOverloads
inline fun FragmentActivity?.commit(
    allowStateLoss: Boolean = false,
    now: Boolean = false,
    action: (FragmentTransaction) -> Unit
) {
    // Same flow as the manager variant, reached through the activity's supportFragmentManager.
    this?.supportFragmentManager?.beginTransaction()?.apply {
        action(this)
        if (now) {
            if (allowStateLoss) commitNowAllowingStateLoss()
            else commitNow()
        } else {
            if (allowStateLoss) commitAllowingStateLoss()
            else commit()
        }
    }
}

@JvmOverloads
inline fun Fragment.commit(
    allowStateLoss: Boolean = false,
    now: Boolean = false,
    action: (FragmentTransaction) -> Unit
) = fragmentManager?.let {
    it.beginTransaction().apply {
        action(this)
        if (now) {
            if (allowStateLoss) commitNowAllowingStateLoss()
            else commitNow()
        } else {
            if (allowStateLoss) commitAllowingStateLoss()
            else commit()
        }
    }
    // Makes the let block yield Unit, so the whole expression is Unit, or null when
    // fragmentManager is null.
    Unit
}

fun FragmentTransaction.remove(owner: FragmentManager?, tag: String) {
    // An unknown tag or a null owner leaves the transaction unchanged.
    owner?.findFragmentByTag(tag)?.let {
        this.remove(it)
    }
}

fun FragmentTransaction.remove(owner: FragmentActivity?, tag: String) {
    remove(owner?.supportFragmentManager, tag)
}

fun FragmentTransaction.remove(owner: Fragment, tag: String) {
    remove(owner.fragmentManager, tag)
}
