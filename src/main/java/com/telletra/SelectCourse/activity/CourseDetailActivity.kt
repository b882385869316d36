/*
 * Shows one course package's details and lets the user buy it, study it, open its outline, or
 * start its live and recorded lessons. The intent extras packageId, courseData and chatGroupId are
 * placed on the fields before initialize runs. initialize wires the views, fills the header from
 * courseData, then asks the presenter for the outline, the pay state and the recorded courses. The
 * presenter answers through the Success and Fail callbacks of CourseDetailContract.View. The
 * content area stays hidden until the pay-state reply picks the buy panel or the study panel, and
 * most callbacks close the shared progress dialog. Outline clicks check the stored profile and
 * then fetch live or playback info, or ask the user to complete the profile.
 */
package com.telletra.SelectCourse.activity

import android.app.Activity
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.telletra.CommonLibrary.adapter.ExpandableListviewAdapter
import com.telletra.CommonLibrary.adapter.OutlineAdapter
import com.telletra.CommonLibrary.adapter.TeacherAdapter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.bean.CourseOutlineBean
import com.telletra.CommonLibrary.bean.CreateOrderBean
import com.telletra.CommonLibrary.bean.LuBoCourseBean
import com.telletra.CommonLibrary.bean.PayStateBean
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean
import com.telletra.CommonLibrary.custom.CustomExpandableListView
import com.telletra.CommonLibrary.custom.popupwindow.FillPersonInfoTipPopup
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.ImageLoader
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.SelectCourse.R
import com.telletra.SelectCourse.component.DaggerCourseDetailActivityComponent
import com.telletra.SelectCourse.contract.CourseDetailContract
import com.telletra.SelectCourse.module.CourseDetailActivityModule
import com.telletra.SelectCourse.presenter.CourseDetailPreseneter

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One click listener serves all four clickable areas registered in initEventListener, and the view
 * contract's callbacks receive every presenter reply.
 */
