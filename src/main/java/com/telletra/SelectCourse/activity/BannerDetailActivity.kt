/*
 * Shows a banner page in a WebView and lets the page's file inputs take a photo from the camera or
 * the gallery. The activity is an MVP view whose dependencies Dagger injects. initialize() finds
 * the views, configures the WebView and wipes its cookies and web storage. It then loads mUrl with
 * the saved phone, token and app type appended. When the page opens a file chooser, the callback
 * arrives here and waits in mUploadMsgForAndroid5. It is answered with a content Uri once Luban
 * has compressed the picked or captured image, or with null on a cancel, a denied permission or a
 * non-OK result.
 */
package com.telletra.SelectCourse.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.tbruyelle.rxpermissions2.RxPermissions
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.custom.MyWebChomeClient
import com.telletra.CommonLibrary.custom.UploadPhotoPopupWindow
import com.telletra.CommonLibrary.custom.popupwindow.ExitLoginTipPopup
import com.telletra.CommonLibrary.inter.AppService
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.FileUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.SelectCourse.R
import com.telletra.SelectCourse.component.DaggerBannerDetailActivityComponent
import com.telletra.SelectCourse.contract.BannerDetailContract
import com.telletra.SelectCourse.module.BannerDetailActivityModule
import com.telletra.SelectCourse.presenter.BannerDetailPreseneter

import io.reactivex.functions.Consumer

import java.io.File
import java.util.UUID

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 功能作用：公告栏详情
 */
class BannerDetailActivity : BaseMVPActivity<BannerDetailPreseneter>(), BannerDetailContract.View, View.OnClickListener, MyWebChomeClient.OpenFileChooserCallBack {
    /**
     * Filled from the "mUrl" intent extra by the ARouter syringe. initialize() appends
     * "?strongBasePhone=..." directly, so a URL that already has a query ends up with a second
     * '?'.
     */
    @Autowired(name = "mUrl")
    @JvmField
    var mUrl: String = ""
    private lateinit var iv_toolbar_left: ImageView
    private lateinit var iv_close_webView: ImageView
    private lateinit var tv_toolbar_center: TextView
    lateinit var mLayout: FrameLayout
    /**
     * Created in initialize(); the popup item listener uses it, so the popup must not be clicked
     * before initialize() has run.
     */
    private lateinit var rxPermissions: RxPermissions


    /**
     * onActivityResult matches these request codes to tell a camera capture (1) from a gallery
     * pick (0).
     */
    val REQUESTCODE_TAKE = 1
    val REQUESTCODE_PICK = 0
    /**
     * Set just before each camera capture. onActivityResult compresses it when REQUESTCODE_TAKE
     * comes back with RESULT_OK.
     */
    internal var tempFile: File? = null// 拍照临时文件

    // 上传图片按钮提示框
    var mp: UploadPhotoPopupWindow? = null


    /**
     * Pending callback from the WebView's file chooser. It is answered once, with a Uri array or
     * null, and then cleared to null so the next chooser starts fresh.
     */
    var mUploadMsgForAndroid5: ValueCallback<Array<Uri>>? = null


    /**
     * Injected by the ARouter syringe. Its applicationId is passed to AppUtil both when starting a
     * capture and when turning the compressed file into a Uri.
     */
    @Autowired
    lateinit var appService: AppService


    override fun getLayoutId(): Int {
        return R.layout.activity_banner_detail
    }

    /**
     * Builds the Dagger component from the application-wide component plus a module wrapping this
     * activity, then injects into this activity.
     */
    override fun initInject() {
        DaggerBannerDetailActivityComponent
                .builder()
                .appComponent(BaseApplication.appComponent)
                .bannerDetailActivityModule(BannerDetailActivityModule(this))
                .build()
                .inject(this)
    }

    override fun initialize() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        rxPermissions = RxPermissions(this)
        // Creates the MyTempZiZhao directory under the external cache only when no temp file
        // exists yet and external storage is available; camera captures are written there. If
        // externalCacheDir is null, toString() turns the path prefix into the text "null".
        if (tempFile == null && FileUtils.isSDCardAvailable()) {
            FileUtils.createDirs(BaseApplication.instance.externalCacheDir?.absolutePath.toString() + File.separator + "MyTempZiZhao" + "")
        }

        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        iv_close_webView = findViewById(R.id.iv_close_webView)
        // The fl_video container is handed to MyWebChomeClient below.
        mLayout = findViewById(R.id.fl_video)
        iv_toolbar_left.visibility = View.VISIBLE
        iv_close_webView.visibility = View.VISIBLE
        tv_toolbar_center.text = ""

