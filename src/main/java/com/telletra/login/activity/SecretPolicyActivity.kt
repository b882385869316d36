/*
 * Shows the privacy policy page in a WebView on an MVP screen whose dependencies come from Dagger.
 * initialize applies the WebView settings first. It then installs a client that dismisses the
 * loading dialog when the page finishes, opens that dialog, and only then starts the load, so the
 * dialog is up before the finish callback can close it. The toolbar's back icon closes the screen.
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
import com.telletra.CommonLibrary.utils.LogUtil
import com.telletra.login.R
import com.telletra.login.component.DaggerSecretPolicyActivityComponent
import com.telletra.login.contract.SecretPolicyContract
import com.telletra.login.module.SecretPolicyActivityModule
import com.telletra.login.presenter.SecretPolicyPreseneter

class SecretPolicyActivity : BaseMVPActivity<SecretPolicyPreseneter>(), SecretPolicyContract.View, View.OnClickListener {
    private lateinit var iv_toolbar_left: ImageView
    private lateinit var tv_toolbar_center: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_secret_policy
    }

    /**
     * Builds the generated component from the application component and a module given this
     * activity, then injects into this activity.
     */
    override fun initInject() {
        DaggerSecretPolicyActivityComponent.builder()
                .appComponent(BaseApplication.appComponent)
                .secretPolicyActivityModule(
                        SecretPolicyActivityModule(
                                this
                        )
                )
                .build()
                .inject(this)
    }

    override fun initialize() {
        iv_toolbar_left = findViewById<View>(R.id.iv_toolbar_left) as ImageView
        tv_toolbar_center = findViewById<View>(R.id.tv_toolbar_center) as TextView
        iv_toolbar_left.visibility = View.VISIBLE
        tv_toolbar_center.text = "隐私政策"
        initJavaScript()
        val webView = findViewById<View>(R.id.webview) as WebView
        webView.webViewClient = object : WebViewClient() {
            // Runs when a page load ends; it turns JavaScript on again and closes the dialog
            // opened before loadUrl.
            override fun onPageFinished(paramWebView: WebView, paramString: String) {
                val webSettings = paramWebView.settings
                webSettings.javaScriptEnabled = true
                super.onPageFinished(paramWebView, paramString)
                dismissProgressDialog()
            }
        }
        getProgressDialog("加载中")
        webView.loadUrl(ConstantUtils.host("http://live.learning.example/views/privacyAgreementApp.html"))
        // Logs the address as written, before ConstantUtils.host is applied to it.
        LogUtil.e("http://live.learning.example/views/privacyAgreementApp.html")
        initEventListener()
    }

    private fun initEventListener() {
        iv_toolbar_left.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Taps that AppUtil.isDoubleClick flags are ignored, so a quick second tap does not repeat
        // the back action.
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
        // mixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // A wide viewport plus overview mode lays the page out at its own width and then zooms out
        // to fit the screen. LOAD_NO_CACHE below makes each visit fetch the page from the network.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.setSupportZoom(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
    }
}
