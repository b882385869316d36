/*
 * Shows the signed-in user's course schedule as a calendar that can be expanded or shrunk, with
 * the list of courses for the selected day below it. Month and week plan requests fill schemeMap
 * with the dates that have courses, and the calendar marks those dates. Selecting a marked date
 * requests that day's course list. Tapping a course opens a playback or live screen, but only if
 * four saved profile fields are all filled in; otherwise a popup asks the user to complete their
 * profile. The presenter answers through the *Success and *Fail callbacks. Those callbacks share
 * currentDate, currentPlusParam, isToday, isMonthView and packageId with the listeners that
 * started the requests.
 */
package com.telletra.main.fragment

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.lidroid.xutils.util.LogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.pelvilio.library.core.kotlin.ktx.getDay
import com.pelvilio.library.core.kotlin.ktx.getMonth
import com.pelvilio.library.core.kotlin.ktx.getYear
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPFragment
import com.telletra.CommonLibrary.bean.DayCourseListBean
import com.telletra.CommonLibrary.bean.MonthCoursePlanBean
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.bean.WeekCoursePlanBean
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean
import com.telletra.CommonLibrary.custom.ErrorView
import com.telletra.CommonLibrary.custom.calendar.CustomWeekBar
import com.telletra.CommonLibrary.custom.popupwindow.FillPersonInfoTipPopup
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.main.R
import com.telletra.main.adapter.CoursePlanAdapter
import com.telletra.main.component.DaggerStudyFragmentComponent
import com.telletra.main.contract.StudyFragmentContract
import com.telletra.main.module.StudyFragmentModule
import com.telletra.main.presenter.StudyFragmentPreseneter

import compat.StringCompat

import java.io.Serializable
import java.lang.reflect.InvocationTargetException

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tools.Lite

class StudyFragment : BaseMVPFragment<StudyFragmentPreseneter>(), StudyFragmentContract.View, View.OnClickListener {
    /**
     * Builds the Dagger component from the application-wide component and a module made with the
     * host activity, then injects this fragment, which supplies mPresenter to every request method
     * below.
     */
    override fun initInject() {
        DaggerStudyFragmentComponent
                .builder()
                .appComponent(BaseApplication.appComponent)
                .studyFragmentModule(StudyFragmentModule(mActivity))
                .build()
                .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_layout_fragment_study
    }

    /**
     * Set just before a programmatic scroll to today. While it is true, getMonthCoursePlanSuccess
     * does not jump to the first course date of the loaded month; that method resets it to false
     * afterwards.
     */
    private var isToday: Boolean = false
    lateinit var coursePlanAdapter: CoursePlanAdapter
    var nodata_rel: RelativeLayout? = null
    /**
     * The selected day as a zero-padded "yyyy-MM-dd" string, for example 2024, 3, 7 gives
     * "2024-03-07". It stays empty until initData runs, and refresh and the event handlers skip
     * the day request while it is empty.
     */
    private var currentDate: String = ""
    private var selectWeekCalendar: Calendar? = null
    private var selectMonthCalendar: Calendar? = null
    /**
     * Mirrors the calendar's month or week mode as reported by the view-change listener, so
     * onCalendarSelect can decide whether a selection goes into selectMonthCalendar or
     * selectWeekCalendar.
     */
    private var isMonthView: Boolean = false
    /**
     * Months between the shown month and the current month, with 0 meaning the current month. It
     * is sent as text to getMonthCoursePlan and recomputed by getPlusParam whenever the calendar
     * changes month.
     */
    private var currentPlusParam: Int = 0
    /**
     * Set from the tapped course before the playback or live request, then read when the success
     * callback builds the navigation extras, so it must be assigned before that request goes out.
     */
    private var packageId: Int = 0
    var tv_toolbar_center: TextView? = null
    private var customWeekBar: CustomWeekBar? = null
    var iv_toolbar_left: ImageView? = null
    override fun initialize() {
        iv_toolbar_left = mView?.findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = mView?.findViewById(R.id.tv_toolbar_center)
        iv_toolbar_left?.visibility = View.GONE
        tv_toolbar_center?.text = "学习"
        today_tv = mView?.findViewById(R.id.today_tv)
        nodata_rel = mView?.findViewById(R.id.nodata_rel)
        // The calendar layout starts hidden. The background thread below waits 300 ms and then
        // makes it visible on the UI thread. Inside that task the view is looked up with view?. so
        // nothing happens if the fragment's view is already gone by then.
        val mcalendarLayout = requireView().findViewById(R.id.calendarLayout) as CalendarLayout
        mcalendarLayout?.visibility = View.GONE
        object : Thread() {
            override fun run() {
                super.run()
                Thread.sleep(300)
                mActivity.runOnUiThread {
                    val mcalendarLayout = view?.findViewById(R.id.calendarLayout) as CalendarLayout?
                    mcalendarLayout?.visibility = View.VISIBLE
                }
            }

        }.start()

        // The adapter has to exist before initEventListener, because that method registers the
        // item-click listener on it.
        coursePlanAdapter = CoursePlanAdapter(this.mActivity)
        val mReciclerView = requireView().findViewById(R.id.recyclerView_course) as RecyclerView
        val mWeekBar = requireView().findViewById(R.id.calendarView) as CalendarView
        mReciclerView.layoutManager = LinearLayoutManager(this.mActivity)
        val mAdapter = requireView().findViewById(R.id.recyclerView_course) as RecyclerView
        mAdapter.adapter = coursePlanAdapter
        // The order of these calls matters: initRangeDate sets the calendar bounds and the first
        // selection before initData starts the requests, and the listeners are attached after
        // both.
        mWeekBar.setWeekStarWithMon()
        initRangeDate()
        initData()
        initEventListener()
        initListener()
        initGuideView()
    }

