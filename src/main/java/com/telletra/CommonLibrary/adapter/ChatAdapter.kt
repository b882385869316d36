/*
 * Renders text chat messages as a coloured sender prefix followed by the message with emoji, and
 * shows a time label only where messages are spread apart. For each row, convert compares the
 * item's timestamp with the item just before it in data, so the list must be in ascending time
 * order for that check to work. The prefix is the nickname attribute if there is one, else the
 * sender id with its middle masked, else only a colon.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.huanxin.EaseSmileUtils
import com.telletra.CommonLibrary.utils.AppUtil

class ChatAdapter(val mActivity: Activity) :
        BaseQuickAdapter<EMMessage, BaseViewHolder>(R.layout.common_item_chat) {
    override fun convert(holder: BaseViewHolder, item: EMMessage?) {
        val tv_time = holder.getView<TextView>(R.id.tv_time)
        val tv_message_content = holder.getView<TextView>(R.id.tv_message_content)

        val msgTime_: String? = item?.msgTime?.let { AppUtil.getHMS(it) }
        tv_time.text = msgTime_

        var showTime = false
        // The first row always shows its time because it has no earlier message to compare
        // against.
        if (holder.layoutPosition == 0) {
            tv_time.visibility = View.VISIBLE
        } else {
            val thisMessage = data[holder.layoutPosition]
            val thisTime = thisMessage.msgTime

            val lastMessage = data[holder.layoutPosition - 1]
            val lastTime = lastMessage.msgTime
            // The times are in milliseconds, so 120000 is two minutes; e.g. messages at 10:00:00
            // and 10:01:59 differ by 119000, and the second one hides its time.
            if (thisTime - lastTime > 120000) {
                showTime = true
            }
            if (showTime) {
                tv_time.visibility = View.VISIBLE
            } else {
                tv_time.visibility = View.GONE
            }
        }

        // Every item must carry a text body; any other body type makes this cast throw.
        val msgBodyText = item?.body as EMTextMessageBody
        var messagePrefix: String

        if (!AppUtil.isEmpty(item?.getStringAttribute("nickname"))) {
            messagePrefix = item?.getStringAttribute("nickname") + "："
        } else {
            if (!AppUtil.isEmpty(item?.from)) {
                messagePrefix = AppUtil.midleReplaceStar(item?.from + "") + "："
            } else {
                messagePrefix = "："
            }
        }
        // The emoji spans are built over the prefix plus the message, and the colour spans are
        // added to this same spannable before it replaces the text set just below.
        val spannable = EaseSmileUtils.getSmiledText(mActivity!!, "$messagePrefix${msgBodyText.message}")
        tv_message_content!!.setText(
                messagePrefix + EaseSmileUtils.getSmiledText(mActivity!!, msgBodyText.message), TextView.BufferType.SPANNABLE)
        spannable.setSpan(ForegroundColorSpan(mActivity!!.getResources().getColor(R.color.main_color)), 0, messagePrefix.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // The end index comes from the text set above, which is the prefix plus the
        // emoji-converted message, so the second colour covers everything after the prefix.
        spannable.setSpan(ForegroundColorSpan(mActivity!!.getResources().getColor(R.color.color_4A)), messagePrefix.length, tv_message_content!!.text.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        tv_message_content!!.text = spannable
    }
}
