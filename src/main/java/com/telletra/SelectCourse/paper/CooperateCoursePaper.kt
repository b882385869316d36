/*
 * Shows a paged, pull-to-refresh list of cooperate courses for one grade and subject. Requests go
 * out through the presenter, and results return to getCooperateCourseDataSuccess or
 * getCooperateCourseDataFail with the page number they were for. The page field is shared state:
 * onRefresh and refresh reset it to 1, onLoadMore raises it, and the failure paths step it back.
 * While one kind of request runs, the other gesture is switched off, and the result callbacks
 * switch both back on. A first page replaces the list, later pages append to it, and an empty or
 * failed first page shows an empty or error view.
 */
package com.telletra.SelectCourse.paper

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.telletra.CommonLibrary.adapter.CooperateAdapter
import com.telletra.CommonLibrary.base.BasePaper
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.custom.ErrorView
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.SelectCourse.R
import com.telletra.SelectCourse.presenter.CooperateCoursePreseneter

class CooperateCoursePaper(mActivity: Activity, mPresenter: CooperateCoursePreseneter, var gradeId: String, val subjectId: String) : BasePaper<CooperateCoursePreseneter>(mActivity, mPresenter), OnRefreshListener, OnLoadMoreListener {
    lateinit var recyclerview_all_course: RecyclerView
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Holds the last page requested, so the failure paths can roll it back to the last page that
     * loaded.
     */
    private var page = 1
    lateinit var cooperateAdapter: CooperateAdapter
    lateinit var materialHeader: MaterialHeader
    override fun initView(): View {
        val view: View = View.inflate(mActivity, R.layout.paper_cooperate_course, null)
        recyclerview_all_course = view.findViewById(R.id.recyclerview_cooperate_course)
        materialHeader = view.findViewById(R.id.materialHeader)
        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        materialHeader.setColorSchemeColors(mActivity.resources.getColor(R.color.main_color))
        cooperateAdapter = CooperateAdapter(mActivity)
        recyclerview_all_course.layoutManager = LinearLayoutManager(mActivity)
        recyclerview_all_course.adapter = cooperateAdapter
        initEventListener()
        return view
    }

    override fun initData() {
        // Starts the refresh indicator and requests the current page for the stored grade and
        // subject.
        refreshLayout.autoRefresh()
        mPresenter?.getCooperateCourseData(page, "" + gradeId, "" + subjectId)
    }

    override fun initEventListener() {
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
    }

    fun getCooperateCourseDataSuccess(courseBean: CourseBean, pageNum: Int) {
        // These three calls run for every response, so both gestures become usable again whichever
        // one started the request.
        refreshLayout.finishRefresh()
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        // Only status 200 touches the list. Any other status shows the message, ends any load-more
        // and rolls the page counter back for a later page, leaving the list as it was.
        if (200 == courseBean.status) {
            if (courseBean.data != null && courseBean.data.size > 0) {
                refreshLayout.setEnableLoadMore(true)
                if (pageNum == 1) {
                    cooperateAdapter.setNewData(courseBean.data)
                } else {
                    // Later pages are appended below the rows already shown.
                    cooperateAdapter.addData(courseBean.data as Collection<Nothing>)
                }
                refreshLayout.finishLoadMore()
            } else {
                // An empty first page clears the list, turns off load-more and shows the no-course
                // image. An empty later page marks the end of data instead.
                if (pageNum == 1) {
                    refreshLayout.finishLoadMore()
                    refreshLayout.setEnableLoadMore(false)
                    cooperateAdapter.setNewData(null)
                    val view: View = LayoutInflater.from(mActivity).inflate(R.layout.common_layout_empty_view, null)
                    val iv_empty = view.findViewById<ImageView>(R.id.iv_empty)
                    iv_empty.setImageResource(R.drawable.icon_no_course_data)
                    cooperateAdapter.setEmptyView(view)
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        } else {
            if (pageNum > 1) {
                page--
            }
            refreshLayout.finishLoadMore(false)
            ToastUtils.showToast("" + courseBean.message)
        }
    }

    fun getCooperateCourseDataFail(pageNum: Int) {
        // This rolls the page back so the next load-more retries the same page. For example, a
        // failed page 3 request leaves page at 2, and onLoadMore then asks for 3 again.
        page--
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore(false)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        // Only a failed first page swaps the list for an error view, whose reload button calls
        // refresh(). A failed later page keeps the rows already loaded.
        if (pageNum == 1) {
            cooperateAdapter.setNewData(null)
            val errorView: ErrorView = ErrorView.getInstance()
            cooperateAdapter.setEmptyView(errorView.getErrorView(recyclerview_all_course, object : ErrorView.OnReloadClickListener {
                override fun onReloadClick() {
                    refresh()
                }
            }))
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        if (mPresenter != null) {
            mPresenter?.getCooperateCourseData(page, "" + gradeId, "" + subjectId)
        }
        // Load-more stays off until a result callback turns it back on, so it cannot start while
        // the refresh is pending.
        refreshLayout.setEnableLoadMore(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request. For example, with page 2 shown, load-more asks
        // for page 3.
        page++
        if (mPresenter != null) {
            mPresenter?.getCooperateCourseData(page, "" + gradeId, "" + subjectId)
        }
        // Refresh stays blocked until a result callback turns it back on.
        refreshLayout.setEnableRefresh(false)
    }

    /**
     * Does the same work as onRefresh, but from code, and also shows the refresh indicator. The
     * error view's reload button uses it.
     */
    fun refresh() {
        refreshLayout.autoRefresh()
        page = 1
        mPresenter?.getCooperateCourseData(page, "" + gradeId, "" + subjectId)
        refreshLayout.setEnableLoadMore(false)
    }

    /**
     * Only stores the new grade. The list keeps its rows until the next request, which sends this
     * value.
     */
    fun updateGradeId(gradeId: String) {
        this.gradeId = gradeId
    }


}
