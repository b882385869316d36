/*
 * Shows the outline of one course package in a pull-to-refresh list and sends a tapped item to a
 * live or playback screen. initialize binds the toolbar and list, shows a progress dialog and asks
 * the presenter for the outline of packageId. The presenter answers through the success and fail
 * callbacks, which close the dialog, stop the refresh spinner and fill the adapter, or set an
 * empty or error view. Item buttons first check the stored profile fields, then ask the presenter
 * for live or playback info, whose callbacks navigate with ARouter. packageId is read on every
 * request, so it must be set before initialize runs.
 */
package com.telletra.SelectCourse.activity

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.telletra.CommonLibrary.adapter.OutlineAdapter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.CourseOutlineBean
import com.telletra.CommonLibrary.bean.PlayBackInfoBean
import com.telletra.CommonLibrary.bean.ZhiBoInfoBean
import com.telletra.CommonLibrary.custom.ErrorView
import com.telletra.CommonLibrary.custom.popupwindow.FillPersonInfoTipPopup
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.SelectCourse.R
import com.telletra.SelectCourse.component.DaggerCourseOutlineActivityComponent
import com.telletra.SelectCourse.contract.CourseOutlineContract
import com.telletra.SelectCourse.module.CourseOutlineActivityModule
import com.telletra.SelectCourse.presenter.CourseOutlinePreseneter
import java.io.Serializable

/**
 * 课程大纲页面
 */
class CourseOutlineActivity : BaseMVPActivity<CourseOutlinePreseneter>(), CourseOutlineContract.View, View.OnClickListener,OnRefreshListener{
    //左上角返回按钮
    lateinit var iv_toolbar_left: ImageView
    //中间标题文字
    lateinit var tv_toolbar_center: TextView
    lateinit var outlineAdapter: OutlineAdapter

    //课程包ID
    @Autowired
    lateinit var packageId:String

    override fun getLayoutId(): Int {
        return R.layout.activity_course_outline
    }

