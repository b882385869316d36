/*
 * A redemption screen: the user types a redeem code, previews the courses it unlocks in a popup,
 * confirms the binding, and pages through a list of past redemptions. The injected presenter runs
 * every request and answers through the contract callbacks below. Each request first opens a
 * progress dialog, and the matching callback dismisses it. The page field is shared by the refresh
 * and load-more handlers and by the record callbacks, which step it back when a page fails. While
 * one gesture's request is pending, the refresh layout disables the other gesture, and the record
 * callbacks turn both back on.
 */
package com.telletra.mine.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.telletra.CommonLibrary.adapter.ExchangeCourseAdapter
import com.telletra.CommonLibrary.adapter.ExchangeRecordAdapter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.BindCourseBean
import com.telletra.CommonLibrary.bean.ExchangeCourseBean
import com.telletra.CommonLibrary.bean.ExchangeRecordBean
import com.telletra.CommonLibrary.custom.ClearEditText
import com.telletra.CommonLibrary.custom.ErrorView
import com.telletra.CommonLibrary.custom.popupwindow.ExchangeCourseTipPopup
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.mine.R
import com.telletra.mine.component.DaggerExchangeCenterActivityComponent
import com.telletra.mine.contract.ExchangeCenterContract
import com.telletra.mine.module.ExchangeCenterActivityModule
import com.telletra.mine.presenter.ExchangeCenterPresenter

/**
 * 功能：兑换中心
 */
