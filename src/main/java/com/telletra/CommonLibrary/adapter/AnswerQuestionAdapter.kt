/*
 * Binds one question row: its text, up to three thumbnails with a "+N" badge for extra pictures,
 * and the asker's avatar, name, subject and date. Pictures come as one string split on "&^#". Each
 * thumbnail slot and viewFloor are sized square to a third of the screen before any image loads.
 * Tapping the row opens the question detail route through ARouter, with the row's data passed as a
 * Serializable extra.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.AnswerQuestionBean
import com.telletra.CommonLibrary.custom.CircularImage
import com.telletra.CommonLibrary.custom.roundImage.MultiShapeView
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ImageLoader
import java.io.Serializable

class AnswerQuestionAdapter(val mActivity: Activity) : BaseQuickAdapter<AnswerQuestionBean.Data, BaseViewHolder>(R.layout.common_item_answer_question) {

    override fun convert(helper: BaseViewHolder, item: AnswerQuestionBean.Data?) {
        val tvQuestionContent = helper.getView<TextView>(R.id.tv_question_content)
        val rlItem = helper.getView<RelativeLayout>(R.id.rl_item)
        val llPicture = helper.getView<LinearLayout>(R.id.ll_picture) //图片
        val ivPictureOne = helper.getView<MultiShapeView>(R.id.iv_picture_one)
        val ivPictureTwo = helper.getView<MultiShapeView>(R.id.iv_picture_two)
        val ivPictureThree = helper.getView<MultiShapeView>(R.id.iv_picture_three)
        val viewFloor = helper.getView<View>(R.id.view_floor)
        val tvNums = helper.getView<TextView>(R.id.tv_nums)
        val headImage = helper.getView<CircularImage>(R.id.circular_image_head_img)
        val tvNickname = helper.getView<TextView>(R.id.tv_nickname)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val tvSubject = helper.getView<TextView>(R.id.tv_subject)
        val rlPictureThree = helper.getView<RelativeLayout>(R.id.rl_picture_three)

        tvQuestionContent.text = item?.content//设置内容

        // AppUtil.isDoubleClick gates repeated taps; the item is cast to Serializable and put
        // under "questionData" for the detail screen.
        rlItem.setOnClickListener { //跳转到详情页面
            if (AppUtil.isDoubleClick()) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/AnswerQuestionDetailActivity/service").withSerializable("questionData", item as Serializable?).navigation()
        }

        // Sizing runs on every bind, before visibility is decided, so hidden slots already have
        // their square size when a later row shows them; viewFloor gets the same size as the
        // thumbnails.
        setQuestionImageViewWidthAndHeight(ivPictureOne)
        setQuestionImageViewWidthAndHeight(ivPictureTwo)
        setQuestionImageViewWidthAndHeight(ivPictureThree)
        setQuestionImageViewWidthAndHeight(viewFloor)

        if (!TextUtils.isEmpty(item?.pictures)) { //有图片
            val pictures = item?.pictures
            val imgList = pictures?.split("&^#")
            if (null != imgList && imgList.isNotEmpty()) {
                llPicture.visibility = View.VISIBLE
                // With more than three pictures only the first three load, and the badge counts
                // the rest: five pictures give "+" + (5 - 3) = "+2".
                if (imgList.size > 3) { // 大于三张图片
                    ivPictureOne.visibility = View.VISIBLE
                    ivPictureTwo.visibility = View.VISIBLE
                    rlPictureThree.visibility = View.VISIBLE
                    viewFloor.visibility = View.VISIBLE
                    tvNums.visibility = View.VISIBLE

                    tvNums.text = "+" + (imgList.size - 3)

                    ImageLoader.loadAll(mActivity, "${imgList[0]}", ivPictureOne, R.drawable.default_comment_picture)
                    ImageLoader.loadAll(mActivity, "${imgList[1]}", ivPictureTwo, R.drawable.default_comment_picture)
                    ImageLoader.loadAll(mActivity, "${imgList[2]}", ivPictureThree, R.drawable.default_comment_picture)
                } else if (imgList.size == 3) { // 等于3张图片
                    ivPictureOne.visibility = View.VISIBLE
                    ivPictureTwo.visibility = View.VISIBLE
                    rlPictureThree.visibility = View.VISIBLE
                    viewFloor.visibility = View.GONE
                    tvNums.visibility = View.GONE

                    ImageLoader.loadAll(mActivity, "${imgList[0]}", ivPictureOne, R.drawable.default_comment_picture)
                    ImageLoader.loadAll(mActivity, "${imgList[1]}", ivPictureTwo, R.drawable.default_comment_picture)
                    ImageLoader.loadAll(mActivity, "${imgList[2]}", ivPictureThree, R.drawable.default_comment_picture)
                } else if (imgList.size == 2) { // 等于2张图片
                    ivPictureOne.visibility = View.VISIBLE
                    ivPictureTwo.visibility = View.VISIBLE
                    rlPictureThree.visibility = View.GONE

                    ImageLoader.loadAll(mActivity, "${imgList[0]}", ivPictureOne, R.drawable.default_comment_picture)
                    ImageLoader.loadAll(mActivity, "${imgList[1]}", ivPictureTwo, R.drawable.default_comment_picture)
                } else if (imgList.size == 1) { // 等于1张图片
                    ivPictureOne.visibility = View.VISIBLE
                    ivPictureTwo.visibility = View.GONE
                    rlPictureThree.visibility = View.GONE

                    ImageLoader.loadAll(mActivity, "${imgList[0]}", ivPictureOne, R.drawable.default_comment_picture)
                }
            } else { // 没有图片
                llPicture.visibility = View.GONE
            }
        } else { // 没有图片
            llPicture.visibility = View.GONE
        }

        // The student placeholder is always used; a null URL reaches ImageLoader as the text
        // "null".
        ImageLoader.loadAll(mActivity, "${item?.studentPhotoUrl}", headImage, R.drawable.icon_default_student)

        // The string templates here and for the date show a missing subject or date as the text
        // "null" rather than a blank.
        tvSubject.text = "${item?.subjectName}"
        // Same masking as the answer rows: a name accepted by AppUtil.isMobileNO is shown through
        // AppUtil.midleReplaceStar, and an empty name clears the field.
        if (AppUtil.isEmpty(item?.studentName)) {
            tvNickname.text = ""
        } else {
            if (AppUtil.isMobileNO("${item?.studentName}")) {
                tvNickname.text = AppUtil.midleReplaceStar("${item?.studentName}") + ""
            } else {
                tvNickname.text = "${item?.studentName}"
            }
        }
        tvDate.text = "${item?.createTime}"
    }

    /**
     * 设置问题图片的宽高
     */
    private fun setQuestionImageViewWidthAndHeight(mView: View) {
        // Integer division of the screen width less 44 dp: with getScreenWidth() returning 720 and
        // dip2px(44) returning 88, each side is (720 - 88) / 3 = 210 pixels, the same size
        // AnswerPictureAdapter gives question pictures.
        val width = (AppUtil.getScreenWidth() - AppUtil.dip2px(44)) / 3
        val height = (AppUtil.getScreenWidth() - AppUtil.dip2px(44)) / 3
        val layoutParams = mView.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        mView.layoutParams = layoutParams
    }

}
