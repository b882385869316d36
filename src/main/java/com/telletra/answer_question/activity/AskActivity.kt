/*
 * Screen for posting a question. initialize fills a fixed subject grid, whose click listener
 * stores subjectId and subjectName. It also fills a picture grid, whose upload listener passes the
 * chosen files to the presenter's uploadImg. Submitting checks content and subject, opens the
 * progress dialog and calls saveImage on the picture grid. The presenter then calls
 * uploadImgSuccess or uploadImgFail; a successful upload leads to submitQuestion, whose outcome
 * returns through submitQuestionSuccess or submitQuestionFail. The fail callbacks and
 * submitQuestionSuccess close the dialog.
 */
package com.telletra.answer_question.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.tbruyelle.rxpermissions2.RxPermissions
import com.telletra.CommonLibrary.adapter.QuizSubjectAdapter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.AskBean
import com.telletra.CommonLibrary.bean.SubjectBean
import com.telletra.CommonLibrary.inter.AppService
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.answer_question.R
import com.telletra.answer_question.component.DaggerAskActivityComponent
import com.telletra.answer_question.contract.AskContract
import com.telletra.answer_question.module.AskActivityModule
import com.telletra.answer_question.presenter.AskPresenter
import me.nereo.multi_image_selector.adapter.NoScrollGridAdapter
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 提问：问题内容、科目和图片。图片先经 OSS 上传，再把 URL 随问题一起提交；提交成功后通知答疑列表刷新。
 */
class AskActivity : BaseMVPActivity<AskPresenter>(), AskContract.View, View.OnClickListener {

    /**
     * Assigned in initialize; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var iv_toolbar_left: ImageView
    private lateinit var tv_toolbar_center: TextView
    private lateinit var tv_toolbar_right: TextView
    private lateinit var et_content: EditText
    private lateinit var tv_subject_status: TextView

    /**
     * 图片选择/展示的表格，压缩后的文件经 saveImage 交给上传
     */
    private lateinit var noScrollGridAdapter: NoScrollGridAdapter

    /**
     * Both stay empty until a subject is tapped; the submit check treats an empty subjectId as no
     * subject chosen.
     */
    private var subjectId: String = ""
    private var subjectName: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_ask
    }

    /**
     * Builds the component from the app-wide component and a module holding this view, then
     * injects this activity.
     */
    override fun initInject() {
        DaggerAskActivityComponent.builder()
            .appComponent(BaseApplication.appComponent)
            .askActivityModule(AskActivityModule(this))
            .build()
            .inject(this)
    }

    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        tv_toolbar_right = findViewById(R.id.tv_toolbar_right)
        et_content = findViewById(R.id.et_content)
        tv_subject_status = findViewById(R.id.tv_subject_status)

        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "提问"
        tv_toolbar_right.visibility = View.GONE

        //科目（id 与后台科目一致）
        val subjectList = ArrayList<SubjectBean>()
        // Order fixes the ids: each id is its index + 1, so 数学 gets "1" and 政治 gets "9". Inserting
        // or reordering names changes the ids sent with a question.
        val names = arrayOf("数学", "语文", "英语", "物理", "化学", "生物", "历史", "地理", "政治")
        for (i in names.indices) {
            val subjectBean = SubjectBean()
            subjectBean.id = "" + (i + 1)
            subjectBean.name = names[i]
            subjectList.add(subjectBean)
        }
        val quizSubjectAdapter = QuizSubjectAdapter(this, subjectList, subjectId, tv_subject_status)
        quizSubjectAdapter.setOnItemClickListener(object : QuizSubjectAdapter.OnItemClickListener {
            override fun onItemClick(subjectName: String, subjectId: String) {
                // this@AskActivity is needed because the callback parameters shadow the fields of
                // the same names.
                this@AskActivity.subjectName = subjectName
                this@AskActivity.subjectId = subjectId
                tv_subject_status.text = subjectName
            }
        })
        findViewById<GridView>(R.id.gv_subject).adapter = quizSubjectAdapter

        //图片
        val appService = ARouter.getInstance().navigation(AppService::class.java)
        // applicationId comes from the AppService that ARouter resolves.
        noScrollGridAdapter = NoScrollGridAdapter(this, RxPermissions(this), null, appService.applicationId)
        findViewById<GridView>(R.id.gv_picture).adapter = noScrollGridAdapter
        noScrollGridAdapter.setOnUploadImageListener(object : NoScrollGridAdapter.OnUploadImageListener {
            override fun onUploadImage(fileList: ArrayList<File?>) {
                // Text and subject are read when the upload starts, not when submit was tapped,
                // and null entries are dropped from the file list first.
                mPresenter?.uploadImg(ArrayList(fileList.filterNotNull()), et_content.text.toString().trim(), subjectId, subjectName)
            }
        })

        iv_toolbar_left.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_picture).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_submit).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Repeated taps within the AppUtil double-click window are ignored, so one burst of taps
        // cannot start two submissions.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.iv_toolbar_left -> {
                onBackPressed()
            }
            R.id.iv_add_picture -> {
                noScrollGridAdapter.selectImage()
            }
            R.id.rl_submit -> {
                // Checks run before the dialog opens, so a rejected submit leaves no dialog to
                // close.
                if (AppUtil.isEmpty(et_content.text.toString().trim())) {
                    ToastUtils.showToast("请输入问题内容")
                    return
                }
                if (AppUtil.isEmpty(subjectId)) {
                    ToastUtils.showToast("请选择科目")
                    return
                }
                getProgressDialog("提交中")
                //先上传图片（没有图片时直接提交问题）
                noScrollGridAdapter.saveImage()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled camera or album results change nothing.
        if (resultCode != RESULT_OK) {
            return
        }
        // The grid starts the camera with request 1 and the album with request 2.
        if (requestCode == 1) {
            noScrollGridAdapter.takePhoto()
        } else if (requestCode == 2 && data != null) {
            // Only the album result needs the returned Intent, so a null data is ignored there.
            noScrollGridAdapter.pickUpPhoto(data)
        }
    }

    /**
     * Called from the OSS callback thread once every picture is uploaded.
     */
    override fun uploadImgSuccess(urlList: MutableList<String>, content: String?, subjectId: String?, subjectName: String?) {
        // The presenter is called on the main thread, since submitQuestionSuccess and
        // submitQuestionFail touch the dialog and toasts directly.
        runOnUiThread {
            mPresenter?.submitQuestion(urlList, content, subjectId, subjectName)
        }
    }

    override fun uploadImgFail() {
        // The dialog and toast must be touched on the main thread, hence the hop.
        runOnUiThread {
            dismissProgressDialog()
            ToastUtils.showToast("图片上传失败")
        }
    }

    override fun submitQuestionSuccess(askBean: AskBean) {
        dismissProgressDialog()
        // Only status 200 counts as success: the screen shows a success toast, tells the answer
        // list to refresh and closes. Any other status shows the server message and keeps the form
        // filled for a retry.
        if (200 == askBean.status) {
            ToastUtils.showToast("提问成功")
            EventBus.getDefault().post(EventUtils.RefreshAnswerList())
            finish()
        } else {
            ToastUtils.showToast("" + askBean.message)
        }
    }

    override fun submitQuestionFail() {
        dismissProgressDialog()
        ToastUtils.showToast("提交失败")
    }
}
