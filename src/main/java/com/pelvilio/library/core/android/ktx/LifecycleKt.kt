/*
 * Lifecycle shortcuts: fetch a ViewModel scoped to a fragment or activity, and observe LiveData
 * with a plain lambda.
 */
package com.pelvilio.library.core.android.ktx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import kotlin.reflect.KClass

/**
 * Repeated calls with the same owner and class return the instance the provider keeps for that
 * owner.
 */
fun <T : ViewModel> Fragment.findViewModel(cls: KClass<T>): T {
    return ViewModelProviders.of(this).get(cls.java)
}

fun <T : ViewModel> FragmentActivity.findViewModel(cls: KClass<T>): T {
    return ViewModelProviders.of(this).get(cls.java)
}

inline fun <T> LiveData<T>.observe(
    owner: LifecycleOwner, crossinline observer: (T?) -> Unit
) {
    // Wraps the lambda in an Observer, which may receive null values.
    this.observe(owner, Observer { t -> observer(t) })
}
