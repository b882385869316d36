/*
 * Runs a phone-number registration screen that collects a phone number, an SMS code and a
 * password, and submits them through the injected presenter. Text watchers keep the submit button
 * disabled until all three fields are non-empty, and a click guard drops rapid repeat taps.
 * Getting a code takes several steps: a tap opens ImageVerifyActivity, its result passes uuid and
 * imageCode into presenter.getVerifyCode, and getVerifyCodeSuccess starts a once-a-second Timer
 * whose messages MyHandler turns into a countdown label. After a successful registration the code
 * logs into EMClient and, whatever that returns, initLogin saves the user data and opens the main
 * screen.
 */
package com.telletra.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.umeng.analytics.MobclickAgent
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.RegisterBean
import com.telletra.CommonLibrary.bean.VerifyBean
import com.telletra.CommonLibrary.custom.ClearEditText
import com.telletra.CommonLibrary.custom.popupwindow.NetErrorTipPopup
import com.telletra.CommonLibrary.utils.AppActivityTaskManager
import com.telletra.CommonLibrary.utils.AppNetWorkUtil
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.SharePreUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.login.R
import com.telletra.login.component.DaggerRegisterActivityComponent
import com.telletra.login.contract.RegisterContract
import com.telletra.login.module.RegisterActivityModule
import com.telletra.login.presenter.RegisterPresenter

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_register.*

import org.greenrobot.eventbus.EventBus

/**
 * Serves as the presenter's View, receiving getVerifyCode and registerMethod results through the
 * contract callbacks, and as the single click listener for its buttons.
 */
class RegisterActivity : BaseMVPActivity<RegisterPresenter>(), RegisterContract.View, View.OnClickListener {

    /**
     * Message what-codes shared by the countdown TimerTask and MyHandler: BEGIN refreshes the
     * seconds label and END restores the code button.
     */
    private val SEND_CODE_BEGIN = 0x0001
    private val SEND_CODE_END = 0x0002
    /**
     * Seconds left in the countdown. It is decremented on the Timer thread, read on the main
     * thread by MyHandler, and set back to 60 once it drops below zero.
     */
    private var Count = 60
    /**
     * Created during construction, so it is bound to the main thread's looper, which lets
     * TimerTask code post view updates through it.
     */
    private val mHandler = MyHandler(this)

    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    /**
     * Builds the Dagger component from the application-wide component plus a module given this
     * activity, then injects into this activity.
     */
    override fun initInject() {
        DaggerRegisterActivityComponent.builder()
            .appComponent(BaseApplication.appComponent)
            .registerActivityModule(RegisterActivityModule(this))
            .build().inject(this)
    }

    override fun initialize() {
        initEventListener()
    }

