/*
 * Shows the about screen with the app version, places a call to a support number once call
 * permission is granted, and runs an update check through the injected presenter. A check-update
 * tap opens a loading dialog and calls the presenter, which answers through checkUpdateSuccess or
 * checkUpdateFail. On success the server version code is compared with the local one, and an
 * update prompt may be shown. Confirming that prompt asks for storage permission, starts
 * UpdateService with the app name, URL and version name kept in fields, and opens a progress
 * dialog. Events handled on the main thread then drive that dialog's bar and tip text.
 */
package com.telletra.mine.activity

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.daimajia.numberprogressbar.NumberProgressBar
import com.othershe.nicedialog.BaseNiceDialog
import com.othershe.nicedialog.NiceDialog
import com.othershe.nicedialog.ViewConvertListener
import com.othershe.nicedialog.ViewHolder
import com.tbruyelle.rxpermissions2.RxPermissions
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.UpdateVersionBean
import com.telletra.CommonLibrary.service.UpdateService
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.mine.R
import com.telletra.mine.component.DaggerAboutUsActivityComponent
import com.telletra.mine.contract.AboutUsContract
import com.telletra.mine.module.AboutUsActivityModule
import com.telletra.mine.presenter.AboutUsPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 关于我们
 */
class AboutUsActivity : BaseMVPActivity<AboutUsPresenter>(), AboutUsContract.View, View.OnClickListener {

    /**
     * Lateinit, so it must be assigned in initialize before initEventListener registers it as a
     * click target.
     */
    lateinit var iv_toolbar_left: ImageView

    lateinit var tv_toolbar_center: TextView

    /**
     * Holds the latest update prompt so its confirm and cancel handlers can dismiss it; each
     * showUpdateDialog call replaces it.
     */
    internal var mUpdateTipDialog: NiceDialog? = null

    /**
     * Dismissed by setProgress once the computed percentage reaches 100.
     */
    private var mShowProgressDialog: NiceDialog? = null

    /**
     * Created in initialize; the update prompt's confirm handler dereferences it with !!, so that
     * handler depends on initialize having run.
     */
    internal var rxPermissions: RxPermissions? = null

    /**
     * These three stay null until the progress dialog's convertView runs; setProgress and
     * showUpdateFail check for null, so events that arrive earlier change nothing on screen.
     */
    private var tv_tip: TextView? = null

    private var pb_progressbar: NumberProgressBar? = null

    private var tv_percent: TextView? = null

    private val phoneNumber1 = "400 000 0000"

    /**
     * Set by checkUpdateSuccess and read later when the confirm button starts UpdateService.
     */
    internal var appname: String? = null
    internal var updateurl: String? = null
    internal var versionName: String? = null

    override fun initialize() {
        rxPermissions = RxPermissions(this)
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "关于我们"

        //设置版本号
        val tv_version = findViewById<TextView>(R.id.tv_version)
        // A version name of 1.2.0, for example, is shown as "V1.2.0".
        tv_version.text = "V" + AppUtil.getVersionName(this)
        initEventListener()
    }

