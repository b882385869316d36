/*
 * Runs the phone-and-verification-code login page inside LoginActivity: it builds the view, checks
 * the phone number before a human check and again before login, and hands login requests to
 * LoginPreseneter. The results come back through the public success and fail methods, which
 * re-enable buttons, close the progress dialog and show toasts. A successful code request starts a
 * Timer whose ticks go through MyHandler to drive a 60 second countdown on the get-code button. A
 * successful login signs in to the Hyphenate IM client, stores the user fields in preferences,
 * posts a login event, routes to the main screen and finishes the activity.
 */
package com.telletra.login.paper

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
import com.umeng.analytics.MobclickAgent
import com.telletra.CommonLibrary.base.BasePaper
import com.telletra.CommonLibrary.bean.LoginBean
import com.telletra.CommonLibrary.bean.VerifyBean
import com.telletra.CommonLibrary.custom.ClearEditText
import com.telletra.CommonLibrary.utils.AppNetWorkUtil
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.SharePreUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.login.R
import com.telletra.login.activity.ImageVerifyActivity
import com.telletra.login.activity.LoginActivity
import com.telletra.login.presenter.LoginPreseneter

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus

/**
 * Lives as a page of LoginActivity; the activity calls loginMethod and the result methods and
 * passes in the login button, so this class never holds that button itself.
 */
