/*
 * A password-login page for the login activity. initView inflates the phone and password inputs,
 * fills the phone field from stored preferences and attaches the listeners. loginMethod checks the
 * input and hands the credentials to the presenter, and the presenter reports back through
 * loginPassMethodSuccess or loginPassMethodFail. On status 200 the chat login runs, and whether it
 * succeeds or fails, initLogin saves the session fields, posts LoginSuccess and opens the main
 * screen. initView must run before any other method, because it assigns the lateinit fields.
 */
package com.telletra.login.paper

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.telletra.CommonLibrary.base.BasePaper
import com.telletra.CommonLibrary.bean.LoginBean
import com.telletra.CommonLibrary.utils.AppNetWorkUtil
import com.telletra.CommonLibrary.utils.AppUtil.Companion.formatpsd
import com.telletra.CommonLibrary.utils.AppUtil.Companion.isEmpty
import com.telletra.CommonLibrary.utils.AppUtil.Companion.isMobileNO
import com.telletra.CommonLibrary.utils.AppUtil.Companion.setEditTextCursorLocation
import com.telletra.CommonLibrary.utils.EventUtils.LoginSuccess
import com.telletra.CommonLibrary.utils.SharePreUtils.putPreString
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils.showToast
import com.telletra.login.R
import com.telletra.login.activity.LoginActivity
import com.telletra.login.presenter.LoginPreseneter

import org.greenrobot.eventbus.EventBus

/**
 * Keeps its own LoginActivity reference besides the base class's mActivity, since the progress and
 * tip dialog methods come from LoginActivity.
 */
class SecondLoginPaper(activity: LoginActivity, mPresenter: LoginPreseneter) : BasePaper<LoginPreseneter>(activity, mPresenter) {
    private val activity: LoginActivity
    lateinit var et_login_phone_pass: EditText
    lateinit var et_login_psd_pass: EditText
    lateinit var view_line_one_pass: View
    lateinit var view_line_two_pass: View

    /**
     * 初始化视图
     */
    override fun initView(): View {
        val view: View = View.inflate(mActivity, R.layout.paper_second_login, null)
        et_login_phone_pass = view.findViewById(R.id.et_login_phone_pass)
        et_login_psd_pass = view.findViewById(R.id.et_login_psd_pass)
        view_line_one_pass = view.findViewById(R.id.view_line_one_pass)
        view_line_two_pass = view.findViewById(R.id.view_line_two_pass)
        // Reads the default phone on a worker thread, then returns to the UI thread with
        // runOnUiThread, because views may only be changed there.
        object : Thread() {
            override fun run() {
                super.run()
                val defaultPhone = SpUtils.getSpDefaultPhone() + ""
                mActivity.runOnUiThread {
                    et_login_phone_pass.setText(defaultPhone)
                    setEditTextCursorLocation(et_login_phone_pass)
                }
            }
        }.start()
        // Listeners are attached only after every lateinit view above is assigned; calling this
        // earlier would throw on first access.
        initEventListener()
        return view
    }

