/*
 * Shows each emoji's icon in a cell and, when the cell is tapped, appends that emoji's text to the
 * EditText given at construction. EaseSmileUtils turns the text into styled smiley text first. No
 * state is kept between cells.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.huanxin.EaseEmojicon
import com.telletra.CommonLibrary.huanxin.EaseSmileUtils

class EmojiAdapter(val mActivity: Activity, val et_input_content:EditText) :
    BaseQuickAdapter<EaseEmojicon, BaseViewHolder>(R.layout.common_item_emoji) {

    override fun convert(holder: BaseViewHolder, item: EaseEmojicon?) {
        val rl_emoji = holder.getView<RelativeLayout>(R.id.rl_emoji)
        val iv_emoji_icon = holder.getView<ImageView>(R.id.iv_emoji_icon)

        // A null item leaves the image view as it was, but the click listener below is still set.
        if(item!=null){
            iv_emoji_icon.setImageResource(item.icon)
        }

        // The listener is replaced on every bind, so a recycled cell appends the text of the item
        // it shows now, not an earlier one.
        rl_emoji.setOnClickListener {
            et_input_content!!.append(EaseSmileUtils.getSmiledText(mActivity, item?.emojiText))
        }


    }
}
