/*
 * Screen for answering a problem or following up on one answer. initialize reads the extras once,
 * labels the screen for the mode and installs a picture grid. The grid's upload listener sends
 * files, text, problemId, the mode and the replied answer to the presenter's uploadImg. Submit
 * checks the text and, for a follow-up, the replied answer, then opens the progress dialog and
 * calls saveImage. Upload results return through uploadImgSuccess or uploadImgFail. Successes of
 * submitAnswer and replyToReply both go to onSubmitResult, and their failures show one shared
 * message.
 */
package com.telletra.answer_question.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.tbruyelle.rxpermissions2.RxPermissions
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.AnswerBean
import com.telletra.CommonLibrary.bean.ReplyBean
import com.telletra.CommonLibrary.bean.ReplyToReplyBean
import com.telletra.CommonLibrary.inter.AppService
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.answer_question.R
import com.telletra.answer_question.component.DaggerReplyActivityComponent
import com.telletra.answer_question.contract.ReplyContract
import com.telletra.answer_question.module.ReplyActivityModule
import com.telletra.answer_question.presenter.ReplyPresenter
import me.nereo.multi_image_selector.adapter.NoScrollGridAdapter
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 回答问题（isFromHuiFu = false）或追问某条回答（isFromHuiFu = true，answerData 为被回复的回答）。
 * Extras: isFromHuiFu, problemId, answerData. A follow-up carries no pictures (the reply info sent
 * for it has none), so the picture grid is shown for answers only. Success posts RefreshAnswerDetail.
 */
class ReplyActivity : BaseMVPActivity<ReplyPresenter>(), ReplyContract.View, View.OnClickListener {

    private lateinit var iv_toolbar_left: ImageView
    private lateinit var tv_toolbar_center: TextView
    private lateinit var tv_toolbar_right: TextView
    private lateinit var et_content: EditText

    private lateinit var noScrollGridAdapter: NoScrollGridAdapter

    /**
     * Set once from the extras in initialize and read again at upload time.
     */
    private var isFromHuiFu: Boolean = false
    private var problemId: String = ""
    private var answerData: AnswerBean.Data? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_reply
    }

    override fun initInject() {
        DaggerReplyActivityComponent.builder()
            .appComponent(BaseApplication.appComponent)
            .replyActivityModule(ReplyActivityModule(this))
            .build()
            .inject(this)
    }

    override fun initialize() {
        isFromHuiFu = intent.getBooleanExtra("isFromHuiFu", false)
        problemId = "" + intent.getStringExtra("problemId")
        // null when the extra is absent; a Serializable of another type under that key would throw
        // ClassCastException.
        answerData = intent.getSerializableExtra("answerData") as AnswerBean.Data?

        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        tv_toolbar_right = findViewById(R.id.tv_toolbar_right)
        et_content = findViewById(R.id.et_content)

        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_right.visibility = View.GONE

        val appService = ARouter.getInstance().navigation(AppService::class.java)
        noScrollGridAdapter = NoScrollGridAdapter(this, RxPermissions(this), null, appService.applicationId)
        findViewById<GridView>(R.id.gv_picture).adapter = noScrollGridAdapter
        noScrollGridAdapter.setOnUploadImageListener(object : NoScrollGridAdapter.OnUploadImageListener {
            override fun onUploadImage(fileList: ArrayList<File?>) {
                // Text is read when the upload starts, not when submit was tapped, and the file
                // list goes through as the grid gave it.
                mPresenter?.uploadImg(fileList, et_content.text.toString().trim(), problemId, isFromHuiFu, answerData)
            }
        })

        if (isFromHuiFu) {
            tv_toolbar_center.text = "追问"
            et_content.hint = "请输入追问内容"
            findViewById<LinearLayout>(R.id.ll_picture).visibility = View.GONE
            // Without answerData the reply-to line stays hidden, and submit later refuses the
            // follow-up.
            if (answerData != null) {
                val tvReplyTo = findViewById<TextView>(R.id.tv_reply_to)
                var name = "" + answerData?.ownerName
                // Owner names that look like mobile numbers are masked with
                // AppUtil.midleReplaceStar before display.
                if (AppUtil.isMobileNO(name)) {
                    name = "" + AppUtil.midleReplaceStar(name)
                }
                // For example, an owner A with content B shows 追问@A：B.
                tvReplyTo.text = "追问@" + name + "：" + answerData?.content
                tvReplyTo.visibility = View.VISIBLE
            }
        } else {
            tv_toolbar_center.text = "回答"
        }

        iv_toolbar_left.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_picture).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_submit).setOnClickListener(this)
    }

    override fun onClick(v: View) {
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
                if (AppUtil.isEmpty(et_content.text.toString().trim())) {
                    ToastUtils.showToast("请输入回复内容")
                    return
                }
                // A follow-up needs the replied answer; without it submit stops before the dialog
                // opens, so nothing is left to close.
                if (isFromHuiFu && answerData == null) {
                    ToastUtils.showToast("被回复的对象信息为空")
                    return
                }
                getProgressDialog("提交中")
                //先上传图片（没有图片时直接提交）
                noScrollGridAdapter.saveImage()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results change nothing; the album branch also needs a non-null Intent.
        if (resultCode != RESULT_OK) {
            return
        }
        // The grid starts the camera with request 1 and the album with request 2.
        if (requestCode == 1) {
            noScrollGridAdapter.takePhoto()
        } else if (requestCode == 2 && data != null) {
            noScrollGridAdapter.pickUpPhoto(data)
        }
    }

    /**
     * Called from the OSS callback thread once every picture is uploaded; problemId is kept here.
     */
    override fun uploadImgSuccess(urlList: ArrayList<String?>, content: String?) {
        // Hops to the main thread before calling the presenter, since the submit results come back
        // to methods that touch the dialog directly.
        runOnUiThread {
            mPresenter?.submitAnswer(urlList, content, problemId)
        }
    }

    /**
     * The dialog and toast must be touched on the main thread, hence the hop.
     */
    override fun uploadImgFail() {
        runOnUiThread {
            dismissProgressDialog()
            ToastUtils.showToast("图片上传失败")
        }
    }

    override fun submitAnswerSuccess(replyBean: ReplyBean) {
        // Both success paths share onSubmitResult, so answers and follow-ups end the same way.
        onSubmitResult(replyBean.status, replyBean.message)
    }

    override fun submitAnswerFail() {
        dismissProgressDialog()
        ToastUtils.showToast("提交失败")
    }

    override fun replyToReplySuccess(replyToReplyBean: ReplyToReplyBean) {
        onSubmitResult(replyToReplyBean.status, replyToReplyBean.message)
    }

    override fun replyToReplyFail() {
        dismissProgressDialog()
        ToastUtils.showToast("提交失败")
    }

    /**
     * Closes the dialog first in every case. Status 200 shows a success toast, posts
     * RefreshAnswerDetail and closes the screen. Any other status shows the server message and
     * keeps the text for a retry.
     */
    private fun onSubmitResult(status: Int, message: String?) {
        dismissProgressDialog()
        if (200 == status) {
            ToastUtils.showToast("回复成功")
            EventBus.getDefault().post(EventUtils.RefreshAnswerDetail())
            finish()
        } else {
            ToastUtils.showToast("" + message)
        }
    }
}
