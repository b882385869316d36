/*
 * Holds the attached view and collects RxJava subscriptions so they can be dropped together.
 * detachView clears the view and then clears the composite. That disposes every added
 * subscription, but later additions still work.
 */
package com.telletra.CommonLibrary.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class RxPresenter<T : BaseMVPView> : BasePresenter<T> {

    protected var mView: T? = null
    protected var mCompositeDisposable: CompositeDisposable? = null

    protected fun addSubscribe(disposable: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        // The composite is created on first use. The disposable must not be null.
        mCompositeDisposable!!.add(disposable!!)
    }

    protected fun unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.clear()
        }
    }

    override fun attachView(view: T) {
        mView = view
    }

    override fun detachView() {
        mView = null
        unSubscribe()
    }
}