    private fun initEventListener() {
        iv_close.setOnClickListener(this)
        rl_get_verify_code.setOnClickListener(this)
        rl_submit.setOnClickListener(this)
        tv_go_to_login.setOnClickListener(this)
        // Submit starts disabled and grey, and only the text watchers below turn it on once phone,
        // code and password are all non-empty after trimming.
        rl_submit.setClickable(false)
        rl_submit.setBackgroundResource(R.drawable.bt_round_4)

        et_login_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // This only warns; the text is not cut, so a 12-digit entry stays and is caught
                // later by isMobileNO when a code is requested or the form is submitted.
                if (s.length > 11) {
                    ToastUtils.showToast("手机号必须是11位")
                }
                val phone = this@RegisterActivity.et_login_phone?.text.toString().trim()
                val code = this@RegisterActivity.et_verify_code?.text.toString().trim()
                val password = this@RegisterActivity.et_login_psd_pass?.text.toString().trim()

                // All three watchers use the same enable rule and re-read every field, so typing
                // in any one field re-evaluates the button. For example, if phone and code are
                // filled but the password is only spaces, it trims to empty and the button stays
                // disabled.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)
                    && !TextUtils.isEmpty(password)
                ) {
                    rl_submit.setClickable(true)
                    rl_submit.setBackgroundResource(R.drawable.bg_round_selector_1)
                } else {
                    rl_submit.setClickable(false)
                    rl_submit.setBackgroundResource(R.drawable.bt_round_4)
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        et_verify_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val phone = this@RegisterActivity.et_login_phone?.text.toString().trim()
                val code = this@RegisterActivity.et_verify_code?.text.toString().trim()
                val password = this@RegisterActivity.et_login_psd_pass?.text.toString().trim()

                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)
                    && !TextUtils.isEmpty(password)
                ) {
                    rl_submit.setClickable(true)
                    rl_submit.setBackgroundResource(R.drawable.bg_round_selector_1)
                } else {
                    rl_submit.setClickable(false)
                    rl_submit.setBackgroundResource(R.drawable.bt_round_4)
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        et_login_psd_pass.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // This only warns; an over-long password is left for formatpsd to reject at
                // submit.
                if (s.length > 18) {
                    ToastUtils.showToast("密码长度不能超过18位")
                }
                val phone = this@RegisterActivity.et_login_phone?.text.toString().trim()
                val code = this@RegisterActivity.et_verify_code?.text.toString().trim()
                val password = this@RegisterActivity.et_login_psd_pass?.text.toString().trim()

                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)
                    && !TextUtils.isEmpty(password)
                ) {
                    rl_submit.setClickable(true)
                    rl_submit.setBackgroundResource(R.drawable.bg_round_selector_1)
                } else {
                    rl_submit.setClickable(false)
                    rl_submit.setBackgroundResource(R.drawable.bt_round_4)
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        // Focus listeners paint the focused field's underline main_color and reset the other two
        // to color_D4. Losing focus changes nothing, because the newly focused field's listener
        // repaints all three.
        this.et_login_phone.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    view_line_one.setBackgroundColor(
                        this@RegisterActivity.getResources().getColor(
                            R.color.main_color
                        )
                    )
                    view_line_two.setBackgroundColor(
                        this@RegisterActivity.getResources().getColor(
                            R.color.color_D4
                        )
                    )
                    view_line_two_pass.setBackgroundColor(
                        this@RegisterActivity.getResources().getColor(
                            R.color.color_D4
                        )
                    )
                }
            }
        })

        this.et_verify_code.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    view_line_one.setBackgroundColor(
                        this@RegisterActivity.getResources().getColor(
                            R.color.color_D4
                        )
                    )
                    view_line_two.setBackgroundColor(
                        this@RegisterActivity.getResources().getColor(
                            R.color.main_color
                        )
                    )
                    view_line_two_pass.setBackgroundColor(
                        this@RegisterActivity.getResources().getColor(
                            R.color.color_D4
                        )
                    )
                }
            }
        })

        this.et_login_psd_pass.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    view_line_one.setBackgroundColor(
                        this@RegisterActivity.getResources().getColor(
                            R.color.color_D4
                        )
                    )
                    view_line_two.setBackgroundColor(
                        this@RegisterActivity.getResources().getColor(
                            R.color.color_D4
                        )
                    )
                    view_line_two_pass.setBackgroundColor(
                        this@RegisterActivity.getResources().getColor(
                            R.color.main_color
                        )
                    )
                }
            }
        })
    }

    override fun onClick(v: View) {
        // Drops taps that AppUtil reports as a double click, so one fast double tap cannot open
        // the image check twice or submit twice.
        if (AppUtil.isDoubleClick()) {
            return
        }

        when (v.id) {
            R.id.iv_close -> onBackPressed()

            R.id.tv_go_to_login -> onBackPressed()

            // 获取验证码
            R.id.rl_get_verify_code -> {
                // 去掉手机号首尾的空白和控制字符
                var isFirst = true
                // Manual trim: startIndex walks forward past chars whose code is at most a space,
                // then endIndex walks back. For " 138 " (length 5), start stops at 1, end stops at
                // 3, and subSequence(1, 4) gives "138". Empty text makes endIndex -1 and yields an
                // empty string, and all-blank text ends with startIndex past endIndex, which also
                // yields an empty string.
                var startIndex = 0
                var endIndex: Int = et_login_phone?.text.toString().length - 1
                val phone = et_login_phone?.text.toString()

                while (startIndex <= endIndex) {
                    val index: Int
                    if (isFirst)
                        index = startIndex
                    else
                        index = endIndex

                    val isSpaceChar = phone[index].toInt() <= ' '.toInt()

                    if (isFirst) {
                        if (!isSpaceChar) {
                            isFirst = false
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!isSpaceChar) {
                            break;
                        } else {
                            endIndex--;
                        }
                    }
                }
                val phoneStr = phone.subSequence(startIndex, endIndex + 1).toString()

                if (!AppUtil.isEmpty(phoneStr) && AppUtil.isMobileNO(phoneStr)) {
                    // Checked before opening the image check, so an offline user is stopped here
                    // rather than after solving it.
                    if (!AppNetWorkUtil.isNetworkConnected(this)) {
                        ToastUtils.showToast("网络连接不可用")
                        return
                    }
                    // Request code 101 is the one onActivityResult matches; the SMS code request
                    // itself is only sent from there.
                    startActivityForResult(
                        Intent(this, ImageVerifyActivity::class.java),
                        101
                    )
                } else {
                    ToastUtils.showToast("请输入11位的手机号码")
                }
            }

            // 立即注册
            R.id.rl_submit -> {
                val phone = this@RegisterActivity.et_login_phone?.text.toString().trim()
                val code = this@RegisterActivity.et_verify_code?.text.toString().trim()
                val password = this@RegisterActivity.et_login_psd_pass?.text.toString().trim()

                // Checks run in order and stop at the first failure, moving focus to that field.
                // setFocusable and setFocusableInTouchMode come before requestFocus so the focus
                // request can take effect.
                if (AppUtil.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号")
                    et_login_phone.setFocusable(true)
                    et_login_phone.setFocusableInTouchMode(true)
                    et_login_phone.requestFocus()
                } else if (!AppUtil.isMobileNO(phone)) {
                    ToastUtils.showToast("手机号码格式有误")
                    et_login_phone.setFocusable(true)
                    et_login_phone.setFocusableInTouchMode(true)
                    et_login_phone.requestFocus()
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("验证码不能为空")
                    et_verify_code.setFocusable(true)
                    et_verify_code.setFocusableInTouchMode(true)
                    et_verify_code.requestFocus()
                } else if (AppUtil.isEmpty(password)) {
                    ToastUtils.showToast("登录密码不能为空")
                    et_login_psd_pass.setFocusable(true)
                    et_login_psd_pass.setFocusableInTouchMode(true)
                    et_login_psd_pass.requestFocus()
                } else if (!AppUtil.formatpsd(password)) {
                    ToastUtils.showToast("登录密码由6-18字母、数字组成")
                    et_login_psd_pass.setFocusable(true)
                    et_login_psd_pass.setFocusableInTouchMode(true)
                    et_login_psd_pass.requestFocus()
                } else if (!AppNetWorkUtil.isNetworkConnected(this)) {
                    ToastUtils.showToast("网络连接不可用")
                } else {
                    // Submit is disabled before the request is sent, so it cannot be sent again
                    // while one is pending. The dialog is dismissed in the failure callbacks or in
                    // initLogin.
                    getProgressDialog("加载中").show()
                    rl_submit?.setClickable(false)
                    mPresenter?.registerMethod(phone + "", code + "", "" + password)
                }
            }
        }

    }

    /**
     * Status 200 starts the countdown, status 105 shows the account_have_exist_str dialog, and any
     * other status shows the server message. On 200 the code button stays disabled until the
     * countdown's END message; in the other cases it is re-enabled at once.
     */
    override fun getVerifyCodeSuccess(entity: VerifyBean) {
        dismissProgressDialog()
        if (entity.status == 200) {
            // The timer has no initial delay and a period of 1000 ms. Each tick posts BEGIN and
            // then decrements Count, so the label shows whatever Count holds when the main thread
            // handles the message. Starting from 60, the 61st tick takes Count to -1, cancels the
            // timer, resets Count to 60 and posts END, so the button frees up after about a
            // minute.
            val timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    mHandler?.sendEmptyMessage(SEND_CODE_BEGIN)
                    Count--
                    if (Count < 0) {
                        timer.cancel()
                        Count = 60
                        mHandler?.sendEmptyMessage(SEND_CODE_END)
                    }
                }
            }, 0, 1000)
        } else if (entity.status == 105) {
            rl_get_verify_code?.setClickable(true)
            val content = getString(R.string.account_have_exist_str)
            showHaveRegistTipDialog(content)
        } else {
            rl_get_verify_code?.setClickable(true)
            ToastUtils.showToast("" + entity.message)
        }
    }

    /**
     * Re-enables the code button so the user can retry, which goes through the image check again.
     */
    override fun getVerifyCodeFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取验证码失败")
        rl_get_verify_code?.setClickable(true)
    }

    /**
     * On status 200 the code logs into EMClient using the phone as both user name and password.
     * Both onSuccess and onError continue into initLogin, so a failed chat login does not stop the
     * user from entering the app. The progress dialog stays up until initLogin dismisses it.
     */
    override fun registerMethodSuccess(entity: RegisterBean, phone: String) {
        if (entity.status == 200) {
            EMClient.getInstance().login(
                phone + "", phone + "",
                object : EMCallBack {
                    override fun onSuccess() {
                        initLogin(entity, phone)
                    }

                    override fun onProgress(progress: Int, status: String?) {

                    }

                    override fun onError(code: Int, error: String?) {
                        initLogin(entity, phone)
                    }

                })
        } else {
            dismissProgressDialog()
            ToastUtils.showToast("" + entity.message)
        }
    }

    override fun registerMethodFail() {
        dismissProgressDialog()
        ToastUtils.showToast("注册失败")
    }

    /**
     * 环信登录结束后保存注册返回的用户信息并进入首页
     */
    fun initLogin(entity: RegisterBean, phone: String) {
        // The phone is written under both default_phone and phone. The token is joined with an
        // empty string, so a null data or token is stored as the text "null".
        SharePreUtils.putPreString(this, "default_phone", phone + "")
        SharePreUtils.putPreString(this, "phone", phone + "")
        SharePreUtils.putPreString(this, "token", entity.data?.token + "")

        // Student fields are written only when both data and student are present; otherwise those
        // keys are not written at all.
        if (entity.data != null && entity.data.student != null) {
            SharePreUtils.putPreString(this, "studentId", entity.data.student.stuId + "")
            SharePreUtils.putPreString(this, "user_name", entity.data.student.stuName + "")
            SharePreUtils.putPreString(this, "school", entity.data.student.school + "")
            SharePreUtils.putPreString(this, "gradeId", entity.data.student.grade + "")
            SharePreUtils.putPreString(this, "avatar", entity.data.student.photoUrl + "")
            SharePreUtils.putPreString(this, "provinceName", entity.data.student.province + "")
            SharePreUtils.putPreString(
                this,
                "birthdayTime",
                entity.data.student.birthdayTime + ""
            )
        }

        // The order is: dismiss the dialog, record the sign-in with MobclickAgent, post
        // LoginSuccess on EventBus, route to /MainActivity/service, then finish LoginActivity and
        // this screen so back does not return to either.
        dismissProgressDialog()
        MobclickAgent.onProfileSignIn(phone + "")
        EventBus.getDefault().post(EventUtils.LoginSuccess())
        ARouter.getInstance().build("/MainActivity/service").navigation()
        AppActivityTaskManager.finishActivity(LoginActivity::class.java)
        this@RegisterActivity.finish()
    }

    /**
     * Handles messages on the main thread and holds a WeakReference to the activity, skipping
     * updates when that reference has been cleared. BEGIN shows Count followed by a seconds label
     * in grey, and END re-enables the code button and restores its label and accent color.
     */
    inner class MyHandler(mActivity: Activity) : Handler() {
        private val weakReference = WeakReference(this@RegisterActivity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (weakReference.get() != null) {
                when (msg?.what) {

                    SEND_CODE_BEGIN -> {
                        tv_btn_describe?.setText(Count.toString() + "  秒")
                        tv_btn_describe?.setTextColor(resources.getColor(R.color.color_B5B5B6))
                    }

                    SEND_CODE_END -> {
                        rl_get_verify_code?.setClickable(true)
                        tv_btn_describe?.setText("获取验证码")
                        tv_btn_describe?.setTextColor(resources.getColor(R.color.color_FFB211))
                    }
                }
            }
        }
    }

    /**
     * Shows a modal notice: back press and outside touch cannot dismiss it, so the only way out is
     * rl_confirm, which dismisses the popup and then calls onBackPressed to leave this screen. The
     * tip text is set inside onInitPopup, once the popup's views exist.
     */
    fun showHaveRegistTipDialog(tip: String) {
        val notNetTipPopupView = NetErrorTipPopup(this)
        notNetTipPopupView?.setOnInitPopupListener(object :
            NetErrorTipPopup.OnInitPopupListener {
            override fun onInitPopup(mPopupView: NetErrorTipPopup) {
                val rl_confirm = mPopupView.findViewById<RelativeLayout>(R.id.rl_confirm)
                val tv_tip_content_1 = mPopupView?.findViewById<TextView>(R.id.tv_tip_content_1)
                tv_tip_content_1?.setText("" + tip)

                rl_confirm.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mPopupView?.dismiss()
                        onBackPressed()
                    }
                })
            }

        })

        XPopup.get(this)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(notNetTipPopupView)
            .show()
    }

    /**
     * Acts only on request 101 with result 102 and non-null data, reading uuid and imageCode from
     * the extras. Any other result does nothing, and the code button stays clickable.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 101 && resultCode == 102 && data != null) {
            val uuid = data.getStringExtra("uuid")
            val code = data.getStringExtra("imageCode")
            // Trims by the same rule as the manual loop in onClick, dropping leading and trailing
            // chars whose code is at most a space.
            val phone = et_login_phone?.text.toString().trim { it <= ' ' }
            getProgressDialog("加载中")
            // Moves focus to the code field, ready for the SMS code, and disables the code button
            // until getVerifyCodeSuccess or getVerifyCodeFail re-enables it.
            et_verify_code.setFocusable(true)
            et_verify_code.setFocusableInTouchMode(true)
            et_verify_code.requestFocus()
            rl_get_verify_code?.setClickable(false)
            mPresenter?.getVerifyCode(phone + "", uuid, code)
        }
    }
}
