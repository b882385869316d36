/*
 * Edits the student's name. The field is prefilled from the stored name, and a save sends the
 * trimmed text through the presenter. A success reply stores the name under "user_name" and posts
 * EventUtils.SetName before the screen closes. A progress dialog covers the request, and whichever
 * callback ends it also dismisses it.
 */
package com.telletra.mine.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.UpdateUserInfoBean
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.SharePreUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.mine.R
import com.telletra.mine.component.DaggerSetNameActivityComponent
import com.telletra.mine.contract.SetNameContract
import com.telletra.mine.module.SetNameActivityModule
import com.telletra.mine.presenter.SetNamePreseneter

import org.greenrobot.eventbus.EventBus

/**
 * 设置姓名: opened from the profile screen; the saved value goes back to it through EventUtils.SetName.
 */
class SetNameActivity : BaseMVPActivity<SetNamePreseneter>(), SetNameContract.View, View.OnClickListener {

    /**
     * These are lateinit, so reading one before initialize assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iv_toolbar_left: ImageView
    lateinit var tv_toolbar_center: TextView
    lateinit var et_name: EditText

    override fun getLayoutId(): Int {
        return R.layout.activity_set_name
    }

    override fun initInject() {
        DaggerSetNameActivityComponent.builder()
                .appComponent(BaseApplication.appComponent)
                .setNameActivityModule(SetNameActivityModule(this))
                .build()
                .inject(this)
    }

    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        et_name = findViewById(R.id.et_name)
        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "设置姓名"
        // 当前值
        if (!AppUtil.isEmpty(SpUtils.getSpUserName())) {
            et_name.setText(SpUtils.getSpUserName())
        }
        iv_toolbar_left.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_save).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Ignoring a fast second tap stops the same save from being sent twice.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.iv_toolbar_left -> {
                onBackPressed()
            }
            R.id.rl_save -> {
                // Trimming first means input of spaces alone counts as empty and is refused; for
                // example, "  " becomes "".
                val value = et_name.text.toString().trim()
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.showToast("请输入姓名")
                    return
                }
                getProgressDialog("加载中")
                mPresenter?.updateName(value)
            }
        }
    }

    /**
     * Stores and broadcasts the stuName handed back with the reply rather than reading the field
     * again.
     */
    override fun updateNameSuccess(updateUserInfoBean: UpdateUserInfoBean, stuName: String) {
        dismissProgressDialog()
        if (updateUserInfoBean.status == 200) {
            SharePreUtils.putPreString(this, "user_name", stuName)
            EventBus.getDefault().post(EventUtils.SetName(stuName))
            finish()
        } else {
            // Any status other than 200 keeps the screen open and shows the server message, so the
            // user can try again.
            ToastUtils.showToast("${updateUserInfoBean.message}")
        }
    }

    /**
     * Dismisses the dialog and leaves the typed text in place for another attempt.
     */
    override fun updateNameFail() {
        dismissProgressDialog()
        ToastUtils.showToast("修改姓名失败")
    }
}
