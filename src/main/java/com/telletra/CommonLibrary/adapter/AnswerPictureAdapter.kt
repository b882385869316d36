/*
 * Shows one picture per cell as a square thumbnail sized so three fit across the screen, with the
 * side margin chosen by isFromComment. Taps report the whole list and the tapped position to a
 * listener the owner sets.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.custom.roundImage.MultiShapeView
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ImageLoader

class AnswerPictureAdapter(val mActivity: Activity, val isFromComment: Boolean) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_answer_picture) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        val imageView = helper.getView<MultiShapeView>(R.id.iv_picture)
        // The string template turns a null item into the text "null" before it reaches
        // ImageLoader.
        ImageLoader.loadAll(BaseApplication.getInstance(), "$item", imageView, R.drawable.default_comment_picture)
        imageView.setOnClickListener {
            if (AppUtil.isDoubleClick()) {
                return@setOnClickListener
            }
            if (null != onItemClickListener) {
                // Passes the adapter's full data list with this cell's current position, so the
                // receiver gets both the pictures and which one was tapped.
                onItemClickListener!!.onItemClick(data, helper.layoutPosition)
            }
        }
        if (isFromComment) { //来自评论
            setCommentImageViewWidthAndHeight(imageView)
        } else { //来自问题
            setQuestionImageViewWidthAndHeight(imageView)
        }

    }

    /**
     * 设置问题图片的宽高
     */
    private fun setQuestionImageViewWidthAndHeight(mView: View) {
        // Screen width minus 44 dp, split in three with integer division: a 1080-pixel screen
        // where dip2px(44) returns 132 gives (1080 - 132) / 3 = 316 pixels; width and height
        // match, so cells are square.
        val width = (AppUtil.getScreenWidth() - AppUtil.dip2px(44)) / 3
        val height = (AppUtil.getScreenWidth() - AppUtil.dip2px(44)) / 3
        val layoutParams = mView.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        mView.layoutParams = layoutParams
    }

    /**
     * 设置评论图片的宽高
     */
    private fun setCommentImageViewWidthAndHeight(mView: View) {
        // Same square sizing with 89 dp taken off instead of 44, so comment thumbnails come out
        // smaller than question ones.
        val width = (AppUtil.getScreenWidth() - AppUtil.dip2px(89)) / 3
        val height = (AppUtil.getScreenWidth() - AppUtil.dip2px(89)) / 3
        val layoutParams = mView.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        mView.layoutParams = layoutParams
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(imageList: List<String>?, position: Int)
    }
}
