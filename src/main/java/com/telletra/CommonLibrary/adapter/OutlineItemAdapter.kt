/*
 * Binds each course outline entry to an item_outline_item row and picks which of the replay icon,
 * click button, replay button, section number and time are shown from the entry's lookBackState
 * and free flags. The two tappable areas both send the user to the login route when the stored
 * token is empty. Otherwise they pass the row's item to the listener given to
 * setOnClickButtonListener. That field is read when a tap happens, not when the row is bound, so
 * the listener can be set after the data is loaded.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.CourseOutlineBean
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.SpUtils

import tools.ButtonFastpoint

class OutlineItemAdapter(val mActivity: Activity) : BaseQuickAdapter<CourseOutlineBean.Data, BaseViewHolder>(R.layout.item_outline_item) {


    /**
     * Called for each row bind. The item may be null; the string templates then show the text
     * "null" in the title and pass "null" to both time formatters.
     */
    override fun convert(holder: BaseViewHolder, item: CourseOutlineBean.Data?) {
        val iv_is_have_huikan = holder.getView<ImageView>(R.id.iv_is_have_huikan)
        val rl_click_button = holder.getView<RelativeLayout>(R.id.rl_click_button)
        val tv_num = holder.getView<TextView>(R.id.tv_num)
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val tv_time = holder.getView<TextView>(R.id.tv_time)
        val rl_backview_button = holder.getView<View>(R.id.rl_backview_button)

        tv_title.setText("${item?.courseName}")
        tv_time.setText(
            AppUtil.getFormatTime2("${item?.beginTime}") + "-" +
                    AppUtil.getFormatTime("${item?.endTime}")
        )

        // There are four states. lookBackState 1 with free 1 shows only the replay button.
        // lookBackState 1 with another free value shows the icon, number and time. Any other
        // lookBackState with free 1 shows the click button and time. The last case shows the
        // number and time. Each branch sets every view's visibility so a recycled row never keeps
        // the previous row's state.
        if (item != null && item.lookBackState == 1) {//看回看
            if (item.free == 1) {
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
        } else {//不能回看
            if (item != null && item.free == 1) {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift between these states.
                iv_is_have_huikan.visibility = View.INVISIBLE
                rl_click_button.visibility = View.VISIBLE
                rl_backview_button.visibility = View.GONE
                tv_num.visibility = View.GONE
            } else {
                iv_is_have_huikan.visibility = View.INVISIBLE
                rl_click_button.visibility = View.GONE
                rl_backview_button.visibility = View.GONE
                tv_num.visibility = View.VISIBLE
            }
            tv_time.visibility = View.VISIBLE
        }
        // The label is built from the position plus one, so the row at adapter position 0 reads as
        // section 1.
        tv_num.setText("第" + (holder.adapterPosition + 1) + "节")


        rl_click_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The login check runs before the double-click guard, so quick repeated taps while
                // logged out each trigger the login route.
                if (AppUtil.isEmpty(SpUtils.getSpToken())) {
                    ARouter.getInstance()
                        .build("/LoginActivity/service")
                        .navigation()
                } else {
                    if (AppUtil.isDoubleClick()) {
                        return
                    } else {
                        if (clickButtonListener != null) {
                            if (clickButtonListener != null) {
                                clickButtonListener!!.clickButton(item)
                            }
                        }
                    }
                }
            }
        })

        rl_backview_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Here the fast-tap guard runs first, so a quick second tap is dropped even when
                // the user is logged out.
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return
                } else {
                    if (AppUtil.isEmpty(SpUtils.getSpToken())) {
                        ARouter.getInstance()
                            .build("/LoginActivity/service")
                            .navigation()
                    } else {
                        if (clickButtonListener != null) {
                            if (clickButtonListener != null) {
                                clickButtonListener!!.clickBackView(item)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Both callbacks receive the item as it was bound to the tapped row, which may be null.
     */
    interface OnClickButtonListener {
        fun clickButton(item: CourseOutlineBean.Data?)

        fun clickBackView(item: CourseOutlineBean.Data?)
    }

    private var clickButtonListener: OnClickButtonListener? = null

    /**
     * Only one listener is held; a later call replaces the earlier one for all rows.
     */
    fun setOnClickButtonListener(listener: OnClickButtonListener) {
        this.clickButtonListener = listener
    }

}
