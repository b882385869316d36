/*
 * Drives a password-reset screen: the user enters a phone number, passes an image check in
 * ImageVerifyActivity to get an SMS verification code, then submits that code with a new password.
 * onClick validates the input and either opens the image check or asks the presenter to reset the
 * password. The presenter answers through the Success/Fail callbacks, which dismiss the progress
 * dialog and make the buttons clickable again after a failure. Text watchers keep submit enabled
 * only while all three fields hold text. After a code is sent, a Timer posts to mHandler once a
 * second, and the handler reads the shared Count field to draw the countdown on the main thread.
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
import android.widget.ImageView
import android.widget.TextView
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.ForgetPwdBean
import com.telletra.CommonLibrary.bean.VerifyBean
import com.telletra.CommonLibrary.utils.AppNetWorkUtil
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.login.R
import com.telletra.login.component.DaggerForgetPasswordActivityComponent
import com.telletra.login.contract.ForgetPasswordContract
import com.telletra.login.module.ForgetPasswordActivityModule
import com.telletra.login.presenter.ForgetPasswordPresenter
import kotlinx.android.synthetic.main.activity_forget_password.*
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 *  @描述:忘记密码
 *
 */
class ForgetPasswordActivity : BaseMVPActivity<ForgetPasswordPresenter>(), ForgetPasswordContract.View, View.OnClickListener {

