/*
 * Lets a user reset their password with a phone number, an SMS verification code and a new
 * password. Three text watchers enable the submit button only while all three fields are non-blank
 * after trimming. onClick validates input and passes requests to mPresenter, and the presenter
 * answers through the View callbacks, which dismiss the progress dialog and then either start a
 * countdown or go to login. The countdown runs on a Timer thread and reaches the UI through
 * MyHandler, and the two share the Count field.
 */
package com.telletra.mine.activity

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.SetNewPasswordBean
import com.telletra.CommonLibrary.bean.VerifyBean
import com.telletra.CommonLibrary.utils.AppNetWorkUtil
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.mine.R
import com.telletra.mine.component.DaggerMineSetPasswordActivityComponent
import com.telletra.mine.contract.MineSetPasswordContract
import com.telletra.mine.module.MineSetPasswordActivityModule
import com.telletra.mine.presenter.MineSetPasswordPreseneter
import kotlinx.android.synthetic.main.activity_mine_set_password.*

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * 重置新密码
 */
class MineSetPasswordActivity : BaseMVPActivity<MineSetPasswordPreseneter>(), MineSetPasswordContract.View, View.OnClickListener {

    /**
     * Message codes sent from the timer thread to MyHandler: 1 refreshes the seconds label and 2
     * restores the get-code button.
     */
    private val SEND_CODE_BEGIN = 1
    private val SEND_CODE_END = 2
    /**
     * Seconds left in the resend countdown. The Timer thread writes it and MyHandler reads it on
     * the main thread, and it is reset to 60 when the countdown ends.
     */
    private var Count = 60
    /**
     * Created while the activity is constructed, so the no-argument Handler is bound to the main
     * thread's looper, where views may be touched.
     */
    private val mHandler = MyHandler(this)

    override fun getLayoutId(): Int = R.layout.activity_mine_set_password

    /**
     * Builds the Dagger component from the application-wide component plus a module given this
     * view, then injects into this activity.
     */
    override fun initInject() {
        DaggerMineSetPasswordActivityComponent.builder()
                .appComponent(BaseApplication.appComponent)
                .mineSetPasswordActivityModule(MineSetPasswordActivityModule(this))
                .build()
                .inject(this)
    }

    override fun initialize() {
        initEventListener()
    }

