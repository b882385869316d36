/*
 * Builds the course-selection screen: a banner strip, a grade picker, a province picker and a
 * swipeable tab row with one SelectCoursePaper page per subject. initialize finds the views,
 * restores or asks for the grade, fills the subject lists and pages, attaches the pager adapter,
 * loads the first page and requests banner data from the presenter. Presenter callbacks carry a
 * subjectId and are passed on to the page whose subjectId matches. A grade change arrives as an
 * EventBus ChangeGrade event and a province change as an activity result; both push the new id
 * into every page but reload only the visible one. subjectList, subjectIdList and paperList are
 * parallel by index, and that index is also the tab position.
 */
package com.telletra.main.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPFragment
import com.telletra.CommonLibrary.bean.BannerDataBean
import com.telletra.CommonLibrary.bean.CourseBean
import com.telletra.CommonLibrary.bean.ValidatePermissionBean
import com.telletra.CommonLibrary.custom.GlideImageLoader
import com.telletra.CommonLibrary.custom.popupwindow.GradeSettingTipPopup
import com.telletra.CommonLibrary.data.GradeData
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.main.R
import com.telletra.main.activity.ProminceSelctActivity
import com.telletra.main.component.DaggerSelectCourseFragmentComponent
import com.telletra.main.contract.SelectCourseFragmentContract
import com.telletra.main.module.SelectCourseFragmentModule
import com.telletra.main.paper.SelectCoursePaper
import com.telletra.main.presenter.SelectCourseFragmentPreseneter

import kotlinx.android.synthetic.main.common_layout_fragment_select_course.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view; the injected mPresenter sends results back through the
 * getXxxSuccess/Fail overrides below.
 */
class SelectCourseFragment : BaseMVPFragment<SelectCourseFragmentPreseneter>(), SelectCourseFragmentContract.View, View.OnClickListener {

    var currentSelectGradeId: String? = ""
    lateinit var tv_toolbar_center: TextView
    lateinit var tv_toolbar_right: TextView

    lateinit var ll_change_grade: LinearLayout
    lateinit var tv_grade: TextView
    lateinit var iv_tri_down: ImageView
    lateinit var province_lin: RelativeLayout
    private var tv_province: TextView? = null
    /**
     * Starts empty and is filled from SpUtils in initialize or replaced in onChangeGrade; each
     * page gets a copy as a String.
     */
    var gradeId: String? = ""//选择的年级id
    var provinceId: String? = ""   //选择的省份id
    /**
     * Tab titles; getCount and getPageTitle read this list, so its size sets the number of tabs.
     */
    var subjectList: ArrayList<String> = ArrayList()    //科目
    var provinceList: ArrayList<String> = ArrayList()    //省份
    /**
     * Subject ids, matched to subjectList by index; the id at the current pager index identifies
     * the visible page in onChangeGrade.
     */
    var subjectIdList: ArrayList<String> = ArrayList()  //科目id

    /**
     * One page per subject, filled in initSubjectData; the adapter shows each page's rootView
     * instead of inflating its own.
     */
    val paperList: ArrayList<SelectCoursePaper> = ArrayList()
    private val paperList1 = ArrayList<View>()

    /**
     * Builds the Dagger component from the application component and a module bound to mActivity,
     * which supplies mPresenter; this has to run before any mPresenter call.
     */
    override fun initInject() {
        DaggerSelectCourseFragmentComponent.builder()
                .appComponent(BaseApplication.appComponent)
                .selectCourseFragmentModule(SelectCourseFragmentModule(mActivity))
                .build()
                .inject(this)
    }

    override fun getLayoutId() = R.layout.common_layout_fragment_select_course

