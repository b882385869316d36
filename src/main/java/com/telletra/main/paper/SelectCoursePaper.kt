/*
 * Shows a paged list of all courses and a separate recommended-course list for one grade, subject
 * and province, and reloads them on pull-to-refresh and load-more of a SmartRefreshLayout.
 * initView binds two RecyclerViews to their adapters, then initData sends the first requests, and
 * the presenter answers through the success and fail methods. The page counter is shared: the
 * refresh methods reset it, onLoadMore advances it, and failures roll it back. Refresh and
 * load-more each switch the other gesture off until a course-data callback switches both back on.
 */
package com.telletra.main.paper

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.telletra.CommonLibrary.adapter.CourseAdapter
import com.telletra.CommonLibrary.adapter.RecommendCourseAdapter
import com.telletra.CommonLibrary.base.BasePaper
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.custom.ErrorView
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.main.R
import com.telletra.main.presenter.SelectCourseFragmentPreseneter

class SelectCoursePaper(activity: Activity, presenter: SelectCourseFragmentPreseneter, gradeId: String, subjectId: String, provinceId: String) :
    BasePaper<SelectCourseFragmentPreseneter>(activity, presenter), OnRefreshListener, OnLoadMoreListener {

    /**
     * One-based page of the full course list most recently requested. This is the value passed to
     * getCourseData.
     */
    private var page = 1
    val subjectId: String = subjectId
    var gradeId: String = gradeId
    var provinceId: String = provinceId
    lateinit var materialHeader: MaterialHeader
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var ll_recommend_course: LinearLayout
    lateinit var recyclerview_all_course: RecyclerView
    lateinit var recyclerview_recommend_course: RecyclerView
    lateinit var recommendCourseAdapter: RecommendCourseAdapter
    lateinit var courseAdapter: CourseAdapter

    /**
     * Must run before initData or any callback, because every lateinit view and adapter is
     * assigned here. The !! calls throw if the layout lacks one of these ids.
     */
    override fun initView(): View {
        val view = View.inflate(mActivity, R.layout.paper_select_course, null)
        ll_recommend_course = view.findViewById(R.id.ll_recommend_course)!!
        recyclerview_all_course = view.findViewById(R.id.recyclerview_all_course)!!
        recyclerview_recommend_course = view.findViewById(R.id.recyclerview_recommend_course)!!
        materialHeader = view.findViewById(R.id.materialHeader)!!
        refreshLayout = view.findViewById(R.id.refreshLayout)!!
        materialHeader.setColorSchemeColors(mActivity.resources.getColor(R.color.main_color))

        recommendCourseAdapter = RecommendCourseAdapter(mActivity)
        recyclerview_recommend_course.layoutManager = LinearLayoutManager(mActivity)
        recyclerview_recommend_course.adapter = recommendCourseAdapter

        courseAdapter = CourseAdapter(mActivity)
        recyclerview_all_course.layoutManager = LinearLayoutManager(mActivity)
        recyclerview_all_course.adapter = courseAdapter
        initEventListener()
        return view
    }

    override fun initData() {
        // Plays the header animation without firing onRefresh, so the requests below are sent
        // directly.
        refreshLayout.autoRefreshAnimationOnly()
        mPresenter!!.getRecommendCourseData("$gradeId", "$subjectId")
        mPresenter!!.getCourseData(page, "$gradeId", "$subjectId", "$provinceId")
    }

    override fun initEventListener() {
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
    }

    /**
     * Only status 200 changes the section. With null or empty data, both the header row and the
     * list are hidden and the adapter is cleared. Any other status leaves the section as it was.
     */
    fun getRecommendCourseDataSuccess(courseBean: CourseBean) {
        if (200 == courseBean.status) {
            if (null != courseBean.data && courseBean.data.size > 0) {
                ll_recommend_course.visibility = View.VISIBLE
                recyclerview_recommend_course.visibility = View.VISIBLE
                recommendCourseAdapter.setNewData(courseBean.data)
            } else {
                ll_recommend_course.visibility = View.GONE
                recyclerview_recommend_course.visibility = View.GONE
                recommendCourseAdapter.setNewData(null)
            }
        }
    }

    fun getRecommendCourseDataFail() {
        ToastUtils.showToast("获取推荐课程数据失败")
    }

    /**
     * pageNum is the page the request asked for, so page 1 replaces the list and, for example,
     * page 3 appends to it.
     */
    fun getCourseDataSuccess(courseBean: CourseBean, pageNum: Int) {
        // Finishing the refresh and re-enabling both gestures undoes the lock that onRefresh or
        // onLoadMore set.
        refreshLayout.finishRefresh()
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        if (200 == courseBean.status) {
            if (null != courseBean.data && courseBean.data.size > 0) {
                refreshLayout.setEnableLoadMore(true)
                if (pageNum == 1) {
                    courseAdapter.setNewData(courseBean.data)
                } else {
                    courseAdapter.addData(courseBean.data)
                }
                refreshLayout.finishLoadMore()
            } else {
                // An empty first page clears the list, shows the no-course empty view and turns
                // load-more off. An empty later page only marks that there is no more data.
                if (pageNum == 1) {
                    refreshLayout.finishLoadMore()
                    refreshLayout.setEnableLoadMore(false)
                    courseAdapter.setNewData(null)
                    val view = LayoutInflater.from(mActivity)
                        .inflate(R.layout.common_layout_empty_view, null)
                    view.findViewById<ImageView>(R.id.iv_empty)
                        .setImageResource(R.drawable.icon_no_course_data)
                    courseAdapter.setEmptyView(view)
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        } else {
            // After a non-200 status on a later page, page steps back so the next load-more asks
            // for the same page again. For example, page 3 fails, page becomes 2, and the next
            // onLoadMore requests 3.
            ToastUtils.showToast("${courseBean.message}")
            if (pageNum > 1) {
                page -= 1
                refreshLayout.finishLoadMore(false)
            }
        }
    }


    /**
     * Decrements page for every pageNum, first page included. The reload button on the error view
     * goes through refreshbyprovinceid, which sets page back to 1.
     */
    fun getCourseDataFail(pageNum: Int) {
        page -= 1
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore(false)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        if (pageNum == 1) {
            courseAdapter.setNewData(null)
            courseAdapter.setEmptyView(
                ErrorView.getInstance()
                    .getErrorView(recyclerview_all_course, object : ErrorView.OnReloadClickListener {
                        override fun onReloadClick() {
                            // Reloads with the province this paper currently holds.
                            refreshbyprovinceid(provinceId)
                        }
                    }))
        }
    }

    /**
     * Unlike initData, this also requests banner data. Load-more stays off until
     * getCourseDataSuccess or getCourseDataFail turns it back on.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        if (mPresenter != null) {
            mPresenter!!.getBannerData()
            mPresenter!!.getRecommendCourseData("$gradeId", "$subjectId")
            mPresenter!!.getCourseData(page, "$gradeId", "$subjectId", "$provinceId")
        }
        refreshLayout.setEnableLoadMore(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Increments before the request so the presenter receives the next page. Refresh is
        // disabled until the callback arrives.
        page++
        if (mPresenter != null) {
            mPresenter!!.getCourseData(page, "$gradeId", "$subjectId", "$provinceId")
        }
        refreshLayout.setEnableRefresh(false)
    }

    /**
     * 重新请求数据
     */
    fun refresh() {
        // Does the same work as onRefresh but is started from code, shows the animation, and does
        // not check mPresenter for null.
        refreshLayout.autoRefreshAnimationOnly()
        page = 1
        mPresenter!!.getBannerData()
        mPresenter!!.getRecommendCourseData("$gradeId", "$subjectId")
        mPresenter!!.getCourseData(page, "$gradeId", "$subjectId", "$provinceId")
        refreshLayout.setEnableLoadMore(false)
    }


    /**
     * 按给定省份重新刷新界面和请求数据
     */
    fun refreshbyprovinceid(provinceId: String){
        refreshLayout.autoRefreshAnimationOnly()
        page = 1
        mPresenter!!.getBannerData()
        // Assigned before getCourseData so the new province is used in this request. The
        // recommendation request takes no province.
        this.provinceId = provinceId
        mPresenter!!.getRecommendCourseData("$gradeId", "$subjectId")
        mPresenter!!.getCourseData(page, "$gradeId", "$subjectId", "$provinceId")
        refreshLayout.setEnableLoadMore(false)
    }


    /**
     * 更新年级内容
     */
    fun updateGradeId(gradeId: String) {
        // Only stores the grade and sends no request, so the new grade applies from the next
        // refresh or load-more.
        this.gradeId = gradeId
    }


}
