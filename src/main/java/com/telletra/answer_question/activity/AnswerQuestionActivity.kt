/*
 * Shows a paged list of forum questions with pull-to-refresh and load-more. initialize binds the
 * toolbar and list, then asks the presenter for page 1. onLoadMore advances page and refresh
 * resets it to 1. Each reply comes back through getAnswerQuestionDataSuccess or
 * getAnswerQuestionDataFail, carrying the page number it was requested for. Those callbacks
 * replace the list on page 1 and append on later pages, and they switch refresh and load-more back
 * on after a request turned one of them off. When page 1 has nothing to show, they put an empty or
 * error view in place, and an event-bus message also triggers refresh.
 */
package com.telletra.answer_question.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.telletra.CommonLibrary.adapter.AnswerQuestionAdapter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.AnswerQuestionBean
import com.telletra.CommonLibrary.custom.ErrorView
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.answer_question.R
import com.telletra.answer_question.component.DaggerAnswerQuestionActivityComponent
import com.telletra.answer_question.contract.AnswerQuestionContract
import com.telletra.answer_question.module.AnswerQuestionActivityModule
import com.telletra.answer_question.presenter.AnswerQuestionPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the contract's view for the presenter injected in initInject, and as the click,
 * refresh and load-more listener for its own views.
 */
class AnswerQuestionActivity : BaseMVPActivity<AnswerQuestionPresenter>(),
    AnswerQuestionContract.View, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Page to request next, starting at 1. It is raised before a load-more request and lowered
     * again in the failure paths.
     */
    private var page: Int = 1

    private lateinit var iv_toolbar_left: ImageView
    private lateinit var tv_toolbar_center: TextView
    private lateinit var tv_toolbar_right: TextView

    private lateinit var answerQuestionAdapter: AnswerQuestionAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_answer_question
    }

    /**
     * Supplies mPresenter. initData, refresh and onLoadMore call it through the null-safe
     * operator, so nothing is requested while it is still unset.
     */
    override fun initInject() {
        DaggerAnswerQuestionActivityComponent
            .builder()
            .appComponent(BaseApplication.appComponent)
            .answerQuestionActivityModule(AnswerQuestionActivityModule(this))
            .build()
            .inject(this)
    }

    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        tv_toolbar_right = findViewById(R.id.tv_toolbar_right)

        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "答疑论坛"
        tv_toolbar_right.visibility = View.VISIBLE
        tv_toolbar_right.setTextColor(resources.getColor(R.color.color_white))
        tv_toolbar_right.text = "我的提问"

        findViewById<MaterialHeader>(R.id.materialHeader).setColorSchemeColors(resources.getColor(R.color.main_color))

        //初始化答疑论坛适配器
        answerQuestionAdapter = AnswerQuestionAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerview_all).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview_all).adapter = answerQuestionAdapter

        // initData needs the adapter and toolbar views set above. The listeners are attached after
        // the first request has started.
        initData()
        initEventListener()
    }

    private fun initData() {
        // The progress dialog is dismissed in either result callback.
        getProgressDialog("加载中")
        mPresenter?.getAnswerQuestionData(page)
    }

    private fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this)
        tv_toolbar_right.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_float_button_quiz).setOnClickListener(this)

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(this)
    }

    override fun onClick(v: View) {
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.iv_toolbar_left -> {
                onBackPressed()
            }
            R.id.tv_toolbar_right -> {
                // ARouter looks routes up by path string, so these paths have to match the ones
                // registered on the target activities.
                ARouter.getInstance().build("/MyAskActivity/service").navigation()
            }
            R.id.rl_float_button_quiz -> {
                ARouter.getInstance().build("/AskActivity/service").navigation()
            }
        }
    }

    /**
     * pageNum is the page the request was made for, not the current page field, so each reply is
     * placed according to the page it asked for.
     */
    override fun getAnswerQuestionDataSuccess(answerQuestionBean: AnswerQuestionBean, pageNum: Int) {
        dismissProgressDialog()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        // refresh turns load-more off and onLoadMore turns refresh off while a request runs. Both
        // are switched back on here before the result is handled.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        if (200 == answerQuestionBean.status) {
            if (null != answerQuestionBean.data && answerQuestionBean.data.size > 0) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
                // Example: a pull-to-refresh sends pageNum 1 and replaces the list; the load-more
                // after it sends 2 and appends to it.
                if (1 == pageNum) {
                    answerQuestionAdapter.setNewData(answerQuestionBean.data)
                } else {
                    answerQuestionAdapter.addData(answerQuestionBean.data)
                }
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            } else {
                // An empty page 1 means there is no data at all, so load-more stays off and the
                // adapter shows the empty layout. An empty later page only marks the end of the
                // list, and the rows already loaded remain.
                if (1 == pageNum) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                    answerQuestionAdapter.setNewData(null)
                    val view = LayoutInflater.from(this).inflate(R.layout.common_layout_empty_view, null)
                    view.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.icon_no_course_data)
                    answerQuestionAdapter.setEmptyView(view)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                }
            }
        } else {
            // On a non-200 status the message is shown and any load-more ends. The list is left as
            // it was and page is rolled back for a later page.
            if (pageNum > 1) {
                page--
            }
            ToastUtils.showToast("" + answerQuestionBean.message)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
        }
    }

    /**
     * Here page is lowered on every failure. The list is swapped for an error view only when the
     * failed request was for page 1.
     */
    override fun getAnswerQuestionDataFail(pageNum: Int) {
        dismissProgressDialog()
        page--
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        if (1 == pageNum) {
            answerQuestionAdapter.setNewData(null)
            // The error view's reload action calls refresh, which starts again from page 1.
            answerQuestionAdapter.setEmptyView(ErrorView.getInstance().getErrorView(findViewById<RecyclerView>(R.id.recyclerview_all), object : ErrorView.OnReloadClickListener {
                override fun onReloadClick() {
                    refresh()
                }
            }))
        }
    }

    /**
     * 刷新
     */
    fun refresh() {
        // Resetting page to 1 before the request makes the reply replace the list. Load-more stays
        // off until a result callback turns it back on.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        page = 1
        mPresenter?.getAnswerQuestionData(page)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
    }

    /**
     * 下拉刷新的方法
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull-down takes the same path as a programmatic refresh.
        refresh()
    }

    /**
     * 上拉加载的方法
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is raised before the request so it names the page being fetched, e.g. 1 becomes 2
        // after the first screen. Refresh is turned off meanwhile, so a pull cannot reset page
        // during the load.
        page++
        mPresenter?.getAnswerQuestionData(page)
        refreshLayout.setEnableRefresh(false)
    }

    /**
     * 刷新列表接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAnswerList(mRefreshAnswerList: EventUtils.RefreshAnswerList) {
        // Because of ThreadMode.MAIN this runs on the main thread, so refresh can touch views. It
        // runs for each RefreshAnswerList event posted while this activity is subscribed.
        refresh()
    }
}
