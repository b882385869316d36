/*
 * Base for request subscribers. Subclasses supply onNext, errors are logged and stop the view's
 * loading, and completion does nothing.
 */
package com.telletra.CommonLibrary.base

import android.content.Context
import android.util.Log
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Subscriber for one network call; it is also the Disposable that presenters keep.
 */
abstract class BaseSubscriber<T>(protected val context: Context?, protected val mView: BaseMVPView?) : DisposableSubscriber<T>() {

    override fun onError(e: Throwable) {
        Log.e("BaseSubscriber", "request failed: $e")
        // With no view, only the log happens.
        mView?.stopLoading()
    }

    override fun onComplete() {
    }
}
