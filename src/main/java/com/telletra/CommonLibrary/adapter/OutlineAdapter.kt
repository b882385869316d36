/*
 * Renders each course outline lesson as a row whose controls depend on whether replay is open and
 * whether the lesson is free, and nests a child list when the lesson has children. convert sets
 * visibility in a fixed order: the replay and free branch first, then the child-list block, which
 * hides the replay icon and time again. Reordering these steps changes what parent rows with
 * children show. Taps on the row's own buttons send the user to login when the saved token is
 * empty. Otherwise they call the single OnClickButtonListener, which the nested adapters also
 * forward to.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.CourseOutlineBean
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.SpUtils

import tools.ButtonFastpoint

/**
 * Binds outline lessons to item_outline. A lesson with childrenList gets its own nested
 * OutlineItemAdapter, whose taps go to this adapter's listener.
 */
class OutlineAdapter(val mActivity: Activity) :
    BaseQuickAdapter<CourseOutlineBean.Data, BaseViewHolder>(R.layout.item_outline) {
    /**
     * Optional. While it is unset, taps still pass the login and double-tap checks but then do
     * nothing.
     */
    private var clickButtonListener: OnClickButtonListener? = null
    /**
     * item is nullable here, and string concatenation renders null fields as the text null.
     */
    override fun convert(helper: BaseViewHolder, item: CourseOutlineBean.Data?) {
        val iv_is_have_huikan = helper.getView<ImageView>(R.id.iv_is_have_huikan)
        val rl_click_button = helper.getView<RelativeLayout>(R.id.rl_click_button)
        val tv_num = helper.getView<TextView>(R.id.tv_num)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        val view_bottom = helper.getView<View>(R.id.view_bottom)
        val rl_backview_button = helper.getView<View>(R.id.rl_backview_button)
        val item_recyview = helper.getView<RecyclerView>(R.id.item_recyview)
        tv_title.setText(item?.courseName + "")
        tv_time.visibility = View.VISIBLE
        tv_time.setText("${AppUtil.getFormatTime2(item?.beginTime + "")}-${AppUtil.getFormatTime(item?.endTime + "")}")
        // There are four layouts. Replay open and free shows only the replay button. Replay open
        // and paid shows the replay icon, number and time. Replay closed and free shows the action
        // button and hides the number. Replay closed and paid shows number and time only. A null
        // item falls into the closed and paid case.
        if ((item?.lookBackState == 1)) { //开启回看
            if (item.free == 1) { //免费课程
                rl_backview_button.visibility = View.VISIBLE
                iv_is_have_huikan.visibility = View.GONE
                rl_click_button.visibility = View.GONE
                tv_num.visibility = View.GONE
                tv_time.visibility = View.GONE
            } else {
                iv_is_have_huikan.visibility = View.VISIBLE
                rl_click_button.visibility = View.GONE
                rl_backview_button.visibility = View.GONE
                tv_num.visibility = View.VISIBLE
                tv_time.visibility = View.VISIBLE
            }
        } else {
            if ((item?.free == 1)) { //免费课程
                iv_is_have_huikan.visibility = View.INVISIBLE
                rl_click_button.visibility = View.VISIBLE
                rl_backview_button.visibility = View.GONE
                tv_num.visibility = View.GONE
            } else { //收费课程
                iv_is_have_huikan.visibility = View.INVISIBLE
                rl_click_button.visibility = View.GONE
                rl_backview_button.visibility = View.GONE
                tv_num.visibility = View.VISIBLE
            }
            tv_time.visibility = View.VISIBLE
        }
        tv_num.setText("第${item?.courseNum}讲")
        // Only the row at the last position shows the bottom spacer. With 5 lessons, position 4
        // shows it and positions 0 to 3 hide it.
        if (helper.layoutPosition == data.size - 1) {
            view_bottom.visibility = View.VISIBLE
        } else {
            view_bottom.visibility = View.GONE
        }
        // Cleared first so that a recycled holder never shows the previous lesson's children when
        // this lesson has none.
        item_recyview.adapter = null
        if (item != null) {
            // A fresh layout manager and OutlineItemAdapter are built on every bind of a lesson
            // with children. The forwarder reads clickButtonListener at tap time, so a listener
            // registered later still reaches the nested rows.
            if (!(item?.childrenList == null) && !(item?.childrenList!!.isEmpty())) {
                item_recyview!!.layoutManager = LinearLayoutManager(mActivity)
                val outlineItemAdapter = OutlineItemAdapter(mActivity)
                item_recyview!!.adapter = outlineItemAdapter
                outlineItemAdapter.setOnClickButtonListener(object : OutlineItemAdapter.OnClickButtonListener {
                    override fun clickButton(item: CourseOutlineBean.Data?) { clickButtonListener?.clickButton(item) }
                    override fun clickBackView(item: CourseOutlineBean.Data?) { clickButtonListener?.clickBackView(item) }
                })
                outlineItemAdapter.setNewData(item!!.childrenList)
                // Overrides the branch above: a lesson with children never shows the replay icon
                // or its own time.
                iv_is_have_huikan.visibility = View.INVISIBLE
                tv_time.visibility = View.GONE
            }
        }
        rl_click_button.setOnClickListener {
            // Login is checked before the double-tap guard, so repeated taps while logged out each
            // open the login screen.
            if (AppUtil.isEmpty(SpUtils.getSpToken())) {
                ARouter.getInstance().build("/LoginActivity/service").navigation()
            } else {
                if (AppUtil.isDoubleClick()) {
                    return@setOnClickListener
                }
                if (clickButtonListener != null) {
                    clickButtonListener!!.clickButton(item)
                }
            }
        }
        // Here the fast-tap guard runs before the login check, so rapid taps are dropped even when
        // logged out.
        rl_backview_button.setOnClickListener { view ->
            if (ButtonFastpoint.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (AppUtil.isEmpty(SpUtils.getSpToken())) {
                ARouter.getInstance().build("/LoginActivity/service").navigation()
            } else {
                if (clickButtonListener != null) {
                    clickButtonListener!!.clickBackView(item)
                }
            }
        }
    }

    /**
     * Also serves the nested child lists, because their forwarders read this field when tapped.
     */
    fun setOnClickButtonListener(listener: OnClickButtonListener) {
        clickButtonListener = listener
    }

    //点击按钮监听接口
    interface OnClickButtonListener {
        /**
         * Called for the action button of a free lesson whose replay is closed, from this list or
         * a nested one.
         */
        fun clickButton(item: CourseOutlineBean.Data?)
        /**
         * Called for the replay button of a free lesson whose replay is open.
         */
        fun clickBackView(item: CourseOutlineBean.Data?)
    }
}
