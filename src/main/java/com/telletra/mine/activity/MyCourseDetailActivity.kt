/*
 * Shows one course package: a header built from courseData and a pager with up to three pages
 * listing upcoming live lessons, finished lessons and recorded lessons. Requests are chained:
 * initData asks for recorded lessons first, and only its success or fail callback builds the pager
 * (dropping the third page when there are none) and then asks for the lesson list, which fills the
 * first two pages. paperList and titleList are shared by these callbacks and the adapter, and
 * their positions 0, 1 and 2 must line up. Clicks on a page check the network and the profile,
 * call the presenter, and the matching success callback opens a player screen through ARouter with
 * packageId.
 */
package com.telletra.mine.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.SlidingTabLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.base.BasePaper
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.bean.LuBoCourseBean
import com.telletra.CommonLibrary.bean.MyCourseListBean
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.bean.RecordUrlBean
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean
import com.telletra.CommonLibrary.custom.popupwindow.FillPersonInfoTipPopup
import com.telletra.CommonLibrary.utils.AppNetWorkUtil
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.mine.R
import com.telletra.mine.component.DaggerMyCourseDetailActivityComponent
import com.telletra.mine.contract.MyCourseDetailContract
import com.telletra.mine.module.MyCourseDetailActivityModule
import com.telletra.mine.paper.LuBoPaper
import com.telletra.mine.paper.NoStudyPaper
import com.telletra.mine.paper.StudyYesPaper
import com.telletra.mine.presenter.MyCourseDetailPreseneter

import java.io.Serializable

class MyCourseDetailActivity : BaseMVPActivity<MyCourseDetailPreseneter>(), MyCourseDetailContract.View, View.OnClickListener {

    /**
     * Filled from the "packageId" launch extra before initialize runs; it is sent with every
     * request and route, so reading it while unset throws.
     */
    lateinit var packageId: String

    /**
     * Filled from the "courseData" extra; it supplies the header title, date range and lesson
     * count, and the package name for the evaluation route.
     */
    lateinit var courseData: CourseBean.Data

    lateinit var iv_toolbar_left: ImageView
    lateinit var tv_toolbar_center: TextView
    /**
     * The three pages stay null only when no presenter exists at initialize, and then paperList
     * gets fewer entries.
     */
    private var noStudyPaper: NoStudyPaper? = null
    private var studyYesPaper: StudyYesPaper? = null
    private var luboPaper: LuBoPaper? = null

    /**
     * Pages in tab order, matched index for index by titleList; the adapter reads both, so any
     * removal must happen in both lists.
     */
    private val paperList = ArrayList<BasePaper<MyCourseDetailPreseneter>>()
    private val titleList = ArrayList<String>()

