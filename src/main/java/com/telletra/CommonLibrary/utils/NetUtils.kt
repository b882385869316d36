/*
 * Runs a Flowable request on the io scheduler and delivers its results on the main thread. Each
 * response goes either to the caller's BaseNetListener or, for a few status codes, to a prompt the
 * user must answer. Statuses 141 and 142 go through onConnectionConflict and 108 through
 * onAccountNotExist; both call SpUtils.clearSpData on the top activity and post a popup to the
 * main looper. The shared isHaveShowDialog flag is set when a prompt starts and is cleared by the
 * popup's buttons, so intercepted responses that arrive in the meantime are dropped rather than
 * opening a second prompt.
 */
package com.telletra.CommonLibrary.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.base.BaseBean
import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BaseSubscriber
import com.telletra.CommonLibrary.custom.popupwindow.TipPopup
import com.telletra.CommonLibrary.custom.popupwindow.VerifyLoginCustomTipPop
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Description: 网络请求工具类
 */
object NetUtils {

    /**
     * Holds the most recently built multi-device popup; each call to initMultiDeviceDialog
     * replaces it.
     */
    private var tipPopup: TipPopup? = null

    /**
     * True from the moment an intercepted status starts a prompt until a popup button, or the
     * no-activity path, clears it; while it is true, every further intercepted response is
     * discarded.
     */
    private var isHaveShowDialog = false


    /**
     * Returns the subscriber so the caller can keep or dispose the subscription. The listener gets
     * onSuccess for ordinary statuses, onIntercept for 141, 108 and 142 when a prompt is started,
     * and onError for failures.
     */
    fun <T : BaseBean> postMethod(flowable: Flowable<T>, context: Context?, mView: BaseMVPView?, baseNetListener: BaseNetListener<T>): BaseSubscriber<T> {

        val subscriber = flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseSubscriber<T>(context, mView) {

                /**
                 * 拦截特殊状态码并弹出提示，其余交给回调处理
                 */
                override fun onNext(t: T?) {
                    // Runs on the main thread because of observeOn. When a prompt is already up,
                    // the early return means the listener gets neither onSuccess nor onIntercept
                    // for this response.
                    if (t!!.status == 141) { //同账号不同设备登录，将被强制T下线
                        synchronized(this) {
                            if (isHaveShowDialog) return
                            isHaveShowDialog = true
                            EventBus.getDefault().post(EventUtils.CloseProgressBar())
                            onConnectionConflict("您的账号已在其他设备登录，请重新登录")
                            baseNetListener.onIntercept(t)
                        }
                    } else if (t.status == 108) { // 不存在该手机号
                        synchronized(this) {
                            if (isHaveShowDialog) return
                            isHaveShowDialog = true
                            EventBus.getDefault().post(EventUtils.CloseProgressBar())
                            onAccountNotExist()
                            baseNetListener.onIntercept(t)
                        }
                    } else if (t.status == 142) {
                        synchronized(this) {
                            if (isHaveShowDialog) return
                            isHaveShowDialog = true

                            EventBus.getDefault().post(EventUtils.CloseProgressBar())
                            // Status 142 reuses the multi-device popup, with the response's own
                            // message as the text.
                            onConnectionConflict("" + t.message)

                            baseNetListener.onIntercept(t)

                        }
                    } else {
                        baseNetListener.onSuccess(t)
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // super.onError runs first; if the listener throws an UndeliverableException,
                    // it is printed rather than passed on.
                    try {
                        baseNetListener.onError(e)
                    } catch (e: UndeliverableException) {
                        e.printStackTrace()
                    }

                }

            })
        return subscriber

    }

    /**
     * 当设备出现连接冲突时回调此方法
     */
    fun onConnectionConflict(strTip: String) {
        // With no activity on top nothing can be shown, so the flag is reset for later prompts.
        val top = AppActivityTaskManager.getInstance()!!.taskTop
        if (top != null) {
            // 清除缓存多设备重复登录
            SpUtils.clearSpData(top)
            // Posting to the main looper builds the popup on a later main-thread turn, after the
            // preferences have been cleared.
            val handler = Handler(Looper.getMainLooper())
            handler.post { initMultiDeviceDialog(strTip + "", top) }
        } else {
            isHaveShowDialog = false
        }
    }


