/*
 * Shows the student's name and avatar and turns taps on the menu rows into screen navigation. The
 * header is first drawn from values cached in SpUtils, then, if a token is stored, the presenter
 * fetches fresh data. getUserInfoSuccess saves name and avatar through SharePreUtils and redraws
 * through showUserInfo. Every row needs a token, or the login route opens instead. Changing a
 * password takes two steps: a presenter check picks either the modify screen or a prompt to set a
 * password first. EventBus events from the tab bar and the profile screen trigger redraws.
 */
package com.telletra.main.fragment

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPFragment
import com.telletra.CommonLibrary.bean.UserInfoBean
import com.telletra.CommonLibrary.custom.popupwindow.ExitLoginTipPopup
import com.telletra.CommonLibrary.custom.popupwindow.NoPasswordTipPopup
import com.telletra.CommonLibrary.path.RouterPath
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.ImageLoader
import com.telletra.CommonLibrary.utils.SharePreUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.main.R
import com.telletra.main.component.DaggerMineFragmentComponent
import com.telletra.main.contract.MineFragmentContract
import com.telletra.main.module.MineFragmentModule
import com.telletra.main.presenter.MineFragmentPreseneter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的：头像、姓名，以及我的课程、我的订单、兑换中心、个人资料、修改密码、重置密码、关于我们、注销账号、退出登录
 */
class MineFragment : BaseMVPFragment<MineFragmentPreseneter>(), MineFragmentContract.View, View.OnClickListener {

    /**
     * Both views stay null until initialize looks them up, so showUserInfo reaches them only
     * through safe calls.
     */
    private var iv_avatar: ImageView? = null
    private var tv_name: TextView? = null

    /**
     * Builds this screen's Dagger component from the application-wide component plus a module that
     * holds the host activity, then injects this fragment's dependencies.
     */
    override fun initInject() {
        DaggerMineFragmentComponent.builder()
                .appComponent(BaseApplication.appComponent)
                .mineFragmentModule(MineFragmentModule(mActivity))
                .build()
                .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_layout_fragment_mine
    }

    /**
     * Views are found and listeners attached before showUserInfo draws into them. The network
     * refresh runs only when a token is stored, so a signed-out user sees only the cached values.
     */
    override fun initialize() {
        mView?.findViewById<TextView>(R.id.tv_toolbar_center)?.text = "我的"
        iv_avatar = mView?.findViewById(R.id.iv_avatar)
        tv_name = mView?.findViewById(R.id.tv_name)
        // One listener serves all ten rows, and onClick tells them apart by view id.
        val ids = intArrayOf(R.id.rl_user_info, R.id.rl_my_course, R.id.rl_my_order, R.id.rl_exchange_center,
                R.id.rl_personal_document, R.id.rl_modify_password, R.id.rl_reset_password, R.id.rl_about_us,
                R.id.rl_unregist, R.id.rl_exit_login)
        for (id in ids) {
            mView?.findViewById<View>(id)?.setOnClickListener(this)
        }
        showUserInfo()
        if (!AppUtil.isEmpty(SpUtils.getSpToken())) {
            mPresenter?.getUserInfo()
        }
    }

    /**
     * 先用本地保存的资料显示
     */
    private fun showUserInfo() {
        tv_name?.text = SpUtils.getSpUserName()
        iv_avatar?.let { ImageLoader.loadAllNoPlaceHolder(mActivity, SpUtils.getSpAvatar() + "", it, R.drawable.icon_default_student) }
    }

    override fun onClick(v: View?) {
        // Dropping rapid repeat taps keeps a row from opening its screen, or starting the password
        // check, twice.
        if (AppUtil.isDoubleClick()) {
            return
        }
        // 未登录时先去登录
        if (AppUtil.isEmpty(SpUtils.getSpToken())) {
            ARouter.getInstance().build("/LoginActivity/service").navigation()
            return
        }
        // The header and the personal-document row open the same screen. An id not listed here
        // does nothing.
        when (v?.id) {
            R.id.rl_user_info, R.id.rl_personal_document -> ARouter.getInstance().build("/PersonalDocumentActivity/service").navigation()
            R.id.rl_my_course -> ARouter.getInstance().build("/MyCourseActivity/service").navigation()
            R.id.rl_my_order -> ARouter.getInstance().build("/MyOrderActivity/service").navigation()
            R.id.rl_exchange_center -> ARouter.getInstance().build("/ExchangeCenterActivity/service").navigation()
            R.id.rl_about_us -> ARouter.getInstance().build("/AboutUsActivity/service").navigation()
            R.id.rl_reset_password -> ARouter.getInstance().build(RouterPath.ROUTER_PATH_TO_MINESETPASSWORDACTIVITY_SERVICE).navigation()
            R.id.rl_unregist -> ARouter.getInstance().build(RouterPath.UNREGIST).navigation()
            R.id.rl_modify_password -> {
                // 先查是否设置过密码
                getProgressDialog("加载中")
                mPresenter?.checkPasswordState()
            }
            R.id.rl_exit_login -> showExitLoginDialog()
        }
    }

