/*
 * Shows the signed-in user's profile (avatar, name, birthday, province, school, grade) and lets
 * each item be changed. On start the rows are filled from SpUtils values, then the presenter
 * fetches fresh user info, and the success callback writes every field back to shared preferences
 * and the views. Row clicks either route to other screens through ARouter, open picker dialogs
 * that call presenter update methods, or start the avatar flow: camera or gallery, then the system
 * crop activity, then an upload whose returned URL is passed to updateAvatar. A presenter call
 * that opens a progress dialog relies on its success or fail callback to dismiss it. Name and
 * school changes made on other screens come back as EventBus events.
 */
package com.telletra.mine.activity

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.othershe.nicedialog.BaseNiceDialog
import com.othershe.nicedialog.NiceDialog
import com.othershe.nicedialog.ViewConvertListener
import com.othershe.nicedialog.ViewHolder
import com.tbruyelle.rxpermissions2.RxPermissions
import com.telletra.CommonLibrary.adapter.GradeAdapter
import com.telletra.CommonLibrary.adapter.ProvinceAdapter
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.GradeListBean
import com.telletra.CommonLibrary.bean.UpdateUserInfoBean
import com.telletra.CommonLibrary.bean.UploadImageBean
import com.telletra.CommonLibrary.bean.UserInfoBean
import com.telletra.CommonLibrary.custom.UploadPhotoPopupWindow
import com.telletra.CommonLibrary.custom.popupwindow.NoPasswordTipPopup
import com.telletra.CommonLibrary.inter.AppService
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.FileUtils
import com.telletra.CommonLibrary.utils.GradeDataUtils
import com.telletra.CommonLibrary.utils.ImageLoader
import com.telletra.CommonLibrary.utils.ProvinceDataUtils
import com.telletra.CommonLibrary.utils.SharePreUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.mine.R
import com.telletra.mine.component.DaggerPersonalDocumentActivityComponent
import com.telletra.mine.contract.PersonalDocumentContract
import com.telletra.mine.module.PersonalDocumentActivityModule
import com.telletra.mine.presenter.PersonalDocumentPresenter

import io.reactivex.functions.Consumer

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_personal_document.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 个人资料
class PersonalDocumentActivity : BaseMVPActivity<PersonalDocumentPresenter>(), PersonalDocumentContract.View, View.OnClickListener {

    /**
     * The toolbar views are looked up with findViewById in initialize, not through the synthetic
     * layout imports used for the other views.
     */
    lateinit var iv_toolbar_left: ImageView      //返回按钮
    lateinit var tv_toolbar_center: TextView     //标题
    lateinit var tv_toolbar_right: TextView      //修改密码按钮
    /**
     * Filled by the ARouter autowire injector; its applicationId is passed to
     * AppUtil.startActionCapture and AppUtil.getUriForFile for the camera file, so it must be set
     * before any capture.
     */
    lateinit var appService: AppService
    /**
     * Created on the first avatar-row click and reused afterwards; the mp!! calls in
     * myOnClickListener depend on that click having happened.
     */
    private var mp: UploadPhotoPopupWindow? = null // 选择图片小窗口

