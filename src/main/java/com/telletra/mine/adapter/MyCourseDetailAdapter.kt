/*
 * Binds each course entry into a row. A paid entry shows a numbered lesson label and a button that
 * is either replay or live, depending on its state. An entry with a non-empty childrenList becomes
 * a group instead: its sections are listed by a nested MyCourseDetailChildAdapter, and the row can
 * be expanded or collapsed through a flag stored on the entry. Button taps go to an
 * OnClickCourseButton listener. The handout link calls initData, which fetches the courseware for
 * the entry. The result either opens a PDF route, shows a toast, or opens a list route.
 */
package com.telletra.mine.adapter

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

class MyCourseDetailAdapter(val mActivity: Activity) :
    BaseQuickAdapter<MyCourseListBean.Data, BaseViewHolder>(R.layout.common_item_my_course_detail) {
    /**
     * Assigned only inside the success callback of initData, so reading it before a response has
     * arrived throws.
     */
    lateinit var explainBeanList: List<ExplainBean>
    /**
     * Stays null until setOnClickCourseButton is called. While it is null, button taps do nothing.
     */
    private var onClickCourseButton: OnClickCourseButton? = null

    override fun convert(helper: BaseViewHolder, item: MyCourseListBean.Data?) {
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val rlClickButton = helper.getView<RelativeLayout>(R.id.rl_click_button)
        val tvClickButton = helper.getView<TextView>(R.id.tv_click_button)
        val explain_tv = helper.getView<TextView>(R.id.explain_tv)
        val tvNum = helper.getView<TextView>(R.id.tv_num)
        val recy_lin = helper.getView<LinearLayout>(R.id.recy_lin)
        val sectionRecy = helper.getView<RecyclerView>(R.id.sectionRecy)
        val launchTv = helper.getView<TextView>(R.id.launchTv)
        // Holders are recycled, and the group branch below hides these views, so they are made
        // visible again before every bind.
        rlClickButton.visibility = View.VISIBLE
        tvClickButton.visibility = View.VISIBLE
        // A free entry (free == 1) gets the showcase background and no number. Any other value,
        // including a null item, takes the paid branch.
        if (item?.free == 1) {
            rlClickButton.setBackgroundResource(R.drawable.bt_round_showcorse)
            tvNum.visibility = View.GONE
            if (item.state == 3) {
                tvClickButton.text = "课程展示"
            } else {
                tvClickButton.text = "课程展示"
            }
        } else {
            rlClickButton.setBackgroundResource(R.drawable.bt_round_3)
            tvNum.visibility = View.VISIBLE
            // The label comes from item.num. For example, num 5 gives "第5讲：". A null item prints
            // "null" in its place.
            tvNum.text = "第${item?.num}讲："
            if (item?.state == 3) {
                tvClickButton.text = "回看"
            } else {
                tvClickButton.text = "进入直播"
            }
        }
        // The start and end are formatted by different AppUtil methods. A null field reaches them
        // as the text "null" through the string template.
        tvTime.text = AppUtil.getFormatTime2("${item?.beginTime}") + "-" + AppUtil.getFormatTime("${item?.endTime}")
        tvTitle.text = "${item?.courseName}"
        // The state is read when the tap happens, not when the row is bound. State 3 goes to
        // playback. Everything else, including a null item, goes to the live callback.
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
        if (item != null && item.coursewareState == 1) {
            explain_tv.visibility = View.VISIBLE
        } else {
            explain_tv.visibility = View.GONE
        }
        // The id is turned into text for the request, and a null item or id sends "null".
        explain_tv.setOnClickListener { initData(item?.id.toString()) }
        // A non-empty childrenList turns the row into a group. The single-course button and time
        // are hidden, and the sections are listed in sectionRecy.
        if (item?.childrenList!=null&&item.childrenList!!.size>0){
            tvClickButton.visibility=View.GONE
            rlClickButton.visibility=View.GONE
            tvTime.visibility=View.GONE
            launchTv.visibility=View.VISIBLE
            sectionRecy.visibility=View.VISIBLE
            sectionRecy.layoutManager=LinearLayoutManager(mContext)
            // A new child adapter is created on every bind, and the list is handed to it through
            // setNewData.
            val myCourseDetailChildAdapter = MyCourseDetailChildAdapter(mActivity)
            sectionRecy.adapter=myCourseDetailChildAdapter
            myCourseDetailChildAdapter.setNewData(item.childrenList)
            // The child adapter only receives the listener if it was already set when this row was
            // bound. Setting it later does not reach existing children.
            if (onClickCourseButton!=null){
                myCourseDetailChildAdapter.setOnClickCourseButton(onClickCourseButton!!)
            }
            // lunched == true means the section list is collapsed
            if (item.lunched==false){
                recy_lin.visibility=View.VISIBLE
                launchTv.text="收起"
            }else{
                recy_lin.visibility=View.GONE
                launchTv.text="展开"
            }
            // The flag is written back into the item so the chosen state survives rebinding.
            // notifyDataSetChanged then rebinds every row, which runs the branch above again.
            launchTv.setOnClickListener {
                if (item?.lunched==true){
                    recy_lin.visibility=View.VISIBLE
                    item?.lunched=false
                    launchTv.text="收起"
                }else{
                    recy_lin.visibility=View.GONE
                    item?.lunched=true
                    launchTv.text="展开"
                }
                notifyDataSetChanged()
            }
            // For example, a group with 3 children gets a title of courseName followed by
            // "(含3小节)".
            tvTitle.text="${item.courseName}"+"(含"+item.childrenList!!.size+"小节)"
        }else{
            // This restores the views the group branch hides, because the holder may have been
            // used for a group before.
            launchTv.visibility=View.GONE
            tvTitle.text="${item?.courseName}"
            tvTime.visibility=View.VISIBLE
            sectionRecy.visibility=View.GONE
        }
    }

    /**
     * Sends courseId as the only parameter to GETCOURSEEXPLAIN. If the response parses as a
     * success, exactly one entry opens the PDF route when its fileUrl ends with "pdf" and
     * otherwise shows a toast. Zero or several entries open the explain route with the same
     * courseId. Nothing happens when the parse reports no success.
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
     * The replay callback only ever receives a non-null item with state 3. The live callback may
     * receive null.
     */
    interface OnClickCourseButton{
        fun clickPlayBackCourseButton(item: MyCourseListBean.Data?)
        fun clickZhiBoCourseButton(item: MyCourseListBean.Data?)
    }

    /**
     * Call this before data is set, so that group rows pass the listener to their nested child
     * adapters.
     */
    fun setOnClickCourseButton(listener: OnClickCourseButton){
        onClickCourseButton=listener
    }
}