    /**
     * Only status 200 with non-null data updates the cache, and a null name or photo URL is stored
     * as an empty string. Any other status shows the server message, made into a String by the ""
     * + prefix.
     */
    override fun getUserInfoSuccess(userInfoBean: UserInfoBean) {
        if (userInfoBean.status == 200) {
            if (userInfoBean.data != null) {
                SharePreUtils.putPreString(mActivity, "user_name", userInfoBean.data.stuName ?: "")
                SharePreUtils.putPreString(mActivity, "avatar", userInfoBean.data.photoUrl ?: "")
                showUserInfo()
            }
        } else {
            ToastUtils.showToast("" + userInfoBean.message)
        }
    }

    override fun getUserInfoFail() {
    }

    /**
     * Only pwdState == 1 opens the modify screen. Any other value, or missing data, shows the
     * set-password prompt; for example, pwdState 0 leads to the prompt.
     */
    override fun checkPasswordStateSuccess(userInfoBean: UserInfoBean) {
        dismissProgressDialog()
        if (userInfoBean.status == 200) {
            if (userInfoBean.data != null && userInfoBean.data.pwdState == 1) {
                ARouter.getInstance().build("/ModifyPasswordActivity/service").navigation()
            } else {
                showNoSetPasswordTipDialog()
            }
        } else {
            ToastUtils.showToast("" + userInfoBean.message)
        }
    }

    /**
     * Closes the dialog opened in onClick before telling the user the check failed.
     */
    override fun checkPasswordStateFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取数据失败")
    }

    //没有设置过密码提示
    private fun showNoSetPasswordTipDialog() {
        // The popup's views are wired in its init callback, once they exist. Close, cancel and
        // set-password each dismiss the popup first.
        val reportPopup = NoPasswordTipPopup(mActivity)
        reportPopup.setOnInitPopupListener(object : NoPasswordTipPopup.OnInitPopupListener {
            override fun onInitPopup(popup: NoPasswordTipPopup) {
                popup.findViewById<TextView>(R.id.tv_tip_content_1).text = "您还未设置密码，设置密码后，才可进行修改密码的操作"
                popup.findViewById<ImageView>(R.id.iv_close_dialog).setOnClickListener { popup.dismiss() }
                popup.findViewById<RelativeLayout>(R.id.rl_cancel).setOnClickListener { popup.dismiss() }
                popup.findViewById<RelativeLayout>(R.id.rl_set_password).setOnClickListener {
                    popup.dismiss()
                    ARouter.getInstance().build("/SetPasswordActivity/service").navigation()
                }
            }
        })
        // Back presses and outside taps are turned off, so the popup closes only through its own
        // buttons.
        XPopup.get(mActivity)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(reportPopup)
                .show()
    }

    //退出登录确认
    private fun showExitLoginDialog() {
        val exitLoginPop = ExitLoginTipPopup(mActivity)
        exitLoginPop.setOnInitPopupListener(object : ExitLoginTipPopup.OnInitPopupListener {
            override fun onInitPopup(popup: ExitLoginTipPopup) {
                popup.findViewById<TextView>(R.id.tv_tip_content_1).text = "确认退出登录？"
                popup.findViewById<ImageView>(R.id.iv_close_dialog).setOnClickListener { popup.dismiss() }
                popup.findViewById<RelativeLayout>(R.id.rl_cancel).setOnClickListener { popup.dismiss() }
                popup.findViewById<RelativeLayout>(R.id.rl_confirm).setOnClickListener {
                    popup.dismiss()
                    // Local data is cleared and the header redrawn from it before login opens, so
                    // the header shows the cleared values.
                    SpUtils.clearSpData(mActivity)
                    showUserInfo()
                    ARouter.getInstance().build("/LoginActivity/service").navigation()
                }
            }
        })
        XPopup.get(mActivity)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(exitLoginPop)
                .show()
    }

    /**
     * 点击底部我的：刷新资料
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickTabMine(mClickTabMine: EventUtils.ClickTabMine) {
        // Redraws from the cache and then requests fresh data on every tab tap, whether or not a
        // token is stored.
        showUserInfo()
        mPresenter?.getUserInfo()
    }

    /**
     * 个人资料里换了头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetAvatar(mSetAvatar: EventUtils.SetAvatar) {
        // Only redraws from local storage and sends no request, so the new avatar must already be
        // saved there.
        showUserInfo()
    }
}
