/*
 * Connects an injected presenter to this screen and gives the BaseMVPView callbacks default
 * behaviour. Loading calls getProgressDialog and dismissProgressDialog, and messages and errors
 * become toasts. The empty and error views do nothing unless a subclass overrides them.
 */
package com.telletra.CommonLibrary.base

import com.telletra.CommonLibrary.utils.ToastUtils
import javax.inject.Inject

/**
 * MVP screen. The subclass's component injects mPresenter in initInject(); the view is attached
 * before initialize() and detached in onDestroy.
 */
abstract class BaseMVPActivity<T : BasePresenter<*>> : BaseActivity(), BaseMVPView {

    @Inject
    lateinit var mPresenter: T

    protected abstract fun initInject()

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated() {
        super.onViewCreated()
        // initInject must assign mPresenter, or the next line throws
        // UninitializedPropertyAccessException. The unchecked cast lets attachView take this
        // screen as a BaseMVPView.
        initInject()
        (mPresenter as BasePresenter<BaseMVPView>).attachView(this)
    }

    override fun onDestroy() {
        // The check covers a screen destroyed before injection ran.
        if (::mPresenter.isInitialized) mPresenter.detachView()
        super.onDestroy()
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