    //处理图片
    private lateinit var rxPermissions: RxPermissions
    /**
     * Target of every camera capture, set once in initData; a REQUESTCODE_TAKE result crops this
     * file.
     */
    private var tempFile: File? = null
    /**
     * These three codes drive onActivityResult: 0 for a gallery pick, 1 for a camera capture, 2
     * for the crop result.
     */
    private val REQUESTCODE_TAKE = 1    // 相机
    private var REQUESTCODE_PICK = 0    // 相册
    private val REQUESTCODE_CUTTING: Int = 2 //剪裁
    /**
     * Assigned only on Android 11 and later, inside createImageFile; the crop writes to this
     * MediaStore URI, and onActivityResult reads the real path back from it. Reading it before any
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var copuri: Uri
    /**
     * Kept as a field so that addBitmapToDisk's finally block can close the stream.
     */
    private var fOS: FileOutputStream? = null
    /**
     * Replaced by startPhotoZoom before each crop is launched; the crop result uploads this file.
     */
    lateinit var imageCropFile: File

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_document
    }

    /**
     * Builds the Dagger component from the application component and this activity's module, then
     * injects this activity's dependencies.
     */
    override fun initInject() {
        DaggerPersonalDocumentActivityComponent.builder()
                .appComponent(BaseApplication.appComponent)
                .personalDocumentActivityModule(PersonalDocumentActivityModule(this))
                .build().inject(this)
    }

    /**
     * The toolbar must be set up before initEventListener runs, because that method attaches click
     * listeners to these same views.
     */
    override fun initialize() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        tv_toolbar_right = findViewById(R.id.tv_toolbar_right)
        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_right.visibility = View.VISIBLE
        tv_toolbar_center.text = "个人资料"
        tv_toolbar_right.text = "修改密码"
        tv_toolbar_right.setTextColor(resources.getColor(R.color.color_white))
        // initData fills the rows from cached values first, then opens a loading dialog and
        // requests the server copy.
        initData()
        initEventListener()
    }


    //初始化数据
    private fun initData() {
        // Binds RxPermissions to this activity; the avatar popup's permission requests depend on
        // initData having run.
        rxPermissions = RxPermissions(this)
        // The camera capture file is fixed as head_image_photo.jpg in the cache folder, so each
        // new photo overwrites the previous one. When no SD card is available the app's internal
        // cache folder is used instead.
        if (tempFile == null) {
            if (FileUtils.isSDCardAvailable()) {
                // The folder is created before the File is built, so the camera has a directory to
                // write head_image_photo.jpg into.
                FileUtils.createDirs(BaseApplication.getInstance().getExternalCacheDir()?.absolutePath + File.separator + "MyTempZiZhao" + "")
                tempFile = File(BaseApplication.getInstance().getExternalCacheDir()?.absolutePath + File.separator + "MyTempZiZhao" + "", "head_image_photo.jpg")
            } else {
                tempFile = File(cacheDir, "head_image_photo.jpg")
            }
        }
        // 默认头像
        ImageLoader.loadAllNoPlaceHolder(this, SpUtils.spAvatar + "", circularImage, R.drawable.icon_default_student)
        // Each cached field is shown as it is, or cleared to an empty string when AppUtil.isEmpty
        // reports it empty.
        if (!AppUtil.isEmpty(SpUtils.spUserName)) {
            tv_name.text = SpUtils.spUserName
        } else {
            tv_name.text = ""
        }
        if (!AppUtil.isEmpty(SpUtils.spBirthdayTime)) {
            tv_birthday.text = SpUtils.spBirthdayTime
        } else {
            tv_birthday.text = ""
        }
        if (!AppUtil.isEmpty(SpUtils.spProvinceName)) {
            tv_province.text = SpUtils.spProvinceName
        } else {
            tv_province.text = ""
        }
        if (!AppUtil.isEmpty(SpUtils.spSchool)) {
            tv_school.text = SpUtils.spSchool
        } else {
            tv_school.text = ""
        }
        if (!AppUtil.isEmpty(SpUtils.spGradeId)) {
            // Grade is cached as an id, such as 4, and GradeDataUtils maps it back to a display
            // name.
            tv_grade.text = "${GradeDataUtils().getGradeNameById("${SpUtils.spGradeId}")}"
        } else {
            tv_grade.text = ""
        }
        //初始化数据
        getProgressDialog("加载中")
        // The result arrives in getUserInfoSuccess or getUserInfoFail, and both of them dismiss
        // the loading dialog.
        mPresenter?.getUserInfo()
    }

    /**
     * Every row and both toolbar actions are routed to onClick on this activity.
     */
    private fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this)
        tv_toolbar_right.setOnClickListener(this)
        rl_head_image.setOnClickListener(this)
        rl_name.setOnClickListener(this)
        rl_birthday.setOnClickListener(this)
        rl_province.setOnClickListener(this)
        rl_school.setOnClickListener(this)
        rl_grade.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped before any dialog opens or any navigation starts.
        if (AppUtil.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.iv_toolbar_left -> {
                this@PersonalDocumentActivity.onBackPressed()
            }
            R.id.tv_toolbar_right -> {
                // Password state is checked on the server first; checkUserIsSetPwdSuccess then
                // chooses between the modify-password screen and the set-password tip.
                getProgressDialog("加载中")
                mPresenter?.checkUserIsSetPwd()
            }
            //上传头像
            R.id.rl_head_image -> {
                // Animates iv_all, the same view that is handed to the popup.
                AppUtil.propetyAnim(iv_all)
                if (mp == null) {
                    mp = UploadPhotoPopupWindow(this, myOnClickListener, iv_all)
                }
                // The popup is anchored to ll_all, at the bottom and centered horizontally.
                mp?.showAtLocation(ll_all, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
            //跳转到更改名字
            R.id.rl_name -> {
                // A name changed on that screen comes back through onSetName.
                ARouter.getInstance().build("/SetNameActivity/service").navigation()
            }
            //选择生日
            R.id.rl_birthday -> {
                // The picker opens on the saved birthday when it splits into three dash-separated
                // parts, otherwise on today. For a saved value of 2008-03-15, the call receives
                // 2008, 2 and 15, because Calendar months start at 0.
                if (AppUtil.isEmpty(SpUtils.spBirthdayTime)) {
                    val calendar = Calendar.getInstance()
                    initBirthdaySelector(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                } else {
                    val timeStr = SpUtils.spBirthdayTime?.split("-")
                    if (timeStr?.size == 3) {
                        initBirthdaySelector(Integer.parseInt(timeStr[0]), Integer.parseInt(timeStr[1]) - 1, Integer.parseInt(timeStr[2]))
                    } else {
                        val calendar = Calendar.getInstance()
                        initBirthdaySelector(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                    }
                }
            }
            //选择省份
            R.id.rl_province -> {
                // Province names come from ProvinceDataUtils, and the chosen string is sent as it
                // is to updateProvince.
                initProvinceDialog(ProvinceDataUtils().provinceList)
            }
            //跳转到设置学校
            R.id.rl_school -> {
                // A school changed on that screen comes back through onSetSchool.
                ARouter.getInstance().build("/SetSchoolActivity/service").navigation()
            }
            //选择年级
            R.id.rl_grade -> {
                // The list is cleared and rebuilt on every click, so it never holds duplicates.
                // Ids do not follow display order: 初一 maps to 4, while 高一 maps to 1.
                gradeListData.clear()
                gradeListData.add(GradeListBean.DataBean("初一", "4"))
                gradeListData.add(GradeListBean.DataBean("初二", "5"))
                gradeListData.add(GradeListBean.DataBean("初三", "6"))
                gradeListData.add(GradeListBean.DataBean("高一", "1"))
                gradeListData.add(GradeListBean.DataBean("高二", "2"))
                gradeListData.add(GradeListBean.DataBean("高三", "3"))
                initGradeDialog(gradeListData)
            }
        }
    }

    /**
     * birthdayTime is the value that was sent to the presenter, not one read from the response.
     * The view and the birthdayTime preference change only on status 200; any other status shows
     * the server message.
     */
    override fun updateBirthdaySuccess(updateUserInfoBean: UpdateUserInfoBean, birthdayTime: String) {
        dismissProgressDialog()
        if (updateUserInfoBean.status == 200) {
            tv_birthday.text = "$birthdayTime"
            SharePreUtils.putPreString(this, "birthdayTime", "$birthdayTime")
        } else {
            ToastUtils.showToast("${updateUserInfoBean.message}")
        }
    }

    override fun updateBirthdayFail() {
        dismissProgressDialog()
        ToastUtils.showToast("修改生日失败")
    }

    /**
     * The id is stored under gradeId while the view shows the name, which matches how initData
     * maps a cached id back to a name.
     */
    override fun updateGradeSuccess(updateUserInfoBean: UpdateUserInfoBean, gradeName: String, gradeId: String) {
        dismissProgressDialog()
        if (updateUserInfoBean.status == 200) {
            tv_grade.text = "$gradeName"
            SharePreUtils.putPreString(this, "gradeId", "$gradeId")
        } else {
            ToastUtils.showToast("${updateUserInfoBean.message}")
        }
    }

    override fun updateGradeFail() {
        dismissProgressDialog()
        ToastUtils.showToast("修改年级失败")
    }

    /**
     * On status 200 the province is shown and cached under provinceName; otherwise the server
     * message is shown.
     */
    override fun updateProvinceSuccess(updateUserInfoBean: UpdateUserInfoBean, province: String) {
        dismissProgressDialog()
        if (updateUserInfoBean.status == 200) {
            tv_province.text = "$province"
            SharePreUtils.putPreString(this, "provinceName", "$province")
        } else {
            ToastUtils.showToast("${updateUserInfoBean.message}")
        }
    }

    override fun updateProvinceFail() {
        dismissProgressDialog()
        ToastUtils.showToast("修改省份失败")
    }

    /**
     * A 200 response still counts as a failure when data is null or empty. Otherwise the first
     * entry is taken as the new photo URL and passed to updateAvatar, with a loading dialog that
     * updateAvatarSuccess or updateAvatarFail dismisses.
     */
    override fun uploadImageSuccess(uploadImageBean: UploadImageBean) {
        if (uploadImageBean.status == 200) {
            if (uploadImageBean.data != null && uploadImageBean.data?.size!! > 0) {
                getProgressDialog("加载中")
                mPresenter?.updateAvatar(uploadImageBean.data[0])
            } else {
                ToastUtils.showToast("上传头像失败")
            }
        } else {
            ToastUtils.showToast("${uploadImageBean.message}")
        }
    }

    /**
     * No progress dialog is open at this point, because upLoadingHeadImage starts the upload
     * without one.
     */
    override fun uploadImageFail() {
        ToastUtils.showToast("上传头像失败")
    }

    /**
     * On success the new URL is loaded into circularImage, cached under avatar, and posted as
     * EventUtils.SetAvatar for other subscribers.
     */
    override fun updateAvatarSuccess(updateUserInfoBean: UpdateUserInfoBean, photoUrl: String) {
        dismissProgressDialog()
        if (updateUserInfoBean.status == 200) {
            ImageLoader.loadAllNoPlaceHolder(BaseApplication.getInstance().applicationContext, "${photoUrl}", circularImage, R.drawable.icon_default_student)
            SharePreUtils.putPreString(this, "avatar", "$photoUrl")
            EventBus.getDefault().post(EventUtils.SetAvatar("$photoUrl"))
        } else {
            ToastUtils.showToast("${updateUserInfoBean.message}")
        }
    }

    override fun updateAvatarFail() {
        dismissProgressDialog()
        ToastUtils.showToast("设置头像失败")
    }

    /**
     * The response overwrites all six cached preferences before the views are set. The avatar is
     * reloaded only when photoUrl is not empty, so an empty URL leaves the image already shown. A
     * 200 response with null data changes nothing.
     */
    override fun getUserInfoSuccess(userInfoBean: UserInfoBean) {
        dismissProgressDialog()
        if (userInfoBean.status == 200) {
            if (userInfoBean.data != null) {
                SharePreUtils.putPreString(this, "avatar", userInfoBean.data.photoUrl)
                SharePreUtils.putPreString(this, "user_name", userInfoBean.data.stuName)
                SharePreUtils.putPreString(this, "birthdayTime", userInfoBean.data.birthdayTime)
                SharePreUtils.putPreString(this, "provinceName", userInfoBean.data.province)
                SharePreUtils.putPreString(this, "school", userInfoBean.data.school)
                SharePreUtils.putPreString(this, "gradeId", userInfoBean.data.grade)

                if (!AppUtil.isEmpty(userInfoBean.data.photoUrl)) {
                    ImageLoader.loadAllNoPlaceHolderNoError(BaseApplication.getInstance().applicationContext, "${userInfoBean.data.photoUrl}", circularImage)
                }

                if (AppUtil.isEmpty(userInfoBean.data.stuName)) {
                    tv_name.text = ""
                } else {
                    tv_name.text = userInfoBean.data.stuName
                }

                if (AppUtil.isEmpty(userInfoBean.data.birthdayTime)) {
                    tv_birthday.text = ""
                } else {
                    tv_birthday.text = userInfoBean.data.birthdayTime
                }

                if (AppUtil.isEmpty(userInfoBean.data.province)) {
                    tv_province.text = ""
                } else {
                    tv_province.text = userInfoBean.data.province
                }

                if (AppUtil.isEmpty(userInfoBean.data.school)) {
                    tv_school.text = ""
                } else {
                    tv_school.text = "${userInfoBean.data.school}"
                }

                // The server sends grade as an id, and it is shown by name just as in initData.
                if (AppUtil.isEmpty(userInfoBean.data.grade)) {
                    tv_grade.text = ""
                } else {
                    tv_grade.text = "${GradeDataUtils().getGradeNameById("${userInfoBean.data.grade}")}"
                }
            }
        } else {
            ToastUtils.showToast("${userInfoBean.message}")
        }
    }

    override fun getUserInfoFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取个人信息失败")
    }

    /**
     * A pwdState of 1 routes to ModifyPasswordActivity, and any other value shows the set-password
     * tip. A 200 response with null data only dismisses the dialog.
     */
    override fun checkUserIsSetPwdSuccess(userInfoBean: UserInfoBean) {
        dismissProgressDialog()
        if (userInfoBean.status == 200) {
            if (userInfoBean.data != null) {
                if (userInfoBean.data.pwdState == 1) {// 已经设置了密码pwdState =1
                    ARouter.getInstance().build("/ModifyPasswordActivity/service").navigation()
                } else {
                    showNoSetPasswordTipDialog()
                }
            }
        } else {
            ToastUtils.showToast("${userInfoBean.message}")
        }
    }

    override fun checkUserIsSetPwdFail() {
        dismissProgressDialog()
        ToastUtils.showToast("获取数据失败")
    }

    /**
     * Runs on the main thread and only updates the label; no preference is written here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetName(mSetName: EventUtils.SetName) {
        tv_name.text = "${mSetName.name}"
    }

    /**
     * Runs on the main thread and only updates the label; no preference is written here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetSchool(mSetSchool: EventUtils.SetSchool) {
        tv_school.text = "${mSetSchool.school}"
    }

    //回调页面实现
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A gallery result is cropped whenever it carries a URI, whatever its resultCode; a result
        // without a URI is ignored.
        if (requestCode == REQUESTCODE_PICK) {
            if (data?.data != null) {
                //调用方法裁剪
                startPhotoZoom(data.data)
            }
        } else if (requestCode == REQUESTCODE_TAKE) {
            if (resultCode == RESULT_OK) { //当你愿意修改你的头像的时候触发的事件
                //调用方法裁剪
                startPhotoZoom(AppUtil.getUriForFile(this, tempFile, appService.applicationId))
            }
        } else if (requestCode == REQUESTCODE_CUTTING) {//剪切
            // The cropped file is uploaded only when the crop returned an Intent. On Android 11
            // and later the crop wrote to the MediaStore entry copuri, so imageCropFile is
            // replaced by the path that getCropFile reads back from it.
            if (data != null) {
                if (imageCropFile != null && imageCropFile?.absolutePath != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        //Android 11 从copuri取得裁剪后的文件
                        if (copuri != null) {
                            imageCropFile = getCropFile(this, copuri)!!
                        }
                    }
                    //上传头像
                    upLoadingHeadImage(imageCropFile!!)
                }
            }
        }

        // The superclass is called after this dispatch, so base-class and fragment handling still
        // receive every result.
        super.onActivityResult(requestCode, resultCode, data)
    }


    //=======================================上传头像的开始========================================
    //选择图片小窗口的点击事件
    private val myOnClickListener: View.OnClickListener = View.OnClickListener {
        // Capture and pick both ask for permissions first and close the popup only once they are
        // granted; a denial keeps the popup open and shows a toast.
        when (it.id) {
            //拍照
            R.id.rl_pw_btn_cam -> {
                // Camera results come back with REQUESTCODE_TAKE, and onActivityResult crops them
                // from tempFile.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(object : Consumer<Boolean?> {
                            override fun accept(aBoolean: Boolean?) {
                                if (aBoolean!!) { //权限已经同意
                                    AppUtil.startActionCapture(this@PersonalDocumentActivity, tempFile, REQUESTCODE_TAKE, appService?.applicationId)
                                    mp!!.dismiss()
                                } else {
                                    ToastUtils.showToast("开启权限后才能使用")
                                }
                            }
                        })
            }
            //相册
            R.id.rl_pw_btn_photo -> {
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(object : Consumer<Boolean?> {
                            override fun accept(aBoolean: Boolean?) {
                                if (aBoolean!!) { //权限已经同意
                                    // Opens an image picker on external media, and its result
                                    // returns with REQUESTCODE_PICK.
                                    val intent = Intent(Intent.ACTION_PICK, null);
                                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    startActivityForResult(intent, REQUESTCODE_PICK)
                                    mp!!.dismiss()
                                } else {
                                    ToastUtils.showToast("开启权限后才能使用")
                                }
                            }
                        })
            }
            //取消
            R.id.rl_pw_btn_cancel -> {
                mp!!.dismiss()
            }
        }
    }

    //获取照片的真实路径
    fun getCropFile(context: Context, uri: Uri?): File? {
        // Turns a content URI into a file path by reading the DATA column of the first row. It
        // returns null when the cursor has no rows.
        val filePathColumn = arrayOf(MediaStore.Files.FileColumns.DATA)
        val cursor = context.contentResolver.query(uri!!, filePathColumn, null, null, null)!!
        if (cursor!!.moveToFirst()) {
            val columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0])
            val picturePath = cursor.getString(columnIndex)
            cursor.close()
            return File(picturePath)
        }
        return null
    }

    /**
     * A new timestamped crop target is made before the intent is built, because on Android 11 and
     * later createImageFile also sets copuri, which the EXTRA_OUTPUT branch below reads.
     */
    private fun startPhotoZoom(url: Uri?) {
        imageCropFile = createImageFile(this, true)!!
        var intent = Intent("com.android.camera.action.CROP")
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)//增加读权限
        intent.putExtra("crop", "true")
        // Requests a square 1:1 crop scaled to 256 by 256 pixels, written to the output target
        // instead of being returned as a bitmap.
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 256)
        intent.putExtra("outputY", 256)
        intent.putExtra("scale ", true)
        //是否将数据保留在Bitmap中返回
        intent.putExtra("return-data", false)
        //设置输出的格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.setDataAndType(url, "image/*")
        // 兼容字段
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later the output goes to the MediaStore URI made in
            // createImageFile; earlier versions get a file URI for imageCropFile.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, copuri)
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageCropFile))
        }
        // The result comes back to onActivityResult with REQUESTCODE_CUTTING.
        startActivityForResult(intent, REQUESTCODE_CUTTING)
    }

    /**
     * The name is IMG_ plus a yyyyMMdd_HHmmss stamp plus _CROP.jpg when isCrop is true, or plus
     * .jpg otherwise, so two calls within the same second produce the same name.
     */
    fun createImageFile(context: Context, isCrop: Boolean): File? {
        var cropFile: File? = null
        try {
            var timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            var imageFileName = if (isCrop) "IMG_" + timeStamp + "_" + "CROP.jpg" else "IMG_" + timeStamp + ".jpg"
            // The capture folder under the app's external files dir is created on every call, even
            // though on Android 11 and later the file is placed in the public Pictures folder
            // instead.
            var storageDir = File(File(context.getExternalFilesDir(null)?.absolutePath).toString() + File.separator + "capture")
            if (!storageDir.exists()) {//创建目录
                storageDir.mkdirs()
            }
            // On Android 11 and later a MediaStore images row is inserted with the intended path,
            // display name and JPEG type, and its URI is kept in copuri. Any exception is printed,
            // and the method returns whatever cropFile holds at that point, which may be null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Android 11 获取外部存储
                var external = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                cropFile = File(external.toString() + File.separator + imageFileName)
                var values = ContentValues()
                values.put(MediaStore.Files.FileColumns.DATA, cropFile.absolutePath)
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageFileName) //设置文件名称
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg") //设置文件类型
                copuri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            } else {
                cropFile = File(storageDir.getAbsolutePath() + File.separator + imageFileName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cropFile
    }

    /**
     * Writes a bitmap into the same MyTempZiZhao file used for camera captures; a null bitmap is
     * ignored.
     */
    private fun setPicToView(bitmap: Bitmap?) {
        if (null != bitmap) {
            addBitmapToDisk(bitmap, BaseApplication.getInstance().getExternalCacheDir()?.absolutePath + File.separator + "MyTempZiZhao" + "", "head_image_photo.jpg")
        }
    }

    /**
     * Creates the folder if needed, opens a stream on dirPath/name, writes the bitmap as JPEG at
     * quality 100 when decoding the file gives null, and then uploads the file. Opening a
     * FileOutputStream truncates the file, so the decode that follows normally finds no image and
     * the bitmap is written.
     */
    private fun addBitmapToDisk(bitMap: Bitmap, dirPath: String?, name: String?) {
        var fileName = File(dirPath, name)
        val folder = File(dirPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try {
            // 如果图片不存在向sd卡指定路径写入JPEG图片
            val f = File(fileName.toString()+"")
            fOS = FileOutputStream(f)
            val file_bitmap = BitmapFactory.decodeFile(fileName.toString())
            if (file_bitmap == null && fOS != null) {
                bitMap.compress(Bitmap.CompressFormat.JPEG, 100,
                        fOS)
            }
            upLoadingHeadImage(fileName!!)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            // The stream is closed here whether or not the write succeeded; a failure to close is
            // only printed.
            if (fOS != null) {
                try {
                    fOS!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    //上传头像
    private fun upLoadingHeadImage(file: File) {
        // The results arrive in uploadImageSuccess or uploadImageFail.
        mPresenter?.uploadImage(file)
    }
    //=======================================上传头像的结束========================================

    //=======================================选择生日的开始========================================
    fun initBirthdaySelector(startYear: Int, startMonth: Int, startDay: Int) {
        // The start date only positions the wheels; nothing is sent until a date is confirmed.
        val start = Calendar.getInstance()
        start.set(startYear, startMonth, startDay)// 这里如果使用数组传过来的月份需要-1

        //时间选择器
        val pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH] + 1
                val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
                // Formats the date as yyyy-MM-dd with zero padding. For example, year 2010, month
                // index 4 and day 7 give 2010-05-07, the same shape the birthday click handler
                // later splits on dashes.
                val showDateStr = year.toString() + "-" + (if (month <= 9) "0$month" else "$month") + "-" + (if (dayOfMonth <= 9) "0$dayOfMonth" else "$dayOfMonth")
                getProgressDialog("加载中")
                // The same string comes back as birthdayTime in updateBirthdaySuccess.
                mPresenter?.updateBirthday(showDateStr)
            }
        })
                .isCenterLabel(false)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(start)
                .setBgColor(resources.getColor(R.color.color_white))
                .setSubmitColor(resources.getColor(R.color.color_14))
                .setCancelColor(resources.getColor(R.color.color_14))
                .build()
        pvTime?.show()
    }
    //=======================================选择生日的结束========================================

    //=======================================选择年级的开始========================================
    // 年级
    val gradeListData = arrayListOf<GradeListBean.DataBean>()

    /**
     * The parameter shadows the gradeListData field, which onClick refills just before this call.
     * The wheel is not cyclic and starts at index 0, and confirm reads its current item, so the id
     * and the name always come from the same entry.
     */
    private fun initGradeDialog(gradeListData: List<GradeListBean.DataBean>) {
        val mGradeDialog = NiceDialog.init()
        mGradeDialog
                .setLayoutId(R.layout.common_layout_choose_grade_popupwindow)
                .setConvertListener(object : ViewConvertListener {
                    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                        val mWheelView = holder?.getView<View>(R.id.id_grade) as WheelView
                        mWheelView.setCyclic(false)
                        val adapter = GradeAdapter(gradeListData)
                        mWheelView.adapter = adapter
                        mWheelView.setCurrentItem(0)
                        mWheelView.setOnItemSelectedListener(object : OnItemSelectedListener {
                            override fun onItemSelected(index: Int) {

                            }
                        })

                        holder?.setOnClickListener(R.id.tv_cancel, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mGradeDialog.dismiss()
                            }
                        })
                        holder?.setOnClickListener(R.id.tv_confirm, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mGradeDialog.dismiss()
                                // For example, with the wheel on index 3, gradeId is 1 and
                                // gradeName is 高一, and both are passed to updateGrade.
                                val gradeId = "${gradeListData[mWheelView.currentItem].gradeId}"
                                val gradeName = "${gradeListData[mWheelView.currentItem].name}"
                                getProgressDialog("加载中")
                                mPresenter?.updateGrade(gradeId, gradeName)
                            }
                        })
                    }
                })
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .setOutCancel(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(supportFragmentManager)
    }
    //=======================================选择年级的结束========================================

    //=======================================选择省份的开始========================================
    private fun initProvinceDialog(provinceListData: List<String>) {
        // Uses the same wheel layout and flow as the grade dialog, fed with province names through
        // ProvinceAdapter.
        val mProvinceDialog = NiceDialog.init()
        mProvinceDialog
                .setLayoutId(R.layout.common_layout_choose_grade_popupwindow)
                .setConvertListener(object : ViewConvertListener {
                    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                        val mWheelView = holder?.getView<View>(R.id.id_grade) as WheelView
                        mWheelView.setCyclic(false)
                        val adapter = ProvinceAdapter(provinceListData)
                        mWheelView.adapter = adapter
                        mWheelView.setCurrentItem(0)
                        mWheelView.setOnItemSelectedListener(object : OnItemSelectedListener {
                            override fun onItemSelected(index: Int) {

                            }
                        })

                        holder?.setOnClickListener(R.id.tv_cancel, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mProvinceDialog.dismiss()
                            }
                        })
                        holder?.setOnClickListener(R.id.tv_confirm, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mProvinceDialog.dismiss()
                                getProgressDialog("加载中")
                                // The confirmed name comes back as province in
                                // updateProvinceSuccess.
                                mPresenter?.updateProvince("${provinceListData[mWheelView.currentItem]}")
                            }
                        })
                    }
                })
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .setOutCancel(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(supportFragmentManager)
    }
    //=======================================选择省份的结束========================================

    //=======================================没有设置过密码提示====================================
    fun showNoSetPasswordTipDialog() {
        // The popup is built only when XPopup.get returns a value. Back presses and outside
        // touches do not dismiss it, which leaves the close icon and the two rows as the ways to
        // close it.
        XPopup.get(this)?.let {
            val reportPopup = NoPasswordTipPopup(this)
            reportPopup.setOnInitPopupListener(object : NoPasswordTipPopup.OnInitPopupListener {
                // Views are looked up and wired inside this init callback, not when the popup is
                // constructed.
                override fun onInitPopup(reportPopup: NoPasswordTipPopup) {
                    val iv_close_dialog = reportPopup.findViewById<ImageView>(R.id.iv_close_dialog)
                    val rl_cancel = reportPopup.findViewById<RelativeLayout>(R.id.rl_cancel)
                    val rl_set_password = reportPopup.findViewById<RelativeLayout>(R.id.rl_set_password)
                    val tv_tip_content_1 = reportPopup.findViewById<TextView>(R.id.tv_tip_content_1)

                    tv_tip_content_1.text = "您还未设置密码，设置密码后，才可进行修改密码的操作"

                    iv_close_dialog.setOnClickListener {
                        reportPopup.dismiss()
                    }
                    rl_cancel.setOnClickListener {
                        reportPopup.dismiss()
                    }
                    // 去设置密码
                    rl_set_password.setOnClickListener {
                        reportPopup.dismiss()
                        ARouter.getInstance().build("/SetPasswordActivity/service").navigation()
                    }
                }
            })
            it.popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(reportPopup)
                    .show()
        }
    }
    //=======================================没有设置过密码提示结束=================================
}