    /**
     * Builds the Dagger component from the app-wide component and a module bound to this view,
     * then injects this activity; presenter calls below use ?. so they do nothing when mPresenter
     * is null.
     */
    override fun initInject() {
        DaggerCourseOutlineActivityComponent.builder()
            .appComponent(BaseApplication.appComponent)
            .courseOutlineActivityModule(CourseOutlineActivityModule(this)).build().inject(this)
    }

    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "课程大纲"
        val materialHeader =
            findViewById<MaterialHeader>(R.id.materialHeader)
        materialHeader.setColorSchemeColors(resources.getColor(R.color.main_color))
        outlineAdapter = OutlineAdapter(this)
        //设置布局管理器
        findViewById<RecyclerView>(R.id.recyclerview_course).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview_course).adapter = outlineAdapter
        // The dialog is opened before the first request, and every presenter callback closes it.
        getProgressDialog("加载中")
        // If packageId was never assigned, reading the lateinit property throws here.
        mPresenter?.getCourseOutlineData(packageId + "")
        initEventListener()
    }

    private fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        // Only pull-to-refresh is wired; load-more is off, and each response replaces the whole
        // list through setNewData.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        outlineAdapter.setOnClickButtonListener(object : OutlineAdapter.OnClickButtonListener{
            // The request runs only when all four stored profile fields are non-empty; otherwise
            // the fill-in popup opens. For a null item, item?.id.toString() gives the string
            // "null", and so does item?.courseName + "".
            override fun clickButton(item: CourseOutlineBean.Data?) {
                //检测用户名、省份、学校、年级是否填写
                if (!AppUtil.isEmpty(SpUtils.getSpUserName())
                    && !AppUtil.isEmpty(
                        SpUtils.getSpProvinceName()
                    )
                    && !AppUtil.isEmpty(SpUtils.getSpSchool())
                    && !AppUtil.isEmpty(
                        SpUtils.getSpGradeId()
                    )
                ) {
                    getProgressDialog("加载中")
                    mPresenter?.getZhiBoInfo(item?.id.toString() + "", item?.courseName + "")
                } else {
                    dismissProgressDialog()
                    showFillPersonInfoTipPopupDialog(this@CourseOutlineActivity)
                }
            }
            // Same profile check as clickButton, but it requests playback info instead of live
            // info.
            override fun clickBackView(item: CourseOutlineBean.Data?) {
                //检测用户名、省份、学校、年级是否填写
                if (!AppUtil.isEmpty(SpUtils.getSpUserName())
                    && !AppUtil.isEmpty(
                        SpUtils.getSpProvinceName()
                    )
                    && !AppUtil.isEmpty(SpUtils.getSpSchool())
                    && !AppUtil.isEmpty(
                        SpUtils.getSpGradeId()
                    )
                ) {
                    getProgressDialog("加载中")
                    mPresenter?.getPlayBackInfo(item?.id.toString() + "", item?.courseName + "")
                } else {
                    dismissProgressDialog()
                    showFillPersonInfoTipPopupDialog(this@CourseOutlineActivity)
                }
            }
        })
    }

    /**
     * A second tap caught by AppUtil.isDoubleClick is dropped, and only the toolbar back icon has
     * an action.
     */
    override fun onClick(v: View?) {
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
     * Running counter that numbers the items that are not free; it is reset on each successful
     * load.
     */
    private var coure_num = 1

    /**
     * Both outcome callbacks stop the spinner and re-enable refresh, so a pull-to-refresh and the
     * first load end the same way.
     */
    override fun getCourseOutlineDataSuccess(courseOutlineBean: CourseOutlineBean) {
        dismissProgressDialog()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        if (courseOutlineBean.status == 200) {
            if (courseOutlineBean.data != null && !courseOutlineBean.data!!.isEmpty()) {
                //初始化
                coure_num = 1
                for (i in courseOutlineBean.data!!) {
                    if (i.free != 1) {
                        i.courseNum = coure_num
                        coure_num++
                    }
                }
                outlineAdapter.setNewData(courseOutlineBean.data)
            } else {
                // An empty or null list clears the adapter and inflates a fresh empty view on each
                // load.
                outlineAdapter.setNewData(null)
                val emptyView =
                    LayoutInflater.from(this)
                        .inflate(R.layout.common_layout_empty_view, null)
                outlineAdapter.setEmptyView(emptyView)
            }
        } else {
            // On a non-200 status the current list stays and only the message is shown; a null
            // message shows as "null".
            ToastUtils.showToast("" + courseOutlineBean.message)
        }
    }

    /**
     * Clears the list and shows an error view whose reload button calls refresh().
     */
    override fun getCourseOutlineDataFail() {
        dismissProgressDialog()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        outlineAdapter.setNewData(null)
        outlineAdapter.setEmptyView(
            ErrorView.getInstance().getErrorView(findViewById<RecyclerView>(R.id.recyclerview_course),
                object : ErrorView.OnReloadClickListener {
                    override fun onReloadClick() {
                        refresh()
                    }
                })
        )
    }

    /**
     * On status 200 with data, opens the live route, passing the data as a Serializable and the
     * chat group id as conversationId. On status 200 with null data, or any other status, it only
     * shows a toast.
     */
    override fun getZhiBoInfoSuccess(zhiBoInfoBean: ZhiBoInfoBean,videoTitle:String) {
        dismissProgressDialog()
        if (zhiBoInfoBean.status == 200) {
            if (zhiBoInfoBean.data != null) {
                ARouter.getInstance()
                    .build("/ZhiBoPlayActivity/service")
                    .withSerializable("videoInfo", zhiBoInfoBean.data as Serializable)
                    .withString("mVideoTitle", "" + videoTitle)
                    .withString("conversationId", zhiBoInfoBean.data!!.chatGroupId + "")
                    .withString("packageId",packageId).navigation()
            } else {
                ToastUtils.showToast("课程信息为空")
            }
        } else {
            ToastUtils.showToast("" + zhiBoInfoBean.message)
        }
    }

    /**
     * Playback needs a non-null, non-empty data list; it passes isRecord = true, and every other
     * outcome only toasts the message.
     */
    override fun getPlayBackInfoSuccess(playBackInfoBean: PlayBackInfoBean, videoTitle: String) {
        dismissProgressDialog()
        if (playBackInfoBean.status == 200) {
            if (playBackInfoBean.data != null && playBackInfoBean.data!!.size > 0) {
                ARouter.getInstance()
                    .build("/PlayBackActivity/service")
                    .withSerializable("videoInfo", playBackInfoBean.data as Serializable)
                    .withString("mVideoTitle", "" + videoTitle).withBoolean("isRecord", true)
                    .withString("packageId",packageId.toString()).navigation()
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
     * Pull-to-refresh reloads the same package; the spinner stops in getCourseOutlineDataSuccess
     * or getCourseOutlineDataFail.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
            mPresenter?.getCourseOutlineData(packageId + "")
    }

    //触发刷新并重新加载课程大纲
    private fun refresh(){
        // Starts the refresh animation, then asks for the outline directly.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        mPresenter?.getCourseOutlineData(packageId + "")
    }
    //去填写个人资料弹窗
    fun showFillPersonInfoTipPopupDialog(mActivity: Activity) {
        val fillPersonInfoTipPopup = FillPersonInfoTipPopup(mActivity)
        fillPersonInfoTipPopup.setOnInitPopupListener(object : FillPersonInfoTipPopup.OnInitPopupListener {
            override fun onInitPopup(reportPopup: FillPersonInfoTipPopup?) {
                // The view ids come from the CommonLibrary resource class, so a missing id leaves
                // the value null and its click handler is skipped.
                val iv_close_dialog: ImageView? = reportPopup?.findViewById(com.telletra.CommonLibrary.R.id.iv_close_dialog)
                val rl_go_fill: RelativeLayout? = reportPopup?.findViewById(com.telletra.CommonLibrary.R.id.rl_go_fill)
                iv_close_dialog?.setOnClickListener { reportPopup?.dismiss() }
                rl_go_fill?.setOnClickListener {
                    reportPopup?.dismiss()
                    // Closes the popup before navigating to the personal info screen.
                    ARouter.getInstance().build("/PersonalDocumentActivity/service").navigation()
                }

            }
        })
        // Back press and outside touches are disabled, so the popup closes only through its close
        // icon or the go-fill button.
        XPopup.get(mActivity).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(fillPersonInfoTipPopup).show()
    }
}
