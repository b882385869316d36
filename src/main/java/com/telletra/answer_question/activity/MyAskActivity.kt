/*
 * Shows the current user's questions as a paged list with pull-to-refresh and load-more.
 * initialize sets up the toolbar and adapter, then asks the presenter for page 1. The presenter
 * answers through getMyAskDataSuccess or getMyAskDataFail, each given the page number it asked
 * for. The page field is the shared cursor: onLoadMore raises it before a request, refresh resets
 * it to 1, and a failed later page lowers it again. Refresh and load-more each switch the other
 * gesture off while waiting, and both callbacks switch both back on.
 */
package com.telletra.answer_question.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.telletra.CommonLibrary.adapter.AnswerQuestionAdapter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.AnswerQuestionBean
import com.telletra.CommonLibrary.custom.ErrorView
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.answer_question.R
import com.telletra.answer_question.component.DaggerMyAskActivityComponent
import com.telletra.answer_question.contract.MyAskContract
import com.telletra.answer_question.module.MyAskActivityModule
import com.telletra.answer_question.presenter.MyAskPresenter
import kotlinx.android.synthetic.main.activity_my_ask.*

/**
 * @ desc   :  我的提问Activity
 */
class MyAskActivity : BaseMVPActivity<MyAskPresenter>(), View.OnClickListener, MyAskContract.View, OnRefreshListener, OnLoadMoreListener {
    private lateinit var iv_toolbar_left: ImageView
    private lateinit var tv_toolbar_center: TextView
    private lateinit var tv_toolbar_right: TextView
    // Page to request next, starting at 1; for example, if page 2 comes back with a non-200 status
    // it drops from 2 to 1, so the next load-more asks for 2 again.
    private var page: Int = 1
    private lateinit var answerQuestionAdapter: AnswerQuestionAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_my_ask
    }

    // Builds the Dagger component from the application component and a module given this activity,
    // which supplies mPresenter; requests use mPresenter?. so they are skipped while it is null.
    override fun initInject() {
        DaggerMyAskActivityComponent.builder()
                .appComponent(BaseApplication.appComponent)
                .myAskActivityModule(MyAskActivityModule(this))
                .build()
                .inject(this)
    }

    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        tv_toolbar_right = findViewById(R.id.tv_toolbar_right)
        iv_toolbar_left.setVisibility(View.VISIBLE)
        tv_toolbar_center.setText("我的提问")
        tv_toolbar_right.setVisibility(View.GONE)
        // materialHeader is the refresh header view from the layout, tinted with the app's main
        // colour.
        materialHeader.setColorSchemeColors(resources.getColor(R.color.main_color))

        answerQuestionAdapter = AnswerQuestionAdapter(this)
        recyclerview_all.setLayoutManager(LinearLayoutManager(this))
        recyclerview_all.setAdapter(answerQuestionAdapter)
        // The first request is sent before the listeners are attached, so the first page loads
        // with the progress dialog rather than through a refresh gesture.
        initData()
        initEventListener()
    }

    /**
     * * 请求数据
     */
    private fun initData() {
        getProgressDialog("加载中")
        mPresenter?.getMyAskData(page)
    }

    /**
     * 事件监听
     */
    private fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this)
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
    }

    override fun onClick(v: View) {
        // Repeated taps that AppUtil.isDoubleClick reports as a double click are dropped.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v.getId()) {
            R.id.iv_toolbar_left -> {
                //返回
                onBackPressed()
            }

        }

    }

    /**
     * * 获取提问数据成功
     */
    override fun getMyAskDataSuccess(answerQuestionBean: AnswerQuestionBean, pageNum: Int) {
        // Both gestures are turned back on here because refresh() turns off load-more and
        // onLoadMore turns off refresh.
        dismissProgressDialog()
        refreshLayout.finishRefresh();
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        if (200 == answerQuestionBean.status) {
            if (answerQuestionBean.data != null && answerQuestionBean.data.size > 0) {
                refreshLayout.setEnableLoadMore(true)
                // Page 1 replaces the whole list, while later pages are appended, so a refresh
                // never keeps stale rows.
                if (pageNum == 1) {
                    answerQuestionAdapter.setNewData(answerQuestionBean.data)
                } else {
                    answerQuestionAdapter.addData(answerQuestionBean.data)
                }
                refreshLayout.finishLoadMore()
            } else {
                // An empty first page clears the list, shows the empty view and turns off
                // load-more; an empty later page only marks the footer as having no more data.
                if (pageNum == 1) {
                    refreshLayout.finishLoadMore()
                    refreshLayout.setEnableLoadMore(false)
                    answerQuestionAdapter.setNewData(null)
                    val emptyView: View = LayoutInflater.from(this).inflate(R.layout.common_layout_empty_view, null)
                    emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.icon_no_course_data)
                    answerQuestionAdapter.setEmptyView(emptyView)
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            // A status other than 200 undoes the increment for later pages only, and ends
            // load-more as failed before showing the server message.
            if (pageNum > 1) {
                page--
            }
            refreshLayout.finishLoadMore(false)
            ToastUtils.showToast("${answerQuestionBean.message}")
        }

    }

    /**
     * 获取提问数据失败
     */
    override fun getMyAskDataFail(pageNum: Int) {
        dismissProgressDialog()
        // Undoes the increment that onLoadMore made before this request.
        page--
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore(false)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        // Only a failed first page swaps the list for an error view, whose reload button starts a
        // fresh refresh.
        if (pageNum == 1) {
            answerQuestionAdapter.setNewData(null)
            answerQuestionAdapter.emptyView = ErrorView.getInstance().getErrorView(recyclerview_all, object : ErrorView.OnReloadClickListener {
                override fun onReloadClick() {
                    refresh()
                }
            })
        }

    }

    // Resets to page 1, starts the refresh animation and blocks load-more until a callback turns
    // it back on.
    fun refresh() {
        refreshLayout.autoRefresh()
        page = 1
        mPresenter?.getMyAskData(page)
        refreshLayout.setEnableLoadMore(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    // The page is raised before the request, and pull-to-refresh stays off until the result
    // arrives.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        if (mPresenter != null) {
            mPresenter?.getMyAskData(page)
        }
        refreshLayout.setEnableRefresh(false)

    }
}