    /**
     * 初始化按钮事件监听器
     */
    private fun initEventListener() {
        iv_close_dialog.setOnClickListener(this)
        rl_get_verify_code.setOnClickListener(this)
        rl_submit.setOnClickListener(this)

        // Submit starts disabled with the inactive background, and only the text watchers below
        // switch it on.
        rl_submit.isClickable = false
        rl_submit.setBackgroundResource(R.drawable.bt_round_4)

        //编辑监听
        et_phone.addTextChangedListener(object : TextWatcher{
            // A length over 11 only shows a toast, and the text is not cut. The button state is
            // recomputed from all three fields, not just this one, so a filled phone field with an
            // empty code keeps submit disabled.
            override fun afterTextChanged(p0: Editable) {
                //手机号
                if(p0.length > 11){
                    ToastUtils.showToast("手机号必须是11位")
                }

                val mMobileNO =  et_phone.text.toString().trim()
                val mVerifyCode =  et_verify_code.text.toString().trim()
                val mLoginPSD = et_login_psd_pass.text.toString().trim()

                if(!TextUtils.isEmpty(mMobileNO) && !TextUtils.isEmpty(mVerifyCode)
                        && !TextUtils.isEmpty(mLoginPSD)){
                    rl_submit.isClickable = true
                    rl_submit.setBackgroundResource(R.drawable.bg_round_selector_1)
                }else{
                    rl_submit.isClickable = false
                    rl_submit.setBackgroundResource(R.drawable.bt_round_4)
                }
            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
        })

        //验证码
        et_verify_code.addTextChangedListener(object : TextWatcher{
            // Same three-field check as the phone watcher, but this one takes a nullable Editable
            // and has no length warning.
            override fun afterTextChanged(p0: Editable?) {
                //手机号
                val mMobileNO =  et_phone.text.toString().trim()
                val mVerifyCode =  et_verify_code.text.toString().trim()
                val mLoginPSD = et_login_psd_pass.text.toString().trim()

                if(!TextUtils.isEmpty(mMobileNO) && !TextUtils.isEmpty(mVerifyCode)
                        && !TextUtils.isEmpty(mLoginPSD)){
                    rl_submit.isClickable = true
                    rl_submit.setBackgroundResource(R.drawable.bg_round_selector_1)
                }else{
                    rl_submit.isClickable = false
                    rl_submit.setBackgroundResource(R.drawable.bt_round_4)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        //密码
        et_login_psd_pass.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable) {
                // More than 18 characters only warns, and the password format is checked again on
                // submit.
                if(p0.length > 18){
                    ToastUtils.showToast("密码长度不能超过18位")
                }

                val mMobileNO =  et_phone.text.toString().trim()
                val mVerifyCode =  et_verify_code.text.toString().trim()
                val mLoginPSD = et_login_psd_pass.text.toString().trim()

                if(!TextUtils.isEmpty(mMobileNO) && !TextUtils.isEmpty(mVerifyCode)
                        && !TextUtils.isEmpty(mLoginPSD)){
                    rl_submit.isClickable = true
                    rl_submit.setBackgroundResource(R.drawable.bg_round_selector_1)
                }else{
                    rl_submit.isClickable = false
                    rl_submit.setBackgroundResource(R.drawable.bt_round_4)
                }
            }
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
        })
    }

    override fun onClick(v: View) {
        // Returns early when AppUtil.isDoubleClick reports a repeated tap, so one press does not
        // send two requests.
        if (AppUtil.isDoubleClick()){
            return
        }
        when (v.id) {
            R.id.iv_close_dialog -> {
                onBackPressed()
            }

            R.id.rl_get_verify_code -> {
                val mMobileNO =  et_phone.text.toString().trim()
                // The number must pass both AppUtil checks before connectivity is tested;
                // otherwise a toast asks for 11 digits.
                if(!AppUtil.isEmpty(mMobileNO) && AppUtil.isMobileNO(mMobileNO)){
                    if (!AppNetWorkUtil.isNetworkConnected(this)){
                        ToastUtils.showToast("网络连接不可用")
                    }else{
                        getProgressDialog("加载中")
                        et_verify_code.isFocusable = true
                        et_verify_code.isFocusableInTouchMode = true
                        et_verify_code.requestFocus()
                        // Disabled so no second code request starts. It is re-enabled by the
                        // failure callback, by a non-200 status, or at the end of the countdown.
                        rl_get_verify_code.isClickable = false
                        mPresenter?.getVerifyCode("" + mMobileNO)
                    }
                }else{
                    ToastUtils.showToast("请输入11位的手机号码")
                }
            }

            R.id.rl_submit -> {
                val phone = et_phone.text.toString().trim()
                val verifyCode = et_verify_code.text.toString().trim()
                val password = et_login_psd_pass.text.toString().trim()
                // Checks run in order and stop at the first failure, moving focus to that field:
                // phone empty, phone format, code empty, password empty, password format.
                if (AppUtil.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号")
                    et_phone.isFocusable = true
                    et_phone.isFocusableInTouchMode = true
                    et_phone.requestFocus()
                } else if (!AppUtil.isMobileNO(phone)) {
                    ToastUtils.showToast("手机号码格式有误")
                    et_phone.isFocusable = true
                    et_phone.isFocusableInTouchMode = true
                    et_phone.requestFocus()
                } else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToast("验证码不能为空")
                    et_verify_code.isFocusable = true
                    et_verify_code.isFocusableInTouchMode = true
                    et_verify_code.requestFocus()
                } else if (AppUtil.isEmpty(password)) {
                    ToastUtils.showToast("登录密码不能为空")
                    et_login_psd_pass.isFocusable = true
                    et_login_psd_pass.isFocusableInTouchMode = true
                    et_login_psd_pass.requestFocus()
                } else if (!AppUtil.formatpsd(password)) {
                    ToastUtils.showToast("登录密码由6-18字母、数字组成")
                    et_login_psd_pass.isFocusable = true
                    et_login_psd_pass.isFocusableInTouchMode = true
                    et_login_psd_pass.requestFocus()
                } else {
                    //重置密码获取
                    getProgressDialog("加载中").show()
                    // Submit stays disabled after sending. The callbacks below do not re-enable
                    // it, so it becomes clickable again only when a text watcher recomputes.
                    rl_submit.isClickable = false
                    mPresenter?.setNewPasswordMethod("" + phone, "" + verifyCode, password)
                }
            }
        }
    }

    /**
     * 获取到验证码
     */
    override fun getVerifyCodeSuccess(verifyBean: VerifyBean) {
        dismissProgressDialog()
        // Status 200 starts the countdown. Any other status re-enables the button and shows the
        // server message.
        if (verifyBean.status == 200) {
            val timer = Timer()
            // Runs at once and then every 1000 ms. Each tick posts SEND_CODE_BEGIN before
            // decrementing, so on the 61st tick Count reaches -1, the timer stops, Count returns
            // to 60 and SEND_CODE_END is posted.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    mHandler.sendEmptyMessage(SEND_CODE_BEGIN)
                    Count -= 1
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
     * 获取验证码失败
     */
    override fun getVerifyCodeFail() {
        // Clears the dialog and re-enables get-code so the user can retry.
        dismissProgressDialog()
        ToastUtils.showToast("获取验证码失败")
        rl_get_verify_code.isClickable = true
    }

    /**
     * 提交成功
     */
    override fun setNewPasswordMethodSuccess(newPasswordBean: SetNewPasswordBean) {
        dismissProgressDialog()
        // On status 200, calls SpUtils.clearSpData, opens the "/LoginActivity/service" route
        // through ARouter and finishes this screen. Otherwise only the server message is shown.
        if (newPasswordBean.status == 200) {
            ToastUtils.showToast("设置密码成功")
            SpUtils.clearSpData(this)
            ARouter.getInstance().build("/LoginActivity/service").navigation()
            onBackPressed()
        } else {
            ToastUtils.showToast("" + newPasswordBean.message)
        }
    }

    /**
     * 提交失败
     */
    override fun setNewPasswordMethodFail() {
        // Only the dialog and a toast are handled here, and the submit button is left as it was.
        dismissProgressDialog()
        ToastUtils.showToast("设置密码失败")
    }

    /**
     * Applies timer messages on the main thread. It checks the weak reference before touching
     * views, but as an inner class it reads the outer views and Count directly.
     */
    inner class MyHandler(mActivity: Activity) : Handler() {
        private val weakReference = WeakReference(this@MineSetPasswordActivity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (weakReference.get() != null) {
                when (msg.what) {
                    SEND_CODE_BEGIN -> {
                        // While waiting, the label shows Count followed by seconds, the background
                        // is cleared and the text turns grey.
                        tv_btn_describe.text = Count.toString() + "  秒"
                        rl_get_verify_code.background = null
                        tv_btn_describe.setTextColor(getResources().getColor(R.color.color_B5B5B6))
                    }

                    SEND_CODE_END -> {
                        // Restores the get-code button so another request can start.
                        rl_get_verify_code.isClickable = true
                        tv_btn_describe.text = "获取验证码"
                        rl_get_verify_code.setBackgroundResource(R.drawable.bg_round_selector_1)
                        tv_btn_describe.setTextColor(getResources().getColor(R.color.color_white))
                    }
                }
            }
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given field.
     */
    private fun hideKeyBoard(editText: EditText) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Hides the keyboard for each of the three fields whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        hideKeyBoard(et_phone)
        hideKeyBoard(et_verify_code)
        hideKeyBoard(et_login_psd_pass)
    }

    /**
     * Back just finishes the activity. The close icon and a successful reset also go through here.
     */
    override fun onBackPressed() {
        this.finish()
    }
}
