/*
 * Shows the user's order list in a pull-to-refresh list and lets them cancel an order, using an
 * MVP split where the presenter does the network work and calls back into this view. initialize
 * sets up the toolbar and adapter, shows a progress dialog and asks the presenter for orders. The
 * success and failure callbacks close that dialog, end any refresh animation and then fill the
 * list or show an empty or error view. Cancel taps from the adapter go to the presenter, and a
 * successful cancel updates only the matching row in place rather than reloading the list.
 */
package com.telletra.mine.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.telletra.CommonLibrary.adapter.MyOrderAdapter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.CancelOrderBean
import com.telletra.CommonLibrary.bean.MyOrderBean
import com.telletra.CommonLibrary.custom.ErrorView
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.mine.R
import com.telletra.mine.component.DaggerMyOrderActivityComponent
import com.telletra.mine.contract.MyOrderContract
import com.telletra.mine.module.MyOrderActivityModule
import com.telletra.mine.presenter.MyOrderPresenter

import kotlinx.android.synthetic.main.activity_my_order.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * des:我的订单页面
 */
class MyOrderActivity : BaseMVPActivity<MyOrderPresenter>(), MyOrderContract.View, View.OnClickListener,
        OnRefreshListener {

    /**
     * Assigned in initialize, so reading these fields before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iv_toolbar_left: ImageView
    lateinit var tv_toolbar_center: TextView
    lateinit var myOrderAdapter: MyOrderAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_my_order
    }

    override fun initInject() {
        // Builds the Dagger component from the application-wide component plus a module given this
        // view, then injects this activity's members.
        DaggerMyOrderActivityComponent.builder().appComponent(BaseApplication.appComponent)
                .myOrderActivityModule(MyOrderActivityModule(this)).build().inject(this)
    }

    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "我的订单"
        materialHeader.setColorSchemeColors(resources.getColor(R.color.main_color))
        myOrderAdapter = MyOrderAdapter(this)
        recyclerview_course.layoutManager = LinearLayoutManager(this)
        recyclerview_course.adapter = myOrderAdapter
        // Each request opens this dialog, and both result callbacks dismiss it.
        getProgressDialog("加载中")
        // mPresenter is nullable, so this call is silently skipped if nothing was injected.
        mPresenter?.getMyOrderData()
        initEventListener()
    }

    private fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this)
        refreshLayout.setOnRefreshListener(this)
        // Load-more is off because one request returns the whole list, with no paging.
        refreshLayout.setEnableLoadMore(false)
        myOrderAdapter.setOnClickCancelListener(object : MyOrderAdapter.OnClickCancelListener {
            override fun onClickCancel(orderNo: String) {
                getProgressDialog("加载中")
                mPresenter?.cancelOrder("" + orderNo)
            }
        })
    }

    override fun onClick(v: View) {
        // A second tap that AppUtil counts as a double click is dropped.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.iv_toolbar_left -> onBackPressed()
        }
    }

    override fun getMyOrderDataSuccess(myorderBean: MyOrderBean) {
        dismissProgressDialog()
        // Stops the pull-down animation whether this load came from initialize, a pull or
        // autoRefresh.
        refreshLayout.finishRefresh()
        refreshLayout.setEnableRefresh(true)
        if (200 == myorderBean.status) {
            if (myorderBean.data != null && myorderBean.data!!.size > 0) {
                myOrderAdapter.setNewData(myorderBean.data)
            } else {
                // A null or empty list clears old rows before the empty view is attached, so stale
                // orders never show beside it.
                myOrderAdapter.setNewData(null)
                myOrderAdapter.emptyView = LayoutInflater.from(this).inflate(R.layout.common_layout_empty_view, null)
            }
        } else {
            // On a non-200 status the current rows are kept and only the server message is shown.
            ToastUtils.showToast("" + myorderBean.message)
        }
    }

    override fun getMyOrderDataFail() {
        dismissProgressDialog()
        refreshLayout.finishRefresh()
        refreshLayout.setEnableRefresh(true)
        // A failed load clears the list, and the error view's reload button starts a new refresh.
        myOrderAdapter.setNewData(null)
        myOrderAdapter.emptyView = ErrorView.getInstance().getErrorView(recyclerview_course, object : ErrorView.OnReloadClickListener {
            override fun onReloadClick() {
                // autoRefresh starts the header animation and fires onRefresh, which requests the
                // order list.
                refresh()
            }
        })
    }

    override fun cancelOrderSuccess(cancelOrderBean: CancelOrderBean, orderNo: String) {
        dismissProgressDialog()
        if (cancelOrderBean.status == 200) {
            if (myOrderAdapter.getData() != null && myOrderAdapter.getData().size > 0) {
                // Linear search by order number: only the first matching row gets payState 2 and
                // is redrawn, and an unknown number changes nothing.
                for (i in myOrderAdapter.getData()) {
                    if (orderNo == (i as MyOrderBean.Data).orderNo) {
                        i.payState = 2
                        myOrderAdapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        } else {
            ToastUtils.showToast("" + cancelOrderBean.message)
        }
    }

    override fun cancelOrderFail() {
        dismissProgressDialog()
        // A failed cancel leaves every row as it was.
        ToastUtils.showToast("取消订单失败")
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Runs for a user pull and for autoRefresh from the error view, and requests the full list
        // again.
        mPresenter?.getMyOrderData()
    }

    private fun refresh() {
        refreshLayout.autoRefresh()
    }

    /**
     * Delivered on the main thread, a payment-success event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderPaySuccess(mOrderPaySuccess: EventUtils.OrderPaySuccess) {
        finish()
    }
}
