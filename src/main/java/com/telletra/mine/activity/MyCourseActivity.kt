/*
 * Shows the user's course list in a pull-to-refresh RecyclerView. Requests go through the injected
 * presenter, and its results return through getMyCourseDataSuccess or getMyCourseDataFail. The
 * field coureType holds the chosen filter and goes with every request: the first load, each
 * pull-to-refresh and each pick in the filter popup. All presenter calls use ?., so a null
 * presenter silently skips the request.
 */
package com.telletra.mine.activity

import android.animation.ObjectAnimator
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.telletra.CommonLibrary.adapter.MyCourseAdapter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.MyCourseBean
import com.telletra.CommonLibrary.custom.ErrorView
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.mine.R
import com.telletra.mine.component.DaggerMyCourseActivityComponent
import com.telletra.mine.contract.MyCourseContract
import com.telletra.mine.module.MyCourseActivityModule
import com.telletra.mine.presenter.MyCoursePresenter

import compat.StringCompat

/**
 * 描述：我的课程
 */
class MyCourseActivity
    : BaseMVPActivity<MyCoursePresenter>(),
        MyCourseContract.View,
        View.OnClickListener,
        OnRefreshListener {

    lateinit var iv_toolbar_left: ImageView
    lateinit var tv_toolbar_center: TextView
    lateinit var myCourseAdapter: MyCourseAdapter
    // Filter sent to the presenter: 0 is chosen by the studing option and 1 by the timeout option;
    // after a pick it is also copied into myCourseAdapter.studyStata.
    var coureType = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_my_course
    }

    // Builds the Dagger component from the app-wide component and a module that wraps this
    // activity, then injects this activity's fields.
    override fun initInject() {
        DaggerMyCourseActivityComponent
            .builder()
            .appComponent(BaseApplication.appComponent)
            .myCourseActivityModule(MyCourseActivityModule(this))
            .build()
            .inject(this)
    }

    // The adapter is attached before the first request, so the result callbacks always have a list
    // to fill; the progress dialog shown here is dismissed by either callback.
    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "我的课程"

        findViewById<MaterialHeader>(R.id.materialHeader).setColorSchemeColors(resources.getColor(R.color.main_color))

        myCourseAdapter = MyCourseAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerview_course).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview_course).adapter = myCourseAdapter

        getProgressDialog("加载中")
        // The first load always uses filter 0, because coureType starts at 0.
        mPresenter?.getMyCourseData(coureType)
        initEventListener()
    }

    private fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this@MyCourseActivity)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this@MyCourseActivity)
        // Load-more is off, so only pull-to-refresh reloads, and it reloads the whole list.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        findViewById<LinearLayout>(R.id.cource_stata).setOnClickListener(this@MyCourseActivity)
    }

    override fun onClick(v: View) {
        // Drops rapid repeated taps, so a fast double tap cannot open two popups or trigger the
        // back action twice.
        if (AppUtil.isDoubleClick()) {
            return
        }
        if (R.id.iv_toolbar_left == v.id) {
            onBackPressed()
        }
        if (R.id.cource_stata == v.id) {
            // Rotates the arrow from 0 to 180 degrees as the popup opens; the popup's dismiss
            // listener turns it back, however the popup is closed.
            val animator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.arrowanim),"rotation",0f,180f)
            animator.duration = 200
            animator.start()
            popWindow()
        }
    }

    // A new popup is inflated on each open. It is full width and 100dp tall, converted to pixels
    // by StringCompat.dip2px, and anchored below popuplin; being focusable with a background set
    // lets outside touches and the back key close it.
    private fun popWindow() {
        val popview = LayoutInflater.from(this@MyCourseActivity).inflate(R.layout.showpoplayout,null)
        val mPopWindow = PopupWindow(popview)
        mPopWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mPopWindow.height = StringCompat.dip2px(this@MyCourseActivity,100f)
        mPopWindow.setBackgroundDrawable(BitmapDrawable())
        mPopWindow.isFocusable = true
        mPopWindow.showAsDropDown(findViewById<TextView>(R.id.popuplin))

        mPopWindow.setOnDismissListener {
            val animator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.arrowanim),"rotation",180f,0f)
            animator.duration = 200
            animator.start()
        }
        val bt_one = popview.findViewById<TextView>(R.id.studing)
        val bt_two = popview.findViewById<TextView>(R.id.timeout)
        // Highlights the current filter: 0 marks the first option, and any other value marks the
        // second.
        if (coureType == 0){
            bt_one.setBackgroundResource(R.drawable.select_studaing_bg)
            bt_two.setBackgroundResource(R.drawable.select_studayno_bg)
        }else {
            bt_two.setBackgroundResource(R.drawable.select_studaing_bg)
            bt_one.setBackgroundResource(R.drawable.select_studayno_bg)
        }

        // Picking the second option updates the highlight and the status label, stores 1 and
        // requests that list. Dismissing the popup then fires the arrow rotation, and the
        // adapter's studyStata is updated after the request is issued.
        bt_two.setOnClickListener{
            bt_two.setBackgroundResource(R.drawable.select_studaing_bg)
            bt_one.setBackgroundResource(R.drawable.select_studayno_bg)
            findViewById<TextView>(R.id.studaystatus).text = "已失效"
            coureType = 1
            mPresenter?.getMyCourseData(coureType)
            mPopWindow.dismiss()
            myCourseAdapter.studyStata = 1
        }

        // Mirrors the handler above for filter 0.
        bt_one.setOnClickListener {
            bt_one.setBackgroundResource(R.drawable.select_studaing_bg)
            bt_two.setBackgroundResource(R.drawable.select_studayno_bg)
            findViewById<TextView>(R.id.studaystatus).text = "学习中"
            coureType = 0
            mPresenter?.getMyCourseData(coureType)
            mPopWindow.dismiss()
            myCourseAdapter.studyStata = 0
        }



    }

    // The dialog and the refresh spinner end whatever the status. Status 200 with at least one
    // item replaces the list; status 200 with null or empty data clears it and shows the no-course
    // image. Any other status shows the server message as a toast and leaves the list unchanged.
    override fun getMyCourseDataSuccess(myCourseBean: MyCourseBean) {
        dismissProgressDialog()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        if (200 == myCourseBean.status) {
            if (myCourseBean.data != null && myCourseBean.data.size > 0) {
                myCourseAdapter.setNewData(myCourseBean.data)
            } else {
                myCourseAdapter.setNewData(null)
                val emptyView = LayoutInflater.from(this).inflate(R.layout.common_layout_empty_view, null)
                emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.icon_no_course_data)
                myCourseAdapter.setEmptyView(emptyView)
            }
        } else {
            ToastUtils.showToast("" + myCourseBean.message)
        }
    }

    override fun getMyCourseDataFail() {
        dismissProgressDialog()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        // On failure the list is cleared and an error view built for the RecyclerView is shown.
        // Its reload button calls refresh(), which leads to onRefresh and a request with the
        // current coureType.
        myCourseAdapter.setNewData(null)
        myCourseAdapter.emptyView = ErrorView.getInstance().getErrorView(findViewById<RecyclerView>(R.id.recyclerview_course), object : ErrorView.OnReloadClickListener {
            override fun onReloadClick() {
                refresh()
            }
        })
    }

    // Reuses coureType, so a pull-to-refresh keeps the filter the user picked.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter?.getMyCourseData(coureType)
    }

    // Starts the refresh animation; the refresh listener then requests the data.
    private fun refresh() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }


}
