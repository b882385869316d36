/*
 * LoginActivity hosts two login pages in a ViewPager: position 0 is the password page
 * (mSecondPaper) and position 1 is the verification-code page (mFirstPaper). Tab clicks and swipes
 * restyle the two method tabs and switch pages. The login button checks the agreement checkbox and
 * the network, then hands off to the paper for the current page. Presenter callbacks from
 * LoginContract.View are forwarded to the matching paper together with the rl_login button.
 * initialize expects mPresenter to be injected already, while mainService is filled by the ARouter
 * autowired injector.
 */
package com.telletra.login.activity

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.base.BasePaper
import com.telletra.CommonLibrary.bean.LoginBean
import com.telletra.CommonLibrary.bean.VerifyBean
import com.telletra.CommonLibrary.custom.ClearEditText
import com.telletra.CommonLibrary.custom.popupwindow.NoSetPasswordCustomTipPop
import com.telletra.CommonLibrary.inter.MainService
import com.telletra.CommonLibrary.utils.AppNetWorkUtil
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.login.R
import com.telletra.login.component.DaggerLoginActivityComponent
import com.telletra.login.contract.LoginContract
import com.telletra.login.module.LoginActivityModule
import com.telletra.login.paper.FirstLoginPaper
import com.telletra.login.paper.SecondLoginPaper
import com.telletra.login.presenter.LoginPreseneter

/**
 * @Description : 登录界面
 */
