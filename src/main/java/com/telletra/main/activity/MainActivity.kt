/*
 * Hosts the app's four-tab main screen and its in-app update flow. initialize fills parallel
 * label, icon and fragment-class arrays, builds the tab host from them, and guards three tabs
 * behind a stored login token by switching back to tab 0 and opening the login route. The
 * presenter reports version and user-info results to the View callbacks. A newer server version
 * opens an update dialog whose confirm path starts UpdateService, after which EventBus events
 * drive setProgress and showUpdateFail through views captured by the progress dialog. A push
 * broadcast receiver and a HuanXinHelper listener are registered in initialize and released in
 * onDestroy.
 */
package com.telletra.main.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.daimajia.numberprogressbar.NumberProgressBar
import com.othershe.nicedialog.BaseNiceDialog
import com.othershe.nicedialog.NiceDialog
import com.othershe.nicedialog.ViewConvertListener
import com.othershe.nicedialog.ViewHolder
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.commonsdk.UMConfigure
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.UpdateVersionBean
import com.telletra.CommonLibrary.bean.UserInfoBean
import com.telletra.CommonLibrary.helper.HuanXinHelper
import com.telletra.CommonLibrary.service.UpdateService
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.SharePreUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.main.R
import com.telletra.main.component.DaggerMainActivityComponent
import com.telletra.main.contract.MainContract
import com.telletra.main.fragment.DoubleTCourseFragment
import com.telletra.main.fragment.MineFragment
import com.telletra.main.fragment.SelectCourseFragment
import com.telletra.main.fragment.StudayCourseFragment
import com.telletra.main.manager.SendNoticeManager
import com.telletra.main.module.MainActivityModule
import com.telletra.main.presenter.MainPreseneter

import java.io.File

import kotlinx.android.synthetic.main.common_layout_activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tools.Lite

class MainActivity : BaseMVPActivity<MainPreseneter>(), MainContract.View {
    /**
     * Created in initialize, and only its class goes into fragmentArray.
     */
    lateinit var doubleTCourseFragment: DoubleTCourseFragment
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always warns instead of exiting.
     */
    private var firstTime: Long = 0
    /**
     * Filled from the "isLogin" intent extra by the generated autowired injector. When true,
     * initialize skips the update check and the user-info request.
     */
    @JvmField
    var isLogin = false
    private var mUpdateTipDialog: NiceDialog? = null
    private var mShowProgressDialog: NiceDialog? = null
    /**
     * Set when the progress dialog's view is converted and null before that, so setProgress and
     * showUpdateFail leave the views alone until then.
     */
    private var pb_progressbar: NumberProgressBar? = null
    private var tv_percent: TextView? = null
    private var tv_tip: TextView? = null
    /**
     * updateUrl, appName and versionName are filled by checkUpdateSuccess and sent to
     * UpdateService as extras. appName and versionName also name the cached apk that
     * clearUpateFile deletes.
     */
    private var updateUrl: String? = null
    private var appName: String? = null
    private var versionName: String? = null
    /**
     * updateType from the last successful version check. A value of 1 selects the hard-update
     * layout, which has no cancel button.
     */
    private var force = 0
    /**
     * True while mItemViewListClickReceiver is registered. This lets initmsgBroadcast register at
     * most once and lets onDestroy unregister only what was registered.
     */
    private var mReceiverTag = false
    var mItemViewListClickReceiver: BroadcastReceiver? = null
    /**
     * Parallel to mImageViewArray and fragmentArray and indexed by tab position 0–3. The labels
     * also serve as the tab tags that the tab-change listener matches.
     */
    lateinit var mTextViewArray: Array<String>
    lateinit var mImageViewArray: IntArray
    lateinit var fragmentArray: Array<Class<*>>
    lateinit var rxPermissions: RxPermissions

    override fun getLayoutId(): Int {
        return R.layout.common_layout_activity_main
    }

    override fun initInject() {
        // Builds the component from the application-wide component plus a module holding this
        // view, then injects this activity.
        DaggerMainActivityComponent.builder()
            .appComponent(BaseApplication.appComponent)
            .mainActivityModule(MainActivityModule(this))
            .build()
            .inject(this)
    }

