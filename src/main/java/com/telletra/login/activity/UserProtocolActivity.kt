/*
 * Shows the user agreement page in a WebView on an MVP screen whose dependencies are provided
 * through Dagger. initialize configures the WebView and sets a client that closes the loading
 * dialog once the page finishes. It then shows the dialog and loads the page, so the dialog exists
 * before the finish callback dismisses it. Tapping the toolbar's back icon leaves the screen.
 */
package com.telletra.login.activity

import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ConstantUtils
import com.telletra.login.R
import com.telletra.login.component.DaggerUserProtocolActivityComponent
import com.telletra.login.contract.UserProtocolContract
import com.telletra.login.module.UserProtocolActivityModule
import com.telletra.login.presenter.UserProtocolPreseneter

class UserProtocolActivity: BaseMVPActivity<UserProtocolPreseneter>(), UserProtocolContract.View, View.OnClickListener {
    private lateinit var iv_toolbar_left: ImageView
    private lateinit var tv_toolbar_center: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_user_protocol
    }

    /**
     * Combines the application component with a module built from this activity, then injects into
     * this activity.
     */
    override fun initInject() {
        DaggerUserProtocolActivityComponent.builder()
                .appComponent(BaseApplication.appComponent)
                .userProtocolActivityModule(
                        UserProtocolActivityModule(
                                this
                        )
                )
                .build()
                .inject(this)
    }

    override fun initialize() {
        // Both lateinit views are assigned here first; reading either one before initialize runs
        // throws.
        iv_toolbar_left = findViewById<View>(R.id.iv_toolbar_left) as ImageView
        tv_toolbar_center = findViewById<View>(R.id.tv_toolbar_center) as TextView
        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "用户协议"
        initJavaScript()
        val webView = findViewById<View>(R.id.webview) as WebView
        webView.webViewClient = object : WebViewClient() {
            // Called at the end of each page load; it re-enables JavaScript and dismisses the
            // dialog shown before loadUrl.
            override fun onPageFinished(paramWebView: WebView, paramString: String) {
                val webSettings = paramWebView.settings
                webSettings.javaScriptEnabled = true
                super.onPageFinished(paramWebView, paramString)
                dismissProgressDialog()
            }
        }
        getProgressDialog("加载中")
        webView.loadUrl(ConstantUtils.host("http://live.learning.example/views/userAgreementApp.html"))
        initEventListener()
    }

    private fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A tap that AppUtil.isDoubleClick reports as a repeat does nothing.
        if (AppUtil.isDoubleClick()) {
            return
        }
        val id = v?.id
        if (id == R.id.iv_toolbar_left) {
            onBackPressed()
        }
    }

    private fun initJavaScript() {
        val webView = findViewById<View>(R.id.webview) as WebView
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        // The mixed content setter is available only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.setSupportZoom(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // DOM storage lets the page use Web Storage. LOAD_NO_CACHE skips the cache, so the
        // agreement text is fetched again on every visit.
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

}
