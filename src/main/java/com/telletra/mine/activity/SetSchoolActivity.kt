/*
 * Edits the student's school in the same way as the name screen. The stored school prefills the
 * field, and the trimmed input goes to the presenter. A 200 reply saves it under "school", posts
 * EventUtils.SetSchool and closes the screen. The progress dialog opened on save is always closed
 * by one of the two callbacks.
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
import com.telletra.mine.component.DaggerSetSchoolActivityComponent
import com.telletra.mine.contract.SetSchoolContract
import com.telletra.mine.module.SetSchoolActivityModule
import com.telletra.mine.presenter.SetSchoolPreseneter

import org.greenrobot.eventbus.EventBus

/**
 * 设置学校: opened from the profile screen; the saved value goes back to it through EventUtils.SetSchool.
 */
class SetSchoolActivity : BaseMVPActivity<SetSchoolPreseneter>(), SetSchoolContract.View, View.OnClickListener {

    /**
     * These are lateinit and assigned in initialize, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iv_toolbar_left: ImageView
    lateinit var tv_toolbar_center: TextView
    lateinit var et_school: EditText

    override fun getLayoutId(): Int {
        return R.layout.activity_set_school
    }

    override fun initInject() {
        DaggerSetSchoolActivityComponent.builder()
                .appComponent(BaseApplication.appComponent)
                .setSchoolActivityModule(SetSchoolActivityModule(this))
                .build()
                .inject(this)
    }

    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        et_school = findViewById(R.id.et_school)
        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "设置学校"
        // 当前值
        if (!AppUtil.isEmpty(SpUtils.getSpSchool())) {
            et_school.setText(SpUtils.getSpSchool())
        }
        iv_toolbar_left.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_save).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A fast repeat tap is dropped, so one save cannot start two requests.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.iv_toolbar_left -> {
                onBackPressed()
            }
            R.id.rl_save -> {
                // Whitespace is trimmed before the empty check, so "  " is refused and " X " is
                // sent as "X".
                val value = et_school.text.toString().trim()
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.showToast("请输入学校")
                    return
                }
                getProgressDialog("加载中")
                mPresenter?.updateSchool(value)
            }
        }
    }

    /**
     * Saves and broadcasts the school value passed back with the reply, not the current field
     * text.
     */
    override fun updateSchoolSuccess(updateUserInfoBean: UpdateUserInfoBean, school: String) {
        dismissProgressDialog()
        if (updateUserInfoBean.status == 200) {
            SharePreUtils.putPreString(this, "school", school)
            EventBus.getDefault().post(EventUtils.SetSchool(school))
            finish()
        } else {
            // For a status other than 200 the screen stays open and shows the server's message.
            ToastUtils.showToast("${updateUserInfoBean.message}")
        }
    }

    /**
     * The dialog closes and the typed school stays in the field for a retry.
     */
    override fun updateSchoolFail() {
        dismissProgressDialog()
        ToastUtils.showToast("修改学校失败")
    }
}