        // These settings and the cookie and storage wipes run before the clients are attached and
        // before loadUrl, so no earlier cookie or stored data reaches the first request.
        initJavaScript()
        clearCacheData()
        clearLocalStorage()

        // 点击可以跳转html
        findViewById<WebView>(R.id.webview).webChromeClient = MyWebChomeClient(this,mLayout,this)
        findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            // Hides the dialog opened before loadUrl and persists any cookies the page set:
            // CookieSyncManager.sync below API 21, CookieManager.flush from 21 on.
            override fun onPageFinished(view: WebView, url: String) {
                view.settings.javaScriptEnabled = true
                super.onPageFinished(view, url)
                dismissProgressDialog()
                if (Build.VERSION.SDK_INT < 21) {
                    CookieSyncManager.getInstance().sync()
                } else {
                    CookieManager.getInstance().flush()
                }
            }

            // Loads every navigation in this same WebView and returns true so no other app handles
            // it. Only the WebResourceRequest overload is overridden, and the WebView calls that
            // one from API 24.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl(request?.url.toString())
                return true
            }

            // Cancelling on any certificate error leaves the page unloaded instead of proceeding.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // 证书错误时取消加载
                handler?.cancel();
            }
        }
        getProgressDialog("加载中")
        // Example: with mUrl ending in page.html, the request becomes
        // page.html?strongBasePhone=P&strongBaseToken=T&appType=1. P and T come from SpUtils and
        // are inserted without URL encoding.
        findViewById<WebView>(R.id.webview).loadUrl(mUrl + "?strongBasePhone=" + SpUtils.getSpPhone() + "&strongBaseToken=" + SpUtils.getSpToken() + "&appType=1")


        initEventListener()
    }


    fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this)
        iv_close_webView.setOnClickListener(this)
    }

    /**
     * Drops taps that AppUtil.isDoubleClick flags. The left arrow walks WebView history through
     * onBackPressed, while the close icon finishes at once.
     */
    override fun onClick(v: View?) {
        if (AppUtil.isDoubleClick()) return
        when (v?.id) {
            R.id.iv_toolbar_left -> {
                onBackPressed()
            }
            R.id.iv_close_webView -> {
                finish()
            }
        }
    }

    /**
     * Clears the WebView cache and configures it: JavaScript and DOM storage on, a wide viewport
     * scaled to fit, zoom allowed, caching off, and file and content access allowed. Scripts
     * loaded from file URLs still cannot read other files.
     */
    private fun initJavaScript() {
        findViewById<WebView>(R.id.webview).clearCache(true)
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true

        if (Build.VERSION.SDK_INT >= 21) {
            findViewById<WebView>(R.id.webview).settings.mixedContentMode = 0
        }

        findViewById<WebView>(R.id.webview).settings.useWideViewPort = true
        findViewById<WebView>(R.id.webview).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.webview).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        findViewById<WebView>(R.id.webview).settings.setSupportZoom(true)
        //支持通过JS打开新窗口
        findViewById<WebView>(R.id.webview).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.webview).settings.domStorageEnabled = true
        // 缓存模式
        findViewById<WebView>(R.id.webview).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // 设置可以访问文件
        findViewById<WebView>(R.id.webview).settings.allowFileAccess = true
        // 是否可以访问Content Provider的资源
        findViewById<WebView>(R.id.webview).settings.allowContentAccess = true
        // 是否允许通过file url加载的Javascript读取其他的本地文件
        findViewById<WebView>(R.id.webview).settings.allowFileAccessFromFileURLs = false
        findViewById<WebView>(R.id.webview).settings.allowUniversalAccessFromFileURLs = false
        findViewById<WebView>(R.id.webview).settings.javaScriptCanOpenWindowsAutomatically = true

    }


    /**
     * Removes session and persistent cookies, then persists the removal in the same way
     * onPageFinished does for each API level.
     */
    private fun clearCacheData() { //清除cookies
        // On older APIs, CookieSyncManager.getInstance() throws unless createInstance has run
        // first; the pre-21 branch below and onPageFinished depend on this call.
        CookieSyncManager.createInstance(getApplicationContext());
        val cookieManager = CookieManager.getInstance()

        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Deletes all data held through WebStorage for every origin, so the page starts without stored
     * state from an earlier visit.
     */
    private fun clearLocalStorage() {
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * Steps back through WebView history while any exists and finishes only from the first page,
     * so the toolbar arrow and the system back key behave alike.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webview).canGoBack()) {
            findViewById<WebView>(R.id.webview).goBack()
        } else {
            finish()
        }
    }

    /**
     * Puts the page title in the toolbar. A null title shows as the text "null" because toString()
     * runs on the nullable value.
     */
    override fun onReceivedTitle(view: WebView, title: String?) {
        tv_toolbar_center.text = title.toString()
    }


    override fun openFileChooserCallBack(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {

    }

    /**
     * Keeps the chooser callback and opens the photo-source popup. Returning true tells the
     * WebView that this activity will answer the callback.
     */
    override fun openFileChooserCallBackAndroid5(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        mUploadMsgForAndroid5 = filePathCallback
        showOptions()
        return true
    }


    /**
     * Animates iv_all, builds the popup only on first use and reuses it afterwards, and shows it
     * at the bottom centre of ll_all. The dismiss hook answers any pending chooser with null
     * through restoreUploadMsg.
     */
    private fun showOptions() {
        AppUtil.propetyAnim(findViewById<ImageView>(R.id.iv_all))
        if (mp == null) {
            mp = UploadPhotoPopupWindow(this, myOnClickListener, findViewById<ImageView>(R.id.iv_all))
            mp?.setOnClickDismiss(object : UploadPhotoPopupWindow.OnClickDismissDialog {
                override fun dismissDialog() {
                    restoreUploadMsg()
                }
            })
        }
        mp?.showAtLocation(findViewById<LinearLayout>(R.id.ll_all), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)

    }

    // 选择图片弹窗Item点击事件
    private val myOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            // The camera needs camera and storage permissions. RxPermissions emits true only when
            // all of them are granted, and then a UUID-named jpg in MyTempZiZhao is captured under
            // REQUESTCODE_TAKE. Otherwise the chooser gets null and a toast asks for the
            // permission.
            R.id.rl_pw_btn_cam -> rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(object : Consumer<Boolean> {
                override fun accept(b: Boolean) {
                    if (b!!) {
                        // A fresh UUID name per capture keeps earlier captures in the directory
                        // from being overwritten.
                        tempFile = File(externalCacheDir?.absolutePath.toString() + File.separator + "MyTempZiZhao" + "", UUID.randomUUID().toString() + "_.jpg")
                        AppUtil.startActionCapture(this@BannerDetailActivity, tempFile, REQUESTCODE_TAKE, appService.applicationId)
                        mp!!.dismiss()

                    } else {
                        restoreUploadMsg()
                        ToastUtils.showToast("开启权限后才能使用")
                    }
                }
            })
            // The gallery needs only the storage permissions. When they are granted, an image-only
            // ACTION_PICK is started under REQUESTCODE_PICK; otherwise the chooser is answered
            // with null.
            R.id.rl_pw_btn_photo -> rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(object : Consumer<Boolean> {
                override fun accept(b: Boolean?) {
                    if (b!!) {
                        val intent = Intent(Intent.ACTION_PICK, null)
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                        startActivityForResult(intent, REQUESTCODE_PICK)
                        mp!!.dismiss()
                    } else {
                        restoreUploadMsg()
                        ToastUtils.showToast("开启权限后才能使用")
                    }
                }
            })
            // Cancel dismisses the popup and answers the chooser with null so the page's file
            // input is released.
            R.id.rl_pw_btn_cancel -> {
                mp!!.dismiss()
                restoreUploadMsg()
            }
        }
    }

    /**
     * Both the pick path and the capture path end in compressPicture, which answers the chooser
     * asynchronously.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including a back press in the camera or gallery,
        // answers the chooser with null and stops.
        if (resultCode != Activity.RESULT_OK) {
            if (mUploadMsgForAndroid5 != null) {
                mUploadMsgForAndroid5?.onReceiveValue(null)
                this.mUploadMsgForAndroid5 = null
            }
            return
        }
        // A pick returns a content Uri, which FileUtils.uri2File turns into a File. A missing Uri
        // or a failed conversion answers null instead.
        if (requestCode == REQUESTCODE_PICK) {
            try {
                if (data != null && data.data != null) {
                    val selectedImage = data.data
                    compressPicture(FileUtils.uri2File(selectedImage, this))
                } else {
                    restoreUploadMsg()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                restoreUploadMsg()
            }

        } else if (requestCode == REQUESTCODE_TAKE) {
            // A capture writes to tempFile, so no Intent data is read here.
            try {
                compressPicture(tempFile)
            } catch (e: Exception) {
                e.printStackTrace()
                restoreUploadMsg()
            }
        }
    }

    /**
     * Compresses the image asynchronously with Luban and shows a progress dialog meanwhile. On
     * success, the output file becomes a Uri through AppUtil and appService.applicationId and goes
     * to the pending callback. A null file only shows a toast.
     */
    fun compressPicture(mFile: File?) {
        if (mFile != null) {
            Luban.with(this)
                    .load(mFile)
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                            getProgressDialog("加载中")
                        }

                        override fun onSuccess(file: File) {
                            dismissProgressDialog()
                            val data = AppUtil.getUriForFile(this@BannerDetailActivity, file, appService.applicationId)
                            // If the callback was already answered and cleared, the compressed
                            // result is dropped. A null Uri from AppUtil is passed on as null
                            // rather than as an array.
                            if (mUploadMsgForAndroid5 != null) {
                                if (data == null) {
                                    this@BannerDetailActivity.mUploadMsgForAndroid5?.onReceiveValue(null)
                                } else {
                                    this@BannerDetailActivity.mUploadMsgForAndroid5?.onReceiveValue(arrayOf(data))
                                }
                                mUploadMsgForAndroid5 = null
                            }
                        }

                        override fun onError(e: Throwable) {
                            dismissProgressDialog()
                            ToastUtils.showToast("图片压缩异常")
                        }

                    })
                    .launch()
        } else {
            ToastUtils.showToast("文件不存在")
        }

    }

    /**
     * Answers any pending chooser with null and clears it. With nothing pending it does nothing,
     * so every cancel or failure path can call it freely.
     */
    internal fun restoreUploadMsg() {
        if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5?.onReceiveValue(null)
            mUploadMsgForAndroid5 = null
        }
    }


    /**
     * Builds an exit-confirmation popup in which the close and cancel controls only dismiss it,
     * while confirm dismisses it and finishes the activity.
     */
    fun showExitLoginDialog() {
        var exitLoginPop = ExitLoginTipPopup(this)
        exitLoginPop.setOnInitPopupListener(object : ExitLoginTipPopup.OnInitPopupListener {
            // Runs when the popup initialises its views. It sets the prompt text and wires each
            // control to the popup instance passed in.
            override fun onInitPopup(reportPopup: ExitLoginTipPopup) {
                var ivCloseDialog = reportPopup.findViewById<ImageView>(R.id.iv_close_dialog)
                var rl_cancel = reportPopup.findViewById<RelativeLayout>(R.id.rl_cancel)
                var rl_confirm = reportPopup.findViewById<RelativeLayout>(R.id.rl_confirm)
                var tv_tip_content_1 = reportPopup.findViewById<TextView>(R.id.tv_tip_content_1)
                tv_tip_content_1.text = "确认退出当前页面？"
                ivCloseDialog.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        reportPopup.dismiss()
                    }
                })
                rl_cancel.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        reportPopup.dismiss()
                    }
                })

                rl_confirm.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        reportPopup.dismiss()
                        finish()
                    }
                })


            }
        })

        // Back presses and outside taps are ignored, so only the popup's own controls close it.
        XPopup.get(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(exitLoginPop)
                .show()
    }

    /**
     * Goes fullscreen in landscape and returns to non-fullscreen in portrait. This runs only when
     * the manifest lets the activity handle orientation changes itself; otherwise the activity is
     * recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> { //切换为横屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            Configuration.ORIENTATION_PORTRAIT -> { //切换为竖屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    /**
     * Destroys the WebView after the base teardown to release its resources. The null check covers
     * a layout that lacks the webview id.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<WebView>(R.id.webview) != null) {
            findViewById<WebView>(R.id.webview).destroy()
        }
    }



}
