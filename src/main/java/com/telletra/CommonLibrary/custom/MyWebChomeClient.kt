/*
 * Shows at most one full-screen video view: customView and customViewCallback are set together on
 * show and cleared together on hide. Title and file chooser requests are forwarded unchanged to
 * the callback the screen supplied.
 */
package com.telletra.CommonLibrary.custom

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * Chrome client of the web pages: hands the title and the file choosers to the screen, and shows
 * full-screen video in the given layout.
 */
class MyWebChomeClient(private val activity: Activity, private val videoLayout: FrameLayout,
                       private val callBack: OpenFileChooserCallBack) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        callBack.onReceivedTitle(view, title)
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                   fileChooserParams: FileChooserParams?): Boolean {
        // Returning true commits the screen to calling onReceiveValue on filePathCallback later;
        // false lets WebView cancel the request.
        return callBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams)
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second video while one is showing is refused at once through its own callback.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        // The video fills the layout, which is made visible only now and hidden again on hide.
        videoLayout.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoLayout.visibility = View.VISIBLE
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        videoLayout.removeView(view)
        videoLayout.visibility = View.GONE
        // customView is cleared before the callback runs, so a hide that arrives during the
        // callback returns at the first line.
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    interface OpenFileChooserCallBack {
        fun onReceivedTitle(view: WebView, title: String?)

        fun openFileChooserCallBack(uploadMsg: ValueCallback<Uri>?, acceptType: String?)

        fun openFileChooserCallBackAndroid5(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                            fileChooserParams: FileChooserParams?): Boolean
    }
}