    /**
     * Shows the guide overlay only the first time the screen opens. The first run is detected when
     * the cached "fiststuday" value is null according to StringCompat.isNull, and that value is
     * written at once so later runs hide the overlay.
     */
    private fun initGuideView() {
        val toToday = Lite.tableCache.readString("fiststuday")
        if (StringCompat.isNull(toToday)) {
            val guide_view = requireView().findViewById(R.id.guide_view) as LinearLayout
            guide_view.visibility = View.VISIBLE
            Lite.tableCache.saveString("fiststuday", "true")
        } else {
            val guide_view = requireView().findViewById(R.id.guide_view) as LinearLayout
            guide_view.visibility = View.GONE
        }
    }

    var today_tv: TextView? = null
    /**
     * The today button scrolls the calendar to the current date and sets isToday first, so the
     * month reload that follows does not move the selection to the month's first course date. The
     * guide image only hides the overlay.
     */
    private fun initListener() {
        today_tv.let {
            it?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val calendar = java.util.Calendar.getInstance()
                    val year = calendar.getYear()
                    val month: Int = calendar.getMonth()
                    val day: Int = calendar.getDay()
                    isToday = true
                    val mCalendarView = requireView().findViewById(R.id.calendarView) as CalendarView
                    mCalendarView.scrollToCalendar(year, month, day)
                }

            })
        }
        requireView().findViewById<ImageView>(R.id.guide_kwon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val guide_view = requireView().findViewById(R.id.guide_view) as LinearLayout
                guide_view.visibility = View.GONE
            }

        })
    }

    //加载当前的
    private fun initData() {
        val calendar: java.util.Calendar = java.util.Calendar.getInstance()
        val year: Int = calendar.getYear()
        val month: Int = calendar.getMonth()
        val day: Int = calendar.getDay()
        // Month and day are zero-padded to two digits, so this gives "yyyy-MM-dd". Day requests
        // and onCalendarSelect build dates in the same format.
        currentDate = year.toString() + "-" + if (month >= 10) {
            month
        } else {
            "0" + month
        } + "-" + if (day >= 10) {
            day
        } else {
            "0" + day
        }
        // Requests are sent only when a token is stored. schemeMap is cleared first so the month
        // and week replies rebuild the set of marked dates from scratch. One progress dialog
        // covers both requests, and whichever reply comes back first dismisses it.
        if (!AppUtil.isEmpty(SpUtils.spToken)) {
            schemeMap.clear()
            getProgressDialog("加载中")
            mPresenter.getMonthCoursePlan((currentPlusParam).toString())
            LogUtils.i("加载一个月数据---")
            mPresenter.getWeekCoursePlan()
            LogUtils.i("加载一星期数据---")
        }
    }

    /**
     * Formats the given date in the same zero-padded way, stores it as currentDate and requests
     * that day's courses.
     */
    private fun initCurrentDayData(year: Int, month: Int, day: Int) {
        val mSelectDate = year.toString() + "-" + if (month >= 10) {
            month
        } else {
            "0" + month
        } + "-" + if (day >= 10) {
            day
        } else {
            "0" + day
        }
        currentDate = mSelectDate
        mPresenter.getDayCourseList(mSelectDate)
    }

    private fun initEventListener() {
        requireView().findViewById<ImageView>(R.id.iv_expand_or_shrink).setOnClickListener(this)
        val mWeekBar = requireView().findViewById(R.id.calendarView) as CalendarView
        // Both month and week views can be swiped. The view-change listener keeps isMonthView and
        // the toggle icon in step with the mode: an up icon while the month view is open and a
        // down icon while it is shrunk.
        mWeekBar.setMonthViewScrollable(true)
        mWeekBar.setWeekViewScrollable(true)
        mWeekBar.setOnViewChangeListener { isMonthView ->
            if (isMonthView) {
                this.isMonthView = true
                requireView().findViewById<ImageView>(R.id.iv_expand_or_shrink).setImageResource(R.drawable.icon_calendar_up)
            } else {
                this.isMonthView = false
                requireView().findViewById<ImageView>(R.id.iv_expand_or_shrink).setImageResource(R.drawable.icon_calendar_down)
            }
        }
        // Each month change converts the shown year and month into an offset from today's month
        // and reloads that month's marks. For example, if the current month is 3 and the calendar
        // shows 5 of the same year, 2 is sent.
        mWeekBar.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
            override fun onMonthChange(year: Int, month: Int) {
                currentPlusParam = getPlusParam(year, month)
                mPresenter.getMonthCoursePlan((currentPlusParam).toString())
                LogUtils.i("加载一个月数据---")
            }
        })
        mWeekBar.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar) {

            }

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // Builds "yyyy-MM-dd" from the selected calendar. For example, month 4 and day 9
                // give "2024-04-09"; days of 10 or more are appended as they are.
                var calendarStr = StringBuilder()
                calendarStr.append(calendar.year.toString() + "-")
                calendarStr.append(if (calendar.month >= 10) {
                    StringBuilder().append(calendar.month.toString()).append("-")
                } else {
                    StringBuilder().append("0").append(calendar.month).append("-")
                })
                calendarStr.append(if (calendar.day >= 10) {
                    StringBuilder().append(calendar.day.toString()).append("")
                } else {
                    StringBuilder().append("0").append(calendar.day)
                })
                if (isMonthView) {
                    selectMonthCalendar = calendar
                } else {
                    selectWeekCalendar = calendar
                }
                currentDate = calendarStr.toString()
                // Dates are looked up by Calendar.toString(), the same key getSchemeCalendar
                // entries are stored under. A date with no mark shows the empty placeholder and
                // sends no request, so only marked days ever reach getDayCourseList.
                val mScheme = schemeMap.get(calendar.toString())
                if (mScheme == null && coursePlanAdapter != null) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView_course).visibility = View.GONE
                    nodata_rel?.visibility = View.VISIBLE
                    return
                }
                if (!AppUtil.isEmpty(SpUtils.spToken)) {
                    getProgressDialog("加载中")
                    mPresenter.getDayCourseList(calendarStr.toString())
                    LogUtils.i("加载当前月有小红点的 课程---")
                }
            }

        })
        coursePlanAdapter.setOnClickItemListener(object : CoursePlanAdapter.OnClickItemListener {
            override fun clickItem(item: DayCourseListBean.Data?) {
                // A course in state 3 loads playback info. Any other state, and a null item, goes
                // to the live-info request with the fields read null-safely. Both branches require
                // user name, province, school and grade to be saved, and show the fill-in popup
                // otherwise.
                if (item != null && item?.state == 3) {
                    if (!AppUtil.isEmpty(SpUtils.spUserName) && !AppUtil.isEmpty(
                                    SpUtils.spProvinceName
                            ) && !AppUtil.isEmpty(
                                    SpUtils.spSchool
                            ) && !AppUtil.isEmpty(
                                    SpUtils.spGradeId
                            )
                    ) {
                        getProgressDialog("加载中")
                        packageId = item.packageId
                        mPresenter.getPlayBackInfo(item?.courseId.toString() + "", item?.courseName + "")
                    } else {
                        this@StudyFragment.dismissProgressDialog()
                        showFillPersonInfoTipPopupDialog(this@StudyFragment.mActivity)
                    }
                } else {
                    if (!AppUtil.isEmpty(SpUtils.spUserName) && !AppUtil.isEmpty(
                                    SpUtils.spProvinceName
                            ) && !AppUtil.isEmpty(
                                    SpUtils.spSchool
                            ) && !AppUtil.isEmpty(
                                    SpUtils.spGradeId
                            )
                    ) {
                        getProgressDialog("加载中")
                        packageId = item?.packageId ?: 0
                        mPresenter.getZhiBoInfo("" + item?.courseId, item?.courseName + "", item?.chatGroupId + "")
                    } else {
                        this@StudyFragment.dismissProgressDialog()
                        showFillPersonInfoTipPopupDialog(this@StudyFragment.mActivity)
                    }
                }
            }

        })
    }

    /**
     * Limits the calendar to six months before and after the current month. For example, month 3
     * gives a start of month 9 of the previous year, and month 6 gives 12 of the previous year
     * because a result of 0 falls into the wrap branch. Month 9 gives an end of month 3 of the
     * next year, ending on that month's last day. The code treats months as 1 to 12.
     */
    private fun initRangeDate() {
        val calendar: java.util.Calendar = java.util.Calendar.getInstance()
        val year: Int = calendar.getYear()
        val month: Int = calendar.getMonth()
        val day: Int = calendar.getDay()
        val week: Int = calendar.get(java.util.Calendar.DAY_OF_WEEK)
        var start_year: Int
        var start_month: Int
        val temp_month = month - 6
        if (temp_month > 0) {
            start_year = year
            start_month = month - 6
        } else {
            start_year = year - 1
            start_month = month + 12 - 6
        }
        val mWeekBar = requireView().findViewById(R.id.calendarView) as CalendarView
        var end_year: Int
        var end_month: Int
        val temp_month2 = month + 6
        if (temp_month2 > 12) {
            end_year = year + 1
            end_month = month + 6 - 12
        } else {
            end_year = year
            end_month = month + 6
        }
        // The range starts on day 1 of the start month. The end day comes from
        // AppUtil.getMonthOfDay, so the whole end month is included.
        mWeekBar.setRange(start_year, start_month, 1,
                end_year, end_month, AppUtil.getMonthOfDay(end_year, end_month)
        )
        // Selects today and seeds both stored selections with today's date, so the week and month
        // views each start with a valid last selection.
        mWeekBar.scrollToCalendar(year, month, day)
        selectWeekCalendar = AppUtil.getHaiBinCalendar(year, month, day)
        selectMonthCalendar = AppUtil.getHaiBinCalendar(year, month, day)
    }

    override fun onClick(v: View?) {
        // A second tap that AppUtil.isDoubleClick reports as too quick is ignored, so a fast
        // double tap does not expand and then shrink straight away.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.iv_expand_or_shrink -> {
                val mCalendarLayout = requireView().findViewById(R.id.calendarLayout) as CalendarLayout
                // Toggles the calendar layout between expanded and shrunk and swaps the arrow icon
                // to match: down after shrinking, up after expanding.
                if (mCalendarLayout.isExpand) {
                    requireView().findViewById<CalendarLayout>(R.id.calendarLayout).shrink()
                    requireView().findViewById<ImageView>(R.id.iv_expand_or_shrink).setImageResource(R.drawable.icon_calendar_down)
                    if (requireView().findViewById<CalendarView>(R.id.calendarView).selectedCalendar.compareTo(
                                    AppUtil.getCurrentHaiBinCalendarFirstDay()
                            ) != -1 && requireView().findViewById<CalendarView>(
                                    R.id.calendarView
                            ).selectedCalendar.compareTo(
                                    AppUtil.getCurrentHaiBinCalendarLastDay()
                            ) != 1
                    ) {
                    }
                } else {
                    requireView().findViewById<CalendarLayout>(R.id.calendarLayout).expand()
                    requireView().findViewById<ImageView>(R.id.iv_expand_or_shrink).setImageResource(R.drawable.icon_calendar_up)
                    if (requireView().findViewById<CalendarView>(R.id.calendarView).selectedCalendar.compareTo(
                                    AppUtil.getCurrentHaiBinCalendarFirstDay()
                            ) != -1 && requireView().findViewById<CalendarView>(
                                    R.id.calendarView
                            ).selectedCalendar.compareTo(
                                    AppUtil.getCurrentHaiBinCalendarLastDay()
                            ) != 1
                    ) {
                    }
                }
            }
        }
    }

    /**
     * Called with a list of "yyyy-MM-dd" strings. Entries that are not exactly 10 characters long,
     * or whose year, month or day parts are not numeric, are skipped. Each valid entry is added to
     * schemeMap, and after the scroll step the whole map is handed to the calendar. If the list is
     * null or empty, no scroll happens and the marks are not reapplied.
     */
    override fun getMonthCoursePlanSuccess(monthCoursePlanBean: MonthCoursePlanBean) {
        this@StudyFragment.dismissProgressDialog()
        if (monthCoursePlanBean.status == 200) {
            if (monthCoursePlanBean.data != null && monthCoursePlanBean.data.size > 0) {
                for (i in 0 until monthCoursePlanBean.data.size) {
                    val mDayTime = monthCoursePlanBean.data.get(i)
                    // For example, "2024-05-08" splits into year 0..4 "2024", month 5..7 "05" and
                    // day 8..10 "08". The two dash positions themselves are not checked.
                    if (!TextUtils.isEmpty(mDayTime) && mDayTime.length == 10) {
                        val mPrefixYear = mDayTime.substring(0, 4)
                        if (!AppUtil.isNumeric(mPrefixYear)) {
                            continue
                        }
                        val mÙMiddleMonth = mDayTime.substring(5, 7)
                        if (!AppUtil.isNumeric(mÙMiddleMonth)) {
                            continue
                        }
                        val mPrefixDay = mDayTime.substring(8, 10)
                        if (!AppUtil.isNumeric(mPrefixDay)) {
                            continue
                        }
                        val year = mDayTime.substring(0, 4).toInt()
                        val month = mDayTime.substring(5, 7).toInt()
                        val day = mDayTime.substring(8, 10).toInt()
                        schemeMap.put(
                                getSchemeCalendar(year, month, day).toString(),
                                getSchemeCalendar(year, month, day)
                        )
                    }
                }
                // While the "toToday" cache entry is empty, this reply scrolls to today and then
                // stores "false". After that, a reply scrolls to the month's first listed date
                // unless isToday was set. isToday is then cleared in either case.
                val toToday = Lite.tableCache.readString("toToday")
                if (toToday.equals("")) {
                    val calendar = java.util.Calendar.getInstance()
                    val year = calendar.getYear();
                    val month:Int = calendar.getMonth();
                    val day:Int = calendar.getDay();
                    isToday = true
                    val mCalendarView = requireView().findViewById(R.id.calendarView) as CalendarView
                    mCalendarView.scrollToCalendar(year,month, day)
                    Lite.tableCache.saveString("toToday", "false")
                } else {
                    if (!isToday) {
                        // Uses only the first entry of the reply. If that entry fails the same
                        // length and numeric checks, the calendar stays where it is.
                        val mDayTime = monthCoursePlanBean.data.get(0)
                        if (!TextUtils.isEmpty(mDayTime) && mDayTime.length == 10) {
                            val mPrefixYear = mDayTime.substring(0, 4)
                            if (AppUtil.isNumeric(mPrefixYear)) {
                                val mÙMiddleMonth = mDayTime.substring(5, 7)
                                if (AppUtil.isNumeric(mÙMiddleMonth)) {
                                    val mPrefixDay = mDayTime.substring(8, 10)
                                    if (AppUtil.isNumeric(mPrefixDay)) {
                                        val year = mDayTime.substring(0, 4).toInt()
                                        val month = mDayTime.substring(5, 7).toInt()
                                        val day = mDayTime.substring(8, 10).toInt()
                                        val mCalendarView = requireView().findViewById(R.id.calendarView) as CalendarView
                                        mCalendarView.scrollToCalendar(year,month, day)
                                    }
                                }
                            }
                        }
                    }
                    isToday = false
                }
                val mCalendarView = requireView().findViewById(R.id.calendarView) as CalendarView
                mCalendarView.setSchemeDate(schemeMap)
            }
        } else {
            ToastUtils.showToast(monthCoursePlanBean.message.toString() + "")
        }
    }

    /**
     * On failure the dialog is dismissed and a message is shown. schemeMap is left as it was.
     */
    override fun getMonthCoursePlanFail() {
        this@StudyFragment.dismissProgressDialog()
        ToastUtils.showToast("获取本月的课程安排数据失败")
    }

    /**
     * Parses the nested date list with the same checks as the month reply and adds its dates to
     * the shared schemeMap, so week and month marks are combined on one calendar. It never moves
     * the selection.
     */
    override fun getWeekCoursePlanSuccess(weekCoursePlanBean: WeekCoursePlanBean) {
        this@StudyFragment.dismissProgressDialog()
        if (weekCoursePlanBean.status == 200) {
            if (weekCoursePlanBean.data != null && weekCoursePlanBean.data.data != null && weekCoursePlanBean.data.data.size > 0) {
                for (i in 0 until weekCoursePlanBean.data.data.size) {
                    val mDayTime = weekCoursePlanBean.data.data.get(i)
                    if (!TextUtils.isEmpty(mDayTime) && mDayTime.length == 10) {
                        val mPrefixYear = mDayTime.substring(0, 4)
                        if (!AppUtil.isNumeric(mPrefixYear)) {
                            continue
                        }
                        val mÙMiddleMonth = mDayTime.substring(5, 7)
                        if (!AppUtil.isNumeric(mÙMiddleMonth)) {
                            continue
                        }
                        val mPrefixDay = mDayTime.substring(8, 10)
                        if (!AppUtil.isNumeric(mPrefixDay)) {
                            continue
                        }
                        val year = mDayTime.substring(0, 4).toInt()
                        val month = mDayTime.substring(5, 7).toInt()
                        val day = mDayTime.substring(8, 10).toInt()
                        schemeMap.put(
                                getSchemeCalendar(year, month, day).toString(),
                                getSchemeCalendar(year, month, day)
                        )
                    }
                }
                val mCalendarView = requireView().findViewById(R.id.calendarView) as CalendarView
                mCalendarView.setSchemeDate(schemeMap)
            }
        } else {
            ToastUtils.showToast(weekCoursePlanBean.message.toString() + "")
        }
    }

    override fun getWeekCoursePlanFail() {
        this@StudyFragment.dismissProgressDialog()
        ToastUtils.showToast("获取本周的课程安排数据失败")
    }

    /**
     * With status 200, a non-empty list is shown in the adapter, and an empty list shows the
     * no-data placeholder in place of the list. Any other status only shows the server message and
     * leaves the current list unchanged.
     */
    override fun getDayCourseListSuccess(dayCourseListBean: DayCourseListBean) {
        this@StudyFragment.dismissProgressDialog()
        if (dayCourseListBean.status == 200) {
            if (dayCourseListBean.data.size > 0) {
                requireView().findViewById<RecyclerView>(R.id.recyclerView_course).visibility = View.VISIBLE
                nodata_rel?.visibility = View.GONE
                coursePlanAdapter.setNewData(dayCourseListBean.data)
            } else {
                requireView().findViewById<RecyclerView>(R.id.recyclerView_course).visibility = View.GONE
                nodata_rel?.visibility = View.VISIBLE
            }
        } else {
            ToastUtils.showToast(dayCourseListBean.message.toString() + "")
        }
    }

    /**
     * Clears the list and installs an error view whose reload button calls refresh, which asks
     * again for currentDate.
     */
    override fun getDayCourseListFail() {
        dismissProgressDialog()
        coursePlanAdapter.setNewData(null);
        coursePlanAdapter.setEmptyView(
                ErrorView.getInstance().getErrorView(
                        requireView().findViewById<RecyclerView>(R.id.recyclerView_course),
                        object : ErrorView.OnReloadClickListener {
                            override fun onReloadClick() {
                                refresh()
                            }
                        }
                )
        )
    }


    /**
     * Opens the playback screen only when status is 200 and the data list is non-empty. It passes
     * that data as a Serializable extra, the title given to getPlayBackInfo and the packageId
     * stored when the course was tapped.
     */
    override fun getPlayBackInfoSuccess(playBackInfoBean: PlayBackInfoBean, videoTitle: String) {
        this@StudyFragment.dismissProgressDialog()
        if (playBackInfoBean.status == 200) {
            if (playBackInfoBean.data != null && playBackInfoBean.data!!.size > 0) {
                ARouter.getInstance().build("/PlayBackActivity/service")
                        .withSerializable(
                                "videoInfo",
                                playBackInfoBean.data as Serializable
                        )
                        .withString("mVideoTitle", videoTitle + "")
                        .withString(
                                "packageId", packageId.toString()
                        ).navigation()
            } else {
                ToastUtils.showToast(playBackInfoBean.message.toString() + "")
            }
        } else {
            ToastUtils.showToast(playBackInfoBean.message.toString() + "")
        }
    }

    override fun getPlayBackInfoFail() {
        this@StudyFragment.dismissProgressDialog()
        ToastUtils.showToast("获取课程信息失败")
    }

    /**
     * Opens the live screen with the returned data, its chatGroupId as "conversationId" and the
     * stored packageId. The chatGroupId passed back into this callback is not used.
     */
    override fun getZhiBoInfoSuccess(zhiBoInfoBean: ZhiBoInfoBean, videoTitle: String, chatGroupId: String) {
        this@StudyFragment.dismissProgressDialog()
        if (zhiBoInfoBean.status == 200) {
            if (zhiBoInfoBean.data != null) {
                ARouter.getInstance().build("/ZhiBoPlayActivity/service")
                        .withSerializable("videoInfo", zhiBoInfoBean.data as Serializable)
                        .withString("mVideoTitle", videoTitle + "")
                        .withString(
                                "conversationId", zhiBoInfoBean.data!!.chatGroupId
                        )
                        .withString("packageId", packageId.toString())
                        .navigation()
            } else {
                ToastUtils.showToast("课程信息为空")
            }
        } else {
            ToastUtils.showToast(zhiBoInfoBean.message.toString() + "")
        }
    }

    override fun getZhiBoInfoFail() {
        this@StudyFragment.dismissProgressDialog()
        ToastUtils.showToast("获取课程信息失败")
    }

    /**
     * Re-requests the selected day only when a token is stored and a date has been chosen.
     */
    private fun refresh() {
        if (!AppUtil.isEmpty(SpUtils.spToken) && !TextUtils.isEmpty(currentDate)) {
            mPresenter.getDayCourseList(currentDate)
        }
    }

    /**
     * Dates that have courses, keyed by the Calendar's toString(). Month and week replies add to
     * it, and it is cleared only on a full reload in initData, onClickTabStudy and onLoginSuccess,
     * so marks from months loaded earlier stay in it until then.
     */
    private val schemeMap: MutableMap<String, Calendar> = HashMap()

    /**
     * Creates a bare calendar with only year, month and day set. Its toString() is the map key,
     * and the object itself is the value passed to setSchemeDate.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        return calendar
    }

    /**
     * 点击底部学习
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickTabStudy(mClickTabStudy: EventUtils.ClickTabStudy) {
        // Reloading on a tab click needs a stored token. Marks are cleared and the current
        // offset's month, the week and, if a day is selected, that day are requested again, with
        // no progress dialog.
        if (!AppUtil.isEmpty(SpUtils.spToken)) {
            schemeMap.clear()
            mPresenter.getMonthCoursePlan((currentPlusParam).toString())
            LogUtils.i("加载一个月数据---")
            mPresenter.getWeekCoursePlan()
            if (!TextUtils.isEmpty(currentDate)) {
                mPresenter.getDayCourseList(currentDate)
            }
        }
    }

    /**
     * 登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(mLoginSuccess: EventUtils.LoginSuccess) {
        // Runs the same reload as onClickTabStudy but without the token check, since the event
        // signals that login has just succeeded.
        schemeMap.clear()
        mPresenter.getMonthCoursePlan((currentPlusParam).toString())
        LogUtils.i("加载一个月数据---")
        mPresenter.getWeekCoursePlan()
        if (!TextUtils.isEmpty(currentDate)) {
            mPresenter.getDayCourseList(currentDate)
        }
    }

    /**
     * 点击日历向左
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickLeftCalendar(mClickLeftCalendar: EventUtils.ClickLeftCalendar?) {
        // While the calendar is expanded, the left arrow moves to the previous page with
        // animation. While it is shrunk, the same event only expands it and does not scroll.
        val mCalendarLayout = requireView().findViewById(R.id.calendarLayout) as CalendarLayout
        if (mCalendarLayout.isExpand) {
            val mCalendarView = requireView().findViewById(R.id.calendarView) as CalendarView;
            mCalendarView.scrollToPre(true);
        } else {
            requireView().findViewById<CalendarLayout>(R.id.calendarLayout).expand()
        }
    }

    /**
     * 点击日历向右
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickRightCalendar(mClickRightCalendar: EventUtils.ClickRightCalendar?) {
        // Mirrors onClickLeftCalendar: it scrolls to the next page only when the calendar is
        // expanded, and otherwise just expands it.
        val mCalendarLayout = requireView().findViewById(R.id.calendarLayout) as CalendarLayout
        if (mCalendarLayout.isExpand) {
            val mCalendarView = requireView().findViewById(R.id.calendarView) as CalendarView
            mCalendarView.scrollToNext(true)
        } else {
            requireView().findViewById<CalendarLayout>(R.id.calendarLayout).expand()
        }
    }

    /**
     * 获取weekbar
     * @return WeekBar
     */
    @Throws(
            IllegalAccessException::class,
            java.lang.InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
    )
    /**
     * Creates the week bar on first use by reflection, calling the calendar's configured week bar
     * class through its Context constructor, and caches the result. It returns null while the
     * calendar reports no week bar class. The cast requires that class to be a CustomWeekBar.
     */
    fun getCustomWeekBar(): CustomWeekBar? {
        if (customWeekBar == null) {
            customWeekBar = if ((requireView().findViewById<CalendarView>(R.id.calendarView).weekBar != null)) {
                val mWeekBarCls = requireView().findViewById<CalendarView>(R.id.calendarView).weekBar
                val mWeekBarConstructor = mWeekBarCls.getConstructor(Context::class.java)
                val mCustomWeekBar = mWeekBarConstructor.newInstance(this.mActivity)
                mCustomWeekBar as CustomWeekBar
            } else {
                null
            }
        }
        return customWeekBar
    }

    /**
     * Returns the month offset from today's month. Same year: 5 minus 3 gives 2. Earlier year,
     * with the current month 3: month 11 gives 11 - 12 - 3 = -4. Later year, with the current
     * month 11: month 2 gives 2 + (12 - 11) = 3. The range set in initRangeDate keeps the shown
     * year within one of the current year.
     */
    fun getPlusParam(mSelectYear: Int, mSelectMonth: Int): Int {
        val calendar: java.util.Calendar = java.util.Calendar.getInstance()
        val year: Int = calendar.getYear()
        val month: Int = calendar.getMonth()
        val day: Int = calendar.getDay()
        if (mSelectYear == year) {
            return mSelectMonth - month
        } else if (mSelectYear < year) {
            return mSelectMonth - 12 + month * -1
        } else {
            return mSelectMonth + (12 - month)
        }
    }

    //弹出补充个人信息提示弹框
    fun showFillPersonInfoTipPopupDialog(mActivity: Activity) {
        val mFillPersonInfoTipPopup =
                FillPersonInfoTipPopup(mActivity)
        // The popup's views are wired once the popup sets up its layout: the close icon only
        // dismisses it, and the fill-in button dismisses it and routes to the personal document
        // screen.
        mFillPersonInfoTipPopup.setOnInitPopupListener { reportPopup ->
            val mIvCloseDialog: ImageView? = reportPopup?.findViewById(com.telletra.CommonLibrary.R.id.iv_close_dialog)
            val mRlGoFill: RelativeLayout? = reportPopup?.findViewById(com.telletra.CommonLibrary.R.id.rl_go_fill)
            mIvCloseDialog?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    reportPopup.dismiss()
                }

            })
            mRlGoFill?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    reportPopup.dismiss()
                    ARouter.getInstance().build("/PersonalDocumentActivity/service").navigation()
                }

            })
        }
        // Back presses and outside touches are turned off, so the popup closes only through its
        // two buttons.
        XPopup.get(mActivity).popupAnimation(PopupAnimation.ScaleAlphaFromCenter).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).asCustom(mFillPersonInfoTipPopup).show()
    }

}