class CourseDetailActivity : BaseMVPActivity<CourseDetailPreseneter>(), CourseDetailContract.View,
    View.OnClickListener {

    /**
     * Horizontal teacher list, filled once in initData from courseData.teacherList.
     */
    lateinit var teacherAdapter: TeacherAdapter

    /**
     * Id of the package on show. It is the argument of every presenter request and is forwarded to
     * every route. It must be assigned before initialize, since reading an unset lateinit property
     * throws.
     */
    lateinit var packageId: String
    /**
     * Forwarded as a serializable extra to the payment, study and order-balance screens.
     */
    lateinit var courseData: CourseBean.Data//课程大包详情
    /**
     * Kept as a plain JVM field so that the injector can assign it directly. It may be null when
     * the extra is absent.
     */
    @JvmField
    var chatGroupId: String? = "" //课程聊天组id

    /**
     * Shows at most the first three outline entries; the full list is on the outline screen.
     */
    private var outlineAdapter: OutlineAdapter? = null
    /**
     * Running number given to each non-free outline entry. It is reset to 1 on every outline
     * reply.
     */
    private var coure_num: Int = 1

    lateinit var iv_toolbar_left: ImageView
    lateinit var tv_toolbar_center: TextView
    /**
     * Shown instead of the prices and the pay button when priceState is 0.
     */
    private lateinit var priceStataTv: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_course_detail
    }

    /**
     * Builds the Dagger component from the application-wide component plus a module that receives
     * this activity as the view, and injects into this activity.
     */
    override fun initInject() {
        DaggerCourseDetailActivityComponent.builder()
            .appComponent(BaseApplication.appComponent)
            .courseDetailActivityModule(CourseDetailActivityModule(this))
            .build()
            .inject(this)
    }

    /**
     * The order matters here. The adapters must exist before initData calls
     * teacherAdapter.setNewData, and before initEventListener attaches the outline click listener.
     */
    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        priceStataTv = findViewById(R.id.priceStataTv)
        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "课程详情"

        val rl_content = findViewById<RelativeLayout>(R.id.rl_content)
        // Hidden until getPayStateSuccess reveals it, so the buy and study panels never appear
        // before the pay state is known.
        rl_content.visibility = View.GONE
        //教师列表初始化
        val linearLayoutManager = LinearLayoutManager(this)
        // Teachers scroll sideways; the outline list below uses the default vertical manager.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recyclerView_teacher).layoutManager = linearLayoutManager
        teacherAdapter = TeacherAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView_teacher).adapter = teacherAdapter
        //课程大纲
        outlineAdapter = OutlineAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView_course_outline).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView_course_outline).adapter = outlineAdapter

        initData()
        initEventListener()
    }

    private fun initData() {
        if (courseData != null) {
            var desc = "  " + courseData!!.packageName
            var mSpannableString = SpannableString(desc)
            // Picks a subject icon by exact subjectName match. A name not listed matches no branch
            // and gets no icon.
            when (courseData!!.subjectName) {
                "化学" -> resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_chemistry)
                "历史" -> resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_history)
                "地理" -> resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_geography)
                "数学" -> resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_math)
                "政治" -> resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_politic)
                "物理" -> resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_physics)
                "生物" -> resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_biology)
                "英语" -> resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_english)
                "语文" -> resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_chinese)
            }
            findViewById<TextView>(R.id.tv_title).text = courseData!!.packageName
            // The text joins the full begin date, the end date as month and day, and the lesson
            // count. For example, countCourse 12 ends the text with 共12讲.
            findViewById<TextView>(R.id.tv_time).text =
                AppUtil.getFormatData(courseData!!.beginDate) + " - " + AppUtil.getFormatDataMonthAndDay(
                    courseData!!.endDate
                ) + "   共" + courseData!!.countCourse + "讲"
            //不必购买的
            if (courseData!!.priceState == 0) {
                //设置价格消失
                findViewById<TextView>(R.id.tv_price).visibility = View.GONE
                findViewById<TextView>(R.id.tv_bottom_price).visibility = View.GONE
                //设置了原价和底部的原价消失
                findViewById<RelativeLayout>(R.id.rl_immediately_pay).visibility = View.GONE
                priceStataTv.visibility = View.VISIBLE
            } else {
                //设置价格显示
                findViewById<TextView>(R.id.tv_price).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_bottom_price).visibility = View.VISIBLE
                //设置了原价和底部的原价显示
                findViewById<RelativeLayout>(R.id.rl_immediately_pay).visibility = View.VISIBLE
                priceStataTv.visibility = View.GONE
                // The header price and the bottom-bar price both show originalPrice with a 元
                // suffix, never price. price is sent only to the order-balance screen.
                findViewById<TextView>(R.id.tv_price).text = courseData!!.originalPrice.toString() + "元"
                findViewById<TextView>(R.id.tv_bottom_price).text = courseData!!.originalPrice.toString() + "元"
            }
            //加载详情图片
            if (!TextUtils.isEmpty(courseData!!.packageDetail)) {
                ImageLoader.loadAllNoPlaceHolderNoErrorLong(this, courseData!!.packageDetail + "", findViewById<ImageView>(R.id.iv_course_detail))
            }
            //设置课程老师信息
            if (courseData!!.teacherList != null && courseData!!.teacherList.size > 0) {
                findViewById<LinearLayout>(R.id.ll_teacher).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerView_teacher).visibility = View.VISIBLE
                teacherAdapter.setNewData(courseData!!.teacherList)
            } else {
                findViewById<LinearLayout>(R.id.ll_teacher).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerView_teacher).visibility = View.GONE
            }
        }
        //显示加载框
        getProgressDialog("加载中")
        //获取大纲详情
        mPresenter.getCourseOutlineData(packageId + "")
        //获取是否购买该课程
        mPresenter.getPayState(packageId + "")
        //配套录播课程获取
        mPresenter.getLuBoData(packageId + "")
    }

    //事件的监听
    fun initEventListener() {
        // All four views route to onClick, which dispatches on the view id.
        iv_toolbar_left.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_check_all_course_outline).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_immediately_pay).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_go_to_study).setOnClickListener(this)
        //选择要观看的直播或者录播准备信息
        if (outlineAdapter != null) {
            outlineAdapter!!.setOnClickButtonListener(object : OutlineAdapter.OnClickButtonListener {
                // A live lesson is fetched only when the stored user name, province, school and
                // grade are all non-empty. Otherwise the fill-in popup is shown and nothing is
                // requested.
                override fun clickButton(item: CourseOutlineBean.Data?) {
                    //个人信息已填写完整
                    if (!AppUtil.isEmpty(SpUtils.getSpUserName()) && !AppUtil.isEmpty(SpUtils.getSpProvinceName()) && !AppUtil.isEmpty(
                            SpUtils.getSpSchool()
                        ) && !AppUtil.isEmpty(SpUtils.getSpGradeId())
                    ) {
                        //显示加载框
                        getProgressDialog("加载中")
                        // The course name travels with the request and comes back as videoTitle in
                        // getZhiBoInfoSuccess, where it becomes the player title.
                        mPresenter.getZhiBoInfo(item?.id.toString() + "", item?.courseName + "")
                    } else {
                        //隐藏加载框
                        dismissProgressDialog()
                        showFillPersonInfoTipPopupDialog(this@CourseDetailActivity)
                    }
                }

                // Same profile check as clickButton, but the lesson's playback info is requested
                // instead of the live stream.
                override fun clickBackView(item: CourseOutlineBean.Data?) {
                    //个人信息已填写完整
                    if (!AppUtil.isEmpty(SpUtils.getSpUserName()) && !AppUtil.isEmpty(SpUtils.getSpProvinceName()) && !AppUtil.isEmpty(
                            SpUtils.getSpSchool()
                        ) && !AppUtil.isEmpty(SpUtils.getSpGradeId())
                    ) {
                        //显示加载框
                        getProgressDialog("加载中")
                        mPresenter.getPlayBackInfo(item?.id.toString() + "", item?.courseName + "")
                    } else {
                        //隐藏加载框
                        dismissProgressDialog()
                        showFillPersonInfoTipPopupDialog(this@CourseDetailActivity)
                    }
                }
            })
        }

        findViewById<CustomExpandableListView>(R.id.expandListView).setOnGroupCollapseListener(object :
            ExpandableListView.OnGroupCollapseListener {
            override fun onGroupCollapse(groupPosition: Int) {
            }

        })
        findViewById<CustomExpandableListView>(R.id.expandListView).setOnGroupExpandListener(object :
            ExpandableListView.OnGroupExpandListener {
            override fun onGroupExpand(groupPosition: Int) {

            }

        })
    }

    /**
     * isDoubleClick drops a rapid second tap, so a route is not opened twice.
     */
    override fun onClick(v: View?) {
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.iv_toolbar_left -> onBackPressed()
            R.id.rl_check_all_course_outline -> {
                // Opens the full outline for this package, since this screen shows at most three
                // entries.
                ARouter.getInstance().build("/CourseOutlineActivity/service")
                    .withString("packageId", packageId + "").navigation()
            }
            R.id.rl_immediately_pay -> {//立即支付
                //判断是否登录过
                if (AppUtil.isEmpty(SpUtils.getSpToken())) {
                    ARouter.getInstance().build("/LoginActivity/service").navigation()
                } else {
                    ARouter.getInstance().build("/CouponReductionActivity/service")
                        .withString("packageId", packageId + "")
                        .withSerializable("courseData", courseData)
                        .withString("chatGroupId", chatGroupId + "").navigation()
                }
            }
            R.id.rl_go_to_study -> {//前往学习
                // Reached from the study panel, which getPayStateSuccess or onOrderPaySuccess
                // makes visible.
                ARouter.getInstance().build("/MyCourseDetailActivity/service")
                    .withString("packageId", packageId + "")
                    .withSerializable("courseData", courseData).withString("chatGroupId", chatGroupId + "")
                    .navigation()
            }
        }
    }

    /**
     * Status 200 shows the outline section. Any other status hides the list, its header and the
     * check-all link.
     */
    override fun getCourseOutlineDataSuccess(courseDetailBean: CourseOutlineBean) {
        dismissProgressDialog()
        if (courseDetailBean.status == 200) {
            findViewById<RecyclerView>(R.id.recyclerView_course_outline).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_course_outline).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_check_all_course_outline).visibility =
                View.VISIBLE

            courseDetailBean.data.let { data ->
                if (data != null && data.size > 0) {
                    // The count comes from courseData.countCourse, not from the size of the
                    // returned list.
                    findViewById<TextView>(R.id.tv_video_nums).text =
                        "共" + courseData!!.countCourse + "讲"

                    // Only non-free entries are numbered, in list order. For free flags
                    // [1,0,0,1,0], the 2nd, 3rd and 5th entries get courseNum 1, 2 and 3, and the
                    // free ones keep whatever they already held.
                    coure_num = 1
                    data.forEach { price ->
                        if (price.free != 1) {
                            price.courseNum = coure_num++
                        }
                    }
                    // A list longer than three shows only indices 0 to 2 plus the check-all link.
                    // For example, five entries show three, and exactly three show all of them
                    // with no link.
                    if (data.size > 3) {
                        findViewById<RelativeLayout>(R.id.rl_check_all_course_outline).visibility =
                            View.VISIBLE
                        outlineAdapter?.setNewData(data.subList(0, 3))
                    } else {
                        outlineAdapter?.setNewData(courseDetailBean.data)
                        findViewById<RelativeLayout>(R.id.rl_check_all_course_outline).visibility =
                            View.GONE
                    }
                } else {
                    // An empty or missing list shows a count of 0 and clears any entries shown
                    // earlier.
                    findViewById<TextView>(R.id.tv_video_nums).text = "共0讲"
                    outlineAdapter?.setNewData(null)
                    findViewById<RelativeLayout>(R.id.rl_check_all_course_outline).visibility =
                        View.GONE
                }
            }
        } else {
            findViewById<RecyclerView>(R.id.recyclerView_course_outline).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_course_outline).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_check_all_course_outline).visibility =
                View.GONE
        }
    }

    override fun getCourseOutlineDataFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取课程大纲数据失败")
    }

    /**
     * Status 118 opens the order-balance screen with the order number from data and the course
     * price. Status -1 shows the message as a tip and then sends the user to the order list. Any
     * other status only toasts the message.
     */
    override fun createOrderSuccess(createOrderBean: CreateOrderBean) {
        dismissProgressDialog()
        if (createOrderBean.status == 118) {
            // Both courseData and the order number must be present before navigating; either
            // missing gives its own toast.
            if (courseData != null) {
                if (!TextUtils.isEmpty(createOrderBean.data)) {
                    ARouter.getInstance().build("/OrderBalanceActivity/service")
                        .withString("orderNo", createOrderBean.data + "")
                        .withSerializable("courseData", courseData)
                        .withString("price", courseData!!.price.toString() + "").navigation()
                } else {
                    ToastUtils.showToast("订单数据为空")
                }
            } else {
                ToastUtils.showToast("课程数据为空")
            }
        } else if (createOrderBean.status == -1) {
            // The server message is shown in the tip banner before the delayed fade below.
            findViewById<TextView>(R.id.tv_tip).text = createOrderBean.message + ""
            findViewById<RelativeLayout>(R.id.rl_tip).visibility = View.VISIBLE
            //开线程
            object : Thread() {
                override fun run() {
                    super.run()
                    try {
                        sleep(1200)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }

                    runOnUiThread {
                        //弹窗
                        AppUtil.startAlphaAnimation(
                            findViewById<RelativeLayout>(R.id.rl_tip),
                            this@CourseDetailActivity,
                            object : AppUtil.OnAnimationEndListener {
                                // The order list opens only after the fade ends, so the tip is
                                // seen fully first.
                                override fun animationEnd() {
                                    ARouter.getInstance().build("/MyOrderActivity/service")
                                        .navigation()
                                }
                            }
                        )
                    }
                }
            }.start()
        } else {
            ToastUtils.showToast(createOrderBean.message + "")
        }
    }

    override fun createOrderFail() {
        dismissProgressDialog()
        ToastUtils.showToast("提交订单失败")
    }

    /**
     * Status 200 shows the study panel, and any other status shows the buy panel. Either way the
     * content area is revealed here, which is the only place it becomes visible.
     */
    override fun getPayStateSuccess(payStateBean: PayStateBean) {
        if (payStateBean.status == 200) {
            findViewById<RelativeLayout>(R.id.rl_no_pay).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_have_pay).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_no_pay).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_have_pay).visibility = View.GONE
        }
        //设置显示
        findViewById<RelativeLayout>(R.id.rl_content).visibility = View.VISIBLE
    }

    /**
     * On failure the content stays hidden, so neither panel is offered.
     */
    override fun getPayStateFail() {
        findViewById<RelativeLayout>(R.id.rl_content).visibility = View.GONE
        dismissProgressDialog()
        ToastUtils.showToast("获取支付状态失败")
    }

    /**
     * The stream info and title are passed to the live player, with the info's chatGroupId as the
     * conversation id. A 200 status with null data toasts instead of navigating.
     */
    override fun getZhiBoInfoSuccess(zhiBoInfoBean: ZhiBoInfoBean, videoTitle: String) {
        dismissProgressDialog()
        if (zhiBoInfoBean.status == 200) {
            if (zhiBoInfoBean.data != null) {
                ARouter.getInstance().build("/ZhiBoPlayActivity/service")
                    .withSerializable("videoInfo", zhiBoInfoBean.data)
                    .withString("mVideoTitle", videoTitle + "")
                    .withString("conversationId", zhiBoInfoBean.data!!.chatGroupId + "")
                    .withString("packageId", packageId)
                    .navigation()
            } else {
                ToastUtils.showToast("课程信息为空")
            }
        } else {
            ToastUtils.showToast(zhiBoInfoBean.message + "")
        }
    }

    /**
     * The playback list must be non-null and non-empty. It is cast to Serializable to travel as
     * one extra, and isRecord is set true for the player.
     */
    override fun getPlayBackInfoSuccess(playBackInfoBean: PlayBackInfoBean, videoTitle: String) {
        dismissProgressDialog()
        if (playBackInfoBean.status == 200) {
            if (playBackInfoBean.data != null && playBackInfoBean.data!!.size > 0) {
                ARouter.getInstance().build("/PlayBackActivity/service").withSerializable("videoInfo", playBackInfoBean.data as Serializable)
                        .withString("mVideoTitle", videoTitle + "")
                        .withBoolean("isRecord", true)
                        .withString("packageId", packageId)
                        .navigation()
            } else {
                ToastUtils.showToast(playBackInfoBean.message + "")
            }
        } else {
            ToastUtils.showToast(playBackInfoBean.message + "")
        }
    }

    override fun getZhiBoInfoFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取课程信息失败")
    }

    override fun getPlayBackInfoFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取课程信息失败")
    }

    /**
     * A new adapter is built on each successful reply with data. A null or empty list hides the
     * recorded-course section, and a non-200 status also toasts the message.
     */
    override fun getLuBoDataSuccess(luBoCourseBean: LuBoCourseBean) {
        dismissProgressDialog()
        if (luBoCourseBean.status == 200) {
            if (luBoCourseBean.data != null && luBoCourseBean.data!!.size > 0) {
                findViewById<LinearLayout>(R.id.ll_lubo_course).visibility = View.VISIBLE
                //初始化Adapter
                val adapter = ExpandableListviewAdapter(this, luBoCourseBean.data, false)
                //加载适配器
                findViewById<CustomExpandableListView>(R.id.expandListView).setAdapter(adapter)
            } else {
                findViewById<LinearLayout>(R.id.ll_lubo_course).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_lubo_course).visibility = View.GONE
            ToastUtils.showToast(luBoCourseBean.message + "")
        }
    }

    override fun getLuBoDataFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取配套录播课程失败")
        findViewById<LinearLayout>(R.id.ll_lubo_course).visibility = View.GONE
    }

    //支付成功，切换为已购买状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderPaySuccess(mOrderPaySuccess: EventUtils.OrderPaySuccess) {
        findViewById<RelativeLayout>(R.id.rl_have_pay).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_no_pay).visibility = View.GONE
    }

    /**
     * The popup cannot be closed by back or an outside touch, so the user must tap the close icon
     * or the fill-in button. The fill-in button also opens the personal document screen.
     */
    fun showFillPersonInfoTipPopupDialog(mActivity: Activity) {
        val mReportPopup = FillPersonInfoTipPopup(mActivity)
        mReportPopup.setOnInitPopupListener(object : FillPersonInfoTipPopup.OnInitPopupListener {
            override fun onInitPopup(reportPopup: FillPersonInfoTipPopup?) {
                val iv_close: ImageView? =
                    reportPopup?.findViewById(com.telletra.CommonLibrary.R.id.iv_close_dialog)
                val rl_know: RelativeLayout? =
                    reportPopup?.findViewById(com.telletra.CommonLibrary.R.id.rl_go_fill)
                iv_close?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        //隐藏对话框
                        reportPopup!!.dismiss()
                    }
                })
                rl_know?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        //隐藏对话框
                        reportPopup!!.dismiss()
                        //跳转数据
                        ARouter.getInstance().build("/PersonalDocumentActivity/service")
                            .navigation()
                    }
                })
            }
        })
        // The popup is built on the activity passed in, and the callers pass this activity.
        XPopup.get(mActivity)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)     //从中心缩放渐显
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(mReportPopup)
            .show()
    }

}
