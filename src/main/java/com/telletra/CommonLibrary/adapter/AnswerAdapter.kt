/*
 * Binds each answer or follow-up row: the owner's avatar, name (masked or plain), date, text and
 * an optional picture grid. For follow-ups it also binds a quoted source reply with its own
 * pictures, which expand and collapse with the quoted text. Picture strings are split on the "&^#"
 * separator and fed to AnswerPictureAdapter or AtPictureAdapter in three-column grids. Tapping a
 * picture opens a full-screen pager through ARouter, and the reply button passes the row's data to
 * the listener set through setOnItemClickListener.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.util.SparseBooleanArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.AnswerBean
import com.telletra.CommonLibrary.custom.CircularImage
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ImageLoader
import com.telletra.CommonLibrary.utils.SpUtils
import me.chensir.expandabletextview.ExpandableTextView

class AnswerAdapter(val mActivity: Activity) : BaseQuickAdapter<AnswerBean.Data, BaseViewHolder>(R.layout.common_item_answer) {

    /**
     * 记录并控制 展开/收起 的下标及状态
     */
    private var mCollapsedStatus = SparseBooleanArray()

    /**
     * Each visibility and listener below is set on both sides of its condition, because the
     * holder's views are reused for other rows and would otherwise keep the previous item's state.
     * A null item still binds, since its fields are read with safe calls.
     */
    override fun convert(helper: BaseViewHolder, item: AnswerBean.Data?) {
        val mHeadImage = helper.getView<CircularImage>(R.id.circular_image_head_img) //头像
        val tvNickname = helper.getView<TextView>(R.id.tv_nickname) //名称
        val tvDate = helper.getView<TextView>(R.id.tv_date) //日期
        val tvHuifu = helper.getView<TextView>(R.id.tv_huifu) //回复
        val tvTitle = helper.getView<TextView>(R.id.tv_title) //内容
        val recyclerview = helper.getView<RecyclerView>(R.id.recyclerview) //图片
        val rlAt = helper.getView<RelativeLayout>(R.id.rl_at) //回复区域
        val tvAt = helper.getView<TextView>(R.id.tv_at) //回复人
        val tvIntroContent = helper.getView<ExpandableTextView>(R.id.tv_intro_content) //回复内容
        val recyclerviewAt = helper.getView<RecyclerView>(R.id.recyclerview_at) //回复的图片

        // Type 1 picks the student placeholder; any other type, or a null item, falls back to the
        // teacher placeholder.
        if (item != null && item.ownerUserType == 1) { //学生
            ImageLoader.loadAll(mActivity, "" + item.ownerPhotoUrl, mHeadImage, R.drawable.icon_default_student)
        } else {
            ImageLoader.loadAll(mActivity, "${item?.ownerPhotoUrl}", mHeadImage, R.drawable.icon_default_teacher)
        }

        // A name that AppUtil.isMobileNO accepts is shown through AppUtil.midleReplaceStar instead
        // of as written; an empty name clears the field so a recycled row shows no old name.
        if (AppUtil.isEmpty(item?.ownerName)) {
            tvNickname.text = ""
        } else {
            if (AppUtil.isMobileNO("${item?.ownerName}")) {
                tvNickname.text = AppUtil.midleReplaceStar("${item?.ownerName}") + ""
            } else {
                tvNickname.text = "${item?.ownerName}"
            }
        }

        tvDate.text = item?.createTime
        tvTitle.text = item?.content

        // Compared against SpUtils.spStudentId; a null item gives a null ownerId, which hides the
        // button only when spStudentId is null as well.
        if (item?.ownerId == SpUtils.spStudentId) { //自己回复的内容不显示回复按钮
            tvHuifu.visibility = View.GONE
        } else { //不是自己回复的内容显示回复按钮
            tvHuifu.visibility = View.VISIBLE
        }

        if (!AppUtil.isEmpty(item?.pictures)) {
            val pictures = item?.pictures
            // Each "&^#"-separated piece becomes one grid cell; a fresh adapter and three-column
            // layout manager are attached on every bind, so the grid never shows another row's
            // pictures.
            val imgList = pictures?.split("&^#")
            if (imgList != null && imgList.isNotEmpty()) {
                recyclerview.visibility = View.VISIBLE
                val mAdapter = AnswerPictureAdapter(mActivity, true)
                recyclerview.layoutManager = GridLayoutManager(mActivity, 3)
                recyclerview.adapter = mAdapter
                mAdapter.setNewData(imgList)
                mAdapter.setOnItemClickListener(object : AnswerPictureAdapter.OnItemClickListener {
                    override fun onItemClick(imageList: List<String>?, position: Int) {
                        if (imageList != null && imageList.isNotEmpty()) {
                            // withStringArrayList takes an ArrayList, so the clicked list is
                            // copied into one before navigating.
                            val imgList = ArrayList<String>()
                            for (str in imageList) {
                                imgList.add(str)
                            }
                            imageBrower(imgList, position)
                        }
                    }
                })
            } else {
                recyclerview.visibility = View.GONE
            }
        } else {
            recyclerview.visibility = View.GONE
        }

        // The quoted author's name goes through the same empty and masking checks as the row's own
        // name, so "追问@" is followed by nothing when that name is empty.
        if (item != null && item.type == 2) { //追问
            rlAt.visibility = View.VISIBLE
            var questionUserName = ""
            if (!AppUtil.isEmpty(item.sourceOwnerName)) {
                if (AppUtil.isMobileNO("" + item.sourceOwnerName)) {
                    questionUserName = "" + AppUtil.midleReplaceStar("" + item.sourceOwnerName)
                } else {
                    questionUserName = "" + item.sourceOwnerName
                }
            }
            tvAt.text = "追问@$questionUserName" + "发表的："
            // Passing the shared mCollapsedStatus with helper.layoutPosition lets the view record
            // this row's expanded state by position, which survives view recycling.
            tvIntroContent.setText("" + item.sourceReplyContent, mCollapsedStatus, helper.layoutPosition,true,true)
            if (!AppUtil.isEmpty(item.sourceReplyPictures)) {
                val sourceReplyPictures = item.sourceReplyPictures
                val imgList = sourceReplyPictures?.split("&^#")
                if (imgList != null && imgList.isNotEmpty()) {
                    // The quoted pictures follow the text's state: shown while expanded, hidden
                    // once collapsed.
                    tvIntroContent.setView(recyclerviewAt)
                    recyclerviewAt.visibility = View.VISIBLE
                    val mAdapter = AtPictureAdapter(mActivity)
                    recyclerviewAt.layoutManager = GridLayoutManager(mActivity, 3)
                    recyclerviewAt.adapter = mAdapter
                    mAdapter.setNewData(imgList)
                    tvIntroContent.setOnExpandStateChangeListener { _, isExpanded ->
                        if (isExpanded) {
                            recyclerviewAt.visibility = View.VISIBLE
                        } else {
                            recyclerviewAt.visibility = View.GONE
                        }
                    }
                } else {
                    // Detaching the grid and installing a no-op listener clears whatever a
                    // previous follow-up row attached to this recycled view.
                    tvIntroContent.setView(null)
                    tvIntroContent.setOnExpandStateChangeListener { _, _ -> }
                    recyclerviewAt.visibility = View.GONE
                }
            } else {
                tvIntroContent.setView(null)
                tvIntroContent.setOnExpandStateChangeListener { _, _ -> }
                recyclerviewAt.visibility = View.GONE
            }
        } else { //回复
            rlAt.visibility = View.GONE
        }

        // AppUtil.isDoubleClick gates repeated taps; with no listener set, the tap does nothing.
        tvHuifu.setOnClickListener {
            if (AppUtil.isDoubleClick()) {
                return@setOnClickListener
            }
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(item)
            }
        }

    }

    /**
     * 查看大图
     */
    protected fun imageBrower(urls: ArrayList<String>, position: Int) {
        // The position goes in as "image_index" and the copied list as "image_urls".
        ARouter.getInstance()
                .build("/ScrollImagePagerActivity/service")
                .withInt("image_index", position)
                .withStringArrayList("image_urls", urls)
                .navigation()
    }

    /**
     * Null until setOnItemClickListener is called; it is read only when the reply button is
     * tapped.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(item: AnswerBean.Data?)
    }
}
