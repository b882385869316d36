/*
 * Shows one question (student avatar, subject, nickname, time, text and pictures) above a paged
 * list of answers that supports pull-to-refresh and load-more. questionData must already be set
 * when initialize runs, because initData reads it once, fills the header views and copies
 * problemId, which every later request and reply navigation uses. Each request goes through
 * mPresenter.getAnswerData with a page number, and the View callbacks getAnswerDataSuccess and
 * getAnswerDataFail use their pageNum to choose between replacing the list and appending to it.
 * The shared page field is raised by onLoadMore, reset to 1 by refresh and lowered on failure, and
 * the callbacks turn the refresh and load-more switches back on after the requesting methods have
 * turned them off.
 */
package com.telletra.answer_question.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.telletra.CommonLibrary.adapter.AnswerAdapter
import com.telletra.CommonLibrary.adapter.AnswerPictureAdapter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.AnswerBean
import com.telletra.CommonLibrary.bean.AnswerQuestionBean
import com.telletra.CommonLibrary.custom.CircularImage
import com.telletra.CommonLibrary.custom.ErrorView
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.ImageLoader
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.answer_question.R
import com.telletra.answer_question.component.DaggerAnswerQuestionDetailActivityComponent
import com.telletra.answer_question.contract.AnswerQuestionDetailContract
import com.telletra.answer_question.module.AnswerQuestionDetailActivityModule
import com.telletra.answer_question.presenter.AnswerQuestionDetailPresenter
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/***
 * 问题详情（答疑单独详情）
 */
