/*
 * Lets an activity get a photo from the camera or the gallery, and compresses a chosen file.
 * showOptions stores the activity, creates an RxPermissions for it and shows an
 * UploadPhotoPopupWindow wired to one shared click listener. Each listener button requests
 * permissions, then starts a capture into a random file under the external cache dir or a gallery
 * pick, and dismisses the popup. compressPicture runs Luban on a file and posts the result to a
 * Handler under the caller's task code. All callers share one instance holding context,
 * rxPermissions and tempFile, so showOptions must run before the listener or compressPicture is
 * used.
 */
package com.telletra.a_expand.utils

import android.Manifest
import android.app.Activity
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.telletra.CommonLibrary.custom.UploadPhotoPopupWindow
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.a_expand.R
import com.valbetix.lib_common.util.LoadingUtils
import android.content.Intent
import android.provider.MediaStore
import java.io.File
import java.util.UUID
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class OpenPicture {
    /**
     * INSTANCE is created on first access through getInstance, and every caller then shares that
     * one OpenPicture and its fields.
     */
    private object SingletonInstance {
        val INSTANCE = OpenPicture()
    }
    companion object {
        fun getInstance(): OpenPicture {
            return SingletonInstance.INSTANCE
        }
    }

    /**
     * Set only by showOptions. Being lateinit, reading it before any showOptions call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context : Activity
    private lateinit var rxPermissions: RxPermissions
    /**
     * These values come back as the requestCode of the activity's result for a gallery pick (0) or
     * a camera capture (1).
     */
    var REQUESTCODE_PICK = 0
    var REQUESTCODE_TAKE = 1
    /**
     * Replaced by each showOptions call. It is set to null by the cancel button or when the popup
     * invokes its dismiss callback.
     */
    var mp: UploadPhotoPopupWindow? = null
    /**
     * Holds the target path of a camera photo. It is only assigned after the camera button is
     * clicked and permissions are granted.
     */
    lateinit var tempFile : File

    //  点击事件的回掉实现
    private val myOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            // Permissions are requested again on every click. The emitted boolean is true only
            // when all three are granted.
            R.id.rl_pw_btn_cam -> rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe{ b ->
                if (b) {
                    val externalCacheDir =
                        context!!.externalCacheDir
                    // With a cache dir of /x/cache, this gives /x/cache/MyTempZiZhao/<uuid>_.jpg.
                    // The random UUID keeps each capture from overwriting an earlier one.
                    tempFile = java.io.File(
                        externalCacheDir?.absolutePath.toString() + java.io.File.separator + "MyTempZiZhao" + "",
                        UUID.randomUUID().toString() + "_.jpg"
                    )
                    AppUtil.startActionCapture(context, tempFile,REQUESTCODE_TAKE, context!!.applicationInfo.processName)
                    if (mp == null) {
                        throw NullPointerException()
                    }
                        (mp as UploadPhotoPopupWindow).dismiss()
                } else {
                    // Runs when any requested permission is denied. The popup stays open.
                    ToastUtils.showToast("开启权限后才能使用")
                }
            }
            R.id.rl_pw_btn_photo -> {
                rxPermissions.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe{ b ->
                    if (b) {
                        val intent = Intent(Intent.ACTION_PICK, null)
                        intent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*"
                        )
                        context!!.startActivityForResult(intent, REQUESTCODE_PICK)
                        if (mp == null) {
                            throw NullPointerException()
                        }
                        (mp as UploadPhotoPopupWindow).dismiss()
                    } else {
                        ToastUtils.showToast("开启权限后才能使用")
                    }
                }
            }
            // Cancel clears mp here directly. The camera and gallery branches only dismiss the
            // popup.
            R.id.rl_pw_btn_cancel -> {
                if (mp == null) {
                    throw NullPointerException()
                }
                (mp as UploadPhotoPopupWindow).dismiss()
                mp = null
            }
        }
    }

    /**
     * Animates iv_all and rebinds the shared state to this activity. It then shows the popup at
     * the bottom centre of view's window.
     */
    fun showOptions(context: Activity,iv_all : ImageView,view :View) {
        AppUtil.propetyAnim(iv_all)
        rxPermissions = RxPermissions(context)
        this.context = context
        mp = UploadPhotoPopupWindow(context, myOnClickListener, iv_all)
        if (mp != null) {
            mp!!.setOnClickDismiss(object : UploadPhotoPopupWindow.OnClickDismissDialog {
                override fun dismissDialog() {
                  mp = null
                }
            })
        }
        if (mp != null) {
            mp!!.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }
    /**
     * Returns the same listener the popup uses, so other views can trigger the camera, gallery and
     * cancel actions.
     */
    fun getMyOnClickListener() : View.OnClickListener{
        return myOnClickListener
    }

    /**
     * 压缩图片
     * @param task 子线程要处理的任务
     * @param handler 处理消息队列
     * */
    fun compressPicture(mFile: File?,handler: Handler, task: Int) {
        // A null file only shows a toast, so the handler gets no message. On success, what is task
        // and obj is the compressed file's absolute path as a String.
        if (mFile != null) {
            Luban.with(context)
                .load(mFile)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {}
                    override fun onSuccess(file: File) {
                        val message = Message()
                        message.what = task
                        message.obj = file.absolutePath
                        handler.sendMessage(message)
                    }

                    // Errors dismiss the shared loading dialog and send the task code with no
                    // path, so the handler learns the compression failed.
                    override fun onError(e: Throwable) {
                        LoadingUtils.getInstance().dismsiDialog()
                        ToastUtils.showToast("图片压缩异常")
                        handler.sendEmptyMessage(task)
                    }
                }).launch()
        } else {
            ToastUtils.showToast("文件不存在")
        }
    }
}