    /**
     * 登录 手机号不存在
     */
    fun onAccountNotExist() {
        // Follows the same flow as onConnectionConflict but shows the verify-code login prompt
        // instead.
        val top = AppActivityTaskManager.getInstance()!!.taskTop
        if (top != null) {
            // 清除缓存
            SpUtils.clearSpData(top)
            val handler = Handler(Looper.getMainLooper())
            handler.post { showVerifyCodeLoginTipDialog(top) }
        } else {
            isHaveShowDialog = false
        }
    }


    /**
     * 警告对话的显示
     */
    @Synchronized
    fun initMultiDeviceDialog(tip: String, mActivity: Activity) {

        // @Synchronized locks NetUtils itself, so two posted prompts are built one after the
        // other.
        tipPopup = TipPopup(mActivity)
        tipPopup?.setOnInitPopupListener(object : TipPopup.OnInitPopupListener {
            override fun onInitPopup(reportPopup: TipPopup?) {

                val tvContent = reportPopup?.findViewById<TextView>(R.id.tv_tip_content)
                tvContent?.text = tip + ""

                val rl_confirm = reportPopup?.findViewById<View>(R.id.rl_confirm)
                rl_confirm?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        reportPopup?.dismiss()

                        // Confirm is the only way out, since back presses and outside taps are
                        // disabled below. It clears preferences again, routes to the login screen
                        // and finishes the current activity, and only then allows a new prompt.
                        SpUtils.clearSpData(mActivity)
                        ToastUtils.showToast("用户已退出")
                        ARouter.getInstance().build("/LoginActivity/service").navigation()
                        mActivity.finish()

                        isHaveShowDialog = false
                    }
                })
            }
        })

        XPopup.get(mActivity).popupAnimation(PopupAnimation.ScaleAlphaFromCenter) //依附于所有View动画
            .dismissOnBackPressed(false) // 按返回键是否关闭弹窗，默认为true
            .dismissOnTouchOutside(false) // 点击外部是否关闭弹窗，默认为true
            .asCustom(tipPopup).show()
    }

    /**
     * 验证码登录 提示对话
     */
    @Synchronized
    fun showVerifyCodeLoginTipDialog(mActivity: Activity) {

        val pop = VerifyLoginCustomTipPop(mActivity)
        pop.onInitPopupListener = object : VerifyLoginCustomTipPop.OnInitPopupListener {
            override fun onInitPopup(reportPopup: VerifyLoginCustomTipPop) {

                val iv_close_dialog = reportPopup?.findViewById<ImageView>(R.id.iv_close_dialog)
                val rl_verify_code_login = reportPopup?.findViewById<RelativeLayout>(R.id.rl_verify_code_login)

                iv_close_dialog?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Closing only dismisses the popup and re-arms the flag, leaving the user
                        // on the current screen.
                        reportPopup?.dismiss()
                        isHaveShowDialog = false
                    }
                })

                rl_verify_code_login?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        reportPopup?.dismiss()
                        // Opens the login route with isChangeFirstPaper set to true; unlike the
                        // multi-device confirm, this does not finish the current activity.
                        ARouter.getInstance().build("/LoginActivity/service").withBoolean("isChangeFirstPaper", true).navigation()
                        isHaveShowDialog = false
                    }
                })
            }
        }

        XPopup.get(mActivity).popupAnimation(PopupAnimation.ScaleAlphaFromCenter) //依附于所有View动画
            .dismissOnBackPressed(false) // 按返回键是否关闭弹窗，默认为true
            .dismissOnTouchOutside(false) // 点击外部是否关闭弹窗，默认为true
            .asCustom(pop).show()
    }

    /**
     * Callers implement onSuccess and onError; onIntercept does nothing by default, so only
     * listeners that react to intercepted statuses override it.
     */
    abstract class BaseNetListener<T> {

        abstract fun onSuccess(t: T)

        abstract fun onError(e: Throwable?)

        open fun onIntercept(t: T) {

        }
    }

}
