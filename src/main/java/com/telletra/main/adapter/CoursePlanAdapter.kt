/*
 * Binds each day's course entry to a list row and handles the row's two actions. convert fills in
 * the time range, title, package name and a button label chosen by state. The button forwards the
 * row's item to the listener set through setOnClickItemListener. When coursewareState is 1, an
 * explain label is shown. Tapping it runs initData, which requests the course's explanation files
 * and stores the parsed list in explainBeanList. One PDF file opens the PDF route, one other file
 * shows a toast, and any other count opens the explanation list route for the course.
 */
package com.telletra.main.adapter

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
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.DayCourseListBean
import com.telletra.CommonLibrary.bean.ExplainBean
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ToastUtils
import compat.StringCompat
import java.util.TreeMap

class CoursePlanAdapter(val mActivity:Activity) : BaseQuickAdapter<DayCourseListBean.Data, BaseViewHolder>(R.layout.common_item_course_plan) {
    override fun convert(holder: BaseViewHolder, item: DayCourseListBean.Data?) {
        val rlTime: RelativeLayout = holder.getView(R.id.rl_time)
        val tvTime: TextView = holder.getView(R.id.tv_time)
        val tvCourseTitle: TextView = holder.getView(R.id.tv_course_title)
        val tvPackageName: TextView = holder.getView(R.id.tv_package_name)
        val rlClickButton: RelativeLayout = holder.getView(R.id.rl_click_button)
        val tvClickButton: TextView = holder.getView(R.id.tv_click_button)
        val explainTv: TextView = holder.getView(R.id.explain_tv)

        // If a time is missing, String?.plus writes the word null on that side, so a null item
        // gives "null-null".
        tvTime.text =
            item?.beginTime?.let { AppUtil.getFormatTime(it) } + "-" + item?.endTime?.let { AppUtil.getFormatTime(it) }
        // With a parent name the title reads "Parent · Course", for example "Math · Lesson 1".
        // Otherwise it shows only courseName.
        if(StringCompat.isNotNull(item?.parentCourseName)){
            tvCourseTitle.text =
                "${item?.parentCourseName} · ${item?.courseName}" + ""

        } else {
            tvCourseTitle.text =
                "${item?.courseName}" + ""
        }

        // A null packageName displays as the text null, because a nullable String is concatenated
        // here.
        tvPackageName.text = item?.packageName + ""
        // State 3 gets the replay label. Every other state, including a null item, gets the
        // enter-live label.
        if (item?.state == 3) {
            tvClickButton.text = "回看"
        } else tvClickButton.text = "进入直播"
        // If no listener is set, the safe call makes the tap do nothing. The item passed on may be
        // null.
        rlClickButton.setOnClickListener {
            onClickItemListener?.clickItem(item)
        }
        // Rows are recycled, so the else branch must hide the label again when a reused row shows
        // a course without courseware.
        if(item?.coursewareState == 1) {
            explainTv.visibility = View.VISIBLE
            explainTv.setOnClickListener {
                initData(item!!.courseId.toString())
            }
        }else{
            explainTv.visibility = View.GONE
        }
    }
    private fun initData(courseId: String) {
        // TreeMap keeps request parameters sorted by key. Only courseId is sent here.
        val timeSortedMap = TreeMap<String, String>()
        timeSortedMap.put("courseId",courseId)
        OkHttpUtil.getInstance().init(mActivity).url(APIConfig.getHostUrl(APIConfig.GETCOURSEEXPLAIN))
            .params(timeSortedMap).build().execute(object : OkHttpUtil.StringCallback() {
            override fun onSuccess(body: String?) {
                val responseData = ParseUtils.ParseString(body)
                // Only a parsed success response leads to navigation. Other responses, and request
                // failures, leave the screen as it is.
                if (responseData.isSuccess) {
                    val list =
                        JSON.parseArray(responseData.data, ExplainBean::class.java)
                    // explainBeanList is lateinit, so reading it before the first successful
                    // response throws UninitializedPropertyAccessException.
                    explainBeanList = list
                    if(explainBeanList.size == 1){
                        val fileUrl = explainBeanList[0].fileUrl
                        // endsWith is case-sensitive, so "notes.PDF" goes to the toast branch
                        // rather than the PDF viewer.
                        if(fileUrl!!.endsWith("pdf")) {
                            ARouter.getInstance().build("/reviewPdf/service").
                            withString("pdfurl",explainBeanList[0].fileUrl).
                            withString("pdfname",explainBeanList[0].fileName).
                                navigation()
                        }
                        else {
                            try {
                                // A NullPointerException thrown while showing the toast is caught
                                // and only printed.
                                ToastUtils.showToast("此讲义为压缩包,请移至官网www.courses.example下载")
                            }catch (exception:NullPointerException){
                                exception.printStackTrace()
                            }
                        }
                    }
                    else ARouter.getInstance().build("/Explain/service").withString("courseId",courseId).navigation()
                }
            }

            override fun onFaile(e: Exception?) {

            }
        })
    }


    /**
     * Set through setOnClickItemListener, and null until then.
     */
    private var onClickItemListener: OnClickItemListener? = null

    fun setOnClickItemListener(listener: OnClickItemListener) {
        this.onClickItemListener = listener
    }

    interface OnClickItemListener {
        fun clickItem(item: DayCourseListBean.Data?)
    }

    /**
     * Holds the files from the last successful explain request. It is shared by every row's
     * explain tap.
     */
    lateinit var explainBeanList: List<ExplainBean>
}
