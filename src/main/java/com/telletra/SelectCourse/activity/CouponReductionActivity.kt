/*
 * Shows a checkout screen for a course package. The user can check a coupon code against it and
 * then create an order. The @Autowired fields carry the route's extras by name. initialize binds
 * the views, shows the original price and either renders the course from courseData or asks the
 * presenter for course info. onClick passes the coupon text to the presenter's verification or
 * createOrder, and the presenter answers through verificationStata, createOrderSuccess or
 * createOrderFail. The text of tv_bottom_price_coupon is shared state: it holds the original price
 * until a coupon checks out, and that text is forwarded as the price to the next screen.
 */
package com.telletra.SelectCourse.activity

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.CheckCouponBean
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.bean.CourseInfoBean
import com.telletra.CommonLibrary.bean.CreateOrderBean
import com.telletra.CommonLibrary.custom.CircularImage
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ImageLoader
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.SelectCourse.R
import com.telletra.SelectCourse.component.DaggerCouponReductionActivityComponent
import com.telletra.SelectCourse.contract.CouponReductionContract
import com.telletra.SelectCourse.module.CouponReductionActivityModule
import com.telletra.SelectCourse.presenter.CouponReductionPreseneter
import compat.StringCompat

//优惠抵用券
@Route(path = "/CouponReductionActivity/service")
class CouponReductionActivity : BaseMVPActivity<CouponReductionPreseneter>(), CouponReductionContract.View, View.OnClickListener {
    @Autowired(name = "orderNo")
    lateinit var orderNo: String
    lateinit var iv_toolbar_left: ImageView
    lateinit var tv_toolbar_center: TextView
    /**
     * Course package shown on this screen and forwarded to the order balance screen. Its
     * originalPrice seeds both price views and restores the bottom price when the coupon is
     * cleared.
     */
    @Autowired(name = "courseData")
    lateinit var courseData: CourseBean.Data
    /**
     * Package id sent with every coupon check and order creation, and used for the course info
     * request when isFromOrder is true.
     */
    @Autowired(name = "packageId")
    lateinit var packageId: String
    /**
     * 是否从我的订单页面跳转过来,这里就是可能是课程详情页跳转过来的
     */
    @JvmField
    @Autowired(name = "isFromOrder")
    var isFromOrder: Boolean = false
    lateinit var tv_title: TextView;
    lateinit var tv_time: TextView;
    lateinit var iv_more_teacher: ImageView;
    lateinit var rl_first_teacher: RelativeLayout;
    lateinit var circularImage_1: CircularImage;
    lateinit var tv_teacher_name_1: TextView;
    lateinit var rl_second_teacher: RelativeLayout;
    lateinit var circularImage_2: CircularImage;
    lateinit var tv_teacher_name_2: TextView;
    lateinit var ll_price: LinearLayout;
    lateinit var insure_tv: TextView;
    lateinit var tv_price: TextView;
    lateinit var iv_icon_course_end: ImageView;



    override fun getLayoutId(): Int =
        R.layout.activity_coupon_reduction

    /**
     * Builds the Dagger component from the application-wide component and a module built around
     * this activity, then injects into this activity.
     */
    override fun initInject() {
        DaggerCouponReductionActivityComponent.builder()
            .appComponent(BaseApplication.appComponent)
            .couponReductionActivityModule(CouponReductionActivityModule(this))
            .build()
            .inject(this)
    }

    /**
     * Views are looked up before initData and initEventListener run, because reading any of these
     * lateinit fields before assignment throws UninitializedPropertyAccessException.
     */
    override fun initialize() {

        iv_toolbar_left = findViewById(R.id.iv_toolbar_left);
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center);
        tv_toolbar_center.text = "结算";
        iv_toolbar_left.visibility = View.VISIBLE;

        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        rl_first_teacher = findViewById(R.id.rl_first_teacher);
        circularImage_1 = findViewById(R.id.circularImage_1);
        tv_teacher_name_1 = findViewById(R.id.tv_teacher_name_1);
        rl_second_teacher = findViewById(R.id.rl_second_teacher);
        circularImage_2 = findViewById(R.id.circularImage_2);
        tv_teacher_name_2 = findViewById(R.id.tv_teacher_name_2);
        ll_price = findViewById(R.id.ll_price);
        insure_tv = findViewById(R.id.insure_tv);
        tv_price = findViewById(R.id.tv_price);
        iv_icon_course_end = findViewById(R.id.iv_icon_course_end);
        iv_more_teacher = findViewById(R.id.iv_more_teacher);

        // The same original price goes into the top price and the bottom coupon price, so
        // originalPrice 199 shows 199 in both. courseData must already be set by the route, since
        // reading the lateinit field before that throws.
        tv_price.text = "" + courseData!!.originalPrice + ""
        val priceIconCoupon: TextView = findViewById(R.id.tv_bottom_price_icon_coupon)
        priceIconCoupon.visibility = View.VISIBLE
        val priceCoupon: TextView = findViewById(R.id.tv_bottom_price_coupon)
        priceCoupon.text = "" + courseData!!.originalPrice + ""

