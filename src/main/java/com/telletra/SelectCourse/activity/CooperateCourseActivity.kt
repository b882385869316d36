/*
 * Shows a tabbed screen of course pages, one page per subject, filtered by a school grade that the
 * user picks in a modal dialog. initialize() looks up the views and restores the saved grade, or
 * opens the grade dialog when none is saved. It then builds one CooperateCoursePaper per subject
 * and hands them to a ViewPager through the inner adapter. Pages load through initData() when
 * shown, and presenter results come back through the success and fail callbacks, which route each
 * result to the page whose subjectId matches. subjectList, subjectIdList and paperList are
 * index-aligned and shared by the adapter, the page listener and the dialog's confirm handler.
 */
package com.telletra.SelectCourse.activity

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.custom.popupwindow.GradeSettingTipPopup
import com.telletra.CommonLibrary.data.GradeData
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.SharePreUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.SelectCourse.R
import com.telletra.SelectCourse.component.DaggerCooperateCourseActivityComponent
import com.telletra.SelectCourse.contract.CooperateCourseContract
import com.telletra.SelectCourse.module.CooperateCourseActivityModule
import com.telletra.SelectCourse.paper.CooperateCoursePaper
import com.telletra.SelectCourse.presenter.CooperateCoursePreseneter

import org.greenrobot.eventbus.EventBus

/**
 * Serves as the MVP view that the presenter reports course data to, and as the one click listener
 * for the back icon and the grade selector row.
 */