    /**
     * The three arrays must be filled before the addTab calls, which read them by index through
     * getTabItemView.
     */
    override fun initialize() {
        // Created here, before any update-dialog click can call request on it.
        rxPermissions = RxPermissions(this)
        doubleTCourseFragment = DoubleTCourseFragment()
        // The order of entries here sets the tab order; positions must line up with
        // mImageViewArray and mTextViewArray.
        fragmentArray = arrayOf(
            SelectCourseFragment::class.java,
            doubleTCourseFragment::class.java,
            StudayCourseFragment::class.java,
            MineFragment::class.java
        )
        mImageViewArray = intArrayOf(
            R.drawable.tab_select_course_btn_selector,
            R.drawable.tab_select_duble_course_btn_selector,
            R.drawable.tab_study_btn_selector,
            R.drawable.tab_mine_btn_selector
        )
        mTextViewArray = arrayOf(
            resources.getString(R.string.tab_select_course),
            resources.getString(R.string.tab_schedul),
            resources.getString(R.string.tab_study),
            resources.getString(R.string.tab_mine)
        )
        // setup binds the host to the fragment manager and the fl_tab_content container, and it
        // must run before any addTab call.
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.fl_tab_content);
        // The listener receives the tab tag, which is that tab's label from mTextViewArray. Every
        // branch except the first requires a non-empty stored token.
        fragmentTabHost.setOnTabChangedListener { s ->
            when (s) {
                "培优课程" -> {
                    EventBus.getDefault().post(EventUtils.ClickTabSelectCourse())
                }
                "学习" -> {
                    if (TextUtils.isEmpty(SpUtils.getSpToken())) {
                        // Switching to tab 0 re-enters this listener with the first tab's tag
                        // before the login screen opens.
                        fragmentTabHost.currentTab = 0
                        ARouter.getInstance().build("/LoginActivity/service")
                            .navigation()
                    } else {
                        EventBus.getDefault().post(EventUtils.ClickTabStudy())
                    }
                }
                "我的" -> {
                    if (TextUtils.isEmpty(SpUtils.getSpToken())) {
                        fragmentTabHost.currentTab = 0
                        ARouter.getInstance().build("/LoginActivity/service")
                            .navigation()
                    } else {
                        EventBus.getDefault().post(EventUtils.ClickTabMine())
                    }
                }
                "竞赛课程" -> {
                    // With a token present, this tab posts no event.
                    if (TextUtils.isEmpty(SpUtils.getSpToken())) {
                        fragmentTabHost.currentTab = 0
                        ARouter.getInstance().build("/LoginActivity/service")
                            .navigation()
                    }
                }
            }
        }
        // Removes the divider lines drawn between tab indicators.
        fragmentTabHost.tabWidget.dividerDrawable = null
        // Each tab inflates its own layout without a parent. getTabItemView then fills the
        // imageview and textview ids inside it.
        val view1 = LayoutInflater.from(this).inflate(R.layout.common_layout_item_tab_view_1, null)
        val view2 = LayoutInflater.from(this).inflate(R.layout.common_layout_item_tab_view_2, null)
        val view3 = LayoutInflater.from(this).inflate(R.layout.common_layout_item_tab_view_3, null)
        val view4 = LayoutInflater.from(this).inflate(R.layout.common_layout_item_tab_view_4, null)
        // Tab i uses mTextViewArray[i] as its tag, the view from getTabItemView(i, ...) as its
        // indicator, and fragmentArray[i] as its content, with no arguments.
        fragmentTabHost.addTab(
            fragmentTabHost.newTabSpec(mTextViewArray[0]).setIndicator(
                getTabItemView(0, view1)
            ), fragmentArray[0], null
        )
        fragmentTabHost.addTab(
            fragmentTabHost.newTabSpec(mTextViewArray[1]).setIndicator(
                getTabItemView(1, view2)
            ), fragmentArray[1], null
        )
        fragmentTabHost.addTab(
            fragmentTabHost.newTabSpec(mTextViewArray[2]).setIndicator(
                getTabItemView(2, view3)
            ), fragmentArray[2], null
        )
        fragmentTabHost.addTab(
            fragmentTabHost.newTabSpec(mTextViewArray[3]).setIndicator(
                getTabItemView(3, view4)
            ), fragmentArray[3], null
        )
        // The version check and user-info request run only when the activity was not opened with
        // isLogin true; results arrive in the success and fail callbacks below.
        if (isLogin == false) {
            mPresenter?.checkUpdate()
            mPresenter?.getUserInfo()
        }
        // Paired with unRegistListener in onDestroy.
        HuanXinHelper.registListener(this)
        checkPermition()
        initmsgBroadcast()
        initUmeng()
    }

    //先做初始化友盟操作
    private fun initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null)
    }

    /**
     * 动态注册广播接收器
     */
    private fun initmsgBroadcast() {
        if (!mReceiverTag) {
            val filter = IntentFilter()
            mReceiverTag = true
            filter.addAction("xwpush_action")
            // Handles only "xwpush_action". The "receiverinfo" string may be null and "pushtype"
            // is -1 when absent; both are passed to SendNoticeManager unchanged.
            mItemViewListClickReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if ("xwpush_action" == intent.action) {
                        val receiverinfo: String? = intent.getStringExtra("receiverinfo")
                        val pushtype: Int = intent.getIntExtra("pushtype", -1)
                        SendNoticeManager.getInstance(this@MainActivity)
                            .HandlePushMsg(receiverinfo, pushtype)
                        Lite.logger.i("push", "------------执行receiveinfo:===$receiverinfo")
                    }
                }
            }
            // RECEIVER_NOT_EXPORTED keeps the receiver from receiving broadcasts sent by other
            // apps.
            ContextCompat.registerReceiver(
                this,
                mItemViewListClickReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            Lite.logger.i("push", "mItemViewListClickReceiver---regist")
        }
    }

    private fun checkPermition() {
        // Runtime checks apply only on API 23 and up. Request code 1 is handled in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //申请权限
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        }
    }

    /**
     * Reads the same position in mImageViewArray and mTextViewArray, so index must be 0–3 and the
     * view must contain the imageview and textview ids.
     */
    private fun getTabItemView(index: Int, view: View): View {
        val imageview = view.findViewById<View>(R.id.imageview) as ImageView
        imageview.setImageResource(mImageViewArray[index])
        val textview = view.findViewById<View>(R.id.textview) as TextView
        textview.text = mTextViewArray[index]
        return view
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Each new intent delivered to this running activity repeats the version check, whatever
        // the value of isLogin.
        mPresenter?.checkUpdate()
    }

    override fun checkUpdateFail() {
    }

    override fun checkUpdateSuccess(updateVersionBean: UpdateVersionBean) {
        // Any other status, or missing data, leaves the fields unchanged and shows nothing. An
        // exception while reading the data is only printed.
        if (updateVersionBean.status == 200 && null != updateVersionBean.data) {
            try {
                force = updateVersionBean.data.updateType
                val localVersion = AppUtil.getLocalVersion(this@MainActivity)
                val versionCode = updateVersionBean.data.versionCode
                appName = resources.getString(R.string.my_app_name)
                updateUrl = "" + updateVersionBean.data.downLoadUrl
                versionName = updateVersionBean.data.versionNum
                // Example: local 5 and server 6 open the dialog with versionNote, while local 6
                // and server 6 instead delete any cached apk for this name and version.
                if (localVersion < versionCode) {
                    showUpdateDialog("" + updateVersionBean.data.versionNote)
                } else {
                    clearUpateFile(this@MainActivity, appName + "", versionName + "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getUserInfoSuccess(userInfoBean: UserInfoBean) {
        dismissProgressDialog()
        // Profile fields are stored as strings; a missing field is stored as "" so the
        // fill-profile checks still see it as empty.
        if (userInfoBean.status == 200) {
            if (userInfoBean.data != null) {
                SharePreUtils.putPreString(
                    this@MainActivity,
                    "user_name",
                    userInfoBean.data.stuName ?: ""
                )
                SharePreUtils.putPreString(
                    this@MainActivity,
                    "school",
                    userInfoBean.data.school ?: ""
                )
                SharePreUtils.putPreString(
                    this@MainActivity,
                    "gradeId",
                    userInfoBean.data.grade ?: ""
                )
                SharePreUtils.putPreString(
                    this@MainActivity,
                    "provinceName",
                    userInfoBean.data.province ?: ""
                )
            }
        } else {
            // A non-200 status shows the server message as a toast and stores nothing.
            ToastUtils.showToast("" + userInfoBean.message)
        }
    }

    override fun getUserInfoFail() {
    }

    fun clearUpateFile(context: Context, appName: String, versionName: String) {
        val where = File(BaseApplication.getInstance()?.externalCacheDir, "MyTempZiZhao")
        // Example: appName "A" and versionName "2.0" give AV2.0.apk inside MyTempZiZhao under the
        // app's external cache directory.
        val myFile = File(where.path, appName + "V" + versionName + ".apk")
        if (myFile.exists()) {
            myFile.delete()
        }
    }


    /**
     * 显示更新版本dialog
     */
    fun showUpdateDialog(describe: String) {
        // Builds a new dialog on each call. setOutCancel(false) stops taps outside from closing
        // it, so one of its buttons must be used.
        mUpdateTipDialog = NiceDialog.init()
        mUpdateTipDialog?.setLayoutId(R.layout.common_layout_normal_update_dialog)
            ?.setConvertListener(object : ViewConvertListener {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val tv_buy_success: TextView = holder.getView(R.id.tv_buy_success)
                    val ll_soft_update: LinearLayout = holder.getView(R.id.ll_soft_update)
                    val rl_hard_update: RelativeLayout = holder.getView(R.id.rl_hard_update)
                    val rl_cancel: RelativeLayout = holder.getView(R.id.rl_cancel)
                    tv_buy_success.text = "" + describe
                    // force 1 shows only rl_hard_update; any other value shows the soft layout
                    // together with rl_cancel.
                    if (force == 1) {
                        ll_soft_update.visibility = View.GONE
                        rl_hard_update.visibility = View.VISIBLE
                        rl_cancel.visibility = View.GONE
                    } else {
                        ll_soft_update.visibility = View.VISIBLE
                        rl_cancel.visibility = View.VISIBLE
                        rl_hard_update.visibility = View.GONE
                    }
                    holder.setOnClickListener(R.id.rl_confirm) {
                        mUpdateTipDialog?.dismiss()
                        // The permission result arrives asynchronously. On grant, the download
                        // service starts and the progress dialog takes over. On denial, a toast
                        // shows and the update dialog is rebuilt with the same text, so it keeps
                        // returning until permission is granted or, for soft updates, the user
                        // cancels.
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe { aBoolean ->
                                if (aBoolean!!) {
                                    val intent = Intent(
                                        this@MainActivity,
                                        UpdateService::class.java
                                    )
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.putExtra("appname", appName)
                                    intent.putExtra("appurl", updateUrl)
                                    intent.putExtra("versionName", versionName)
                                    intent.putExtra("isFromHome", true)
                                    startService(intent)
                                    showProgressDialog()
                                } else {
                                    ToastUtils.showToast("开启权限后才能使用")
                                    showUpdateDialog("" + describe)
                                }
                            }
                    }
                    holder.setOnClickListener(R.id.rl_cancel) {
                        mUpdateTipDialog?.dismiss()
                        // The field is cleared after dismiss, and CancelUpdate lets other
                        // subscribers react to the user declining.
                        mUpdateTipDialog = null
                        EventBus.getDefault().post(EventUtils.CancelUpdate())
                    }
                    holder.setOnClickListener(R.id.rl_hard_update) {
                        mUpdateTipDialog?.dismiss()
                        // Same flow as rl_confirm, except appName and updateUrl are turned into
                        // strings before being put in the intent.
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe { aBoolean ->
                                if (aBoolean!!) {
                                    val intent = Intent(
                                        this@MainActivity,
                                        UpdateService::class.java
                                    )
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.putExtra("appname", "" + appName)
                                    intent.putExtra("appurl", "" + updateUrl)
                                    intent.putExtra("versionName", versionName)
                                    intent.putExtra("isFromHome", true)
                                    startService(intent)
                                    showProgressDialog()
                                } else {
                                    ToastUtils.showToast("开启权限后才能使用")
                                    showUpdateDialog("" + describe)
                                }
                            }
                    }
                }
            })?.setDimAmount(0.3f)?.setOutCancel(false)?.show(supportFragmentManager)
    }

    /**
     * 显示进度dialog
     */
    fun showProgressDialog() {
        // convertView stores the bar, percent and tip views in fields so that later EventBus
        // events can update them.
        mShowProgressDialog = NiceDialog.init()
        mShowProgressDialog?.setLayoutId(R.layout.common_layout_progress_dialog)
            ?.setConvertListener(object : ViewConvertListener {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    pb_progressbar = holder.getView(R.id.pb_progressbar)
                    tv_percent = holder.getView(R.id.tv_percent)
                    tv_tip = holder.getView(R.id.tv_tip)
                }
            })?.setDimAmount(0.3f)?.setOutCancel(false)?.show(supportFragmentManager)
    }

    fun setProgress(downSize: Long, allSize: Long, percent: String) {
        // Integer arithmetic: 512 bytes of 2048 gives 51200 / 2048 = 25.
        pb_progressbar?.progress = ((100 * downSize / allSize).toInt())
        // Dismisses only when the truncated value is exactly 100. For example, 2047 of 2048 gives
        // 99 and keeps the dialog open.
        if ((downSize * 100 / allSize).toInt() == 100) {
            if (mShowProgressDialog != null && mShowProgressDialog != null) {
                mShowProgressDialog!!.dismiss()
            }
        }
        if (tv_percent != null && tv_percent != null) {
            tv_percent!!.text = percent
        }
    }

    fun showUpdateFail(message: String) {
        // runOnUiThread runs the block at once when already on the main thread, as it is when
        // called from the MAIN-mode subscriber below.
        runOnUiThread(object : Runnable {
            override fun run() {
                if (tv_tip != null && tv_tip != null) {
                    tv_tip!!.text = message
                }
            }
        })
    }

    /**
     * 点击升级按钮后 出现的进度条
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickHomeUpdate(update: EventUtils.onClickHomeUpdate) {
        // Each event carries the downloaded and total byte counts plus a preformatted percent
        // string.
        setProgress(update.downSize, update.allSize, update.percent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeShowUpdateMessage(message: EventUtils.onHomeShowUpdateMessage) {
        showUpdateFail(message.message)
    }

    /**
     * 显示遮盖
     * iv_all_3
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCover(mShowCover: EventUtils.ShowCover) {
        // The view is looked up again on each event.
        val iv_all_3: ImageView = findViewById(R.id.iv_all_3)
        AppUtil.propetyAnim(iv_all_3)
    }

    /**
     * 关闭遮盖
     * iv_all_3
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseCover(mCloseCover: EventUtils.CloseCover) {
        val iv_all_3: ImageView = findViewById(R.id.iv_all_3)
        AppUtil.propetyAnim2(iv_all_3)
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: presses at 10000 ms and 11500 ms are 1500 apart, so the second one finishes. A
        // press at 12500 after one at 10000 only shows the toast and restarts the window.
        if (currentTime - firstTime > 2000) {
            firstTime = currentTime
            ToastUtils.showToastCenter("再按一次退出")
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        HuanXinHelper.unRegistListener(this)
        if (mReceiverTag) {
            // Resetting the flag makes sure the receiver is unregistered at most once.
            mReceiverTag = false
            unregisterReceiver(mItemViewListClickReceiver)
            Log.i("getpush", "mItemViewListClickReceiver---destroy")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 111 with result 101 (the province picker started by the course tab) is
        // passed on to the fragment of the current tab; other results are ignored here.
        if (requestCode == 111) {
            if (resultCode == 101) {
                // FragmentTabHost adds each tab's fragment under its tab tag, so the current tag
                // finds the fragment that is showing.
                supportFragmentManager.findFragmentByTag(fragmentTabHost.currentTabTag)
                    ?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 matches checkPermition. An empty grantResults array counts as a denial
        // and shows the toast.
        when (requestCode) {
            1 -> run {
                if (grantResults.size > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {

                } else {
                    //提示用户权限申请失败了
                    Toast.makeText(this, "权限申请失败", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
            }
        }
    }
}