class FirstLoginPaper(val activity: LoginActivity, mPreseneter: LoginPreseneter) :
    BasePaper<LoginPreseneter>(activity, mPreseneter), View.OnClickListener {

    lateinit var et_login_phone: ClearEditText
    lateinit var et_verify_code: ClearEditText
    lateinit var rl_get_verify_code: RelativeLayout
    lateinit var tv_btn_describe: TextView
    lateinit var view_line_one: View
    lateinit var view_line_two: View

    /**
     * Shared by the Timer thread, which decrements and resets it, and the main thread, which reads
     * it in MyHandler to draw the seconds left.
     */
    private var Count = 60    //倒计时60s，60s后可再次获取验证码

    //倒计时进行中
    private val SEND_CODE_BEGIN = 1
    //倒计时结束
    private val SEND_CODE_END = 2

    /**
     * Built while the page is constructed, so the no-argument Handler binds to the looper of the
     * thread that creates this page.
     */
    private val mHandler = MyHandler(activity)


    /**
     * The fields must be assigned here before initEventListener runs, because the listeners use
     * them as lateinit values.
     */
    override fun initView(): View {
        val view = View.inflate(mActivity, R.layout.paper_first_login, null)
        //手机号
        et_login_phone = view.findViewById(R.id.et_login_phone) as ClearEditText
        //验证码
        et_verify_code = view.findViewById(R.id.et_verify_code) as ClearEditText
        //获取验证码布局
        rl_get_verify_code = view.findViewById(R.id.rl_get_verify_code) as RelativeLayout
        //获取验证码描述
        tv_btn_describe = view.findViewById(R.id.tv_btn_describe) as TextView
        //手机号下面的横线
        view_line_one = view.findViewById(R.id.view_line_one) as View
        //验证码下面的横线
        view_line_two = view.findViewById(R.id.view_line_two) as View

        // Reads the saved phone off the main thread, then goes back to the UI thread to write it
        // into the field.
        object : Thread() {
            override fun run() {
                super.run()
                //读取本地存储的默认手机号
                val spDefaultPhone = SpUtils.getSpDefaultPhone()
                mActivity.runOnUiThread {
                    //设置手机号
                    et_login_phone!!.setText(spDefaultPhone)
                    //设置光标位于最后
                    AppUtil.setEditTextCursorLocation(et_login_phone!!)
                }
            }
        }.start()
        // Called after every view is found, since the listeners touch both input lines and the
        // get-code button.
        initEventListener()
        return view
    }

    override fun initEventListener() {
        //输入手机号监听
        et_login_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

            }

            // Only warns when the text is over 11 characters; it does not cut the text, so a
            // 12-digit entry stays until the check in onClick or loginMethod rejects it.
            override fun afterTextChanged(editable: Editable) {
                if (editable.length > 11) {
                    ToastUtils.showToast("手机号必须是11位")
                }
            }
        })

        //手机号获取焦点时下面的横线变换颜色
        et_login_phone.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            // Acts only on gaining focus: the phone underline takes the main color and the code
            // underline goes grey. Losing focus changes nothing, because the other field's
            // listener repaints both lines.
            override fun onFocusChange(p0: View?, hasFocus: Boolean) {
                if (hasFocus) {//获取焦点
                    view_line_one.setBackgroundColor(mActivity.getResources().getColor(R.color.main_color))
                    view_line_two.setBackgroundColor(mActivity.getResources().getColor(R.color.color_D4))
                }
            }
        })

        //验证码获取焦点时下面的横线变换颜色
        et_verify_code.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            // Mirror of the phone listener, with the two underline colors swapped.
            override fun onFocusChange(p0: View?, hasFocus: Boolean) {
                if (hasFocus) {//获取焦点
                    view_line_one.setBackgroundColor(mActivity.getResources().getColor(R.color.color_D4))
                    view_line_two.setBackgroundColor(mActivity.getResources().getColor(R.color.main_color))
                }
            }
        })

        //获取验证码
        rl_get_verify_code.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Drops rapid repeat taps so one press cannot open the verify screen twice.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.rl_get_verify_code -> {
                // The trim lambda strips every character at or below the space character from both
                // ends, not just spaces.
                val phone = et_login_phone.getText().toString().trim { it <= ' ' }
                if (AppUtil.isEmpty(phone)) {
                    ToastUtils.showToast("请输入11位的手机号码")
                    return
                }
                // Empty and malformed numbers show the same message, so the user sees one rule for
                // both cases.
                if (!AppUtil.isMobileNO(phone)) {
                    ToastUtils.showToast("请输入11位的手机号码")
                    return
                }
                if (!AppNetWorkUtil.isNetworkConnected(mActivity)) {
                    ToastUtils.showToast("网络连接不可用")
                } else {
                    //先弹出人机验证框
                    val intent = Intent(this@FirstLoginPaper.activity, ImageVerifyActivity::class.java)
                    // The code request does not start here; it waits on the result of
                    // ImageVerifyActivity, returned to LoginActivity under request code 101.
                    activity.startActivityForResult(intent,101)
                }
            }
        }
    }

    /**
     * 获取验证码成功
     */
    fun getVerifyCodeSuccess(verifyBean: VerifyBean) {
        activity.dismissProgressDialog()
        // Only status 200 starts the countdown; any other status re-enables the button and shows
        // the server message.
        if (verifyBean.status == 200) {
            // The first tick fires at once and then every 1000 ms. After tick k Count is 60 minus
            // k, so it first drops below zero on tick 61, about 60 seconds in.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // The message is sent before the decrement, but MyHandler reads Count when it
                    // runs on the main thread, so the shown number depends on when that happens.
                    mHandler.sendEmptyMessage(SEND_CODE_BEGIN)
                    Count--
                    if (Count < 0) {
                        timer.cancel()
                        Count = 60
                        mHandler.sendEmptyMessage(SEND_CODE_END)
                    }
                }
            }, 0, 1000)
        } else {
            rl_get_verify_code.setClickable(true)
            ToastUtils.showToast("" + verifyBean.message)
        }
    }

    /**
     * 获取验证码失败
     */
    fun getVerifyCodeFail() {
        // A failed request re-enables the get-code button at once, with no countdown.
        activity.dismissProgressDialog()
        ToastUtils.showToast("获取验证码失败")
        rl_get_verify_code.setClickable(true)
    }

    /**
     * 登录
     */
    fun loginMethod(rl_login: RelativeLayout) {
        val phone = et_login_phone.getText().toString().trim()
        val verifyCode = et_verify_code.getText().toString().trim { it <= ' ' }
        // Each failed check moves focus to the field at fault and returns before the network
        // check, so no dialog is shown.
        if (AppUtil.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号")
            et_login_phone.setFocusable(true)
            et_login_phone.setFocusableInTouchMode(true)
            et_login_phone.requestFocus()
            return
        } else if (!AppUtil.isMobileNO(phone)) {
            ToastUtils.showToast("手机号码格式有误")
            et_login_phone.setFocusable(true)
            et_login_phone.setFocusableInTouchMode(true)
            et_login_phone.requestFocus()
            return
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast("验证码不能为空")
            et_verify_code.setFocusable(true)
            et_verify_code.setFocusableInTouchMode(true)
            et_verify_code.requestFocus()
            return
        } else {
            // Checked last, so input mistakes are reported even when offline.
            if (!AppNetWorkUtil.isNetworkConnected(mActivity)) {
                ToastUtils.showToast("网络连接不可用")
                return
            }
            activity.getProgressDialog("加载中").show()
            // Stays unclickable until loginCodeMethodSuccess or loginCodeMethodFail turns it back
            // on.
            rl_login.setClickable(false)
            //根据手机号和验证码请求登录接口
            mPresenter!!.loginCodeMethod("" + phone, "" + verifyCode)
        }
    }

    /**
     * 验证码登录成功
     */
    fun loginCodeMethodSuccess(loginBean: LoginBean, phone: String, rl_login: RelativeLayout) {
        // The button is re-enabled whatever the status, but on status 200 the progress dialog
        // stays open until initLogin closes it.
        rl_login.setClickable(true)
        if (loginBean.status == 200) {
            //环信IM登陆
            EMClient.getInstance().login("" + phone, "" + phone, object : EMCallBack {
                override fun onError(code: Int, message: String) {
                    // An IM login error does not block app login: both callbacks lead to the same
                    // initLogin.
                    initLogin(loginBean, phone)
                }

                override fun onSuccess() {
                    initLogin(loginBean, phone)
                }

                override fun onProgress(progress: Int, status: String) {

                }
            })
        } else {
            // On a non-200 status the dialog closes here, because initLogin is never reached.
            activity.dismissProgressDialog()
            ToastUtils.showToast("" + loginBean.message)
        }
    }

    /**
     * 验证码登录失败
     */
    fun loginCodeMethodFail(rl_login: RelativeLayout) {
        // The dialog is closed both before and after the button is re-enabled.
        activity.dismissProgressDialog()
        rl_login.setClickable(true)
        activity.dismissProgressDialog()
        ToastUtils.showToast("登录失败")
    }

    /**
     * 初始化登录
     */
    fun initLogin(loginBean: LoginBean, phone:String) {
        //默认手机号
        SharePreUtils.putPreString(activity, "default_phone", "" + phone)
        // The phone is saved under both "default_phone" and "phone".
        SharePreUtils.putPreString(activity, "phone", "" + phone)
        // If data is null, Kotlin's string concatenation stores the text "null" as the token.
        SharePreUtils.putPreString(activity, "token", "" + loginBean.data?.token)
        // Student fields are written only when both data and student exist; otherwise any earlier
        // values under those keys stay as they were.
        if (loginBean.data != null && loginBean.data.student != null) {
            SharePreUtils.putPreString(activity, "studentId", "" + loginBean.data.student.stuId)
            SharePreUtils.putPreString(activity, "user_name", "" + loginBean.data.student.stuName)
            SharePreUtils.putPreString(activity, "school", "" + loginBean.data.student.school)
            SharePreUtils.putPreString(activity, "gradeId", "" + loginBean.data.student.grade)
            SharePreUtils.putPreString(activity, "avatar", "" + loginBean.data.student.photoUrl)
            SharePreUtils.putPreString(activity, "provinceName", "" + loginBean.data.student.province)
            SharePreUtils.putPreString(activity, "birthdayTime", "" + loginBean.data.student.birthdayTime)
        }

        // The dialog closes only after every preference write has been issued.
        activity.dismissProgressDialog()
        // 友盟账号统计
        MobclickAgent.onProfileSignIn("" + phone)
        //发送登录成功消息
        EventBus.getDefault().post(EventUtils.LoginSuccess());
        //创建跳转路由
        ARouter.getInstance()
                .build("/MainActivity/service")
                .navigation();
        // Finishing after navigation takes the login screen off the back stack.
        activity.finish()
    }

    //获取验证码开始和结束时，对于页面上方法的操作
    inner class MyHandler internal constructor(mActivity: Activity) : Handler() {
        /**
         * Holds the page's LoginActivity weakly, so a pending countdown message does not keep a
         * finished activity alive.
         */
        private val weakReference: WeakReference<LoginActivity>

        init {
            // Uses the enclosing page's activity property, not the constructor argument.
            weakReference = WeakReference(activity)
        }


        /**
         * Skips all view changes once the activity has been collected.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = weakReference.get()
            if (activity != null) {
                // Each BEGIN shows the current Count followed by a seconds label, in grey.
                if (msg.what == SEND_CODE_BEGIN) {
                    tv_btn_describe.setText(Count.toString() + "  秒")
                    tv_btn_describe.setTextColor(activity.getResources().getColor(R.color.color_B5B5B6))
                } else if (msg.what == SEND_CODE_END) {
                    rl_get_verify_code.setClickable(true)
                    tv_btn_describe.setText("获取验证码")
                    tv_btn_describe.setTextColor(activity.getResources().getColor(R.color.color_FFB211))
                }
            }

        }
    }
}
