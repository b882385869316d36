/*
 * Drives a change-password screen: it injects its presenter through Dagger, wires the toolbar back
 * button, the submit button and three password fields, and checks the input locally before asking
 * the presenter to change the password. Each field shows a toast whenever its text is longer than
 * 18 characters. When a field gains focus, its own underline turns to the main color and the other
 * two turn gray. A submit disables the button and opens a progress dialog, and either presenter
 * callback re-enables the button and closes the dialog. A status of 200 opens a popup that can
 * only be left through its confirm button, which clears stored data, routes to login and finishes
 * both this activity and the main one.
 */
package com.telletra.mine.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.ModifyPasswordBean
import com.telletra.CommonLibrary.custom.ClearEditText
import com.telletra.CommonLibrary.custom.popupwindow.TipPopup
import com.telletra.CommonLibrary.inter.MainService
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.mine.R
import com.telletra.mine.component.DaggerModifyPasswordActivityComponent
import com.telletra.mine.contract.ModifyPasswordContract
import com.telletra.mine.module.ModifyPasswordActivityModule
import com.telletra.mine.presenter.ModifyPasswordPresenter

/**
 * <p>描述：修改密码界面</p>
 */
class ModifyPasswordActivity : BaseMVPActivity<ModifyPasswordPresenter>(), ModifyPasswordContract.View,
        View.OnClickListener {

    // Injected by ModifyPasswordActivity$$ARouter$$Autowired
    @JvmField
    var mainService: MainService? = null

    /**
     * Both toolbar views are assigned in initialize, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iv_toolbar_left: ImageView
    lateinit var tv_toolbar_center: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_password
    }

    /**
     * Builds the component from the application-wide appComponent plus a module that receives this
     * activity as its view, then injects into this activity.
     */
    override fun initInject() {
        DaggerModifyPasswordActivityComponent.builder()
                .appComponent(BaseApplication.appComponent)
                .modifyPasswordActivityModule(ModifyPasswordActivityModule(this))
                .build()
                .inject(this)
    }

    /**
     * initEventListener must come last, because it reads the toolbar fields assigned just above.
     */
    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)

        iv_toolbar_left.visibility = View.VISIBLE

        tv_toolbar_center.text = "修改密码"

        initEventListener()
    }

    private fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_submit).setOnClickListener(this)

        // The length watcher only warns and never trims the text, so typing a 19th and then a 20th
        // character shows the toast twice.
        findViewById<ClearEditText>(R.id.et_old_pwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length > 18) {
                    ToastUtils.showToast("密码长度不能超过18位")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        findViewById<ClearEditText>(R.id.et_new_pwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length > 18) {
                    ToastUtils.showToast("密码长度不能超过18位")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        findViewById<ClearEditText>(R.id.et_pwd_confirm).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length > 18) {
                    ToastUtils.showToast("密码长度不能超过18位")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Nothing happens on focus loss, so a highlighted underline stays highlighted until
        // another of the three fields gains focus.
        findViewById<ClearEditText>(R.id.et_old_pwd).onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    findViewById<View>(R.id.view_line_one).setBackgroundColor(resources.getColor(R.color.main_color))
                    findViewById<View>(R.id.view_line_two).setBackgroundColor(resources.getColor(R.color.color_E3))
                    findViewById<View>(R.id.view_line_three).setBackgroundColor(resources.getColor(R.color.color_E3))
                }
            }
        }
        findViewById<ClearEditText>(R.id.et_new_pwd).onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    findViewById<View>(R.id.view_line_one).setBackgroundColor(resources.getColor(R.color.color_E3))
                    findViewById<View>(R.id.view_line_two).setBackgroundColor(resources.getColor(R.color.main_color))
                    findViewById<View>(R.id.view_line_three).setBackgroundColor(resources.getColor(R.color.color_E3))
                }
            }
        }
        findViewById<ClearEditText>(R.id.et_pwd_confirm).onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    findViewById<View>(R.id.view_line_one).setBackgroundColor(resources.getColor(R.color.color_E3))
                    findViewById<View>(R.id.view_line_two).setBackgroundColor(resources.getColor(R.color.color_E3))
                    findViewById<View>(R.id.view_line_three).setBackgroundColor(resources.getColor(R.color.main_color))
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // The double-click guard covers both the back button and submit, so a fast second tap is
        // dropped before any validation runs.
        if (AppUtil.isDoubleClick()) {
            return
        }

        when(v?.id) {
            R.id.iv_toolbar_left -> {
                onBackPressed()
            }

            R.id.rl_submit -> {
                // Trimming with it <= ' ' strips spaces and control characters at both ends, so "
                // abc123\t" becomes "abc123".
                val oldPwd = findViewById<ClearEditText>(R.id.et_old_pwd).text.toString().trim { it <= ' ' }
                val newPwd = findViewById<ClearEditText>(R.id.et_new_pwd).text.toString().trim { it <= ' ' }
                val confirmPwd = findViewById<ClearEditText>(R.id.et_pwd_confirm).text.toString().trim { it <= ' ' }
                // The checks run in a fixed order: old empty, old format, new empty, new format,
                // confirm empty, confirm format, then equality. The first check that fails shows
                // its toast and returns, so each tap shows at most one message.
                if (AppUtil.isEmpty(oldPwd)) {
                    ToastUtils.showToast("原密码不能为空")
                    return
                }

                if (!AppUtil.formatpsd(oldPwd)) {
                    ToastUtils.showToast("密码由6-18字母、数字组成")
                    return
                }

                if (AppUtil.isEmpty(newPwd)) {
                    ToastUtils.showToast("新密码不能为空")
                    return
                }

                if (!AppUtil.formatpsd(newPwd)) {
                    ToastUtils.showToast("密码由6-18字母、数字组成")
                    return
                }

                if (AppUtil.isEmpty(confirmPwd)) {
                    ToastUtils.showToast("确认密码不能为空")
                    return
                }

                if (!AppUtil.formatpsd(confirmPwd)) {
                    ToastUtils.showToast("密码由6-18字母、数字组成")
                    return
                }

                // The comparison uses the trimmed values, so "abc123 " and "abc123" count as
                // equal.
                if (confirmPwd != newPwd) {
                    ToastUtils.showToast("两次输入新密码不一致")
                    return
                }

                val submit = findViewById<RelativeLayout>(R.id.rl_submit)
                // Submit stays unclickable until modifyPasswordSuccess or modifyPasswordFail runs,
                // which stops a second request while the first is in flight.
                submit.isClickable = false
                getProgressDialog("加载中")
                // confirmPwd is sent as well, even though at this point it always equals newPwd.
                mPresenter?.modifyPassword(oldPwd, newPwd, confirmPwd)
            }
        }
    }

    /**
     * Restores the button and the dialog before branching, so the screen is usable again on every
     * reply. Only status 200 leads to the re-login popup; any other status shows the server's
     * message.
     */
    override fun modifyPasswordSuccess(modifyPasswordBean: ModifyPasswordBean) {
        val submit = findViewById<RelativeLayout>(R.id.rl_submit)
        submit.isClickable = true
        dismissProgressDialog()

        if (modifyPasswordBean.status == 200) {
            initConfirmToLoginDialog("密码修改成功，请重新登录")
        } else {
            ToastUtils.showToast("${modifyPasswordBean.message}")
        }
    }

    /**
     * Used when the request itself fails rather than returning a status. It undoes the submit
     * lockout in the same way as the success path and then shows a generic failure toast.
     */
    override fun modifyPasswordFail() {
        val submit = findViewById<RelativeLayout>(R.id.rl_submit)
        submit.isClickable = true
        dismissProgressDialog()

        ToastUtils.showToast("修改密码失败")
    }

    /**
     * The listener fills the popup's content once its views exist, because tv_tip_content and
     * rl_confirm are looked up inside onInitPopup.
     */
    private fun initConfirmToLoginDialog(tip: String) {
        val reportPopup = TipPopup(this)
        reportPopup.setOnInitPopupListener(object : TipPopup.OnInitPopupListener{
            override fun onInitPopup(reportPopup: TipPopup?) {
                reportPopup?.findViewById<TextView>(R.id.tv_tip_content)?.text = "$tip"

                val confirm = reportPopup?.findViewById<RelativeLayout>(R.id.rl_confirm)
                confirm?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        reportPopup?.dismiss()

                        // The order is dismiss, clear stored data, open the login route, then
                        // finish the main activity and this one. With a null mainService the main
                        // activity is not finished, but this activity still is.
                        SpUtils.clearSpData(this@ModifyPasswordActivity)

                        //跳转登录页面
                        ARouter.getInstance().build("/LoginActivity/service").navigation()

                        mainService?.finishMainActivity()
                        finish()
                    }
                })
            }
        })
        // Back press and outside touches are both disabled, so after a successful change the
        // confirm button is the only way out.
        XPopup.get(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(reportPopup)
                .show()
    }
}
