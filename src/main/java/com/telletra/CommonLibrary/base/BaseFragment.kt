/*
 * Base fragment that adds EventBus registration and a single loading dialog. onCreate registers,
 * and onDestroy unregisters, closes the dialog and hands the fragment to the application's leak
 * watcher. onAttach stores the host before the layout is inflated. initialize() runs once the host
 * activity is created, so mView and mActivity are both ready there.
 */
package com.telletra.CommonLibrary.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.LoadingDialogUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base fragment. It inflates getLayoutId(), keeps the host activity, and calls initialize() once the
 * activity exists.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Set in onAttach, so reading it earlier throws. The cast there fails if the context is not an
     * Activity.
     */
    lateinit var mActivity: Activity
        protected set
    protected var mView: View? = null
    protected var mContext: Context? = null

    private var mProgressDialog: Dialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated without the container, so the layout_ attributes on the root view are ignored.
        // The fragment manager adds the returned view itself.
        mView = inflater.inflate(getLayoutId(), null)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initialize()
    }

    protected abstract fun initialize()

    protected abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Works like the activity version: any earlier dialog is dismissed and dropped, and a new one
     * is built on the host activity and shown. An outside touch does not close it.
     */
    fun getProgressDialog(message: String?): Dialog? {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
            mProgressDialog = null
        }
        mProgressDialog = LoadingDialogUtils.createLoadingDialog(mActivity, message, true)
        mProgressDialog!!.setCanceledOnTouchOutside(false)
        mProgressDialog!!.show()
        return mProgressDialog
    }

    fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
            mProgressDialog = null
        }
    }

    /**
     * Every registered screen and fragment receives the same CloseProgressBar post, so one event
     * closes all their loading dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseProgressBar(mCloseProgressBar: EventUtils.CloseProgressBar) {
        Log.e("=======", "===BaseFragment==onCloseProgressBar======")
        dismissProgressDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        dismissProgressDialog()
        // The fragment is handed to the application's watcher only while an activity is attached.
        val refWatcher = if (activity != null) BaseApplication.instance?.getRefWatcher(activity!!) else null
        if (refWatcher != null) refWatcher.watch(this)
    }
}
