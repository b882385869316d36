/*
 * Shows one numbered button per playback item. convert() numbers rows from their layout position
 * and styles them by each item's isSelect flag. Tapping an unselected row calls
 * refreshVideoSelect() and then the listener. Tapping the selected row does nothing.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.utils.AppUtil

class VideoNumsAdapter(val mActivity: Activity) : BaseQuickAdapter<PlayBackInfoBean.Data, BaseViewHolder>(R.layout.common_item_video_nums) {
    /**
     * Optional. When it is null, a tap still moves the selection, but no listener is called.
     */
    private var onChangeVideoPlayListener: OnChangeVideoPlayListener? = null

    interface OnChangeVideoPlayListener {
        fun changeVideoPlayListener(item: PlayBackInfoBean.Data?, position: Int)
    }
    override fun convert(holder: BaseViewHolder, item: PlayBackInfoBean.Data?) {
        val llVideoNum = holder.getView<LinearLayout>(R.id.ll_video_num)
        val rlNum = holder.getView<RelativeLayout>(R.id.rl_num)
        val tvNum = holder.getView<TextView>(R.id.tv_num)
        holder.getView<View>(R.id.view_left)
        holder.getView<View>(R.id.view_right)

        //设置序号
        tvNum.text =  "" + (holder.layoutPosition + 1)
        // Both branches set the background and the text color, so a recycled row never keeps the
        // style of its previous item.
        if (item?.isSelect!!) {
            rlNum.setBackgroundResource(R.drawable.bt_round_23)
            tvNum.setTextColor(mActivity.resources.getColor(R.color.color_white))
        } else {
            rlNum.setBackgroundResource(R.drawable.bt_round_rectangle_4)
            tvNum.setTextColor(mActivity.resources.getColor(R.color.color_FFB211))
        }
        llVideoNum.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A tap that AppUtil.isDoubleClick() reports is dropped.
                if (AppUtil.isDoubleClick()) return
                if (!item?.isSelect!!) {
                    // The position is read when the tap happens, not when the row was bound. The
                    // flags are updated before the listener runs, so the listener sees the new
                    // selection.
                    refreshVideoSelect(holder.getLayoutPosition())
                    onChangeVideoPlayListener?.changeVideoPlayListener(item, holder.getLayoutPosition())
                }
            }
        })
    }

    /**
     * Sets isSelect only at selectPosition. For example, 2 in a list of 5 clears items 0, 1, 3 and
     * 4. A position outside the list clears every flag. The list is redrawn even when it is empty.
     */
    fun refreshVideoSelect(selectPosition: Int) {
        if (getData() != null && getData().size > 0) {
            for (i in 0 until getData().size) {
                if (i == selectPosition) {
                    getData()[i]?.isSelect = true
                } else {
                    getData()[i]?.isSelect = false
                }
            }
        }
        notifyDataSetChanged()
    }

    fun setOnChangeVideoPlayListener(listener: OnChangeVideoPlayListener) {
        this.onChangeVideoPlayListener = listener
    }

}