    /**
     * Seconds left in the resend countdown. The timer thread decrements it and resets it to 60
     * when the countdown ends, and MyHandler reads it for the label.
     */
    private var Count = 60
    /**
     * Message codes sent from the timer thread to mHandler. BEGIN refreshes the countdown text and
     * END restores the code button.
     */
    private val SEND_CODE_BEGIN = 1
    private val SEND_CODE_END = 2
    lateinit var iv_toolbar_left: ImageView
    lateinit var tv_toolbar_center: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_password
    }

    /**
     * 初始化依赖注入器
     */
    override fun initInject() {
        // Builds the component from the application-wide component and a module that wraps this
        // view, then injects this activity.
        DaggerForgetPasswordActivityComponent
                .builder()
                .appComponent(BaseApplication.appComponent)
                .forgetPasswordActivityModule(ForgetPasswordActivityModule(this))
                .build()
                .inject(this)
    }

    /**
     * The toolbar views are looked up by id here. They must be assigned before initEventListener
     * registers listeners on them, because reading a lateinit field earlier throws.
     */
    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "找回密码"
        initEventListener()
    }

    private fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this)
        rl_get_verify_code.setOnClickListener(this)
        rl_submit.setOnClickListener(this)

        // This comes after setOnClickListener because registering a click listener makes a view
        // clickable. Submit starts disabled with the bt_round_4 background, and the watchers below
        // enable it once all three fields have text.
        rl_submit.isClickable = false;
        rl_submit.setBackgroundResource(R.drawable.bt_round_4);

        // Each of the three watchers checks all three trimmed fields, so editing any one field
        // updates submit. For example, a password made only of spaces trims to empty and keeps
        // submit disabled.
        et_login_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // This only shows a warning. The text is not cut, so a longer number still counts
                // as filled for enabling submit.
                if (s.length > 11) {
                    ToastUtils.showToast("手机号必须是11位")
                }
                var name = et_login_phone.text.toString().trim()
                var code = et_verify_code.text.toString().trim()
                var pwd = et_login_psd_pass.text.toString().trim()
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
                    rl_submit.isClickable = false;
                    rl_submit.setBackgroundResource(R.drawable.bt_round_4);
                } else {
                    rl_submit.isClickable = true
                    rl_submit.setBackgroundResource(R.drawable.bg_round_selector_1)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        et_verify_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                var name = et_login_phone.text.toString().trim()
                var code = et_verify_code.text.toString().trim()
                var pwd = et_login_psd_pass.text.toString().trim()
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
                    rl_submit.isClickable = false;
                    rl_submit.setBackgroundResource(R.drawable.bt_round_4);
                } else {
                    rl_submit.isClickable = true;
                    rl_submit.setBackgroundResource(R.drawable.bg_round_selector_1);
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })


        et_login_psd_pass.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // This only shows a warning and does not shorten the text. The 6-18 rule is
                // enforced at submit time through formatpsd.
                if (s.length > 18) {
                    ToastUtils.showToast("密码长度不能超过18位")
                }
                var name = et_login_phone.text.toString().trim()
                var code = et_verify_code.text.toString().trim()
                var pwd = et_login_psd_pass.text.toString().trim()
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
                    rl_submit.isClickable = false
                    rl_submit.setBackgroundResource(R.drawable.bt_round_4)
                } else {
                    rl_submit.isClickable = true
                    rl_submit.setBackgroundResource(R.drawable.bg_round_selector_1)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })


        // Each focus listener paints the focused field's underline main_color and the other two
        // color_D4. Losing focus does nothing, because the next field to gain focus repaints all
        // three.
        et_login_phone.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view_line_one.setBackgroundColor(resources.getColor(R.color.main_color))
                view_line_two.setBackgroundColor(resources.getColor(R.color.color_D4))
                view_line_two_pass.setBackgroundColor(resources.getColor(R.color.color_D4))
            }
        }

        et_verify_code.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view_line_one.setBackgroundColor(resources.getColor(R.color.color_D4))
                view_line_two.setBackgroundColor(resources.getColor(R.color.main_color))
                view_line_two_pass.setBackgroundColor(resources.getColor(R.color.color_D4))
            }
        }

        et_login_psd_pass.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view_line_one.setBackgroundColor(resources.getColor(R.color.color_D4))
                view_line_two.setBackgroundColor(resources.getColor(R.color.color_D4))
                view_line_two_pass.setBackgroundColor(resources.getColor(R.color.main_color))
            }
        }

    }

    override fun onClick(v: View) {
        // Rapid repeat taps are ignored for every button, including back.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.iv_toolbar_left -> onBackPressed()
            R.id.rl_get_verify_code -> {
                var iphone = et_login_phone.text.toString().trim()
                // The image check opens only for a non-empty number that isMobileNO accepts, and
                // only while a network is connected. The actual code request is sent from
                // onActivityResult.
                if (!AppUtil.isEmpty(iphone) && AppUtil.isMobileNO(iphone)) {

                    if (!AppNetWorkUtil.isNetworkConnected(this)) {
                        ToastUtils.showToast("网络连接不可用")
                        return
                    }

                    // 101 is the request code that onActivityResult matches.
                    startActivityForResult(Intent(this, ImageVerifyActivity::class.java), 101)

                    return
                } else {
                    ToastUtils.showToast("请输入11位的手机号码")
                    return
                }
            }
            R.id.rl_submit -> {
                var name = et_login_phone.text.toString().trim()
                var phoneEdit = et_login_phone
                var code = et_verify_code.text.toString().trim()
                var codeEdit = et_verify_code
                var pwd = et_login_psd_pass.text.toString().trim()
                var pwdEdit = et_login_psd_pass

                // The checks run in order: phone empty, phone format, code empty, password empty,
                // password format. The first failure shows a toast, focuses the field at fault and
                // returns without sending a request.
                if (AppUtil.isEmpty(name)) {
                    ToastUtils.showToast("请输入手机号")
                    phoneEdit.isFocusable = true
                    phoneEdit.isFocusableInTouchMode = true
                    phoneEdit.requestFocus()
                    return
                }

                if (!AppUtil.isMobileNO(name)) {
                    ToastUtils.showToast("手机号码格式有误")
                    phoneEdit.isFocusable = true
                    phoneEdit.isFocusableInTouchMode = true
                    phoneEdit.requestFocus()
                    return
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("验证码不能为空")
                    codeEdit.isFocusable = true
                    codeEdit.isFocusableInTouchMode = true
                    codeEdit.requestFocus()
                    return
                }
                if (AppUtil.isEmpty(pwd)) {
                    ToastUtils.showToast("登录密码不能为空")
                    pwdEdit.isFocusable = true
                    pwdEdit.isFocusableInTouchMode = true
                    pwdEdit.requestFocus()
                    return
                }
                if (!AppUtil.formatpsd(pwd)) {
                    ToastUtils.showToast("登录密码由6-18字母、数字组成")
                    pwdEdit.isFocusable = true
                    pwdEdit.isFocusableInTouchMode = true
                    pwdEdit.requestFocus()
                    return
                }
                // Submit is disabled so a second request cannot start while this one runs.
                // forgetPwdMethodSuccess or forgetPwdMethodFail dismisses the dialog, and only
                // their failure paths make submit clickable again.
                getProgressDialog("加载中").show()
                //不让点击
                rl_submit.isClickable = false;
                mPresenter?.forgetPwdMethod("" + name, "" + code, pwd)

            }
        }
    }

    /**
     * 获取验证码 成功
     */
    override fun getVerifyCodeSuccess(verifyBean: VerifyBean) {
        dismissProgressDialog()
        // Status 200 counts as sent and starts the countdown. Any other status makes the code
        // button clickable again and shows the server message.
        if (verifyBean.status == 200) {
            // The task runs at once and then every 1000 ms on a background thread, so all view
            // updates go through mHandler. Trace: tick 1 posts BEGIN and moves Count from 60 to
            // 59. Tick 61 posts BEGIN and drops Count to -1, which cancels the timer, restores
            // Count to 60 and posts END. That is about 60 seconds in all.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    mHandler.sendEmptyMessage(SEND_CODE_BEGIN)
                    --Count // -- 在变量前，则先减1再赋值
                    if (Count < 0) {
                        timer.cancel()
                        Count = 60
                        mHandler.sendEmptyMessage(SEND_CODE_END)
                    }
                }
            }, 0, 1000)
        } else {
            rl_get_verify_code.isClickable = true
            ToastUtils.showToast("" + verifyBean.message)
        }
    }

    /**
     * 获取验证码 失败
     */
    override fun getVerifyCodeFail() {
        // Called when the request itself fails. The code button becomes clickable again so the
        // user can retry.
        dismissProgressDialog()
        ToastUtils.showToast("获取验证码失败")
        rl_get_verify_code.isClickable = true
    }

    /**
     * 忘记密码 接口成功 失败同理
     */
    override fun forgetPwdMethodSuccess(forgetPwdBean: ForgetPwdBean) {
        dismissProgressDialog()
        // On status 200 the screen closes through onBackPressed. Any other status leaves the form
        // filled and re-enables submit.
        if (forgetPwdBean.status == 200) {
            ToastUtils.showToast("设置密码成功")
            onBackPressed()
        } else {
            rl_submit.isClickable = true
            ToastUtils.showToast("" + forgetPwdBean.message)
        }
    }

    /**
     * Called when the reset request fails. Submit is re-enabled so the same input can be sent
     * again.
     */
    override fun forgetPwdMethodFail() {
        dismissProgressDialog()
        ToastUtils.showToast("设置密码失败")
        rl_submit.isClickable = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 102 with data from the image check continues. The uuid and imageCode
        // extras are sent to the presenter along with the trimmed phone.
        if (101 == requestCode && 102 == resultCode && null != data) {
            var uuid: String = data.getStringExtra("uuid")
            var imageCode: String = data.getStringExtra("imageCode")

            var iphone = et_login_phone.text.toString().trim()

            getProgressDialog("加载中")
            // Focus moves to the code field for typing the SMS code. The code button stays
            // unclickable until getVerifyCodeFail, a non-200 status or the countdown's END message
            // re-enables it.
            et_verify_code.isFocusable = true
            et_verify_code.isFocusableInTouchMode = true
            et_verify_code.requestFocus()
            rl_get_verify_code.isClickable = false;
            mPresenter?.getVerifyCode("" + iphone, uuid, imageCode)
        }

    }

    /**
     * Shared by the timer thread, which sends messages, and the main thread, which handles them.
     */
    private val mHandler: MyHandler = MyHandler(this)

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread. Because
     * mHandler is built together with the activity, that is the main thread, so handleMessage may
     * touch views.
     */
    inner class MyHandler(mActivity: Activity) : Handler() {
        private val weakReference: WeakReference<ForgetPasswordActivity> = WeakReference(this@ForgetPasswordActivity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Views are updated only while the reference still resolves to the activity.
            if (weakReference.get() != null) {
                if (msg.what == SEND_CODE_BEGIN) {
                    // Shows Count as it stands when the message is handled, greyed out while the
                    // countdown runs.
                    tv_btn_describe.text = "${Count}  秒"
                    tv_btn_describe.setTextColor(resources.getColor(R.color.color_B5B5B6))
                } else if (msg.what == SEND_CODE_END) {
                    // END makes the code button clickable again and restores its label and colour.
                    rl_get_verify_code.isClickable = true
                    tv_btn_describe.text = "获取验证码"
                    tv_btn_describe.setTextColor(resources.getColor(R.color.color_FFB211))
                }
            }
        }
    }

}