    private fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this)
        val rl_guanwang = findViewById<RelativeLayout>(R.id.rl_guanwang)
        rl_guanwang.setOnClickListener(this)
        val rl_check_update = findViewById<RelativeLayout>(R.id.rl_check_update)
        rl_check_update.setOnClickListener(this)
        val rl_contact_phone = findViewById<RelativeLayout>(R.id.rl_contact_phone)
        rl_contact_phone.setOnClickListener(this)
    }

    /**
     * AppUtil.isDoubleClick filters out rapid repeat taps. A null view gives a null id, which
     * matches no branch.
     */
    override fun onClick(v: View?) {
        if (AppUtil.isDoubleClick()) {
            return
        }
        val id = v?.id
        if (id == R.id.iv_toolbar_left) {
            onBackPressed()
        } else if (id == R.id.rl_guanwang) {

        } else if (id == R.id.rl_check_update) {
            if (mPresenter != null) {
                // The loading dialog opens before the request, and both presenter callbacks close
                // it.
                getProgressDialog("加载中")
                mPresenter?.checkUpdate()
            }
        } else if (id == R.id.rl_contact_phone) {
            //拨打电话
            if (rxPermissions != null) {
                // The request emits whether the permission was granted; the call is placed only on
                // true, otherwise a toast explains why.
                rxPermissions!!.request(Manifest.permission.CALL_PHONE)?.subscribe { aBoolean ->
                    if (aBoolean) {
                        AppUtil.callPhone(this@AboutUsActivity, "" + phoneNumber1)
                    } else {
                        ToastUtils.showToast("开启权限后才能拨打电话")
                    }
                }
            }
        }
    }

    /**
     * 检查更新
     * @param updateVersionBean
     */
    override fun checkUpdateSuccess(updateVersionBean: UpdateVersionBean) {
        // Dismissing first clears the loading dialog on every outcome, including the early toasts
        // below.
        dismissProgressDialog()
        // Any status other than 200 shows the server's message instead of checking versions.
        if (updateVersionBean.status == 200) {
            if (updateVersionBean.data != null) {
                try {
                    //获取本地版本
                    val localVersion = AppUtil.getLocalVersion(this)
                    // A local code of 5 with a server code of 6 opens the prompt; a server code of
                    // 5 shows the already-latest toast.
                    val versionCode = updateVersionBean.data!!.versionCode
                    appname = resources.getString(R.string.my_app_name)//App的名称
                    updateurl = "" + updateVersionBean.data!!.downLoadUrl//下载地址
                    versionName = updateVersionBean.data!!.versionNum//版本号
                    if (localVersion < versionCode) {
                        if (!TextUtils.isEmpty(updateurl)) {
                            showUpdateDialog("" + updateVersionBean.data!!.versionNote)
                        } else {
                            ToastUtils.showToast("更新应用地址出错")
                        }
                    } else {
                        ToastUtils.showToast("当前已是最新版本")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                ToastUtils.showToast("获取得到的版本信息为空")
            }

        } else {
            ToastUtils.showToast("" + updateVersionBean.message)
        }
    }

    override fun checkUpdateFail() {
        dismissProgressDialog()
        ToastUtils.showToast("检查更新失败")
    }

    /**
     * 显示更新的dialog
     * @param describe：描述
     */
    fun showUpdateDialog(describe: String) {
        // A new dialog is built on every call. It dims the background by 0.3 and cannot be closed
        // by an outside touch, so only confirm or cancel closes it.
        mUpdateTipDialog = NiceDialog.init()
        mUpdateTipDialog?.setLayoutId(R.layout.common_layout_normal_update_dialog)
                ?.setConvertListener(object : ViewConvertListener {
                    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                        val tv_buy_success = holder.getView<TextView>(R.id.tv_buy_success)
                        val ll_soft_update = holder.getView<LinearLayout>(R.id.ll_soft_update)
                        val rl_hard_update = holder.getView<RelativeLayout>(R.id.rl_hard_update)
                        tv_buy_success.text = "" + describe
                        // Only the software-update section is shown; the firmware section is
                        // hidden.
                        ll_soft_update.visibility = View.VISIBLE//软件更新App
                        rl_hard_update.visibility = View.GONE//固件更新
                        holder.setOnClickListener(R.id.rl_confirm, View.OnClickListener {
                            if (mUpdateTipDialog != null) {
                                mUpdateTipDialog!!.dismiss()
                            }
                            // The prompt is dismissed before the storage request. On denial, the
                            // prompt is shown again with the same description, so the user returns
                            // to it until they grant permission or cancel.
                            rxPermissions!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe { b ->
                                        if (b) {
                                            //下载应用
                                            val intent = Intent(this@AboutUsActivity, UpdateService::class.java)
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            // Passes the values stored by checkUpdateSuccess under
                                            // the keys appname, appurl and versionName.
                                            intent.putExtra("appname", appname)
                                            intent.putExtra("appurl", updateurl)
                                            intent.putExtra("versionName", versionName)
                                            startService(intent)
                                            //显示下载弹出框
                                            showProgressDialog()
                                        } else {
                                            ToastUtils.showToast("开启权限后才能使用")
                                            //重新弹出更新dialog
                                            showUpdateDialog(describe)
                                        }
                                    }
                        })
                        holder.setOnClickListener(R.id.rl_cancel, View.OnClickListener {
                            if (mUpdateTipDialog != null) {
                                mUpdateTipDialog!!.dismiss()
                            }
                        })
                    }
                })
                ?.setDimAmount(0.3f)
                ?.setOutCancel(false)
                ?.show(supportFragmentManager)
    }

    /**
     * 显示进度条
     */
    internal fun showProgressDialog() {
        // When built, the dialog copies its bar, percent and tip views into fields for later
        // updates. Like the prompt, it cannot be closed by an outside touch.
        mShowProgressDialog = NiceDialog.init()
        mShowProgressDialog?.setLayoutId(R.layout.common_layout_progress_dialog)
                ?.setConvertListener(object : ViewConvertListener {
                    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                        pb_progressbar = holder.getView(R.id.pb_progressbar)
                        tv_percent = holder.getView(R.id.tv_percent)
                        tv_tip = holder.getView(R.id.tv_tip)
                    }
                })
                ?.setDimAmount(0.3f)
                ?.setOutCancel(false)
                ?.show(supportFragmentManager)
    }

    /**
     * The bar takes integer percent downSize*100/allSize: for example, 512 of 2048 gives 25. The
     * text shows the caller's percent string unchanged. When the computed value is exactly 100,
     * the progress dialog is dismissed.
     */
    fun setProgress(downSize: Long, allSize: Long, percent: String) {
        if (pb_progressbar != null) {
            pb_progressbar!!.progress = (downSize * 100 / allSize).toInt()
        }
        if ((downSize * 100 / allSize).toInt() == 100) {
            if (mShowProgressDialog != null) {
                mShowProgressDialog!!.dismiss()
            }
        }
        if (tv_percent != null) {
            tv_percent!!.text = percent
        }
    }

    /**
     * Posts the update to the UI thread. The tip changes only if the progress dialog has already
     * bound its views.
     */
    fun showUpdateFail(message: String) {
        runOnUiThread(Runnable {
            if (tv_tip != null) {
                tv_tip!!.setText(message)
            }
        })
    }

    /**
     * Forwards the event's sizes and percent text to setProgress on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickSettingUpdate(onClickSettingUpdate: EventUtils.onClickSettingUpdate) {
        setProgress(onClickSettingUpdate.downSize, onClickSettingUpdate.allSize, onClickSettingUpdate.percent)
    }

    /**
     * Shows the event's message in the progress dialog's tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowUpdateMessage(message: EventUtils.onShowUpdateMessage) {
        showUpdateFail(message.message)
    }

    /**
     * Builds the Dagger component from the application component and a module that holds this
     * activity, then injects into this activity.
     */
    override fun initInject() {
        DaggerAboutUsActivityComponent.builder()
                .appComponent(BaseApplication.appComponent)
                .aboutUsActivityModule(AboutUsActivityModule(this))
                .build()
                .inject(this)
    }

    /**
     * Supplies the activity's content layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }
}
