/*
 * Shows a course list in a pull-to-refresh RecyclerView and lets the user switch between two list
 * types through a drop-down popup. initialize sets up the adapter, opens a progress dialog and
 * asks the injected presenter for data of the current coureType. Pull-to-refresh, the popup
 * choices and the error view's reload all send that same request with the field. The presenter
 * answers through getMyCourseDataSuccess or getMyCourseDataFail; both close the dialog and stop
 * the refresh animation before showing rows, an empty view or an error view.
 */
package com.telletra.main.fragment

import android.animation.ObjectAnimator
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.telletra.CommonLibrary.adapter.MyCourseAdapter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPFragment
import com.telletra.CommonLibrary.bean.MyCourseBean
import com.telletra.CommonLibrary.custom.ErrorView
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.main.R
import com.telletra.main.component.DaggerMyCourseFragmentComponent
import com.telletra.main.contract.MyCourseContract
import com.telletra.main.module.MyCourseFragmentModule
import com.telletra.main.presenter.MyCoursePresenter

import compat.StringCompat

import kotlinx.android.synthetic.main.mycoursefragment.*

class MyCourseFragment : BaseMVPFragment<MyCoursePresenter>(), MyCourseContract.View,
    View.OnClickListener, OnRefreshListener {
    // Created in initialize; because it is lateinit, a callback that reads it before initialize
    // has run would throw.
    lateinit var myCourseAdapter: MyCourseAdapter
    // Read by every getMyCourseData call here, so a refresh or reload keeps the type last chosen
    // in the popup.
    var coureType = 0 //0学习中   1 已失效

    override fun getLayoutId(): Int {
        return R.layout.mycoursefragment
    }

    override fun initInject() {
        // Builds the Dagger component from the application component and this fragment's module,
        // then injects this fragment; mPresenter is used through ?. below, so a missing presenter
        // skips requests rather than crashing.
        DaggerMyCourseFragmentComponent.builder().appComponent(BaseApplication.appComponent)
            .myCourseFragmentModule(MyCourseFragmentModule(mActivity)).build().inject(this)
    }

    override fun initialize() {
        materialHeader.setColorSchemeColors(resources.getColor(R.color.main_color))
        //设置recyclerview   Adapter
        myCourseAdapter = MyCourseAdapter(mActivity)
        recyclerview_course.setLayoutManager(LinearLayoutManager(mActivity))
        recyclerview_course.setAdapter(myCourseAdapter)
        //请求数据
        getProgressDialog("加载中")
        mPresenter?.getMyCourseData(coureType)
        //初始化监听事件
        initEventListener()
    }

    /*
    初始化事件
     */
    private fun initEventListener() {
        //刷新控件
        refreshLayout.setOnRefreshListener(this)
        // Load-more is off because getMyCourseData takes no page number and setNewData replaces
        // the whole list.
        refreshLayout.setEnableLoadMore(false)
        //课程切换
        cource_stata.setOnClickListener(this)
    }

    /*
SmartRefreshLayout的 刷新的监听
 */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter?.getMyCourseData(coureType)
    }

    /*
    课程切换状态
     */
    var showLayout = false
    override fun onClick(v: View) {
        // Ignores rapid repeat taps, so a single tap opens only one popup.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v.getId()) {
            R.id.cource_stata -> {
                //点击开启关闭状态
                val animator =
                    ObjectAnimator.ofFloat(arrowanim, "rotation", 0f, 180f)
                animator.setDuration(200)
                animator.start()
                //展示pop
                popWindow()
            }
        }
    }


    //展示pop  启动动画
    private fun popWindow() {
        val showpopupWindow =
            LayoutInflater.from(activity).inflate(R.layout.showpoplayout, null)
        val popupWindow = PopupWindow(showpopupWindow)
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        // Converts 100 dp to pixels for this screen's density.
        popupWindow.setHeight(StringCompat.dip2px(activity, 100f))
        // A background plus focus lets the PopupWindow close on an outside touch or a back press,
        // which runs the dismiss listener below.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isFocusable = true
        popupWindow.showAsDropDown(popuplin)
        //隐藏监听
        popupWindow.setOnDismissListener {
            val animator = ObjectAnimator.ofFloat(arrowanim, "rotation", 180f, 0f)
            animator.setDuration(200)
            animator.start()
        }
        val btOne = showpopupWindow.findViewById<View>(R.id.studing) as TextView
        val btTwo = showpopupWindow.findViewById<TextView>(R.id.timeout)
        // Highlights the button that matches the current coureType: 0 marks the first button, and
        // any other value marks the second.
        if (coureType == 0) {
            btOne.setBackgroundResource(R.drawable.select_studaing_bg)
            btTwo.setBackgroundResource(R.drawable.select_studayno_bg)
        } else {
            btTwo.setBackgroundResource(R.drawable.select_studaing_bg)
            btOne.setBackgroundResource(R.drawable.select_studayno_bg)
        }
        btTwo.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                btTwo.setBackgroundResource(R.drawable.select_studaing_bg)
                btOne.setBackgroundResource(R.drawable.select_studayno_bg)
                // The second button relabels the header, stores type 1 and requests that list
                // before closing the popup; the first button below does the same with type 0.
                requireView().findViewById<TextView>(R.id.studaystatus).text = "已失效"
                coureType = 1
                mPresenter?.getMyCourseData(coureType)
                popupWindow.dismiss()
                if (myCourseAdapter != null) {
                    // Keeps the adapter's studyStata equal to coureType.
                    myCourseAdapter.studyStata = 1
                }
            }
        })
        btOne.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                btOne.setBackgroundResource(R.drawable.select_studaing_bg)
                btTwo.setBackgroundResource(R.drawable.select_studayno_bg)
                requireView().findViewById<TextView>(R.id.studaystatus).text = "学习中"
                coureType = 0
                mPresenter?.getMyCourseData(coureType)
                popupWindow.dismiss()
                if (myCourseAdapter != null) {
                    myCourseAdapter.studyStata = 0
                }
            }
        })
    }



    override fun getMyCourseDataSuccess(myCourseBean: MyCourseBean) {
        dismissProgressDialog()
        refreshLayout.finishRefresh()
        refreshLayout.setEnableRefresh(true)
        // Only status 200 counts as success; for any other status the server message is shown in a
        // toast and the current rows are left unchanged.
        if (200 == myCourseBean.status){
            // A null or empty list clears the adapter and shows the no-course empty view, so no
            // rows from the previous type remain.
            if (myCourseBean.data == null || myCourseBean.data.size <= 0){
                myCourseAdapter.setNewData(null)
                val view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.common_layout_empty_view, null);
                view.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.icon_no_course_data)
                myCourseAdapter.setEmptyView(view)
            }else{
                myCourseAdapter.setNewData(myCourseBean.data)
            }
        }else{
            ToastUtils.showToast(myCourseBean.message+"")
        }
    }

    override fun getMyCourseDataFail() {
        dismissProgressDialog()
        refreshLayout.finishRefresh()
        refreshLayout.setEnableRefresh(true)
        // A failed load clears the rows and shows an error view whose reload button calls refresh
        // with the current coureType.
        myCourseAdapter.setNewData(null)
        myCourseAdapter.setEmptyView(ErrorView.getInstance().getErrorView(recyclerview_course, object:ErrorView.OnReloadClickListener{
            override fun onReloadClick() {
                refresh()
            }
        }))
    }
    private fun refresh(){
        // Only the refresh animation is shown (the request is sent below); finishRefresh in either
        // callback stops it.
        refreshLayout.autoRefreshAnimationOnly()
        //请求数据
        mPresenter?.getMyCourseData(coureType)
    }
}
