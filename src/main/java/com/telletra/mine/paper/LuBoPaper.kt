/*
 * Shows LuBoCourseBean.Data groups in an expandable list, or an empty layout when there is nothing
 * to show. initView inflates the page, builds the adapter, then wires the listeners. refreshData
 * later fills the adapter and switches which view is visible. Study clicks from the adapter's rows
 * are relayed out through this page's own OnClickStudyListener, which the host sets with
 * setOnClickStudyListener.
 */
package com.telletra.mine.paper

import android.app.Activity
import android.view.View
import android.widget.ExpandableListView
import android.widget.RelativeLayout

import com.telletra.CommonLibrary.adapter.ExpandableListviewAdapter
import com.telletra.CommonLibrary.base.BasePaper
import com.telletra.CommonLibrary.bean.LuBoCourseBean
import com.telletra.CommonLibrary.custom.CustomExpandableListView
import com.telletra.mine.R
import com.telletra.mine.presenter.MyCourseDetailPreseneter

class LuBoPaper(mActivity: Activity, mPresenter: MyCourseDetailPreseneter) : BasePaper<MyCourseDetailPreseneter>(mActivity, mPresenter) {

    var expandListView: CustomExpandableListView? = null
    var expandableListviewAdapter: ExpandableListviewAdapter? = null
    var rl_empty_layout: RelativeLayout? = null

    private var onClickStudyListener: OnClickStudyListener? = null

    override fun initView(): View {
        val view = View.inflate(mActivity, R.layout.paper_lu_bo, null)
        expandListView = view.findViewById(R.id.expandListView)
        rl_empty_layout = view.findViewById(R.id.rl_empty_layout)

        // The adapter has to exist before initEventListener runs, because the safe call there
        // would otherwise skip registering the click relay.
        expandableListviewAdapter = ExpandableListviewAdapter(mActivity, null, true)

        initEventListener()

        return view
    }

    override fun initEventListener() {
        // The empty lambdas mean that expanding or collapsing a group triggers no extra work here.
        expandListView?.setOnGroupCollapseListener(ExpandableListView.OnGroupCollapseListener { })
        expandListView?.setOnGroupExpandListener(ExpandableListView.OnGroupExpandListener { })

        expandableListviewAdapter?.setOnClickStudyListener(object : ExpandableListviewAdapter.OnClickStudyListener{
            override fun clickStudy(recordData: LuBoCourseBean.Record?) {
                // If the host has not set a listener, the click is silently dropped.
                onClickStudyListener?.clickStudy(recordData)
            }
        })
    }

    /**
     * A null list and an empty list both show the empty layout. Otherwise the adapter is refilled
     * and set on the list again on every call. Before initView, every nullable view is null, so
     * this call does nothing.
     */
    fun refreshData(mData: List<LuBoCourseBean.Data>?) {
        if(mData != null && mData.size > 0){
            expandListView?.visibility = View.VISIBLE
            rl_empty_layout?.visibility = View.GONE

            expandableListviewAdapter?.refreshData(mData)
            // Each call attaches the adapter again, even when it is already the list's adapter.
            expandListView?.setAdapter(expandableListviewAdapter)
        }else{
            expandListView?.visibility = View.GONE
            rl_empty_layout?.visibility = View.VISIBLE
        }

    }

    interface OnClickStudyListener{
        fun clickStudy(recordData: LuBoCourseBean.Record?)
    }

    fun setOnClickStudyListener(onClickStudyListener: OnClickStudyListener){
        this.onClickStudyListener = onClickStudyListener
    }
}