class ExchangeCenterActivity : BaseMVPActivity<ExchangeCenterPresenter>(), ExchangeCenterContract.View, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Current record page, starting at 1. onRefresh resets it to 1, and onLoadMore raises it
     * before requesting. The failure paths lower it again so the next load-more asks for the same
     * page: from page 2, a load-more requests 3, a rejection sets it back to 2, and the next
     * load-more requests 3 again.
     */
    private var page = 1
    lateinit var iv_toolbar_left: ImageView
    lateinit var tv_toolbar_center: TextView
    lateinit var exchangeRecordAdapter: ExchangeRecordAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_exchange_center
    }

    /**
     * Builds the component from the application component and a module that receives this activity
     * as the view, then injects it, which fills mPresenter for the calls below.
     */
    override fun initInject() {
        DaggerExchangeCenterActivityComponent.builder()
            .appComponent(BaseApplication.appComponent)
            .exchangeCenterActivityModule(ExchangeCenterActivityModule(this))
            .build()
            .inject(this)
    }

    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "兑换中心"

        findViewById<TextView>(R.id.tv_exchange_use_instruction).text = getExchangeUseInstruction()

        findViewById<MaterialHeader>(R.id.materialHeader).setColorSchemeColors(resources.getColor(R.color.main_color))

        exchangeRecordAdapter = ExchangeRecordAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerview_course).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview_course).adapter = exchangeRecordAdapter

        // The first page is requested directly, not through autoRefresh, so only the progress
        // dialog shows and the header does not animate.
        getProgressDialog("加载中")
        mPresenter?.getExchangeRecord(page)

        initEventListener()
    }

    private fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_immediately_exchange).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(this)
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped, so one tap cannot fire two code lookups or two back
        // presses.
        if (AppUtil.isDoubleClick()) return
        when (v.id) {
            R.id.iv_toolbar_left -> {
                onBackPressed()
            }

            R.id.rl_immediately_exchange -> {
                // Trimming makes a code of only spaces count as empty, and the code sent to the
                // presenter carries no surrounding blanks.
                val exchangeCode = findViewById<ClearEditText>(R.id.et_exchange_code).text.toString().trim()
                if (TextUtils.isEmpty(exchangeCode)) {
                    ToastUtils.showToast("请输入兑换码")
                    return
                }

                getProgressDialog("加载中")
                mPresenter?.getBindCourseByExchangeCode(exchangeCode)
            }
        }
    }

    /**
     * redeemCode is handed on to the popup, so the confirm button binds the code that was looked
     * up even if the text field is edited afterwards.
     */
    override fun getBindCourseByExchangeCodeSuccess(exchangeCourseBean: ExchangeCourseBean, redeemCode: String) {
        dismissProgressDialog()

        // A status of 200 with at least one course opens the confirmation popup. A 200 with an
        // empty list reports that no course matches. Any other status shows the server's message.
        if (exchangeCourseBean.status == 200) {
            if (exchangeCourseBean.data.size > 0) {
                showExchangeCourseTipDialog(exchangeCourseBean.data, redeemCode)
            } else {
                ToastUtils.showToast("暂无该兑换码对应的课程")
            }
        } else {
            ToastUtils.showToast("${exchangeCourseBean.message}")
        }
    }

    override fun getBindCourseByExchangeCodeFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取兑换课程数据失败")
    }

    /**
     * The popup is passed through bindCourse so that only a successful bind closes it. On a
     * non-200 status it stays open, letting the user retry or cancel. On success the records are
     * reloaded and the input is cleared.
     */
    override fun bindCourseSuccess(bindCourseBean: BindCourseBean, reportPopup: ExchangeCourseTipPopup) {
        dismissProgressDialog()
        if (bindCourseBean.status == 200) {
            reportPopup.dismiss()
            ToastUtils.showToast("兑换成功")
            refresh()
            findViewById<ClearEditText>(R.id.et_exchange_code).setText("")
        } else {
            ToastUtils.showToast("${bindCourseBean.message}")
        }
    }

    override fun bindCourseFail() {
        dismissProgressDialog()
        ToastUtils.showToast("兑换课程失败")
    }

    /**
     * Stops the header and re-enables both gestures whatever the outcome. With data, page 1
     * replaces the list and later pages append to it.
     */
    override fun getExchangeRecordSuccess(exchangeRecordBean: ExchangeRecordBean, pageNum: Int) {
        dismissProgressDialog()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)

        if (exchangeRecordBean.status == 200) {
            if (exchangeRecordBean.data != null && exchangeRecordBean.data.list != null && exchangeRecordBean.data.list.size > 0) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
                if (pageNum == 1) {
                    exchangeRecordAdapter.setNewData(exchangeRecordBean.data.list)
                } else {
                    exchangeRecordAdapter.addData(exchangeRecordBean.data.list)
                }
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            } else {
                // An empty first page shows the no-course empty view and turns off load-more. An
                // empty later page marks the footer as having no more data.
                if (pageNum == 1) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                    exchangeRecordAdapter.setNewData(null)
                    val emptyView = LayoutInflater.from(this).inflate(R.layout.common_layout_empty_view, null)
                    emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.icon_no_course_data)
                    exchangeRecordAdapter.emptyView = emptyView
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                }
            }
        } else {
            // Only pages after the first are rolled back. Page 1 stays at 1, so the next refresh
            // still starts from the top.
            if (pageNum > 1) {
                page--
            }
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
            ToastUtils.showToast("${exchangeRecordBean.message}")
        }
    }

    override fun getExchangeRecordFail(pageNum: Int) {
        // The page is stepped back by one whatever pageNum is, before the layout is reset.
        page--

        dismissProgressDialog()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)

        // Only a failed first page replaces the list with an error view. Its reload button goes
        // through refresh, which reloads page 1 with the header animation.
        if (pageNum == 1) {
            exchangeRecordAdapter.setNewData(null)
            exchangeRecordAdapter.emptyView = ErrorView.getInstance().getErrorView(findViewById<RecyclerView>(R.id.recyclerview_course), object : ErrorView.OnReloadClickListener {
                override fun onReloadClick() {
                    refresh()
                }
            })
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mPresenter?.getExchangeRecord(page)
        // Load-more stays off while page 1 is in flight, so a later page cannot be requested
        // against a list that is about to be replaced. The callbacks enable it again.
        refreshLayout.setEnableLoadMore(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Refresh is disabled until this page answers, so a reset to page 1 cannot race the
        // append.
        page++
        mPresenter?.getExchangeRecord(page)
        refreshLayout.setEnableRefresh(false)
    }

    /**
     * Used after a successful exchange and from the error view's reload button; starts the header
     * animation, since no pull gesture triggered it, and onRefresh then loads page 1.
     */
    fun refresh() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    /**
     * The popup's list and buttons are wired in onInitPopup, after XPopup has built its content.
     * Exchange calls bindCourse with the same code and this popup. Back press and outside touches
     * are disabled, so only Cancel or a successful bind closes it.
     */
    fun showExchangeCourseTipDialog(courseData: List<ExchangeCourseBean.Data>, redeemCode: String) {
        val exchangeCourseTipPopup = ExchangeCourseTipPopup(this)
        exchangeCourseTipPopup.setOnInitPopupListener(object : ExchangeCourseTipPopup.OnInitPopupListener {
            override fun onInitPopup(reportPopup: ExchangeCourseTipPopup) {
                val rl_cancel = reportPopup.findViewById<RelativeLayout>(R.id.rl_cancel)
                val rl_exchange = reportPopup.findViewById<RelativeLayout>(R.id.rl_exchange)

                val recyclerView_course = reportPopup.findViewById<RecyclerView>(R.id.recyclerView_course)
                val exchangeCourseAdapter = ExchangeCourseAdapter(this@ExchangeCenterActivity)

                recyclerView_course.layoutManager = LinearLayoutManager(this@ExchangeCenterActivity)
                recyclerView_course.adapter = exchangeCourseAdapter

                exchangeCourseAdapter.setNewData(courseData)

                rl_cancel.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        reportPopup.dismiss()
                    }
                })

                rl_exchange.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // No double-click guard applies here, so each tap on Exchange sends
                        // another bind request.
                        getProgressDialog("加载中")
                        mPresenter?.bindCourse(redeemCode, reportPopup)
                    }
                })
            }
        })
        XPopup.get(this)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(exchangeCourseTipPopup)
            .show()
    }

    /**
     * 功能：获取兑换使用说明
     */
    private fun getExchangeUseInstruction(): String {
        // Static usage rules shown under the input, built once in initialize.
        return "1. 兑换码仅限指定课程可用。\n" +
                "2. 课程仅限本人在星河直播平台观看。\n" +
                "3. 兑换码不可与其他优惠同时使用。\n" +
                "4. 兑换码兑换的课程不支持退换，兑换码不可兑换\n" +
                "    现金，不开发票。"
    }
}
