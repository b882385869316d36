/*
 * Base screen that subclasses complete with getLayoutId() and initialize(). onCreate runs its
 * setup steps in a fixed order, and onDestroy undoes both registrations and closes the loading
 * dialog. Each screen holds at most one loading dialog in a field. getProgressDialog() replaces
 * it, and dismissProgressDialog() or a CloseProgressBar event closes it.
 */
package com.telletra.CommonLibrary.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.utils.AppActivityTaskManager
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.LoadingDialogUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base screen. It inflates getLayoutId(), registers with EventBus and the task manager, and then calls
 * initialize().
 */
abstract class BaseActivity : AppCompatActivity() {

    protected var mRootView: View? = null
    /**
     * Set to the screen itself in onCreate, so it is null only before onCreate runs.
     */
    protected var mContext: Activity? = null

    private var mProgressDialog: Dialog? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects a class with no @Subscribe method; onCloseProgressBar is that method
        // here. This register call must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // The layout is inflated with no parent, so the layout_ attributes on its root element are
        // ignored.
        mRootView = LayoutInflater.from(this).inflate(getLayoutId(), null)
        setContentView(mRootView)
        mContext = this
        // Fills ARouter-injected fields before the hooks below read them.
        ARouter.getInstance().inject(this)
        setDpByVersion()
        // onViewCreated() runs first, then registration with the task manager, then initialize().
        // Both hooks can rely on the content view already being set.
        onViewCreated()
        AppActivityTaskManager.getInstance()?.addActivity(this)
        title = ""
        initialize()
    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initialize()

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return super.onCreateView(name, context, attrs)
    }

    /**
     * From API 21 on, content draws under a transparent status bar, so layouts must leave room for
     * the bar themselves. Older versions keep the default window.
     */
    private fun setDpByVersion() {
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    protected open fun onViewCreated() {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseProgressBar(mCloseProgressBar: EventUtils.CloseProgressBar) {
        dismissProgressDialog()
    }

    /**
     * Any earlier dialog is dismissed and dropped first. The new one is shown at once and does not
     * close on an outside touch.
     */
    fun getProgressDialog(message: String): Dialog {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
            mProgressDialog = null
        }
        mProgressDialog = LoadingDialogUtils.createLoadingDialog(this, message, true)
        mProgressDialog!!.setCanceledOnTouchOutside(false)
        mProgressDialog!!.show()
        return mProgressDialog!!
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
     * The slide animation is set after the default back handling has finished the screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun onDestroy() {
        // Unregistering here stops events from reaching a destroyed screen. Closing the dialog
        // keeps its window from outliving the activity.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        dismissProgressDialog()
        AppActivityTaskManager.getInstance()?.removeActivity(this)
    }
}