class AnswerQuestionDetailActivity : BaseMVPActivity<AnswerQuestionDetailPresenter>(),
    AnswerQuestionDetailContract.View,
    View.OnClickListener,
    OnRefreshListener,
    OnLoadMoreListener {

    /**
     * 列表的Adapter
     */
    private var answerAdapter: AnswerAdapter? = null

    /**
     * tv_subject the TextView
     */
    private lateinit var tv_subject: TextView
    /**
     * tv_date the TextView
     */
    private lateinit var tv_date: TextView
    /**
     * tv_nickname NickName
     */
    private lateinit var tv_nickname: TextView
    /**
     * circular_image_head_img 头像
     */
    private lateinit var circular_image_head_img: CircularImage

    /**
     * Last page requested, starting at 1. onLoadMore raises it before asking, refresh sets it back
     * to 1, and getAnswerDataFail or a non-200 reply for a later page lowers it so that the same
     * page is asked for again.
     */
    private var page = 1//请求页数

    /**
     * questionData 问题实体类(需要使用AutoWired传值)
     */
    @JvmField
    var questionData: AnswerQuestionBean.Data? = null

    /**
     * problemId 问题id
     */
    private var problemId: String = ""

    /**
     * The layout must contain every id that initialize and the other methods look up, or
     * findViewById returns null and the non-null assignments throw.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_answer_question_detail
    }

    /**
     * Builds the Dagger component from the application component and a module holding this
     * activity as the view, then injects this activity's members.
     */
    override fun initInject() {
        DaggerAnswerQuestionDetailActivityComponent.builder()
            .appComponent(BaseApplication.appComponent)
            .answerQuestionDetailActivityModule(AnswerQuestionDetailActivityModule(this))
            .build()
            .inject(this)
    }

    /**
     * The views are looked up before initData runs because initData writes to these lateinit
     * fields, and reading one that has not been assigned throws.
     */
    override fun initialize() {
        //标题栏控件
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        tv_toolbar_right = findViewById(R.id.tv_toolbar_right)
        //问题控件
        circular_image_head_img = findViewById(R.id.circular_image_head_img)
        tv_nickname = findViewById(R.id.tv_nickname)
        tv_date = findViewById(R.id.tv_date)
        tv_subject = findViewById(R.id.tv_subject)
        tv_question_content = findViewById(R.id.tv_question_content)
        recyclerview_question_picture = findViewById(R.id.recyclerview_question_picture)

        //设置标题栏
        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "问题详情"
        tv_toolbar_right.visibility = View.GONE
        //初始化数据
        initData()
        //初始化监听
        initEventListener()

    }

    /**
     * 初始化数据
     */
    private fun initData() {
        //设置主题颜色
        val mMaterialHeader: MaterialHeader = findViewById<MaterialHeader>(R.id.materialHeader)
        // Tints the pull-down header's spinner with the app's main colour.
        mMaterialHeader.setColorSchemeColors(resources.getColor(R.color.main_color))

        //初始化答疑Adapter
        answerAdapter = AnswerAdapter(this)
        // The answer list is a vertical list backed by answerAdapter, which the success and
        // failure callbacks fill or clear later.
        findViewById<RecyclerView>(R.id.recyclerview_all).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview_all).adapter = answerAdapter

        //初始化问题信息
        if (questionData != null) {
            //学生头像
            ImageLoader.loadAll(
                BaseApplication.instance,
                "${questionData?.studentPhotoUrl}",
                circular_image_head_img,
                R.drawable.icon_default_student
            )
            //科目
            tv_subject.text = "${questionData?.subjectName}"
            //学生昵称
            if (AppUtil.isEmpty(questionData?.studentName)) {//为空显示空字符
                tv_nickname.text = ""
            } else {
                if (AppUtil.isMobileNO("${questionData?.studentName}")) {//为手机号就中间隐藏
                    // A name that AppUtil.isMobileNO accepts is shown through
                    // AppUtil.midleReplaceStar. Any other name is shown as given.
                    tv_nickname.text = (AppUtil.midleReplaceStar("${questionData?.studentName}") + "")
                } else {//不为手机号就原样显示
                    tv_nickname.text = ("${questionData?.studentName}")
                }
            }

            //时间
            tv_date.text = "${questionData?.createTime}"

            //问题内容
            tv_question_content.text = questionData?.content

            //判断提问学生是否是自己
            if (questionData?.studentId == SpUtils.getSpStudentId()) {
                findViewById<RelativeLayout>(R.id.rl_submit).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_submit).visibility = View.VISIBLE
            }

            //问题图片
            if (!TextUtils.isEmpty(questionData?.pictures)) {//图片不为空
                //分割图片 URL
                val imageUrls = questionData?.pictures?.split("&^#")
                if (imageUrls != null && imageUrls.size > 0) {//图片URL不为空
                    recyclerview_question_picture.visibility = View.VISIBLE
                    val answerPictureAdapter = AnswerPictureAdapter(this, false)
                    // The pictures are laid out in a grid with three per row. The false passed to
                    // AnswerPictureAdapter is used as it stands.
                    recyclerview_question_picture.layoutManager = GridLayoutManager(this, 3)
                    recyclerview_question_picture.adapter = answerPictureAdapter

                    answerPictureAdapter.setNewData(imageUrls)

                    answerPictureAdapter.setOnItemClickListener(object :
                        AnswerPictureAdapter.OnItemClickListener {
                        override fun onItemClick(imageUrls: List<String>?, position: Int) {

                            if (imageUrls != null && imageUrls.size > 0) {
                                // The list is copied into an ArrayList because imageBrower and
                                // withStringArrayList accept only that type.
                                val urlList = ArrayList<String>()
                                for (url in imageUrls) {
                                    urlList.add(url)
                                }
                                imageBrower(urlList, position)//点击图片
                            }
                        }
                    })
                } else {
                    recyclerview_question_picture.visibility = View.GONE
                }
            } else {
                recyclerview_question_picture.visibility = View.GONE
            }

            //获取答疑数据
            problemId = "${questionData?.problemId}"

            // Both getAnswerDataSuccess and getAnswerDataFail dismiss this dialog.
            getProgressDialog("加载中")
            //回答信息
            mPresenter?.getAnswerData(page, "${questionData?.problemId}")
        } else {
            ToastUtils.showToast("问题数据为空")
        }

    }

    /**
     * 监听初始化
     */
    private fun initEventListener() {

        iv_toolbar_left.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_submit).setOnClickListener(this)

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(this)

        // Tapping an answer opens the reply route with isFromHuiFu true and the tapped answer. The
        // submit bar opens the same route with false and no answerData.
        answerAdapter?.setOnItemClickListener(object : AnswerAdapter.OnItemClickListener {
            override fun onItemClick(data: AnswerBean.Data?) {
                // This guard runs before navigation, so the reply screen never receives an empty
                // problemId.
                if (AppUtil.isEmpty(problemId)) {
                    ToastUtils.showToast("问题id为空")
                    return
                }

                ARouter.getInstance()
                    .build("/ReplyActivity/service")
                    .withBoolean("isFromHuiFu", true)
                    .withString("problemId", problemId)
                    .withSerializable("answerData", data)
                    .navigation()
            }

        })


    }

    override fun onClick(v: View?) {
        // AppUtil.isDoubleClick drops a tap that follows the previous one too closely, so a quick
        // double tap cannot open the reply screen twice.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.iv_toolbar_left -> {
                onBackPressed()
            }
            R.id.rl_submit -> {
                if (AppUtil.isEmpty(problemId)) {
                    ToastUtils.showToast("问题id为空")
                    return
                }

                ARouter.getInstance()
                    .build("/ReplyActivity/service")
                    .withBoolean("isFromHuiFu", false)
                    .withString("problemId", problemId)
                    .navigation()
            }

        }
    }

    /**
     * 获取回答信息成功
     */
    override fun getAnswerDataSuccess(answerBean: AnswerBean, pageNum: Int) {
        dismissProgressDialog()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        // refresh turned load-more off and onLoadMore turned refresh off, so both are turned back
        // on here whatever the result.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)

        if (200 == answerBean.status) {
            if (answerBean.data != null && answerBean.data.size > 0) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)

                // For page 1 the list is replaced, which also covers a pull-down after several
                // pages were loaded. For a later page the results are appended.
                if (pageNum == 1) {
                    answerAdapter?.setNewData(answerBean.data)
                } else {
                    answerAdapter?.addData(answerBean.data)
                }
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()

            } else {
                // An empty page 1 clears the list, shows the no-data view and turns load-more off.
                // An empty later page only marks the footer as having no more data.
                if (pageNum == 1) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                    answerAdapter?.setNewData(null)
                    val emptyView = LayoutInflater.from(this)
                        .inflate(R.layout.common_layout_empty_view, null)
                    emptyView.findViewById<ImageView>(R.id.iv_empty)
                        .setImageResource(R.drawable.icon_no_course_data)
                    answerAdapter?.setEmptyView(emptyView)
                } else {//page>1  为加载更多时

                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                }
            }
        } else {
            // A non-200 status shows the server message, ends any load-more and rolls the page
            // number back for a later page, leaving the list unchanged.
            if (pageNum > 1) {
                // Example: if load-more for page 3 returns a non-200 status, page goes back to 2,
                // so the next load-more asks for page 3 again.
                page--
            }
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
            ToastUtils.showToast("${answerBean.message}")
        }

    }

    /**
     * 获取回答信息失败
     */
    override fun getAnswerDataFail(pageNum: Int) {
        // page is lowered on every failure, so after page 3 fails it goes back to 2 and the next
        // onLoadMore requests 3 again. A failure on page 1 also lowers it, to 0.
        dismissProgressDialog()
        page--

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)

        // Only a first-page failure replaces the list with an error view. Its reload button calls
        // refresh, which starts again from page 1. A later-page failure keeps the rows already
        // loaded.
        if (pageNum == 1) {
            answerAdapter?.setNewData(null)
            answerAdapter?.setEmptyView(
                ErrorView.getInstance()
                    .getErrorView(
                        findViewById<RecyclerView>(R.id.recyclerview_all),
                        object : ErrorView.OnReloadClickListener {
                            override fun onReloadClick() {
                                refresh()
                            }
                        })
            )
        }
    }

    /**
     * 下拉刷新回答信息
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    /**
     * 加载更多答案信息
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is raised before the request. Pull-down is turned off until one of the answer
        // callbacks turns it back on.
        ++page
        mPresenter?.getAnswerData(page, problemId)
        refreshLayout.setEnableRefresh(false)
    }

    /**
     * 刷新问题信息
     */
    fun refresh() {
        // autoRefresh shows the header animation. Load-more stays off until getAnswerDataSuccess
        // or getAnswerDataFail turns it back on.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        page = 1//请求页数
        mPresenter?.getAnswerData(page, problemId)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
    }

    /**
     * 打开图片
     */
    protected fun imageBrower(urls: ArrayList<String>, position: Int) {
        // Opens the picture pager at the tapped index, with the full URL list, through the
        // "/ScrollImagePagerActivity/service" route.
        ARouter.getInstance()
            .build("/ScrollImagePagerActivity/service")
            .withInt("image_index", position)
            .withStringArrayList("image_urls", urls)
            .navigation()
    }

    /**
     * 刷新答疑详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAnswerDetail(mRefreshAnswerDetail: EventUtils.RefreshAnswerDetail) {
        // Runs on the main thread for each RefreshAnswerDetail event delivered to this activity,
        // and reloads the answers from page 1.
        refresh()
    }

    /*------------------------------------------控件    start------------------------------------------*/
    private lateinit var tv_question_content: TextView
    /**
     * These views are assigned in initialize. Reading any of them earlier throws, because they are
     * lateinit.
     */
    private lateinit var recyclerview_question_picture: RecyclerView
    private lateinit var iv_toolbar_left: ImageView

    private lateinit var tv_toolbar_center: TextView
    private lateinit var tv_toolbar_right: TextView

    /*------------------------------------------控件    end------------------------------------------*/
}
