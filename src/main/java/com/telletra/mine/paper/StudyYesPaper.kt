/*
 * Shows MyCourseListBean.Data items in a vertical RecyclerView and passes only playback button
 * clicks from each row to a host listener. initView inflates the page, gives the RecyclerView a
 * LinearLayoutManager and a MyCourseDetailAdapter, then registers the adapter callback.
 * refreshData swaps in the given items, or clears the adapter and sets an empty-state view with
 * the no-course image when the list is empty.
 */
package com.telletra.mine.paper

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telletra.CommonLibrary.base.BasePaper
import com.telletra.CommonLibrary.bean.MyCourseListBean
import com.telletra.mine.R
import com.telletra.mine.adapter.MyCourseDetailAdapter
import com.telletra.mine.presenter.MyCourseDetailPreseneter

class StudyYesPaper(mActivity: Activity, mPresenter: MyCourseDetailPreseneter) : BasePaper<MyCourseDetailPreseneter>(mActivity, mPresenter) {

    lateinit var recyclerView: RecyclerView
    lateinit var myCourseDetailAdapter: MyCourseDetailAdapter

    private var onClickPlayBackListener: OnClickPlayBackListener? = null
    override fun initView(): View {
        val view = View.inflate(mActivity, R.layout.paper_study_yes, null)
        recyclerView = view.findViewById(R.id.recyclerView)

        myCourseDetailAdapter = MyCourseDetailAdapter(mActivity)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = myCourseDetailAdapter

        // This must run after the adapter is assigned, because reading the lateinit adapter
        // earlier would throw.
        initEventListener()
        return view
    }

    override fun initEventListener() {
        myCourseDetailAdapter.setOnClickCourseButton(object : MyCourseDetailAdapter.OnClickCourseButton {
            override fun clickPlayBackCourseButton(item: MyCourseListBean.Data?) {
                // If setOnClickPlayBackListener was never called, the click is silently dropped.
                onClickPlayBackListener?.clickPlayBack(item)
            }

            // ZhiBo button clicks are ignored on this page.
            override fun clickZhiBoCourseButton(item: MyCourseListBean.Data?) {}
        })
    }

    /**
     * A non-empty list replaces the adapter data. An empty one clears it and inflates a new empty
     * view on every call. Because the adapter is lateinit, calling this before initView throws.
     */
    fun refreshData(noStudyList: ArrayList<MyCourseListBean.Data>) {
        if(noStudyList.size > 0){
            myCourseDetailAdapter.setNewData(noStudyList)
        }else{
            myCourseDetailAdapter.setNewData(null)
            val view = LayoutInflater.from(mActivity).inflate(R.layout.common_layout_empty_view, null)
            val iv_empty = view.findViewById<ImageView>(R.id.iv_empty)
            iv_empty.setImageResource(R.drawable.icon_no_course_data)
            myCourseDetailAdapter.setEmptyView(view)
        }
    }

    interface OnClickPlayBackListener{
        fun clickPlayBack(item: MyCourseListBean.Data?)
    }

    fun setOnClickPlayBackListener(listener: OnClickPlayBackListener){
        this.onClickPlayBackListener = listener
    }
}
