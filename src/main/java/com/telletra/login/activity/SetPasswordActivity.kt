/*
 * Drives a password-setting screen in which the user enters a phone number, requests a
 * verification code and submits a new password through the injected presenter. Three text watchers
 * keep the submit button enabled only while all three fields are non-empty. Focus listeners
 * highlight the underline of the focused field. The presenter reports back through the success and
 * fail callbacks, which close the loading dialog and show a toast. A background Timer drives the
 * resend countdown by sending messages to a Handler, which updates the button label on the thread
 * that built it.
 */
package com.telletra.login.activity

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.SetNewPasswordBean
import com.telletra.CommonLibrary.bean.VerifyBean
import com.telletra.CommonLibrary.custom.ClearEditText
import com.telletra.CommonLibrary.utils.AppNetWorkUtil
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.login.R
import com.telletra.login.component.DaggerSetPasswordActivityComponent
import com.telletra.login.contract.SetPasswordContract
import com.telletra.login.module.SetPasswordActivityModule
import com.telletra.login.presenter.SetPasswordPreseneter
import kotlinx.android.synthetic.main.activity_set_password.*
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class SetPasswordActivity : BaseMVPActivity<SetPasswordPreseneter>(), SetPasswordContract.View, View.OnClickListener {

    lateinit var iv_toolbar_left: ImageView
    lateinit var tv_toolbar_center: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_set_password
    }

    /**
     * Builds the Dagger component from the application-wide component and a module given this
     * view, then injects this activity.
     */
    override fun initInject() {
        DaggerSetPasswordActivityComponent.builder()
                .appComponent(BaseApplication.appComponent)
                .setPasswordActivityModule(SetPasswordActivityModule(this))
                .build().inject(this)
    }

    override fun initialize() {

        // The toolbar views must be looked up before initEventListener runs, because it attaches
        // click listeners to them.
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)

        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "设置密码"

        initEventListener()
    }


    /**
     * 初始化事件监听、控件监听
     */
    private fun initEventListener() {

        iv_toolbar_left.setOnClickListener(this)

        rl_get_verify_code.setOnClickListener(this)

        rl_submit.setOnClickListener(this)

        // The submit button starts disabled with the inactive background; only the text watchers
        // below can enable it.
        rl_submit.setClickable(false)
        rl_submit.setBackgroundResource(R.drawable.bt_round_4)



        //给用户名编辑框添加监听事件
        et_login_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                // Over 11 characters only shows a warning toast; the text is not cut, and the
                // enable check below still runs.
                if (s.length > 11) {
                    ToastUtils.showToast("手机号必须是11位")
                }


                val userName = et_login_phone.text.toString().trim()
                val userCode = et_verify_code.text.toString().trim()
                val pasword = et_login_psd_pass.text.toString().trim()
                // Enables submit only when all three trimmed fields are non-empty, for example
                // phone "13800000000", code "1234" and any password; blank or whitespace-only text
                // in any field disables it. The other two watchers repeat this same check, so any
                // field's edit re-evaluates all three.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userCode) && !TextUtils.isEmpty(pasword)) {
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


        //给验证码编辑框添加监听事件
        et_verify_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {


                // This watcher runs only the shared enable check and does no length warning.
                val userName = et_login_phone.text.toString().trim()
                val userCode = et_verify_code.text.toString().trim()
                val pasword = et_login_psd_pass.text.toString().trim()
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userCode) && !TextUtils.isEmpty(pasword)) {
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


        //给密码编辑框添加监听事件
        et_login_psd_pass.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                // As with the phone field, over 18 characters only warns; the 6–18 format rule is
                // enforced on submit.
                if (s.length > 18) {
                    ToastUtils.showToast("密码长度不能超过18位")
                }
                val userName = et_login_phone.text.toString().trim()
                val userCode = et_verify_code.text.toString().trim()
                val pasword = et_login_psd_pass.text.toString().trim()
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userCode) && !TextUtils.isEmpty(pasword)) {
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


        // Each focus listener acts only on gaining focus. It paints the focused field's underline
        // main_color and the other two color_D4, so exactly one underline is highlighted.
        et_login_phone.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    findViewById<View>(R.id.view_line_one).setBackgroundColor(resources.getColor(R.color.main_color))
                    findViewById<View>(R.id.view_line_two).setBackgroundColor(resources.getColor(R.color.color_D4))
                    findViewById<View>(R.id.view_line_two_pass).setBackgroundColor(resources.getColor(R.color.color_D4))
                }
            }
        }

        et_verify_code.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    findViewById<View>(R.id.view_line_one).setBackgroundColor(resources.getColor(R.color.color_D4))
                    findViewById<View>(R.id.view_line_two).setBackgroundColor(resources.getColor(R.color.main_color))
                    findViewById<View>(R.id.view_line_two_pass).setBackgroundColor(resources.getColor(R.color.color_D4))
                }
            }
        }
        et_login_psd_pass.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    findViewById<View>(R.id.view_line_one).setBackgroundColor(resources.getColor(R.color.color_D4))
                    findViewById<View>(R.id.view_line_two).setBackgroundColor(resources.getColor(R.color.color_D4))
                    findViewById<View>(R.id.view_line_two_pass).setBackgroundColor(resources.getColor(R.color.main_color))
                }
            }
        }
    }


    override fun onClick(v: View) {
        // A click that AppUtil.isDoubleClick flags is dropped before any branch runs.
        if (AppUtil.isDoubleClick()) {
            return
        }

        when (v.getId()) {

            //返回上一级
            R.id.iv_toolbar_left -> {
                onBackPressed()
            }



            R.id.rl_get_verify_code -> {

                // Trims every character up to and including a space, the same rule as String.trim.
                val userName = et_login_phone.text.toString().trim { it <= ' ' }


                // An empty number or one that AppUtil.isMobileNO rejects stops here, and no
                // request is sent.
                if (AppUtil.isEmpty(userName) || !AppUtil.isMobileNO(userName)) {
                    ToastUtils.showToast("请输入11位的手机号码")
                } else {
                    //网络未连接时提示用户
                    if (!AppNetWorkUtil.isNetworkConnected(this)) {
                        ToastUtils.showToast("网络连接不可用")
                        // Returning here leaves the code button clickable, because it is disabled
                        // only further down.
                        return
                    }

                    /** 展示加载界面    */
                    getProgressDialog("加载中")

                    //此处获取验证码
                    et_verify_code.setFocusable(true);
                    // Moves focus to the code field so the user can type the code once it arrives.
                    et_verify_code.setFocusableInTouchMode(true);
                    et_verify_code.requestFocus();

                    // The code button stays disabled until getVerifyCodeFail, a non-200 status or
                    // the end of the countdown re-enables it.
                    rl_get_verify_code.setClickable(false)

                    mPresenter?.getVerifyCode("" + userName)
                }
            }

            //提交按钮
            R.id.rl_submit -> {

                val userName = et_login_phone.text.toString().trim()
                val userCode = et_verify_code.text.toString().trim()
                val pasword = et_login_psd_pass.text.toString().trim()

                //登录手机号为空时
                if (AppUtil.isEmpty(userName)) {
                    ToastUtils.showToast("请输入手机号")
                    et_login_phone.setFocusable(true);
                    et_login_phone.setFocusableInTouchMode(true);
                    et_login_phone.requestFocus();
                } else if (!AppUtil.isMobileNO(userName)) {
                    ToastUtils.showToast("手机号码格式有误")
                    et_login_phone.setFocusable(true);
                    et_login_phone.setFocusableInTouchMode(true);
                    et_login_phone.requestFocus();
                } else if (TextUtils.isEmpty(userCode)) {
                    ToastUtils.showToast("验证码不能为空")
                    et_verify_code.setFocusable(true);
                    et_verify_code.setFocusableInTouchMode(true);
                    et_verify_code.requestFocus();
                } else if (AppUtil.isEmpty(pasword)) {
                    ToastUtils.showToast("登录密码不能为空")
                    et_login_psd_pass.setFocusable(true);
                    et_login_psd_pass.setFocusableInTouchMode(true);
                    et_login_psd_pass.requestFocus();
                } else if (!AppUtil.formatpsd(pasword)) {
                    ToastUtils.showToast("登录密码由6-18字母、数字组成")
                    et_login_psd_pass.setFocusable(true);
                    et_login_psd_pass.setFocusableInTouchMode(true);
                    et_login_psd_pass.requestFocus();
                } else {
                    //网络未连接时提示用户
                    if (!AppNetWorkUtil.isNetworkConnected(this)) {
                        ToastUtils.showToast("网络连接不可用")
                        return
                    }
                    /** 展示加载界面    */
                    getProgressDialog("加载中").show()


                    // Submit stays unclickable after the request; it becomes clickable again only
                    // when a text watcher re-runs its check on the next edit.
                    rl_submit.setClickable(false)
                    mPresenter?.setNewPasswordMethod("" + userName, "" + userCode, pasword)
                }
            }

            else -> {
            }
        }
    }


    /**
     * Called by the presenter after a code request with a response. Status 200 starts the
     * countdown; any other status re-enables the code button and shows the server message.
     */
    override fun getVerifyCodeSuccess(verifyBean: VerifyBean) {

        /** 关闭加载界面    */
        dismissProgressDialog()

        if (verifyBean.status == 200) {
            val timer = Timer()
            // Ticks run on the Timer's background thread, first immediately and then every 1000
            // ms. Each tick posts SEND_CODE_BEGIN and decrements Count. Starting from 60, the 61st
            // tick, about 60 s after the first, takes Count to -1. That tick cancels the timer,
            // resets Count to 60 for the next request and posts SEND_CODE_END.
            timer.schedule(object : TimerTask() {
                override fun run() {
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
     * Called by the presenter when the code request fails outright; the code button is re-enabled
     * so the user can retry.
     */
    override fun getVerifyCodeFail() {

        /** 关闭加载界面    */
        dismissProgressDialog()
        ToastUtils.showToast("获取验证码失败")
        rl_get_verify_code.setClickable(true)

    }

    override fun setNewPasswordMethodSuccess(newPasswordBean: SetNewPasswordBean) {
        /** 关闭加载界面    */
        dismissProgressDialog()

        // On status 200 the screen closes through onBackPressed. Any other status keeps it open
        // and shows the server message.
        if (newPasswordBean.status == 200) {
            ToastUtils.showToast("设置密码成功")
            onBackPressed()
        } else {
            ToastUtils.showToast("" + newPasswordBean.message)
        }

    }

    /**
     * Called by the presenter when the submit request fails; the screen stays open for another
     * attempt.
     */
    override fun setNewPasswordMethodFail() {
        /** 关闭加载界面    */
        dismissProgressDialog()
        ToastUtils.showToast("设置密码失败")
    }

    /**
     * Seconds left in the countdown. It is written by the Timer thread and read by the handler
     * when it draws the label.
     */
    private var Count = 60
    private val SEND_CODE_BEGIN = 1
    private val SEND_CODE_END = 2


    /**
     * Created during construction on the main thread, so the no-argument Handler binds to that
     * thread's looper. Timer-thread messages are therefore handled where views may be touched.
     */
    private val mHandler = MyHandler(this@SetPasswordActivity)

    /**
     * An inner class, so it reads Count and the views of the enclosing activity directly.
     */
    inner class MyHandler constructor(mActivity: Activity) : Handler() {

        private val weakReference: WeakReference<SetPasswordActivity>

        init {
            // Wraps the enclosing activity itself; the constructor argument is not stored.
            weakReference = WeakReference<SetPasswordActivity>(this@SetPasswordActivity)
        }

        override fun handleMessage(msg: Message) {

            super.handleMessage(msg)
            // Messages are ignored once the activity has been garbage-collected.
            if (weakReference.get() != null) {
                when (msg.what) {
                    SEND_CODE_BEGIN -> {

                        // Shows the current Count followed by the seconds suffix, in the grey
                        // countdown colour.
                        findViewById<TextView>(R.id.tv_btn_describe).text =
                                "" + Count + "  秒"
                        findViewById<TextView>(R.id.tv_btn_describe).setTextColor(resources.getColor(R.color.color_B5B5B6))

                    }

                    // Ends the countdown: the code button becomes clickable again and the label
                    // and colour return to their idle state.
                    SEND_CODE_END -> {
                        //恢复获取验证码按钮
                        rl_get_verify_code.setClickable(true)
                        findViewById<TextView>(R.id.tv_btn_describe).text =
                                "获取验证码"
                        findViewById<TextView>(R.id.tv_btn_describe).setTextColor(resources.getColor(R.color.color_FFB211))

                    }
                }
            }

        }
    }

}
