/*
 * Shows the checkout screen for one order: a course summary, the amount to pay, a countdown on how
 * long the order is held, and a choice between WeChat and Alipay. initialize binds the views and
 * asks the presenter for the order detail. For orders opened from the order list it also asks for
 * course info, and the presenter answers through the matching Success/Fail callbacks. Pressing pay
 * fetches signing data for the chosen SDK, and a reported success starts polling
 * checkOrderPayState until the server confirms or the retries run out. A confirmed payment and an
 * expired order both show the rl_pay_success overlay, fade it, navigate away and finish
 * CourseDetailActivity.
 */
package com.telletra.SelectCourse.activity

import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.AliPayBean
import com.telletra.CommonLibrary.bean.CheckOrderPayBean
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.bean.CourseInfoBean
import com.telletra.CommonLibrary.bean.OrderDetailBean
import com.telletra.CommonLibrary.bean.PayResult
import com.telletra.CommonLibrary.bean.WechatPayBean
import com.telletra.CommonLibrary.custom.CircularImage
import com.telletra.CommonLibrary.utils.AppActivityTaskManager
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ConstantUtils
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.ImageLoader
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.SelectCourse.R
import com.telletra.SelectCourse.component.DaggerOrderBalanceActivityComponent
import com.telletra.SelectCourse.contract.OrderBalanceContract
import com.telletra.SelectCourse.module.OrderBalanceActivityModule
import com.telletra.SelectCourse.presenter.OrderBalancePreseneter

import kotlinx.android.synthetic.main.activity_order_balance.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单结算
 */