    /**
     * A plain field, so the launch injector can assign it directly; it is null when the extra is
     * absent.
     */
    @JvmField
    var chatGroupId: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_my_course_detail
    }

    /**
     * Builds the dependency component from the application component and a module that receives
     * this activity as the view.
     */
    override fun initInject() {
        DaggerMyCourseDetailActivityComponent
                .builder()
                .appComponent(BaseApplication.appComponent)
                .myCourseDetailActivityModule(MyCourseDetailActivityModule(this))
                .build()
                .inject(this)
    }

    /**
     * The pages are created before initEventListener so their click listeners can be attached.
     */
    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)

        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "课程详情"
        noStudyPaper = if (mPresenter != null) {
            NoStudyPaper(this, mPresenter!!)
        } else {
            null
        }
        noStudyPaper?.let { paperList.add(it) }// 未上的课

        studyYesPaper = if (mPresenter != null) {
            StudyYesPaper(this, mPresenter!!)
        } else {
            null
        }
        studyYesPaper?.let { paperList.add(it) }// 已上的课

        luboPaper = if (mPresenter != null) {
            LuBoPaper(this, mPresenter!!)
        } else {
            null
        }

        luboPaper?.let { paperList.add(it) }// 课堂录播
        // Titles are added in the same order as the pages so that adapter position n gets the
        // title of paperList[n].
        titleList.add("待上的课")
        titleList.add("已上的课")
        titleList.add("课堂录播")

        initData()
        initEventListener()
        initListener()
    }

    /**
     * Both buttons route to other screens keyed by packageId; the evaluation screen also gets the
     * package name.
     */
    private fun initListener() {// 考试记录
        findViewById<View>(R.id.markrecord_tv).setOnClickListener {
            ARouter.getInstance().build("/MarkedRecord/service")
                    .withString("packageId", packageId)
                    .navigation()
        }
        findViewById<View>(R.id.course_test).setOnClickListener {
            ARouter.getInstance().build("/Evaluationcourse/service")
                    .withString("packageId", packageId)
                    .withString("packageName", courseData.packageName)
                    .navigation()
        }

    }

    private fun initData() {
        if (courseData != null) {
            var maxSpanString: SpannableString? = null
            var drawable: Drawable? = null
            var content = "  " + courseData.packageName
            maxSpanString = SpannableString(content)
            // Maps each of nine subject names to its icon; any other subject leaves drawable null.
            when (courseData.subjectName) { //课程标签（语文，数学，英语，物理，化学，生物，政治，历史，地理）
                "语文" -> {
                    drawable = resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_chinese)
                }
                "数学" -> {
                    drawable = resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_math)
                }
                "英语" -> {
                    drawable = resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_english)
                }
                "物理" -> {
                    drawable = resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_physics)
                }
                "化学" -> {
                    drawable = resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_chemistry)
                }
                "生物" -> {
                    drawable = resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_biology)
                }
                "政治" -> {
                    drawable = resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_politic)
                }
                "历史" -> {
                    drawable = resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_history)
                }
                "地理" -> {
                    drawable = resources.getDrawable(com.telletra.CommonLibrary.R.drawable.icon_subject_geography)
                }
            }

            findViewById<TextView>(R.id.tv_title).text = courseData.packageName + ""
            // Shows the begin date, the end date as month and day, then the lesson count, e.g. a
            // countCourse of 12 ends the line with "共12讲".
            findViewById<TextView>(R.id.tv_time).text = (AppUtil.getFormatData(courseData.beginDate) + " - "
                    + AppUtil.getFormatDataMonthAndDay(courseData.endDate) + "   共" + courseData.countCourse + "讲")
        }
        // This dialog stays up through the recorded-lesson request and the lesson-list request
        // chained after it, and is dismissed only in the lesson-list callbacks.
        getProgressDialog("加载中")
        mPresenter?.getLuBoData((packageId + ""))
    }

    fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this)

        // Live lesson: with no network only a toast appears; if any of the four saved profile
        // fields is empty the profile popup opens; otherwise live info is requested. A null item
        // sends the string "null" as both id and name.
        noStudyPaper?.setOnClickZhiBoListener(object : NoStudyPaper.OnClickZhiBoListener {
            override fun clickZhiBo(item: MyCourseListBean.Data?) {
                if (!AppNetWorkUtil.isNetworkConnected(this@MyCourseDetailActivity)) {
                    ToastUtils.showToast("网络连接不可用")
                } else if (AppUtil.isEmpty(SpUtils.getSpUserName())
                        || AppUtil.isEmpty(SpUtils.getSpProvinceName())
                        || AppUtil.isEmpty(SpUtils.getSpSchool())
                        || AppUtil.isEmpty(SpUtils.getSpGradeId())) {
                    dismissProgressDialog()
                    showFillPersonInfoTipPopupDialog(this@MyCourseDetailActivity)
                } else {
                    getProgressDialog("加载中")
                    mPresenter?.getZhiBoInfo("" + item?.id, item?.courseName + "")
                }
            }
        })

        // Finished lesson: same network and profile checks as the live lesson, then playback info
        // is requested.
        studyYesPaper?.setOnClickPlayBackListener(object : StudyYesPaper.OnClickPlayBackListener {
            override fun clickPlayBack(item: MyCourseListBean.Data?) {
                if (!AppNetWorkUtil.isNetworkConnected(this@MyCourseDetailActivity)) {
                    ToastUtils.showToast("网络连接不可用")
                } else if (AppUtil.isEmpty(SpUtils.getSpUserName())
                        || AppUtil.isEmpty(SpUtils.getSpProvinceName())
                        || AppUtil.isEmpty(SpUtils.getSpSchool())
                        || AppUtil.isEmpty(SpUtils.getSpGradeId())) {
                    dismissProgressDialog()
                    showFillPersonInfoTipPopupDialog(this@MyCourseDetailActivity)
                } else {
                    getProgressDialog("加载中")
                    mPresenter?.getPlayBackInfo("" + item?.id, item?.courseName + "")
                }
            }
        })
        // Recorded lessons skip the network and profile checks; a null recordId is sent as the
        // string "null".
        luboPaper?.setOnClickStudyListener(object : LuBoPaper.OnClickStudyListener {
            override fun clickStudy(recordData: LuBoCourseBean.Record?) {
                getProgressDialog("加载中")
                mPresenter?.getRecordUrlById(recordData?.recordId.toString(), recordData)
            }
        })
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        //防止多次点击
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.iv_toolbar_left -> {
                onBackPressed()
            }
            else -> {

            }
        }
    }

    /**
     * Splits the list by state: 3 means finished, any other state means upcoming. Only items whose
     * free is not 1 get a running number, e.g. free values 1, 0, 0 leave the first unnumbered and
     * give the others 1 and 2.
     */
    override fun getMyCourseListSuccess(myCourseListBean: MyCourseListBean) {
        dismissProgressDialog()
        if (myCourseListBean.status == 200) {
            // Relies on initialize having put NoStudyPaper at 0 and StudyYesPaper at 1; only the
            // third page is ever removed.
            val noStudy = paperList[0] as NoStudyPaper
            val studyYes = paperList[1] as StudyYesPaper

            val noStudyList = ArrayList<MyCourseListBean.Data>()// 未上
            val studyList = ArrayList<MyCourseListBean.Data>()// 已上
            var i = 0
            if (!myCourseListBean.data.isEmpty()) {
                for (item in myCourseListBean.data) {
                    if (item.free != 1) {
                        i += 1
                        item.num = i
                    }
                    if (item.state == 3) {// 3已上
                        studyList.add(item)// 已上的课
                    } else {
                        noStudyList.add(item)// 未上的课
                    }
                }
            }
            noStudy.refreshData(noStudyList)
            studyYes.refreshData(studyList)
            // Runs after initViewPager has reset to the first tab, so when every lesson is
            // finished (e.g. 0 upcoming, 5 finished) the finished tab is shown instead.
            if (noStudyList.size == 0 && studyList.size > 0) {
                findViewById<SlidingTabLayout>(R.id.slidingTabLayout).currentTab = 1
            }
        } else {
            ToastUtils.showToast("" + myCourseListBean.message)
        }
    }

    override fun getMyCourseListFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取课程数据失败")
    }

    override fun getPlayBackInfoSuccess(playBackInfoBean: PlayBackInfoBean, videoTitle: String) {
        dismissProgressDialog()
        // A non-200 status and an empty data list both show the server message.
        if (playBackInfoBean.status == 200) {
            if (playBackInfoBean.data != null && playBackInfoBean.data!!.isNotEmpty()) {
                ARouter.getInstance().build("/PlayBackActivity/service")
                        .withSerializable("videoInfo", playBackInfoBean.data as Serializable)
                        .withString("mVideoTitle", "" + videoTitle)
                        .withString("packageId", packageId)
                        .navigation()
            } else {
                ToastUtils.showToast("" + playBackInfoBean.message)
            }
        } else {
            ToastUtils.showToast("" + playBackInfoBean.message)
        }
    }

    override fun getPlayBackInfoFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取课程信息失败")
    }

    /**
     * The live room route also gets chatGroupId as conversationId; a null chatGroupId becomes the
     * string "null".
     */
    override fun getZhiBoInfoSuccess(zhiBoInfoBean: ZhiBoInfoBean, videoTitle: String) {
        dismissProgressDialog()
        if (zhiBoInfoBean.status == 200) {
            if (zhiBoInfoBean.data != null) {
                ARouter.getInstance().build("/ZhiBoPlayActivity/service")
                        .withSerializable("videoInfo", zhiBoInfoBean.data as Serializable)
                        .withString("mVideoTitle", "" + videoTitle)
                        .withString("conversationId", zhiBoInfoBean.data!!.chatGroupId.toString() + "")
                        .withString("packageId", packageId)
                        .navigation()
            } else {
                ToastUtils.showToast("课程信息为空")
            }
        } else {
            ToastUtils.showToast("" + zhiBoInfoBean.message)
        }
    }

    override fun getZhiBoInfoFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取课程信息失败")
    }

    /**
     * The pager is built only here or in getLuBoDataFail, so the page count is settled before the
     * adapter exists; no data or a non-200 status drops the third page and title.
     */
    override fun getLuBoDataSuccess(luBoCourseBean: LuBoCourseBean) {
        if (luBoCourseBean.status == 200) {
            if (luBoCourseBean.data != null && luBoCourseBean.data!!.isNotEmpty()) {
                initViewPager()
                val luboPaper = paperList[2] as LuBoPaper// 录播
                luboPaper.refreshData(luBoCourseBean.data)
            } else {
                // The size checks ensure at most one removal, so only the recorded page and its
                // title go.
                if (paperList.size == 3) {
                    paperList.removeAt(2)
                }
                if (titleList.size == 3) {
                    titleList.removeAt(2)
                }
                initViewPager()
            }
        } else {
            ToastUtils.showToast("" + luBoCourseBean.message)
            if (paperList.size == 3) {
                paperList.removeAt(2)
            }
            if (titleList.size == 3) {
                titleList.removeAt(2)
            }
            initViewPager()
        }
        // The lesson list is requested only after the pager exists, because its callback fills
        // pages 0 and 1 and may switch tabs.
        mPresenter?.getMyCourseList((packageId + ""))
    }

    /**
     * A failed request is treated like an empty result: two pages, then the lesson list.
     */
    override fun getLuBoDataFail() {
        ToastUtils.showToast("获取配套录播课程失败")
        if (paperList.size == 3) {
            paperList.removeAt(2)
        }
        if (titleList.size == 3) {
            titleList.removeAt(2)
        }
        initViewPager()
        mPresenter?.getMyCourseList((packageId + ""))
    }

    /**
     * Wraps the single returned URL in a one-item list shaped like playback data, so the recorded
     * lesson opens in the same playback screen, with flags marking it as a recording.
     */
    override fun getRecordUrlByIdSuccess(recordUrlBean: RecordUrlBean, recordData: LuBoCourseBean.Record?) {
        dismissProgressDialog()
        if (recordUrlBean.status == 200) {
            if (!AppUtil.isEmpty(recordUrlBean.data)) {
                val item = PlayBackInfoBean.Data(recordData?.recordId, recordUrlBean.data + "", true)
                val list = ArrayList<PlayBackInfoBean.Data>()
                list.add(item)
                ARouter.getInstance().build("/PlayBackActivity/service")
                        .withSerializable("videoInfo", list as Serializable)
                        .withString("mVideoTitle", recordData?.recordName + "")
                        .withString("packageId", packageId)
                        .withBoolean("isRecord", true)
                        .withBoolean("isHideDrawLayout",true)
                        .navigation()
            } else {
                ToastUtils.showToast("无效的视频播放地址")
            }
        } else {
            ToastUtils.showToast("" + recordUrlBean.message)
        }
    }

    override fun getRecordUrlByIdFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取录播课程播放地址失败")
    }

    /**
     * Each call installs a new adapter, binds the tab layout to the pager, selects the first tab,
     * bolds its title through the paint, and loads only the first page's data.
     */
    private fun initViewPager() {
        val adapter = MyViewPagerAdapter()
        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.view_pager))
        findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).currentTab = 0
        val tv: TextView = findViewById<SlidingTabLayout>(R.id.slidingTabLayout).getTitleView(0)
        val paint: TextPaint = tv.paint //获得画笔
        paint.isFakeBoldText = true
        paperList[0].initData()
    }

    @SuppressLint("SetTextI18n")
    inner class MyViewPagerAdapter : PagerAdapter() {
        /**
         * Hold only the most recently created page and view; nothing else reads them.
         */
        private lateinit var mBasePaper: BasePaper<MyCourseDetailPreseneter>
        private lateinit var mView: View

        override fun getCount(): Int {
            return titleList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return "" + titleList[position]
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Only the view is detached; the page stays in paperList, so its rootView can be added
         * again later.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Returns the page's root view as the key, which isViewFromObject matches by identity.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            mBasePaper = paperList[position]
            mView = mBasePaper.rootView
            container.addView(mView)
            return mView
        }
    }

    /**
     * 填写个人档案信息
     */

    fun showFillPersonInfoTipPopupDialog(mActivity: Activity) {
        // Back and outside taps are disabled, so the popup closes only through its close icon or
        // the fill-in button, which also opens the personal document screen.
        val popup = FillPersonInfoTipPopup(mActivity)
        popup.setOnInitPopupListener(object : FillPersonInfoTipPopup.OnInitPopupListener {
            override fun onInitPopup(reportPopup: FillPersonInfoTipPopup?) {
                val reportTipIv: ImageView? = reportPopup?.findViewById<ImageView>(com.telletra.CommonLibrary.R.id.iv_close_dialog)
                val reportQuestionRl: RelativeLayout? = reportPopup?.findViewById<RelativeLayout>(com.telletra.CommonLibrary.R.id.rl_go_fill)
                reportTipIv?.setOnClickListener {
                    reportPopup?.dismiss()
                }

                reportQuestionRl?.setOnClickListener {
                    reportPopup?.dismiss()
                    ARouter.getInstance().build("/PersonalDocumentActivity/service").navigation()
                }
            }
        })
        XPopup.get(mActivity)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(popup)
                .show()
    }
}