class LoginActivity : BaseMVPActivity<LoginPreseneter>(), LoginContract.View,
    View.OnClickListener {
    /**
     * Verification-code paper, which sits at index 1 of paperList; it receives the getVerifyCode
     * and loginCodeMethod callbacks.
     */
    var mFirstPaper: FirstLoginPaper? = null
    /**
     * Password paper, which sits at index 0 of paperList; it receives the loginPassMethod
     * callbacks.
     */
    var mSecondPaper: SecondLoginPaper? = null
    /**
     * Set from the intent extra of the same name by the autowired injector and read again in
     * onNewIntent; true selects page 1.
     */
    @JvmField
    var isChangeFirstPaper : Boolean= false
    /**
     * The order of this list is the pager order, because both the adapter and onPageSelected index
     * into it by position.
     */
    lateinit var paperList : ArrayList<BasePaper<LoginPreseneter>>
    /**
     * Time of the last unconfirmed back press in milliseconds; starting at 0 makes the first press
     * always show the toast.
     */
    private var firstTime : Long = 0
    /**
     * Assigned by LoginActivity$$ARouter$$Autowired rather than Dagger; used by the close button
     * and the back press.
     */
    lateinit var mainService: MainService
    override fun getLayoutId(): Int {
        return R.layout.common_layout_activity_login
    }

    /**
     * Builds the login component from the app-wide component and a module wrapping this activity,
     * then injects this activity's fields.
     */
    override fun initInject() {
        DaggerLoginActivityComponent
            .builder()
            .appComponent(BaseApplication.appComponent)
            .loginActivityModule(LoginActivityModule(this))
            .build()
            .inject(this)
    }

    private lateinit var imm: InputMethodManager
    private var checkbox_login : CheckBox? = null
    /**
     * Underlines both agreement links and creates the two papers around the presenter. It fills
     * paperList in pager order, attaches the adapter and loads page 0, then wires the listeners.
     */
    override fun initialize() {
        val tv_tip : TextView = findViewById<View>(R.id.tv_secret_policy) as TextView
        tv_tip.text = Html.fromHtml("<u> 《隐私政策》 </u>")
        val tv_tip1 : TextView = findViewById<View>(R.id.tv_user_protocal) as TextView
        tv_tip1.text = Html.fromHtml("<u> 《用户协议》 </u>")
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        checkbox_login = findViewById(R.id.checkbox_login)
        // With a null mPresenter the papers stay null and are not added to paperList.
        mFirstPaper = mPresenter?.let { FirstLoginPaper(this, it) }
        mSecondPaper = mPresenter?.let { SecondLoginPaper(this, it) }
        paperList = ArrayList()
        mSecondPaper?.let { paperList.add(it) }
        mFirstPaper?.let { paperList.add(it) }

        val myAdapter = MyViewPagerAdapter()
        findViewById<ViewPager>(R.id.view_pager).adapter = myAdapter
        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0)
        // The page-change listener is only attached afterwards in initEventListener, so page 0
        // would otherwise never get initData.
        paperList[0].initData()
        initEventListener()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Reads the flag again because a reused activity gets no new autowired injection; only
        // true moves the pager to page 1, the verify-code page.
        isChangeFirstPaper = getIntent().getBooleanExtra("isChangeFirstPaper", false)
        if (isChangeFirstPaper && findViewById<ViewPager>(R.id.view_pager) != null) {
            findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1)
        }
    }

    /**
     * All click listeners route to onClick; the page listener keeps the tab styling in step with
     * swipes.
     */
    private fun initEventListener(){
        findViewById<RelativeLayout>(R.id.rl_login_verify_code_method).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_login_password_method).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_login).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_secret_policy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_user_protocal).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_forget_password).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_register).setOnClickListener(this)
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Every selection reloads that page's data, not only the first one.
                paperList[position].initData()
                when {
                    //position = 0 或 1 表示底下两个“验证码登陆”“密码登陆”
                    position == 1 -> {
                        // Verify-code page: shows the tip text and hides the forget-password and
                        // register row.
                        initVerifyCodeMethodUI()
                        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1,true)
                        findViewById<TextView>(R.id.tv_tip_or_forget_password).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_forget_password_and_register).visibility = View.INVISIBLE
                    }
                    position == 0 -> {
                        // Password page: the reverse, showing the forget-password and register
                        // row.
                        initPasswordMethodUI()
                        findViewById<TextView>(R.id.tv_tip_or_forget_password).visibility = View.INVISIBLE
                        findViewById<RelativeLayout>(R.id.rl_forget_password_and_register).visibility = View.VISIBLE
                    }
                }
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
    }

    override fun onClick(v: View) {
        //不允许短时间内点几次跳转到同一个页面
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.rl_login_verify_code_method -> {
                //初始化“验证码登陆”UI
                initVerifyCodeMethodUI()
                findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1,true)
            }
            R.id.rl_login_password_method -> {
                //初始化“密码登陆”UI
                initPasswordMethodUI()
                findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0,true)
            }
            R.id.rl_login -> {
                // Login needs both the checkbox and a network connection. Page 1 logs in through
                // mFirstPaper (code) and page 0 through mSecondPaper (password). Each gets the
                // rl_login button, which the intercept callbacks below make clickable again.
                if (checkbox_login?.isChecked!!) {
                    if (AppNetWorkUtil.isNetworkConnected(this)) {
                        if (findViewById<ViewPager>(R.id.view_pager).currentItem == 1) {
                            mFirstPaper?.loginMethod(findViewById<RelativeLayout>(R.id.rl_login))
                        } else if (findViewById<ViewPager>(R.id.view_pager).currentItem == 0) {
                            mSecondPaper?.loginMethod(findViewById<RelativeLayout>(R.id.rl_login))
                        }
                    } else {
                        ToastUtils.showToast("网络连接不可用")
                    }
                } else {
                    ToastUtils.showToast("请阅读并同意《隐私政策》及《用户协议》")
                }
            }
            R.id.iv_close -> {
                //如果主页面存在，直接finish that，否则切换回主页面
                if (!mainService.isMainActivityExist()) {
                    ARouter.getInstance().build("/MainActivity/service")
                        .withBoolean("isLogin", true).navigation()
                }
                finish()
            }
            R.id.tv_forget_password -> {
                ARouter.getInstance().build("/ForgetPasswordActivity/service").navigation()
            }
            R.id.tv_register -> {
                ARouter.getInstance().build("/RegisterActivity/service").navigation()
            }
            R.id.tv_secret_policy ->{
                ARouter.getInstance().build("/SecretPolicyActivity/service").navigation()
            }
            R.id.tv_user_protocal ->{
                ARouter.getInstance().build("/UserProtocolActivity/service").navigation()
            }
        }
    }

    /**
     * Highlights the verify-code tab with white text on bt_round_2 and greys the password tab to
     * color_FFB211 with no background; initPasswordMethodUI is its mirror.
     */
    fun initVerifyCodeMethodUI() {
        findViewById<TextView>(R.id.tv_login_verify_code_method).setTextColor(resources.getColor(R.color.color_white))
        findViewById<RelativeLayout>(R.id.rl_login_verify_code_method)
            .setBackgroundResource(R.drawable.bt_round_2)
        findViewById<TextView>(R.id.tv_login_password_method).setTextColor(resources.getColor(R.color.color_FFB211))
        findViewById<RelativeLayout>(R.id.rl_login_password_method).background = null
    }

    fun initPasswordMethodUI() {
        findViewById<TextView>(R.id.tv_login_password_method).setTextColor(resources.getColor(R.color.color_white))
        findViewById<RelativeLayout>(R.id.rl_login_password_method)
            .setBackgroundResource(R.drawable.bt_round_2)
        findViewById<TextView>(R.id.tv_login_verify_code_method).setTextColor(resources.getColor(R.color.color_FFB211))
        findViewById<RelativeLayout>(R.id.rl_login_verify_code_method).background = null
    }

    /**
     * The presenter callbacks that follow only forward to the paper that made the request, keeping
     * the page logic inside the papers.
     */
    override fun getVerifyCodeSuccess(verifyBean: VerifyBean) {
        mFirstPaper?.getVerifyCodeSuccess(verifyBean)
    }

    override fun getVerifyCodeFail() {
        mFirstPaper?.getVerifyCodeFail()
    }

    override fun loginCodeMethodSuccess(loginBean: LoginBean, phone: String) {
        mFirstPaper?.loginCodeMethodSuccess(loginBean, phone, findViewById(R.id.rl_login))
    }

    override fun loginCodeMethodFail() {
        mFirstPaper?.loginCodeMethodFail(findViewById(R.id.rl_login))
    }

    /**
     * Only re-enables the login button; the loginBean goes unused.
     */
    override fun loginCodeMethodIntercept(loginBean: LoginBean) {
        findViewById<RelativeLayout>(R.id.rl_login).isClickable = true
    }

    override fun loginPassMethodSuccess(loginBean: LoginBean, phone: String) {
        mSecondPaper?.loginPassMethodSuccess(loginBean, phone, findViewById(R.id.rl_login))
    }

    override fun loginPassMethodFail() {
        mSecondPaper?.loginPassMethodFail(findViewById(R.id.rl_login))
    }

    override fun loginPassMethodIntercept(loginBean: LoginBean) {
        findViewById<RelativeLayout>(R.id.rl_login).isClickable = true
    }

    /**
     * A second press within 2000 ms exits. For example, a press at t=10000 stores 10000 and shows
     * the toast; a press at 11500 gives a difference of 1500, so it closes the main activity and
     * this one. A press at 13000 after only the first would give 3000 and show the toast again.
     */
    override fun onBackPressed() {
        val time = System.currentTimeMillis()
        if ((time - firstTime) > 2000) {
            firstTime = time
            ToastUtils.showToastCenter("再按一次退出")
        }else{
            mainService.finishMainActivity()
            finish()
        }
    }

    /**
     * Builds the no-password popup. Close dismisses it; verify-code login switches to page 1,
     * which triggers onPageSelected restyling; set password dismisses it and opens the
     * set-password route. Back and outside touches are disabled, so the user must choose one.
     */
    fun showNoSetPasswordTipDialog(){
        val reportPopup = NoSetPasswordCustomTipPop(this)
        reportPopup.setOnInitPopupListener { reportPopup ->
            val iv_close_dialog = reportPopup.findViewById<ImageView>(R.id.iv_close_dialog)
            val rl_verify_code_login = reportPopup.findViewById<RelativeLayout>(R.id.rl_verify_code_login)
            val rl_set_password = reportPopup.findViewById<RelativeLayout>(R.id.rl_set_password)
            iv_close_dialog.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    reportPopup.dismiss()
                }
            })
            rl_verify_code_login.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1)
                    reportPopup.dismiss()
                }
            })
            rl_set_password.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    reportPopup.dismiss()
                    ARouter.getInstance().build("/SetPasswordActivity/service")
                        .navigation()
                }
            })
        }
        XPopup.get(this)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(reportPopup)
            .show()
    }

    /**
     * Runs only for request 101 with result 102 and non-null data. It takes uuid and imageCode
     * from the result and the trimmed phone from the phone field. It shows a progress dialog,
     * focuses the code field, makes the get-code button unclickable, then asks the presenter for a
     * code; uuid and imageCode must be present because of the !! operators.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == 102 && null != data) {
            val uuid = data.getStringExtra("uuid")
            val imageCode = data.getStringExtra("imageCode")
            //发送获取验证码的请求
            val phone: String? = findViewById<ClearEditText>(R.id.et_login_phone).text.toString().trim { it <= ' ' }
            if (phone != null) {
                getProgressDialog("加载中")
                findViewById<ClearEditText>(R.id.et_verify_code).isFocusable = true
                findViewById<ClearEditText>(R.id.et_verify_code).isFocusableInTouchMode = true
                findViewById<ClearEditText>(R.id.et_verify_code).requestFocus()
                findViewById<RelativeLayout>(R.id.rl_get_verify_code).isClickable = false
                mPresenter?.getVerifyCode(phone.toString(), uuid!!, imageCode!!)
            }
        }
    }

    /**
     * Page objects are the papers' root views, so isViewFromObject compares by identity and
     * destroyItem removes that same view. getCount is fixed at 2, so paperList must hold both
     * papers. mBasePaper and mView only remember the last page instantiated.
     */
    inner class MyViewPagerAdapter: PagerAdapter() {
        private lateinit var mBasePaper : BasePaper<LoginPreseneter>
        private var mView: View? = null
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            mBasePaper = this@LoginActivity.paperList.get(position)
            mView = mBasePaper.rootView
            container.addView(mView)
            return mView!!
        }
        override fun getCount(): Int {
            return 2
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }
}
