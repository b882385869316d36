/*
 * Shows a four-column grid of video entries and passes taps on it, and on the rl_change_video
 * layout, to a single host listener. initialize gives the constructor's list to the adapter once
 * and then wires the listeners. That order matters because initEventListener uses the adapter that
 * initialize creates. setPlayPosition later moves the adapter's selection. Taps are dropped while
 * no listener is set.
 */
package com.telletra.SelectCourse.fragment

import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telletra.CommonLibrary.adapter.VideoNumsAdapter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPFragment
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.SelectCourse.R
import com.telletra.SelectCourse.component.DaggerSlidingVideoFragmentComponent
import com.telletra.SelectCourse.contract.SlidingVideoFragmentContract
import com.telletra.SelectCourse.module.SlidingVideoFragmentModule
import com.telletra.SelectCourse.presenter.SlidingVideoFragmentPreseneter

/**
 * videoInfo is read only in initialize and passed as is, null included, to setNewData. Changing it
 * later does not refresh the grid.
 */
class SlidingVideoFragment(var videoInfo: ArrayList<PlayBackInfoBean.Data>?) :
    BaseMVPFragment<SlidingVideoFragmentPreseneter>(),
    SlidingVideoFragmentContract.View, View.OnClickListener {

    /**
     * This stays null until initialize runs, so an earlier setPlayPosition call does nothing.
     */
    private var videoNumsAdapter: VideoNumsAdapter? = null
    /**
     * One receiver handles both the close tap and the video pick. Calling the setter again
     * replaces it.
     */
    private var onClickDrawCloseListener: OnClickDrawCloseListener?=null

    override fun getLayoutId(): Int = R.layout.fragment_sliding_video

    override fun initInject() {
        DaggerSlidingVideoFragmentComponent.builder()
            .appComponent(BaseApplication.appComponent)
            .slidingVideoFragmentModule(SlidingVideoFragmentModule(mActivity))
            .build()
            .inject(this)
    }

    override fun initialize() {
        videoNumsAdapter = VideoNumsAdapter(mActivity)
        // Four columns: ten entries, for example, fill rows of 4, 4 and 2.
        view!!.findViewById<RecyclerView>(R.id.recyclerView_video).layoutManager = GridLayoutManager(mActivity, 4)
        view!!.findViewById<RecyclerView>(R.id.recyclerView_video).adapter = videoNumsAdapter
        videoNumsAdapter?.setNewData(videoInfo)
        initEventListener()
    }

    override fun onClick(v: View?) {
        // A tap that AppUtil.isDoubleClick reports as a repeat is ignored.
        if (AppUtil.isDoubleClick()) return
        when (v?.id) {
            R.id.rl_change_video -> {
                onClickDrawCloseListener?.clickDrawClose()
            }
        }
    }

    /**
     * 初始化事件监听
     */
    private fun initEventListener() {
        // The fragment itself handles this click, through onClick.
        view!!.findViewById<RelativeLayout>(R.id.rl_change_video).setOnClickListener(this)
        videoNumsAdapter?.setOnChangeVideoPlayListener(object :
            VideoNumsAdapter.OnChangeVideoPlayListener {
            override fun changeVideoPlayListener(item: PlayBackInfoBean.Data?, position: Int) {
                // item!! throws if the adapter reports a null item. The position is passed on
                // unchanged.
                onClickDrawCloseListener?.changeVideoPlayListener(item!!, position)
            }
        })
    }

    fun setOnClickDrawCloseListener(listener: OnClickDrawCloseListener) {
        onClickDrawCloseListener = listener
    }

    /**
     * Passes the index to the adapter's selection refresh.
     */
    fun setPlayPosition(position: Int) {
        videoNumsAdapter?.refreshVideoSelect(position)
    }

    /**
     * The host implements this. clickDrawClose runs on the rl_change_video tap, and
     * changeVideoPlayListener runs when a grid entry is picked.
     */
    interface OnClickDrawCloseListener {
        fun clickDrawClose()
        fun changeVideoPlayListener(item: PlayBackInfoBean.Data, position: Int)
    }
}