    /**
     * Order matters: initSubjectData has to fill paperList before the adapter is set and before
     * paperList[0].initData, and the listeners are attached last.
     */
    override fun initialize() {
        tv_toolbar_center = mView!!.findViewById<TextView>(R.id.tv_toolbar_center)
        tv_toolbar_right = mView!!.findViewById<TextView>(R.id.tv_toolbar_right)
        ll_change_grade = mView!!.findViewById<LinearLayout>(R.id.ll_change_grade)
        tv_grade = mView!!.findViewById<TextView>(R.id.tv_grade)
        iv_tri_down = mView!!.findViewById<ImageView>(R.id.iv_tri_down)
        province_lin = mView!!.findViewById(R.id.province_lin)
        tv_province = mView!!.findViewById(R.id.tv_province)
        // Started through the host activity with request code 111, so the result reaches the
        // activity first; onActivityResult here accepts only request 111 with result 101.
        province_lin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(activity, ProminceSelctActivity::class.java)
                intent.putExtra("saveCityCode", 1)
                activity!!.startActivityForResult(intent, 111)
            }
        })
        tv_toolbar_center.text = "培优课程"
        tv_toolbar_right.text = "答疑论坛"
        tv_toolbar_right.visibility = View.VISIBLE

        initBanner()
        // 初始化年级数据
        if (TextUtils.isEmpty(SpUtils.spSelectCourseLocalGradeId)) {
            iv_tri_down.isSelected = true
            EventBus.getDefault().post(EventUtils.ShowCover())
            showGradeSettingDialog(false)
        } else {
            gradeId = SpUtils.spSelectCourseLocalGradeId
            val gradeData = GradeData.getDefault()
            // Adding "" turns the nullable map lookup into a String for the label.
            tv_grade.text = gradeData.gradeMap[gradeId] + ""
            iv_tri_down.setImageResource(R.drawable.icon_arrow_down)
            iv_tri_down.isSelected = false
        }
        initSubjectData()
        view_pager.adapter = MyViewPagerAdapter()
        slidingTabLayout.setViewPager(view_pager)
        view_pager.currentItem = 0
        view_pager.setNoScroll(false)
        slidingTabLayout.currentTab = 0
        // Makes the first tab title bold through its Paint, because the pager starts on tab 0.
        val currentSelectPosition = 0
        val titleView = slidingTabLayout.getTitleView(currentSelectPosition)
        val paint = titleView.paint
        paint.isFakeBoldText = true
        // Only the first page is asked to load data here.
        paperList[currentSelectPosition].initData()
        // The answer arrives in getBannerDataSuccess or getBannerDataFail.
        mPresenter.getBannerData()
        initEventListener()

    }


    lateinit var bannerListData: List<BannerDataBean.Data>


    /**
     * 部分机型会出现高度没法自适应，这里时候指定banner高度
     */
    private fun initBanner() {

        val lp = banner.layoutParams

        // Fixes the banner height at a 360:120 ratio of the screen width minus 8dp. Example: a
        // 1080px screen at density 3 gives 1080 - 24 = 1056, and 1056 * 120 / 360 = 352px with
        // integer division.
        val bWidth = AppUtil.getScreenWidth() - AppUtil.dip2px(8)
        val bHeight = bWidth * 120 / 360
        lp.height = bHeight

        banner.layoutParams = lp
    }

    private fun initEventListener() {
        ll_change_grade.setOnClickListener(this)
        tv_toolbar_right.setOnClickListener(this)
        banner.setImageLoader(GlideImageLoader(R.drawable.default_banner_img))
        // A click is ignored if it comes too soon after the last one. Without a token the login
        // route opens; otherwise the banner's link decides the target, and a blank link does
        // nothing.
        banner.setOnBannerListener { position ->
            if (AppUtil.isDoubleClick()) {
                return@setOnBannerListener
            }
            if (TextUtils.isEmpty(SpUtils.spToken)) {
                ARouter.getInstance().build("/LoginActivity/service")
                        .navigation()
            } else {
                if (bannerListData != null && bannerListData.size > 0) {
                    if (!AppUtil.isEmpty(bannerListData[position].bannerLinkUrl)) {
                        // This one link value opens the evaluation list; any other non-empty link
                        // opens the detail page with the URL as mUrl.
                        if (bannerListData[position].bannerLinkUrl == "xwliveceping")
                            ARouter.getInstance().build("/Evaluationlist/service")
                                    .navigation()
                        else
                            ARouter.getInstance().build("/BannerDetailActivity/service")
                                    .withString("mUrl", "" + bannerListData[position].bannerLinkUrl)
                                    .navigation()
                    }
                }
            }
        }
    }

    /**
     * All clicks go through the same double-click guard before the id is checked.
     */
    override fun onClick(v: View?) {
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.ll_change_grade -> {
                // iv_tri_down.isSelected records whether the grade picker is open. A click while
                // it is open rotates the arrow and posts CloseCover; a click while it is closed
                // posts ShowCover and opens the dialog with a close icon.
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
            R.id.tv_toolbar_right -> {
                if (AppUtil.isEmpty(SpUtils.spToken)) {
                    ARouter.getInstance().build("/LoginActivity/service")
                            .navigation()
                } else {
                    // The progress dialog is closed in validatePermissionSuccess or
                    // validatePermissionFail.
                    getProgressDialog("加载中")
                    mPresenter.validatePermission()
                }
            }
            else -> {

            }
        }
    }

    /**
     * With status 200 and a non-empty list, the banner shows one image per item; an empty or null
     * list hides it but keeps its space. Any other status shows the server message and leaves the
     * banner unchanged.
     */
    override fun getBannerDataSuccess(bannerDataBean: BannerDataBean) {
        dismissProgressDialog()
        if (bannerDataBean.status == 200) {
            val data = bannerDataBean.data
            if (data != null) {
                bannerListData = data
                if (bannerListData.isNotEmpty()) {
                    banner.visibility = View.VISIBLE
                    // Cleared first so that a second load replaces the URLs instead of adding to
                    // them.
                    images.clear()
                    for (x in bannerListData.indices) {
                        images.add(bannerListData[x].bannerPicUrl + "")
                    }
                    banner.setImages(images)
                    banner.start()
                    return
                }
            }
            banner.visibility = View.INVISIBLE
        } else {
            ToastUtils.showToast("" + bannerDataBean.message)
        }
    }

    override fun getBannerDataFail() {
        dismissProgressDialog()
    }

    /**
     * Passes the result to the first page whose subjectId equals the requested one; the page for
     * the empty id takes the results requested with "".
     */
    override fun getRecommendCourseDataSuccess(courseBean: CourseBean, subjectId: String) {
        if (paperList.size > 0) {
            for (x in paperList.indices) {
                if ("" + subjectId == paperList[x].subjectId) {
                    paperList[x].getRecommendCourseDataSuccess(courseBean)
                    break
                }
            }
        }
    }

    override fun getRecommendCourseDataFail(subjectId: String) {
        if (paperList.size > 0) {
            for (x in paperList.indices) {
                if ("" + subjectId == paperList[x].subjectId) {
                    paperList[x].getRecommendCourseDataFail()
                    break
                }
            }
        }
    }

    /**
     * pageNum is passed through unchanged so the page can tell a first load from a later page.
     */
    override fun getCourseDataSuccess(courseBean: CourseBean, pageNum: Int, subjectId: String) {
        if (paperList.size > 0) {
            for (x in paperList.indices) {
                if ("" + subjectId == paperList[x].subjectId) {
                    paperList[x].getCourseDataSuccess(courseBean, pageNum)
                    break
                }
            }
        }
    }

    override fun getCourseDataFail(pageNum: Int, subjectId: String) {
        if (paperList.size > 0) {
            for (x in paperList.indices) {
                if ("" + subjectId == paperList[x].subjectId) {
                    paperList[x].getCourseDataFail(pageNum)
                    break
                }
            }
        }
    }

    /**
     * Status 200 opens the Q&A route; any other status shows the server message.
     */
    override fun validatePermissionSuccess(validatePermissionBean: ValidatePermissionBean) {
        dismissProgressDialog()
        if (validatePermissionBean.status == 200) {
            ARouter.getInstance().build("/AnswerQuestionActivity/service")
                    .navigation()
        } else {
            ToastUtils.showToast("" + validatePermissionBean.message)
        }
    }

    override fun validatePermissionFail() {
        dismissProgressDialog()
        ToastUtils.showToast("验证权限失败")
    }

    /**
     * The popup ignores the back button and outside touches, so only its own controls close it;
     * GradeSettingInitListener receives this fragment and the close-icon flag.
     */
    fun showGradeSettingDialog(isShowCloseIcon: Boolean) {
        val gradeSettingTipPopup: GradeSettingTipPopup? = mActivity?.let { GradeSettingTipPopup(it) }
        gradeSettingTipPopup?.setOnInitPopupListener(GradeSettingInitListener(this, isShowCloseIcon))
        XPopup.get(mActivity!!)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(gradeSettingTipPopup)
                .show()
    }

    /**
     * A selected item gets white text on the bt_round_12 background; an unselected one gets
     * main_color text on bt_round_rectangle_2.
     */
    fun initItem(textView: TextView, relativeLayout: RelativeLayout, isSelect: Boolean) {
        if (isSelect) {
            textView.setTextColor(mActivity!!.resources.getColor(R.color.color_white))
            relativeLayout.setBackgroundResource(R.drawable.bt_round_12)
        } else {
            textView.setTextColor(mActivity!!.resources.getColor(R.color.main_color))
            relativeLayout.setBackgroundResource(R.drawable.bt_round_rectangle_2)
        }
    }

    /**
     * Applies initItem to six grade items, three junior and three senior, each with its own flag.
     */
    fun setSelectOrNot(tv_junior_one: TextView, rl_junior_one: RelativeLayout, isJuniorOneSelect: Boolean, tv_junior_two: TextView, rl_junior_two: RelativeLayout, isJuniorTwoSelect: Boolean, tv_junior_three: TextView, rl_junior_three: RelativeLayout, isJuniorThreeSelect: Boolean, tv_senior_one: TextView, rl_senior_one: RelativeLayout, isSeniorOneSelect: Boolean, tv_senior_two: TextView, rl_senior_two: RelativeLayout, isSeniorTwoSelect: Boolean, tv_senior_three: TextView, rl_senior_three: RelativeLayout, isSeniorThreeSelect: Boolean) {
        initItem(tv_junior_one, rl_junior_one, isJuniorOneSelect)
        initItem(tv_junior_two, rl_junior_two, isJuniorTwoSelect)
        initItem(tv_junior_three, rl_junior_three, isJuniorThreeSelect)
        initItem(tv_senior_one, rl_senior_one, isSeniorOneSelect)
        initItem(tv_senior_two, rl_senior_two, isSeniorTwoSelect)
        initItem(tv_senior_three, rl_senior_three, isSeniorThreeSelect)
    }

    /**
     * 初始化科目数据
     */
    private fun initSubjectData() {
        // Both lists are cleared so that calling this again does not add duplicate tabs.
        subjectList.clear()
        subjectIdList.clear()
        subjectList.add("全部")
        subjectList.add("英语")
        subjectList.add("化学")
        subjectList.add("生物")
        subjectList.add("地理")
        subjectList.add("政治")


        // The first tab's id is empty; the others are added in the same order as the titles above.
        subjectIdList.add("")
        subjectIdList.add("3")
        subjectIdList.add("5")
        subjectIdList.add("6")
        subjectIdList.add("8")
        subjectIdList.add("9")
        // Each page gets mActivity, the presenter and the current grade and province ids; later
        // changes reach the pages through updateGradeId and the provinceId field.
        paperList.clear()
        for (x in subjectList.indices) {
            // Built with mActivity!!, so this has to run while the fragment is attached.
            paperList.add(SelectCoursePaper(mActivity!!, mPresenter, gradeId + "", subjectIdList[x], provinceId + ""))
        }
    }

    /**
     * Pages are built in initSubjectData, not here; this adapter only adds a page's existing
     * rootView to the container and removes it again.
     */
    inner class MyViewPagerAdapter : PagerAdapter() {

        private lateinit var mView: View
        private lateinit var mBasePaper: SelectCoursePaper
        override fun getCount(): Int {
            return subjectList.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Only takes the view out of the container; the page in paperList keeps it, so
         * instantiateItem can add it back later.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return "" + subjectList[position]
        }

        /**
         * Returns the view itself as the key, which isViewFromObject checks by identity.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            mBasePaper = paperList[position]
            mView = mBasePaper.rootView
            container.addView(mView)
            return mView
        }
    }

    /**
     * Banner image URLs in the same order as bannerListData, so a banner click position indexes
     * both lists.
     */
    private val images = ArrayList<String>()

    /**
     * 省份选择的结果（由MainActivity转给当前标签页）：记下省份，各科目页用新省份，当前页刷新
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other requests, other result codes or without data are ignored.
        if (requestCode == 111 && resultCode == 101 && data != null) {
            provinceId = data.getStringExtra("provinceId")
            tv_province?.text = data.getStringExtra("province")
            // Every page gets the new province so pages opened later use it, but only the visible
            // page is reloaded now.
            for (x in paperList.indices) {
                paperList[x].provinceId = provinceId + ""
            }
            paperList[view_pager.currentItem].refreshbyprovinceid(provinceId + "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeGrade(mChangeGrade: EventUtils.ChangeGrade) {

        // A repeat of the current grade is ignored, so the pages are not reloaded.
        if (gradeId != mChangeGrade.gradeId) {
            gradeId = mChangeGrade.gradeId
            val gradeData = GradeData.getDefault()
            tv_grade.text = gradeData.gradeMap[gradeId] + ""
            if (paperList.size > 0) {
                for (x in paperList.indices) {
                    // Every page gets the new grade; only the page whose subjectId matches the
                    // current tab's id reloads, using the current province.
                    gradeId?.let { paperList[x].updateGradeId(it) }
                    if ("" + subjectIdList[view_pager.currentItem] == paperList[x].subjectId) {
                        paperList[x].refreshbyprovinceid(provinceId + "")
                    }
                }
            }
        }


    }


}