    /**
     * 初始化事件监听
     */
    override fun initEventListener() {
        et_login_phone_pass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Only warns with a toast. The text is left as typed, and loginMethod still runs
                // its own format check on submit.
                if (editable.length > 11) {
                    showToast("手机号必须是11位")
                }
            }
        })
        et_login_psd_pass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.length > 18) {
                    showToast("密码长度不能超过18位")
                }
            }
        })
        // Focus swaps the underline colours: the focused field's line gets main_color and the
        // other gets color_D4. Losing focus does nothing, because the other field's listener
        // repaints both lines.
        et_login_phone_pass.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                view_line_one_pass.setBackgroundColor(mActivity.getResources().getColor(R.color.main_color))
                view_line_two_pass.setBackgroundColor(mActivity.getResources().getColor(R.color.color_D4))
            }
        }
        et_login_psd_pass.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                view_line_one_pass.setBackgroundColor(mActivity.getResources().getColor(R.color.color_D4))
                view_line_two_pass.setBackgroundColor(mActivity.getResources().getColor(R.color.main_color))
            }
        }
    }

    /**
     * 密码登录提交检测
     */
    fun loginMethod(rl_login: RelativeLayout) {
        // Checks run in order: empty phone, phone format, empty password, password format, then
        // network. The first failure shows a toast, focuses the field at fault and returns before
        // any dialog is shown.
        val phone: String = et_login_phone_pass.getText().toString().trim()
        val password: String = et_login_psd_pass.getText().toString().trim()
        if (isEmpty(phone)) {
            showToast("请输入手机号")
            // Makes the field focusable before requestFocus, which does nothing on a view that
            // cannot take focus.
            et_login_phone_pass.setFocusable(true)
            et_login_phone_pass.setFocusableInTouchMode(true)
            et_login_phone_pass.requestFocus()
            return
        }
        if (!isMobileNO(phone)) {
            showToast("手机号码格式有误")
            et_login_phone_pass.setFocusable(true)
            et_login_phone_pass.setFocusableInTouchMode(true)
            et_login_phone_pass.requestFocus()
            return
        }
        if (isEmpty(password)) {
            showToast("登录密码不能为空")
            et_login_psd_pass.setFocusable(true)
            et_login_psd_pass.setFocusableInTouchMode(true)
            et_login_psd_pass.requestFocus()
            return
        }
        if (!formatpsd(password)) {
            showToast("登录密码由6-18字母、数字组成")
            et_login_psd_pass.setFocusable(true)
            et_login_psd_pass.setFocusableInTouchMode(true)
            et_login_psd_pass.requestFocus()
            return
        }
        if (!AppNetWorkUtil.isNetworkConnected(mActivity)) {
            showToast("网络连接不可用")
            return
        }
        // The dialog is shown and the button disabled before the request. They are undone only in
        // loginPassMethodSuccess or loginPassMethodFail, so the presenter must call one of them.
        activity.getProgressDialog("加载中").show()
        rl_login.setClickable(false)
        mPresenter!!.loginPassMethod("" + phone, "" + password)
    }

    /**
     * 密码登录成功返回
     */
    fun loginPassMethodSuccess(loginBean: LoginBean, phone: String, rl_login: RelativeLayout) {
        // Re-enables the button at once for every status. On status 200 the dialog stays open
        // until initLogin dismisses it.
        rl_login.setClickable(true)
        if (loginBean.status.equals(200)) {
            // Logs in to the chat client with the phone as both user name and password. onSuccess
            // and onError both call initLogin, so a chat failure does not block the app login.
            EMClient.getInstance().login("" + phone, "" + phone, object : EMCallBack {
                override fun onSuccess() {
                    Log.e("=======", "===环信登录成功===")
                    initLogin(loginBean, phone)
                }

                override fun onError(i: Int, s: String) {
                    Log.e("=======", "===环信登录失败===")
                    initLogin(loginBean, phone)
                }

                override fun onProgress(i: Int, s: String) {}
            })
        } else if (loginBean.status.equals(122)) { //该状态是学生未设置密码的状态
            activity.dismissProgressDialog()
            activity.showNoSetPasswordTipDialog()
        } else {
            // Any status other than 200 or 122 closes the dialog and shows the server's message.
            activity.dismissProgressDialog()
            showToast("" + loginBean.message)
        }
    }

    /**
     * 密码登录失败返回
     */
    fun loginPassMethodFail(rl_login: RelativeLayout) {
        // Transport failure: the dialog is closed and the button re-enabled, matching the state
        // set in loginMethod.
        activity.dismissProgressDialog()
        rl_login.setClickable(true)
        showToast("登录失败")
    }

    /**
     * 初始化登录相关信息数据
     */
    fun initLogin(loginBean: LoginBean, phone: String) {
        activity.dismissProgressDialog()
        // Values are stored only when both data and student are present. Otherwise the user gets a
        // toast and stays on this screen.
        if (loginBean.data != null && loginBean.data.student != null) {
            // Each value is concatenated onto an empty string, so a null field is stored as the
            // text "null" rather than skipped.
            putPreString(activity, "default_phone", "" + phone) //默认手机号
            putPreString(activity, "phone", "" + phone) //登录手机号
            putPreString(activity, "token", "" + loginBean.data.token) //用户登录令牌token
            putPreString(activity, "studentId", "" + loginBean.data.student.stuId) //学生id
            putPreString(activity, "user_name", "" + loginBean.data.student.stuName) //学生名称
            putPreString(activity, "school", "" + loginBean.data.student.school) //学校
            putPreString(activity, "gradeId", "" + loginBean.data.student.grade) //年级ID
            putPreString(activity, "avatar", "" + loginBean.data.student.photoUrl) //用户头像
            putPreString(activity, "provinceName", "" + loginBean.data.student.province) //省份
            putPreString(activity, "birthdayTime", "" + loginBean.data.student.birthdayTime) //用户生日
            // Posts the event, then navigates, then finishes, so the login activity leaves the
            // back stack once the main screen opens.
            EventBus.getDefault().post(LoginSuccess())
            ARouter.getInstance().build("/MainActivity/service").navigation()
            activity.finish()
        } else {
            showToast("用户登录信息为空")
        }
    }

    /**
     * Assigns the constructor's LoginActivity to the private field that the dialog and preference
     * calls use.
     */
    init {
        this.activity = activity
    }
}
