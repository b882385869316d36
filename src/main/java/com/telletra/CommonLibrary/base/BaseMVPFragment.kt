/*
 * Fragment form of the MVP wiring. The presenter is injected and attached as the view is set up
 * and detached in onDestroyView. The BaseMVPView callbacks map to the progress dialog and toasts,
 * and empty and error views are left to subclasses.
 */
package com.telletra.CommonLibrary.base

import android.os.Bundle
import com.telletra.CommonLibrary.utils.ToastUtils
import javax.inject.Inject

/**
 * MVP fragment. The subclass's component injects mPresenter in initInject(); the view is attached
 * before initialize() (which BaseFragment runs in onActivityCreated) and detached when the view is destroyed.
 */
abstract class BaseMVPFragment<T : BasePresenter<*>> : BaseFragment(), BaseMVPView {

    @Inject
    lateinit var mPresenter: T

    protected abstract fun initInject()

    @Suppress("UNCHECKED_CAST")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs ahead of the super call on purpose: moved after it, that setup would reach a
        // presenter with no view. It reruns whenever the fragment's view is recreated.
        initInject()
        (mPresenter as BasePresenter<BaseMVPView>).attachView(this)
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        // Detaching with the view, not the fragment, keeps the presenter off a destroyed view. The
        // check covers a view torn down before injection.
        if (::mPresenter.isInitialized) mPresenter.detachView()
        super.onDestroyView()
    }

    override fun startLoading() {
        getProgressDialog("")
    }

    override fun stopLoading() {
        dismissProgressDialog()
    }

    override fun showEmptyView() {
    }

    override fun showErrorView() {
    }

    override fun showError(msg: CharSequence) {
        ToastUtils.showToast(msg)
    }

    override fun showMsg(msg: CharSequence) {
        ToastUtils.showToast(msg)
    }
}