class CooperateCourseActivity : BaseMVPActivity<CooperateCoursePreseneter>(),
        CooperateCourseContract.View, View.OnClickListener {

    /**
     * These views are bound in initialize(), so reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tv_grade: TextView
    lateinit var iv_tri_down: ImageView
    lateinit var iv_toolbar_left: ImageView
    lateinit var tv_toolbar_center: TextView
    lateinit var ll_change_grade: LinearLayout

    /**
     * The grade currently highlighted in the open dialog. It is only copied into gradeId and saved
     * on confirm; while it is empty or null, confirm shows a toast and does nothing else.
     */
    var currentSelectGradeId: String? = ""
    /**
     * The applied grade. Each page receives it as a string when it is built, and receives it again
     * through updateGradeId after a confirm.
     */
    var gradeId: String? = ""
    /**
     * Tab titles; its size is the page count reported by the adapter.
     */
    var subjectList: ArrayList<String> = arrayListOf()
    /**
     * Subject ids in the same order as subjectList, so subjectIdList[i] is the id of tab i.
     */
    var subjectIdList: ArrayList<String> = arrayListOf()
    /**
     * One page object per tab, in tab order. The adapter reuses these objects, so each tab keeps
     * the same page and root view for the life of the activity.
     */
    private val paperList = arrayListOf<CooperateCoursePaper>()

    override fun getLayoutId() = R.layout.activity_cooperate_course

    /**
     * Builds the Dagger component from the application-wide component plus a module constructed
     * with this activity, then injects into this activity; initSubjectData later passes mPresenter
     * to every page.
     */
    override fun initInject() {
        DaggerCooperateCourseActivityComponent.builder()
                .appComponent(BaseApplication.appComponent)
                .cooperateCourseActivityModule(CooperateCourseActivityModule(this))
                .build()
                .inject(this)
    }

    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        ll_change_grade = findViewById(R.id.ll_change_grade)
        tv_grade = findViewById(R.id.tv_grade)
        iv_tri_down = findViewById(R.id.iv_tri_down)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)

        // The back icon is shown and wired to onBackPressed in onClick.
        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "合作课"
        // With no saved grade, the arrow is marked open, the cover is posted and the dialog opens
        // without its close icon. The dialog cannot be dismissed by back press or an outside tap,
        // so the user has to pick a grade and confirm.
        if (TextUtils.isEmpty(SpUtils.spSelectCourseLocalGradeId)) {
            iv_tri_down.isSelected = true
            EventBus.getDefault().post(EventUtils.ShowCover())
            showGradeSettingDialog(false)
        } else {
            // A grade is saved, so it is applied straight away and the label shows its entry from
            // the GradeData map.
            gradeId = SpUtils.spSelectCourseLocalGradeId
            tv_grade.text = "${GradeData.getDefault().gradeMap[gradeId]}"
            iv_tri_down.setImageResource(R.drawable.icon_arrow_down)
            iv_tri_down.isSelected = false
        }
        // Must run before the adapter is attached, because getCount reads subjectList and
        // instantiateItem reads paperList; it also has to follow the gradeId restore above so the
        // pages are built with the saved grade.
        initSubjectData()
        val adapter = MyViewPagerAdapter()
        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        // The tab strip takes its titles from the adapter's getPageTitle.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById(R.id.view_pager))
        findViewById<ViewPager>(R.id.view_pager).currentItem=0
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).currentTab = 0
        // Bolds the first tab's title text.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).getTitleView(0).paint.isFakeBoldText = true
        // Selecting page 0 here fires no onPageSelected, because the listener is only added in the
        // next call and page 0 is already current, so the first page is loaded by hand.
        paperList[0].initData()
        initEventListener()
    }

    private fun initEventListener(){
        iv_toolbar_left.setOnClickListener(this)
        ll_change_grade.setOnClickListener(this)
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Runs on every selection, so going back to a tab calls initData on that page again;
            // position indexes paperList directly because both follow tab order.
            override fun onPageSelected(position: Int) {
                if (paperList != null && paperList.size > 0) {
                    paperList[position].initData()
                }
            }
        })
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped before any branch runs.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.iv_toolbar_left -> {
                onBackPressed()
            }
            R.id.ll_change_grade -> {
                // The arrow's selected flag stands for the open state. When it is set, this tap
                // reverts the arrow and hides the cover; otherwise it opens the dialog with a
                // close icon, because a grade is already in use and the change can be cancelled.
                if (iv_tri_down.isSelected) {
                    iv_tri_down.isSelected = false
                    AppUtil.rotateUp(iv_tri_down)
                    EventBus.getDefault().post(EventUtils.CloseCover())
                } else {
                    iv_tri_down.isSelected = true
                    AppUtil.rotateDown(iv_tri_down)
                    EventBus.getDefault().post(EventUtils.ShowCover())
                    showGradeSettingDialog(true)
                }
            }
        }
    }

    /**
     * Linear search by subject id; the first page whose subjectId matches gets the result and
     * pageNum. Because the ids are distinct, at most one page is updated. For example, subjectId
     * "3" reaches paperList[3], while an id that matches no page is dropped.
     */
    override fun getCooperateCourseDataSuccess(courseBean: CourseBean, pageNum: Int, subjectId: String) {
        if (paperList != null && paperList.size > 0){
            for (i in paperList.indices) {
                if ("$subjectId" == paperList[i].subjectId) {
                    paperList[i].getCooperateCourseDataSuccess(courseBean, pageNum)
                    break
                }
            }
        }
    }

    /**
     * Same routing as the success path, but only pageNum is passed on so the matching page can
     * handle its failed load.
     */
    override fun getCooperateCourseDataFail(pageNum: Int, subjectId: String) {
        if (paperList != null && paperList.size > 0){
            for (i in paperList.indices) {
                if ("$subjectId" == paperList[i].subjectId) {
                    paperList[i].getCooperateCourseDataFail(pageNum)
                    break
                }
            }
        }
    }

    /**
     * All view lookups and listeners are set up inside the popup's init callback, which receives
     * the popup to search for views. The popup is then shown through XPopup at the end of this
     * method.
     */
    fun showGradeSettingDialog(isShowCloseIcon: Boolean) {
        val tipPopup = GradeSettingTipPopup(this)
        tipPopup.setOnInitPopupListener(object : GradeSettingTipPopup.OnInitPopupListener {
            override fun onInitPopup(reportPopup: GradeSettingTipPopup) {
                val iv_close_dialog = reportPopup.findViewById<ImageView>(R.id.iv_close_dialog)
                val rl_junior_one = reportPopup.findViewById<RelativeLayout>(R.id.rl_junior_one)
                val rl_junior_two = reportPopup.findViewById<RelativeLayout>(R.id.rl_junior_two)
                val rl_junior_three = reportPopup.findViewById<RelativeLayout>(R.id.rl_junior_three)
                val rl_senior_one = reportPopup.findViewById<RelativeLayout>(R.id.rl_senior_one)
                val rl_senior_two = reportPopup.findViewById<RelativeLayout>(R.id.rl_senior_two)
                val rl_senior_three = reportPopup.findViewById<RelativeLayout>(R.id.rl_senior_three)
                val tv_junior_one = reportPopup.findViewById<TextView>(R.id.tv_junior_one)
                val tv_junior_two = reportPopup.findViewById<TextView>(R.id.tv_junior_two)
                val tv_junior_three = reportPopup.findViewById<TextView>(R.id.tv_junior_three)
                val tv_senior_one = reportPopup.findViewById<TextView>(R.id.tv_senior_one)
                val tv_senior_two = reportPopup.findViewById<TextView>(R.id.tv_senior_two)
                val tv_senior_three = reportPopup.findViewById<TextView>(R.id.tv_senior_three)
                val rl_confirm = reportPopup.findViewById<RelativeLayout>(R.id.rl_confirm)

                // INVISIBLE rather than GONE, so the icon's space stays in the dialog layout
                // whether it is shown or not.
                if (isShowCloseIcon) {
                    iv_close_dialog.visibility = View.VISIBLE
                } else {
                    iv_close_dialog.visibility = View.INVISIBLE
                }

                // grade ids: senior one to three are "1"-"3", junior one to three are "4"-"6"
                if (!TextUtils.isEmpty(SpUtils.spSelectCourseLocalGradeId)) {
                    // Resets the pending choice to the saved grade each time the dialog opens,
                    // which drops any choice left from a dialog closed without confirming. For
                    // example, saved "5" highlights only the junior-two tile. An id outside "1" to
                    // "6" highlights no tile, and with no saved grade the pending value is left as
                    // it was.
                    this@CooperateCourseActivity.currentSelectGradeId = SpUtils.spSelectCourseLocalGradeId
                    this@CooperateCourseActivity.gradeId = currentSelectGradeId
                    if (this@CooperateCourseActivity.currentSelectGradeId == "1") {
                        setSelectOrNot(tv_junior_one, rl_junior_one, false,
                                tv_junior_two, rl_junior_two, false,
                                tv_junior_three, rl_junior_three, false,
                                tv_senior_one, rl_senior_one, true,
                                tv_senior_two, rl_senior_two, false,
                                tv_senior_three, rl_senior_three, false)
                    } else if (this@CooperateCourseActivity.currentSelectGradeId == "2") {
                        setSelectOrNot(tv_junior_one, rl_junior_one, false,
                                tv_junior_two, rl_junior_two, false,
                                tv_junior_three, rl_junior_three, false,
                                tv_senior_one, rl_senior_one, false,
                                tv_senior_two, rl_senior_two, true,
                                tv_senior_three, rl_senior_three, false)
                    } else if (this@CooperateCourseActivity.currentSelectGradeId == "3") {
                        setSelectOrNot(tv_junior_one, rl_junior_one, false,
                                tv_junior_two, rl_junior_two, false,
                                tv_junior_three, rl_junior_three, false,
                                tv_senior_one, rl_senior_one, false,
                                tv_senior_two, rl_senior_two, false,
                                tv_senior_three, rl_senior_three, true)
                    } else if (this@CooperateCourseActivity.currentSelectGradeId == "4") {
                        setSelectOrNot(tv_junior_one, rl_junior_one, true,
                                tv_junior_two, rl_junior_two, false,
                                tv_junior_three, rl_junior_three, false,
                                tv_senior_one, rl_senior_one, false,
                                tv_senior_two, rl_senior_two, false,
                                tv_senior_three, rl_senior_three, false)
                    } else if (this@CooperateCourseActivity.currentSelectGradeId == "5") {
                        setSelectOrNot(tv_junior_one, rl_junior_one, false,
                                tv_junior_two, rl_junior_two, true,
                                tv_junior_three, rl_junior_three, false,
                                tv_senior_one, rl_senior_one, false,
                                tv_senior_two, rl_senior_two, false,
                                tv_senior_three, rl_senior_three, false)
                    } else if (this@CooperateCourseActivity.currentSelectGradeId == "6") {
                        setSelectOrNot(tv_junior_one, rl_junior_one, false,
                                tv_junior_two, rl_junior_two, false,
                                tv_junior_three, rl_junior_three, true,
                                tv_senior_one, rl_senior_one, false,
                                tv_senior_two, rl_senior_two, false,
                                tv_senior_three, rl_senior_three, false)
                    }
                }

                // Cancelling leaves gradeId, storage and the pages unchanged; it only dismisses
                // the popup and restores the arrow and cover.
                iv_close_dialog.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        reportPopup.dismiss()
                        iv_tri_down.isSelected = false
                        AppUtil.rotateUp(iv_tri_down)
                        EventBus.getDefault().post(EventUtils.CloseCover())
                    }
                })

                // Applies the pending grade: it saves it, updates the label and gradeId, restores
                // the arrow and cover, pushes the grade to every page and refreshes the visible
                // one.
                rl_confirm.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (TextUtils.isEmpty(currentSelectGradeId)) {
                            ToastUtils.showToast("请选择年级")
                            return
                        }
                        reportPopup.dismiss()
                        // The isEmpty check above returns early on null or empty, so the value
                        // here is non-null.
                        SharePreUtils.putPreString(this@CooperateCourseActivity, "select_course_local_gradeId", currentSelectGradeId!!)
                        tv_grade.text = "${GradeData.getDefault().gradeMap[currentSelectGradeId]}"
                        this@CooperateCourseActivity.gradeId = currentSelectGradeId
                        iv_tri_down.isSelected = false
                        AppUtil.rotateUp(iv_tri_down)
                        EventBus.getDefault().post(EventUtils.CloseCover())
                        // Every page gets the new grade, but only the page for the current tab is
                        // refreshed. For example, with tab 2 showing, subjectIdList[2] is "2", so
                        // only paperList[2].refresh() runs.
                        if (paperList != null && paperList.size > 0) {
                            for (i in paperList.indices) {
                                gradeId?.let { paperList[i].updateGradeId(it) }
                                if ("${subjectIdList[findViewById<ViewPager>(R.id.view_pager).currentItem]}" == paperList[i].subjectId) {
                                    paperList[i].refresh()
                                }
                            }
                        }
                        // Posted after the pages are updated, so receivers of ChangeGrade see the
                        // new gradeId.
                        EventBus.getDefault().post(EventUtils.ChangeGrade(this@CooperateCourseActivity.gradeId))
                    }
                })

                // Each tile highlights itself, clears the other five and sets the pending id to
                // its value. Nothing is saved until confirm is tapped.
                rl_junior_one.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        setSelectOrNot(tv_junior_one, rl_junior_one, true,
                                tv_junior_two, rl_junior_two, false,
                                tv_junior_three, rl_junior_three, false,
                                tv_senior_one, rl_senior_one, false,
                                tv_senior_two, rl_senior_two, false,
                                tv_senior_three, rl_senior_three, false)
                        this@CooperateCourseActivity.currentSelectGradeId = "4"
                    }
                })
                rl_junior_two.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        setSelectOrNot(tv_junior_one, rl_junior_one, false,
                                tv_junior_two, rl_junior_two, true,
                                tv_junior_three, rl_junior_three, false,
                                tv_senior_one, rl_senior_one, false,
                                tv_senior_two, rl_senior_two, false,
                                tv_senior_three, rl_senior_three, false)
                        this@CooperateCourseActivity.currentSelectGradeId = "5"
                    }
                })
                rl_junior_three.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        setSelectOrNot(tv_junior_one, rl_junior_one, false,
                                tv_junior_two, rl_junior_two, false,
                                tv_junior_three, rl_junior_three, true,
                                tv_senior_one, rl_senior_one, false,
                                tv_senior_two, rl_senior_two, false,
                                tv_senior_three, rl_senior_three, false)
                        this@CooperateCourseActivity.currentSelectGradeId = "6"
                    }
                })
                rl_senior_one.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        setSelectOrNot(tv_junior_one, rl_junior_one, false,
                                tv_junior_two, rl_junior_two, false,
                                tv_junior_three, rl_junior_three, false,
                                tv_senior_one, rl_senior_one, true,
                                tv_senior_two, rl_senior_two, false,
                                tv_senior_three, rl_senior_three, false)
                        this@CooperateCourseActivity.currentSelectGradeId = "1"
                    }
                })
                rl_senior_two.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        setSelectOrNot(tv_junior_one, rl_junior_one, false,
                                tv_junior_two, rl_junior_two, false,
                                tv_junior_three, rl_junior_three, false,
                                tv_senior_one, rl_senior_one, false,
                                tv_senior_two, rl_senior_two, true,
                                tv_senior_three, rl_senior_three, false)
                        this@CooperateCourseActivity.currentSelectGradeId = "2"
                    }
                })
                rl_senior_three.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        setSelectOrNot(tv_junior_one, rl_junior_one, false,
                                tv_junior_two, rl_junior_two, false,
                                tv_junior_three, rl_junior_three, false,
                                tv_senior_one, rl_senior_one, false,
                                tv_senior_two, rl_senior_two, false,
                                tv_senior_three, rl_senior_three, true)
                        this@CooperateCourseActivity.currentSelectGradeId = "3"
                    }
                })
            }
        })
        // Back press and outside taps are disabled, so only the close icon or a successful confirm
        // dismisses this popup.
        XPopup.get(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(tipPopup)
                .show()
    }

    /**
     * A selected tile gets white text on the bt_round_12 background. An unselected tile gets
     * main_color text on the bt_round_rectangle_2 background.
     */
    fun initItem(textView: TextView, relativeLayout: RelativeLayout, isSelect: Boolean) {
        if (isSelect) {
            textView.setTextColor(resources.getColor(R.color.color_white))
            relativeLayout.setBackgroundResource(R.drawable.bt_round_12)
        } else {
            textView.setTextColor(resources.getColor(R.color.main_color))
            relativeLayout.setBackgroundResource(R.drawable.bt_round_rectangle_2)
        }
    }

    /**
     * Restyles all six grade tiles in one call. Every caller in this class passes exactly one true
     * flag, so exactly one tile shows as selected.
     */
    fun setSelectOrNot(
            tv_junior_one: TextView,
            rl_junior_one: RelativeLayout,
            isJuniorOneSelect: Boolean,
            tv_junior_two: TextView,
            rl_junior_two: RelativeLayout,
            isJuniorTwoSelect: Boolean,
            tv_junior_three: TextView,
            rl_junior_three: RelativeLayout,
            isJuniorThreeSelect: Boolean,
            tv_senior_one: TextView,
            rl_senior_one: RelativeLayout,
            isSeniorOneSelect: Boolean,
            tv_senior_two: TextView,
            rl_senior_two: RelativeLayout,
            isSeniorTwoSelect: Boolean,
            tv_senior_three: TextView,
            rl_senior_three: RelativeLayout,
            isSeniorThreeSelect: Boolean) {
        initItem(tv_junior_one, rl_junior_one, isJuniorOneSelect)
        initItem(tv_junior_two, rl_junior_two, isJuniorTwoSelect)
        initItem(tv_junior_three, rl_junior_three, isJuniorThreeSelect)
        initItem(tv_senior_one, rl_senior_one, isSeniorOneSelect)
        initItem(tv_senior_two, rl_senior_two, isSeniorTwoSelect)
        initItem(tv_senior_three, rl_senior_three, isSeniorThreeSelect)
    }

    /**
     * Rebuilds the three parallel lists from scratch. Clearing them first keeps repeated calls
     * from adding duplicate tabs or pages.
     */
    private fun initSubjectData() {
        subjectList.clear()
        subjectIdList.clear()
        subjectList.add("全部")
        subjectList.add("数学")
        subjectList.add("语文")
        subjectList.add("英语")
        subjectList.add("物理")
        subjectList.add("化学")
        subjectList.add("生物")
        subjectList.add("历史")
        subjectList.add("地理")
        subjectList.add("政治")

        // The first id is empty and pairs with the first title; the other nine ids run from "1" to
        // "9" in title order.
        subjectIdList.add("")
        subjectIdList.add("1")
        subjectIdList.add("2")
        subjectIdList.add("3")
        subjectIdList.add("4")
        subjectIdList.add("5")
        subjectIdList.add("6")
        subjectIdList.add("7")
        subjectIdList.add("8")
        subjectIdList.add("9")

        // Each page is built with the activity, the presenter, the current gradeId as a string and
        // the subject id at the same index.
        paperList.clear()
        for (i in subjectList.indices) {
            paperList.add(CooperateCoursePaper(this, mPresenter, "$gradeId", subjectIdList[i]))
        }
    }

    /**
     * Serves the prebuilt pages instead of creating views. mView and mBasePaper only hold the most
     * recently instantiated page.
     */
    inner class MyViewPagerAdapter : PagerAdapter() {
        private lateinit var mView: View
        private lateinit var mBasePaper: CooperateCoursePaper
        override fun getCount(): Int {
            return subjectList.size
        }

        /**
         * instantiateItem returns the page's root view as its key, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return "${subjectList[position]}"
        }

        /**
         * Only detaches the view; the page object stays in paperList, and a later instantiateItem
         * re-adds the same rootView.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View?)
        }

        /**
         * The returned key is the same view that was added to the container, which is what
         * isViewFromObject compares against.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            mBasePaper = paperList[position]
            mView = mBasePaper.rootView
            container.addView(mView)
            return mView
        }
    }
}