        // Coming from the order page, a loading dialog is shown and the course is requested by
        // packageId instead of being rendered from courseData right away.
        if (isFromOrder) {
            getProgressDialog("加载中")
            mPresenter?.getCourseInfo(packageId + "")
        } else {
            initData(courseData);
        }

        initEventListener();
    }

    /**
     * The four clickable views share this activity as their listener, and onClick tells them apart
     * by view id.
     */
    private fun initEventListener() {
        val listener:CouponReductionActivity=this@CouponReductionActivity
        iv_toolbar_left.setOnClickListener(listener)
        insure_tv.setOnClickListener(listener)
        findViewById<RelativeLayout>(R.id.rl_creatorder).setOnClickListener(listener)
        findViewById<TextView>(R.id.againcheck).setOnClickListener(listener)

    }


    /**
     * Fills the date range, teacher rows, course-ended badge and title from the given data. A null
     * argument leaves every view unchanged.
     */
    private fun initData(data: CourseBean.Data?) {

        if (data != null) {
            // Joins the formatted begin date, the month-and-day of the end date and the lecture
            // count. For example, countCourse 12 ends the text with 共12讲.
            tv_time.text = AppUtil.getFormatData(data.beginDate) + " - " + AppUtil.getFormatDataMonthAndDay(data.endDate) + "   共" + data.countCourse + "讲"
            // Teacher rows by list size: none hides both rows and the more icon, one shows only
            // the first row, two shows both rows, and three or more also shows the more icon. For
            // example, five teachers display the first two plus iv_more_teacher.
            if (data?.teacherList != null && data?.teacherList.size > 0) {
                if (data?.teacherList.size == 1) {
                    rl_first_teacher.visibility = View.VISIBLE;
                    rl_second_teacher.visibility = View.GONE;
                    ImageLoader.loadAllNoPlaceHolder(this@CouponReductionActivity, "" + data?.teacherList.get(0).teacherPhoto, circularImage_1);
                    tv_teacher_name_1.text = "" + data?.teacherList.get(0).teacherName;
                    iv_more_teacher.visibility = View.GONE

                } else if (data?.teacherList.size >= 2) {
                    rl_first_teacher.visibility = View.VISIBLE;
                    rl_second_teacher.visibility = View.VISIBLE;
                    ImageLoader.loadAllNoPlaceHolder(this@CouponReductionActivity, "" + data?.teacherList.get(0).teacherPhoto, circularImage_1);
                    tv_teacher_name_1.text = "" + data?.teacherList.get(0).teacherName;
                    ImageLoader.loadAllNoPlaceHolder(this@CouponReductionActivity, "" + data?.teacherList.get(1).teacherPhoto, circularImage_2);
                    tv_teacher_name_2.text = "" + data?.teacherList.get(1).teacherName;
                    if (data?.teacherList.size == 2) {
                        iv_more_teacher.visibility = View.GONE
                    } else {
                        iv_more_teacher.visibility = View.VISIBLE
                    }
                }

            } else {
                rl_first_teacher.visibility = View.GONE;
                rl_second_teacher.visibility = View.GONE;
                iv_more_teacher.visibility = View.GONE;
            }

            // Only overState 1 shows the course-ended icon; any other value hides it.
            if (data?.overState == 1) {
                iv_icon_course_end.visibility = View.VISIBLE
            } else {
                iv_icon_course_end.visibility = View.GONE
            }
            var drawable: Drawable? = null
            var span: SpannableString = SpannableString("  " + data?.packageName)
            when (data?.subjectName) {
                "英语" -> {
                    drawable = resources.getDrawable(R.drawable.icon_subject_english)
                }
                "语文" -> {
                    drawable = resources.getDrawable(R.drawable.icon_subject_chinese)
                }
                "数学" -> {
                    drawable = resources.getDrawable(R.drawable.icon_subject_math)
                }
                "物理" -> {
                    drawable = resources.getDrawable(R.drawable.icon_subject_physics)
                }
                "化学" -> {
                    drawable = resources.getDrawable(R.drawable.icon_subject_chemistry)
                }
                "政治" -> {
                    drawable = resources.getDrawable(R.drawable.icon_subject_politic)
                }
                "历史" -> {
                    drawable = resources.getDrawable(R.drawable.icon_subject_history)
                }
                "地理" -> {
                    drawable = resources.getDrawable(R.drawable.icon_subject_geography)
                }
                "生物" -> {
                    drawable = resources.getDrawable(R.drawable.icon_subject_biology)
                }
            }
            tv_title.text = data?.packageName
        }
    }


    override fun getCourseInfoSuccess(courseInfoBean: CourseInfoBean) {
    }

    override fun getCourseInfoFail() {

    }

    override fun onClick(v: View?) {
        // A click is dropped when AppUtil.isDoubleClick() reports true, which keeps a quick second
        // tap from repeating a verification or order request.
        if (AppUtil.isDoubleClick()) {
            return;
        }
        when (v?.id) {
            R.id.iv_toolbar_left -> {
                this@CouponReductionActivity.onBackPressed();
            }
            R.id.rl_immediately_pay -> {

            }
            R.id.insure_tv -> {
                // Only text that StringCompat.isNotNull accepts is sent for verification together
                // with packageId. Otherwise a centered toast asks for a correct coupon.
                if (StringCompat.isNotNull(findViewById<EditText>(R.id.coupon_edit).text.toString())) {
                    mPresenter?.verification(packageId, findViewById<EditText>(R.id.coupon_edit).text.toString());
                } else {
                    ToastUtils.showToastCenter("请正确输入优惠券")
                }
            }
            R.id.rl_creatorder -> {
                // Order creation sends whatever is in the coupon field, empty included, with no
                // local check. The reply arrives in createOrderSuccess or createOrderFail.
                mPresenter?.createOrder(packageId, findViewById<EditText>(R.id.coupon_edit).text.toString());
            }
            // Clears the coupon field, hides the result message and this reset button, and puts
            // the original price back at the bottom, so a later order forwards the undiscounted
            // price.
            R.id.againcheck -> {
                findViewById<EditText>(R.id.coupon_edit).setText("")
                findViewById<TextView>(R.id.checkcouponmsg).visibility = View.GONE
                findViewById<TextView>(R.id.againcheck).visibility = View.GONE
                findViewById<TextView>(R.id.tv_bottom_price_coupon).text = "" + courseData!!.originalPrice + ""
            }
        }

    }

    /**
     * Each response first hides the reset button and shows the message view, so every result
     * starts from the same state.
     */
    override fun verificationStata(checkCouponBean: CheckCouponBean) {
        findViewById<TextView>(R.id.againcheck).visibility = View.GONE
        findViewById<TextView>(R.id.checkcouponmsg).visibility = View.VISIBLE
        if (checkCouponBean!!.status == 200) {
            // The saving is originalPrice minus payPrice. For example, 199 and 149 give 已优惠50元,
            // the bottom price becomes 149, and the reset button appears so the coupon can be
            // cleared.
            findViewById<TextView>(R.id.checkcouponmsg).text = "验证成功，已优惠" + (checkCouponBean!!.data.originalPrice - checkCouponBean.data.payPrice) + "元"
            findViewById<TextView>(R.id.tv_bottom_price_coupon).text = "" + checkCouponBean!!.data.payPrice + ""
            findViewById<TextView>(R.id.againcheck).visibility = View.VISIBLE
        } else {
            // For any status other than 200, only the server message is shown and the bottom price
            // keeps its previous value.
            findViewById<TextView>(R.id.checkcouponmsg).text = checkCouponBean!!.message
        }
    }

    /**
     * Dismisses the progress dialog first on every path, then branches on status. 118 goes to the
     * order balance screen, -1 shows the message and later opens the order list, 201 opens the
     * course list, and any other status shows the message.
     */
    override fun createOrderSuccess(createOrderBean: CreateOrderBean) {
        dismissProgressDialog()

        if (createOrderBean!!.status == 118) {
            if (courseData != null) {
                // The order number comes from data, so an empty value stops navigation and shows a
                // toast instead.
                if (!TextUtils.isEmpty(createOrderBean!!.data)) {
                    // The price passed on is read from the bottom price text. It is the discounted
                    // pay price only when a coupon check succeeded and was not reset afterwards.
                    ARouter.getInstance().build("/OrderBalanceActivity/service")
                            .withString("orderNo", "" + createOrderBean!!.data)
                            .withSerializable("courseData", courseData)
                            .withString("price", findViewById<TextView>(R.id.tv_bottom_price_coupon).text.toString())
                            .navigation()
                } else {
                    ToastUtils.showToast("订单数据为空")
                }

            } else {
                ToastUtils.showToast("课程数据为空")
            }
        } else if (createOrderBean!!.status == -1) {

            ToastUtils.showToastCenter("" + createOrderBean!!.message)

            // A separate thread sleeps 2500 ms so the toast can be read before the order list
            // opens. An interruption is only printed, and navigation still happens.
            object : Thread() {
                override fun run() {
                    super.run()
                    try {
                        sleep(2500);
                    } catch (e: InterruptedException) {
                        e.printStackTrace();
                    }
                    ARouter.getInstance().build("/MyOrderActivity/service").navigation();

                }
            }.start();
        } else if (createOrderBean!!.status == 201) {
            ARouter.getInstance().build("/MyCourseActivity/service").navigation()
        } else {
            ToastUtils.showToast("" + createOrderBean!!.message)
        }

    }

    /**
     * Dismisses the progress dialog opened for the request and shows a generic submit-failed
     * toast.
     */
    override fun createOrderFail() {
        dismissProgressDialog()
        ToastUtils.showToast("提交订单失败")
    }
}