class OrderBalanceActivity : BaseMVPActivity<OrderBalancePreseneter>(),
    OrderBalanceContract.View, View.OnClickListener {

    // Toolbar
    lateinit var iv_toolbar_left: ImageView
    lateinit var tv_toolbar_center: TextView
    // 标题
    lateinit var tv_title: TextView
    // 日期
    lateinit var tv_time: TextView
    // 总价格
    lateinit var ll_price: LinearLayout
    lateinit var tv_price: TextView
    // 课程是否结束
    lateinit var iv_icon_course_end: ImageView
    lateinit var rl_first_teacher: RelativeLayout
    lateinit var circularImage_1: CircularImage
    lateinit var tv_teacher_name_1: TextView
    lateinit var rl_second_teacher: RelativeLayout
    lateinit var circularImage_2: CircularImage
    lateinit var tv_teacher_name_2: TextView
    lateinit var iv_more_teacher: ImageView
    lateinit var api: IWXAPI
    @JvmField
    var isFromOrder: Boolean = false // 是否来自于我的订单
    /**
     * Set only from the "orderNo" intent extra. initialize reads it on every launch, so a launch
     * without that extra throws UninitializedPropertyAccessException.
     */
    lateinit var orderNo: String
    /**
     * Read only when isFromOrder is false, in initialize.
     */
    lateinit var courseData: CourseBean.Data
    /**
     * Read only when isFromOrder is true, as the course info request key.
     */
    lateinit var packageId: String
    lateinit var price: String
    /**
     * With isFromOrder, rl_content needs both loads. Each success callback sets its own flag and
     * shows the content only if the other flag is already true, so either arrival order works.
     * Failures reset the flag to false.
     */
    var isOrderDetailLoadFinish: Boolean = false
    var isCourseInfoLoadFinish: Boolean = false
    /**
     * Set once a PayReq has been sent. The two WeChat event subscribers act only while it is true
     * and clear it, so each request handles at most one event and events with no pending request
     * are ignored.
     */
    private var isPostWechat: Boolean = false

    /**
     * Counts server replies in the current payment-check round. It is reset on confirmed success
     * and when the round gives up.
     */
    private var countTimes: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_order_balance
    }

    /**
     * Builds the component from the app-wide component plus a module wrapping this view, then
     * inject(this) fills this activity's injected members.
     */
    override fun initInject() {
        DaggerOrderBalanceActivityComponent
            .builder()
            .appComponent(BaseApplication.appComponent)
            .orderBalanceActivityModule(OrderBalanceActivityModule(this))
            .build()
            .inject(this)
    }

    /**
     * The WeChat API is registered before any PayReq can be sent, and the views are found before
     * initData can touch them. rl_content starts hidden, so only the load callbacks can reveal it.
     */
    override fun initialize() {
        // The app ID is the WeChat app id setting, passed to registerApp and set on every PayReq.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), ConstantUtils.WECHAT_APP_ID, true)
        api.registerApp(ConstantUtils.WECHAT_APP_ID)
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        tv_toolbar_center.setText("结算")
        iv_toolbar_left.setVisibility(View.VISIBLE)
        rl_content.setVisibility(View.GONE)
        tv_title = findViewById(R.id.tv_title)
        tv_time = findViewById(R.id.tv_time)
        rl_first_teacher = findViewById(R.id.rl_first_teacher)
        circularImage_1 = findViewById(R.id.circularImage_1)
        tv_teacher_name_1 = findViewById(R.id.tv_teacher_name_1)
        rl_second_teacher = findViewById(R.id.rl_second_teacher)
        circularImage_2 = findViewById(R.id.circularImage_2)
        tv_teacher_name_2 = findViewById(R.id.tv_teacher_name_2)
        ll_price = findViewById(R.id.ll_price)
        tv_price = findViewById(R.id.tv_price)
        iv_icon_course_end = findViewById(R.id.iv_icon_course_end)
        iv_more_teacher = findViewById(R.id.iv_more_teacher)
        // From the order list, the course data comes from the server and initData runs later in
        // getCourseInfoSuccess. Otherwise the passed courseData fills the views at once. Both
        // branches then request the order detail.
        if(isFromOrder){
            getProgressDialog("加载中")
            mPresenter?.getCourseInfo("" + packageId)
        }else{
            initData(courseData)
        }
        getProgressDialog("加载中")
        mPresenter?.getOrderDetail("" + orderNo)
        initEventListener()
    }

    /**
     * Fills the course summary, and a null argument changes nothing. Teacher rows: 0 teachers
     * hides both rows and the more icon, 1 shows only the first row, and 2 shows both. With 3 or
     * more it also shows iv_more_teacher, so a list of 4 shows the first two names plus the icon.
     */
    private fun initData(courseBean: CourseBean.Data?) {
        if(courseBean != null){
            // 时间
            tv_time.setText(
                AppUtil.getFormatData(courseBean.beginDate) + " - "
                        + AppUtil.getFormatDataMonthAndDay(courseBean.endDate) + "   共" + courseBean.countCourse + "讲"
            )
            // 老师信息
            if(courseBean.teacherList != null && courseBean.teacherList.size > 0){
                if(courseBean.teacherList.size == 1){
                    rl_first_teacher.setVisibility(View.VISIBLE)
                    rl_second_teacher.setVisibility(View.GONE)
                    ImageLoader.loadAllNoPlaceHolder(this, "" + courseBean.teacherList[0].teacherPhoto, circularImage_1)
                    tv_teacher_name_1.setText("" + courseBean.teacherList[0].teacherName)
                    iv_more_teacher.setVisibility(View.GONE)
                }else if(courseBean.teacherList.size >= 2){
                    rl_first_teacher.setVisibility(View.VISIBLE)
                    rl_second_teacher.setVisibility(View.VISIBLE)
                    ImageLoader.loadAllNoPlaceHolder(this, "" + courseBean.teacherList[0].teacherPhoto, circularImage_1)
                    tv_teacher_name_1.setText("" + courseBean.teacherList[0].teacherName)
                    ImageLoader.loadAllNoPlaceHolder(this, "" + courseBean.teacherList[1].teacherPhoto, circularImage_2)
                    tv_teacher_name_2.setText("" + courseBean.teacherList[1].teacherName)
                    if(courseBean.teacherList.size == 2){
                        iv_more_teacher.setVisibility(View.GONE)
                    }else{
                        iv_more_teacher.setVisibility(View.VISIBLE)
                    }
                }
            }else{
                rl_first_teacher.setVisibility(View.GONE)
                rl_second_teacher.setVisibility(View.GONE)
                iv_more_teacher.setVisibility(View.GONE)
            }
            // 课程是否已经结束
            if(courseBean.overState == 1){
                // overState 1 shows the course-ended badge; any other value hides it.
                iv_icon_course_end.setVisibility(View.VISIBLE)
            }else{
                iv_icon_course_end.setVisibility(View.GONE)
            }
            // 课程科目图标
            val spannableString = SpannableString("  " + courseBean.packageName)
            when(courseBean.subjectName){
                "语文" -> {
                    resources.getDrawable(R.drawable.icon_subject_chinese)
                }
                "数学" -> {
                    resources.getDrawable(R.drawable.icon_subject_math)
                }
                "英语" -> {
                    resources.getDrawable(R.drawable.icon_subject_english)
                }
                "政治" -> {
                    resources.getDrawable(R.drawable.icon_subject_politic)
                }
                "历史" -> {
                    resources.getDrawable(R.drawable.icon_subject_history)
                }
                "地理" -> {
                    resources.getDrawable(R.drawable.icon_subject_geography)
                }
                "物理" -> {
                    resources.getDrawable(R.drawable.icon_subject_physics)
                }
                "化学" -> {
                    resources.getDrawable(R.drawable.icon_subject_chemistry)
                }
                "生物" -> {
                    resources.getDrawable(R.drawable.icon_subject_biology)
                }
            }
            tv_title.setText(courseBean.packageName)
            // 支付方式
            rl_wechat_pay.setSelected(true)
            // The chosen pay method lives only in the isSelected state of the two rows, which
            // onClick reads at pay time. WeChat is selected by default here.
            iv_wechat_select.setImageResource(R.drawable.icon_pay_select_true)
            rl_ali_pay.setSelected(false)
            iv_ali_select.setImageResource(R.drawable.icon_pay_select_false)
        }
    }

    /**
     * All four views route to onClick, which dispatches on the view id.
     */
    private fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this)
        rl_wechat_pay.setOnClickListener(this)
        rl_ali_pay.setOnClickListener(this)
        rl_immediately_pay.setOnClickListener(this)
    }

    /**
     * Message code that routes the Alipay result from the worker thread to mHandler. It only has
     * to match between the sender and handleMessage.
     */
    private val SDK_PAY_FLAG = 3

    override fun onClick(v: View?) {
        // A click is dropped whenever AppUtil.isDoubleClick() returns true.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v?.getId()) {
            R.id.iv_toolbar_left -> {
                onBackPressed()
            }
            R.id.rl_wechat_pay -> {
                rl_wechat_pay.setSelected(true)
                iv_wechat_select.setImageResource(R.drawable.icon_pay_select_true)
                rl_ali_pay.setSelected(false)
                iv_ali_select.setImageResource(R.drawable.icon_pay_select_false)
            }
            R.id.rl_ali_pay -> {
                rl_wechat_pay.setSelected(false)
                iv_wechat_select.setImageResource(R.drawable.icon_pay_select_false)
                rl_ali_pay.setSelected(true)
                iv_ali_select.setImageResource(R.drawable.icon_pay_select_true)
            }
            R.id.rl_immediately_pay -> {
                // From the order list, initData has not run until course info arrives. Until then
                // neither row is selected and this toast appears.
                if (!rl_wechat_pay.isSelected() && !rl_ali_pay.isSelected()) {
                    ToastUtils.showToast("请先选择支付方式")
                    return
                }
                if (rl_wechat_pay.isSelected()) {
                    // 微信支付
                    getProgressDialog("加载中")
                    // The answer arrives in getWechatSignSuccess or getWechatSignFail, which close
                    // the dialog.
                    mPresenter?.getWechatSign(orderNo)
                } else if (rl_ali_pay.isSelected()) {
                    // 支付宝支付
                    getProgressDialog("加载中")
                    // The answer arrives in getAliPayDataSuccess or getAliPayDataFail.
                    mPresenter?.getAliPayData("" + orderNo)
                }
            }
            else -> {}
        }
    }

    /**
     * Proceeds only on status 200 with non-empty data. payV2 is called on a new thread, and its
     * result map travels in a Message to mHandler for handling on the main thread.
     */
    override fun getAliPayDataSuccess(aliPayBean: AliPayBean) {
        dismissProgressDialog()
        if(aliPayBean.status == 200){
            if(!TextUtils.isEmpty(aliPayBean.data)){
                val payRunnable = Runnable {
                    val alipay = PayTask(this@OrderBalanceActivity)
                    val result = alipay.payV2("" + aliPayBean.data, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }
                // 在子线程中发起支付
                val payThread = Thread(payRunnable)
                payThread.start()
            }else{
                ToastUtils.showToast("支付宝支付信息为空")
            }
        }else{
            ToastUtils.showToast("" + aliPayBean.message)
        }
    }

    /**
     * No state changes here, so the user can simply press pay again.
     */
    override fun getAliPayDataFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取支付信息失败")
    }

    /**
     * The PayReq fields come from the server's signed data plus the registered app ID. The outcome
     * returns later as an EventBus event, not from sendReq, which is why isPostWechat is set
     * afterwards.
     */
    override fun getWechatSignSuccess(wechatPayBean: WechatPayBean) {
        dismissProgressDialog()
        if(wechatPayBean.status == 200){
            if(wechatPayBean.data != null){
                val req = PayReq()
                req.appId = ConstantUtils.WECHAT_APP_ID
                req.partnerId = wechatPayBean.data!!.partnerid + ""
                req.prepayId = wechatPayBean.data!!.prepayid + ""
                req.packageValue = wechatPayBean.data!!.`package` + ""
                req.nonceStr = wechatPayBean.data!!.noncestr + ""
                req.timeStamp = "" + wechatPayBean.data!!.timestamp
                req.sign = wechatPayBean.data!!.sign + ""
                api.sendReq(req)
                isPostWechat = true
            }else{
                ToastUtils.showToast("微信支付信息为空")
            }
        }else{
            ToastUtils.showToast("" + wechatPayBean.message)
        }
    }

    override fun getWechatSignFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取支付信息失败")
    }

    /**
     * On status 200 with data, this fills the price and order number and starts the hold
     * countdown. Any other reply hides rl_content and, from the order list, clears
     * isOrderDetailLoadFinish.
     */
    override fun getOrderDetailSuccess(orderDetailBean: OrderDetailBean) {
        dismissProgressDialog()
        if(orderDetailBean.status == 200){
            if(orderDetailBean.data != null){
                if(isFromOrder){
                    isOrderDetailLoadFinish = true
                    if(isCourseInfoLoadFinish){
                        rl_content.setVisibility(View.VISIBLE)
                    }
                }else{
                    rl_content.setVisibility(View.VISIBLE)
                }

                // 价格
                tv_price.setText("" + orderDetailBean.data.payAmount)
                tv_bottom_price_icon.setVisibility(View.VISIBLE)
                tv_bottom_price.setText("" + orderDetailBean.data.payAmount)
                // 订单
                tv_order.setText("订单号：  " + orderDetailBean.data.orderSn)
                if(!TextUtils.isEmpty(orderDetailBean.data.createTime) && !TextUtils.isEmpty(orderDetailBean.data.currentTime)){
                    tv_stay_time.setVisibility(View.VISIBLE)
                    // outTime is the order's age, currentTime minus createTime, both server values
                    // parsed with one pattern, so the device clock plays no part. If
                    // date2TimeStamp returns seconds, a 10:00:00 creation with a 10:10:00 current
                    // time gives 600, and the label starts at 86400 - 600 = 85800.
                    outTime = AppUtil.date2TimeStamp(orderDetailBean.data.currentTime, "yyyy-MM-dd HH:mm:ss") - AppUtil.date2TimeStamp(orderDetailBean.data.createTime, "yyyy-MM-dd HH:mm:ss")
                    tv_stay_time.setText("订单为您保留  " + AppUtil.secondToMyTime(86400 - outTime))
                    // The first tick runs one second later, and runnable then reschedules itself.
                    handler?.postDelayed(runnable, 1000)
                }else{
                    tv_stay_time.setVisibility(View.GONE)
                }
            }else{
                if(isFromOrder){
                    isOrderDetailLoadFinish = false
                }
                rl_content.setVisibility(View.GONE)
                ToastUtils.showToast("订单详情数据为空")
            }
        }else{
            if(isFromOrder){
                isOrderDetailLoadFinish = false
            }
            rl_content.setVisibility(View.GONE)
            ToastUtils.showToast("" + orderDetailBean.message)
        }
    }

    override fun getOrderDetailFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取订单详情数据失败")
        if(isFromOrder){
            isOrderDetailLoadFinish = false
        }
        rl_content.setVisibility(View.GONE)
    }

    /**
     * Order age computed once per order-detail load; runnable subtracts it on every tick.
     */
    private var outTime: Long = 0
    /**
     * Number of ticks since the countdown began.
     */
    private var total: Int =0
    /**
     * Used only to post runnable. onDestroy nulls it, after which every handler?.postDelayed call
     * does nothing.
     */
    private var handler: Handler? = object: Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    /**
     * Each tick adds one to total and shows 86400 - outTime - total. With outTime 86390 the first
     * tick shows 9, and the tenth reaches 0 and stops rescheduling. At zero the expired overlay
     * appears, then the fade runs, and its end opens /MyOrderActivity/service and finishes
     * CourseDetailActivity.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            total++
            val times = 86400 - outTime - total
            tv_stay_time.setText("订单为您保留  " + AppUtil.secondToMyTime(times))
            if (times <= 0) {
                rl_pay_success.setVisibility(View.VISIBLE)
                tv_tip_2.setText("订单已过期")
                object : Thread() {
                    override fun run() {
                        super.run()
                        try {
                            // The sleep runs off the main thread so the expired message stays
                            // visible without blocking the UI.
                            Thread.sleep(1200L)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                        // The animation touches views, so it must run back on the UI thread.
                        runOnUiThread {
                            AppUtil.startAlphaAnimation(rl_pay_success, this@OrderBalanceActivity, object : AppUtil.OnAnimationEndListener{
                                override fun animationEnd() {
                                    // 跳转至我的订单界面
                                    ARouter.getInstance().build("/MyOrderActivity/service").navigation()
                                    AppActivityTaskManager.finishActivity(CourseDetailActivity::class.java)
                                }
                            })
                        }
                    }
                }.start()
            }else{
                handler?.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Mirrors getOrderDetailSuccess for the course-info half of the gate, then fills the summary
     * through initData. A null data field hides the content without a toast, while a non-200
     * status shows the server message.
     */
    override fun getCourseInfoSuccess(courseInfoBean: CourseInfoBean) {
        dismissProgressDialog()
        if(courseInfoBean.status == 200){
            if(courseInfoBean.data != null){
                if(isFromOrder){
                    isCourseInfoLoadFinish = true
                    if(isOrderDetailLoadFinish){
                        rl_content.setVisibility(View.VISIBLE)
                    }
                }else{
                    rl_content.setVisibility(View.VISIBLE)
                }
                initData(courseInfoBean.data)
            }else{
                if(isFromOrder){
                    isCourseInfoLoadFinish = false
                }
                rl_content.setVisibility(View.GONE)
            }
        }else{
            if(isFromOrder){
                isCourseInfoLoadFinish = false
            }
            rl_content.setVisibility(View.GONE)
            ToastUtils.showToast("" + courseInfoBean.message)
        }
    }

    override fun getCourseInfoFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取课程信息失败")
        if(isFromOrder){
            isCourseInfoLoadFinish = false
        }
        rl_content.setVisibility(View.GONE)
    }

    /**
     * Handler() binds to the looper of the thread that constructs the activity, so the Alipay
     * result is handled where views may be touched.
     */
    private val mHandler: Handler = object : Handler() {
        @SuppressWarnings("unused")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the result map returned by payV2 in getAliPayDataSuccess.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    /**
                     * 对于支付结果，请求商户后台才是最终结果
                     */
                    val resultInfo: String = payResult.getResult()
                    val resultStatus: String = payResult.getResultStatus()
                    // Only "9000" starts server polling, after a 2000 ms wait. Every other status
                    // closes the dialog with the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        getProgressDialog("加载中")
                        object : Thread() {
                            override fun run() {
                                super.run()
                                Thread.sleep(2000)
                                runOnUiThread {
                                    // 查询支付状态
                                    mPresenter?.checkOrderPayState("" + orderNo)
                                }
                            }
                        }.start()
                    } else {
                        dismissProgressDialog()
                        ToastUtils.showToast("支付失败")
                    }
                }
            }
        }
    }

    /**
     * Status 200 confirms payment: the counter resets, the success overlay shows, and after 2000
     * ms it fades and /MyCourseActivity/service opens. Other statuses retry every 3000 ms while
     * countTimes < 10, so a round makes at most 10 checks. The tenth reply sees 10 < 10 false and
     * shows the server message.
     */
    override fun checkOrderPayStateSuccess(checkOrderPayBean: CheckOrderPayBean) {
        countTimes++
        // 支付成功
        if(checkOrderPayBean.status == 200){
            dismissProgressDialog()
            countTimes = 0
            // 发布支付成功事件
            EventBus.getDefault().post(EventUtils.OrderPaySuccess("" + orderNo))
            rl_pay_success.setVisibility(View.VISIBLE)
            tv_tip_2.setText("支付成功")
            object : Thread() {
                override fun run() {
                    super.run()
                    try {
                        Thread.sleep(2000L)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    runOnUiThread {
                        AppUtil.startAlphaAnimation(rl_pay_success, this@OrderBalanceActivity, object : AppUtil.OnAnimationEndListener{
                            override fun animationEnd() {
                                // 跳转至我的课程界面
                                ARouter.getInstance().build("/MyCourseActivity/service").navigation()
                                AppActivityTaskManager.finishActivity(CourseDetailActivity::class.java)
                            }
                        })
                    }
                }
            }.start()
        }else{
            if(countTimes < 10){
                object : Thread() {
                    override fun run() {
                        super.run()
                        try {
                            Thread.sleep(3000L)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                        runOnUiThread {
                            mPresenter?.checkOrderPayState("" + orderNo)
                        }
                    }
                }.start()
            }else{
                dismissProgressDialog()
                countTimes = 0
                ToastUtils.showToast("" + checkOrderPayBean.message)
            }
        }
    }

    /**
     * Nothing reschedules from here, so a failed request ends the current polling round.
     */
    override fun checkOrderPayStateFail() {
        dismissProgressDialog()
        ToastUtils.showToast("支付状态校验失败")
    }

    /**
     * Runs on the main thread. It acts only after this screen sent a PayReq and clears the flag so
     * a repeated event is ignored. It waits 2000 ms before the first server check, like the Alipay
     * path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatPaySuccess(success: EventUtils.WechatPaySuccess) {
        if(isPostWechat){
            isPostWechat = false
            getProgressDialog("加载中")
            object : Thread() {
                override fun run() {
                    super.run()
                    Thread.sleep(2000)
                    runOnUiThread {
                        // 查询支付状态
                        mPresenter?.checkOrderPayState("" + orderNo)
                    }
                }
            }.start()
        }
    }

    /**
     * Same guard as wechatPaySuccess, but it only reports the failure and checks nothing with the
     * server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatPayGiveUp(giveup: EventUtils.WechatPayGiveup) {
        if(isPostWechat){
            isPostWechat = false
            ToastUtils.showToast("支付失败")
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Removes the pending countdown tick so runnable no longer touches views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }
}
