/*
 * Binds the sections listed inside a group row of MyCourseDetailAdapter, using the same rules for
 * free and paid entries, the same button dispatch and the same courseware lookup as that adapter.
 * It differs in two ways. Its entries are never treated as groups, and a paid section is numbered
 * by its position in this list rather than by a field of the entry. The parent adapter creates an
 * instance per bound group row and hands over its OnClickCourseButton listener at that moment.
 */
package com.telletra.mine.adapter

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.valbetix.lib_common.http.OkHttpUtil
import com.valbetix.lib_common.util.APIConfig
import com.valbetix.lib_common.util.ParseUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvilio.library.core.android.util.ToastUtil
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.ExplainBean
import com.telletra.CommonLibrary.bean.MyCourseListBean
import com.telletra.CommonLibrary.utils.AppUtil
import java.util.TreeMap

class MyCourseDetailChildAdapter(val mActivity: Activity) :
    BaseQuickAdapter<MyCourseListBean.Data, BaseViewHolder>(R.layout.setionitem_layout) {
    /**
     * Filled only by the success callback in initData, so it must not be read before a response
     * has arrived.
     */
    lateinit var explainBeanList: List<ExplainBean>
    /**
     * This is the parent's listener type, so section taps reach the same handler as top-level
     * rows. It stays null unless the parent had one set.
     */
    private var onClickCourseButton: MyCourseDetailAdapter.OnClickCourseButton? = null

    override fun convert(helper: BaseViewHolder, item: MyCourseListBean.Data?) {
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val rlClickButton = helper.getView<RelativeLayout>(R.id.rl_click_button)
        val tvClickButton = helper.getView<TextView>(R.id.tv_click_button)
        val explain_tv = helper.getView<TextView>(R.id.explain_tv)
        val tvNum=helper.getView<TextView>(R.id.tv_num)
        // A free section gets the showcase background and no number. Any other value, including a
        // null item, is treated as paid.
        if (item?.free == 1) {
            rlClickButton.setBackgroundResource(R.drawable.bt_round_showcorse)
            tvNum.visibility=View.GONE
            if (item.state == 3) {
                tvClickButton.text = "课程展示"
            } else {
                tvClickButton.text = "课程展示"
            }
        } else {
            rlClickButton.setBackgroundResource(R.drawable.bt_round_3)
            tvNum.visibility=View.VISIBLE
            // The number is the position in this list plus one. For example, the first section
            // (position 0) shows "第1节：", whatever its num field holds.
            tvNum.text="第"+(helper.adapterPosition+1)+"节："
            if (item?.state == 3) {
                tvClickButton.text = "回看"
            } else {
                tvClickButton.text = "进入直播"
            }
        }
        tvTime.text = AppUtil.getFormatTime2("${item?.beginTime}") + "-" + AppUtil.getFormatTime("${item?.endTime}")
        tvTitle.text = "${item?.courseName}"
        // The state is checked at tap time. Only a non-null item with state 3 goes to playback,
        // and all other cases go to the live callback.
        rlClickButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (item!=null&&item.state==3){
                    if (onClickCourseButton!=null){
                        onClickCourseButton?.clickPlayBackCourseButton(item)
                    }
                }else{
                    if (onClickCourseButton!=null){
                        onClickCourseButton?.clickZhiBoCourseButton(item)
                    }
                }
            }
        })
        // The handout link appears only when coursewareState is 1. It is hidden otherwise, which
        // also resets recycled holders.
        if (item != null && item.coursewareState == 1) {
            explain_tv.visibility = View.VISIBLE
        } else {
            explain_tv.visibility = View.GONE
        }
        // The section's own id is sent, so each section looks up its own courseware. A null item
        // sends "null".
        explain_tv.setOnClickListener { initData(item?.id.toString()) }
    }

    /**
     * Same request and routing as the parent's initData. A single entry leads to the PDF route or
     * a toast, depending on whether fileUrl ends with "pdf". Any other count opens the explain
     * route for courseId.
     */
    private fun initData(courseId: String) {
        val params = TreeMap<String, String>()
        params["courseId"] = courseId
        OkHttpUtil.getInstance().init(mActivity).url(APIConfig.getHostUrl(APIConfig.GETCOURSEEXPLAIN)).params(params)
            .build().execute(object : OkHttpUtil.StringCallback() {
                override fun onSuccess(response: String) {
                    val parseUtils = ParseUtils.ParseString(response)
                    if (parseUtils.isSuccess) {
                        explainBeanList = JSON.parseArray(parseUtils.data, ExplainBean::class.java)
                        if (null != explainBeanList && explainBeanList.size == 1) {
                            if (explainBeanList[0]?.fileUrl!!.endsWith("pdf")) {
                                ARouter.getInstance().build("/reviewPdf/service").withString("pdfurl",
                                    explainBeanList[0].fileUrl
                                ).withString("pdfname", explainBeanList[0].fileName).navigation()
                            } else {
                                ToastUtil.show(
                                    mActivity,
                                    "此讲义为压缩包,请移至官网www.edu-site.example下载", 0
                                )
                            }
                        } else {
                            ARouter.getInstance().build("/Explain/service").withString("courseId", courseId)
                                .navigation()
                        }
                    }
                }

                override fun onFaile(e: Exception) {
                }
            })
    }

    /**
     * Called by the parent adapter during its bind, before the sections are displayed.
     */
    fun setOnClickCourseButton(listener: MyCourseDetailAdapter.OnClickCourseButton){
        onClickCourseButton=listener
    }
}
