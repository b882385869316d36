/*
 * Screen that shows one URL. launchWebView puts WebParams into the intent. initView builds the
 * WebView, and initData reads the params back to set the title and load the page. initData uses
 * the webView field set in initView, so initView has to run first.
 */
package com.valbetix.lib_common.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valbetix.lib_common.R;
import com.valbetix.lib_common.base.java.ZbBaseActivity;
import com.valbetix.lib_common.bean.WebParams;
import com.valbetix.lib_common.tools.TitleCommonLayout;

/**
 * Shows a web page: WebParams' url in a WebView under a title bar with WebParams' title.
 */
public class WebViewActivity extends ZbBaseActivity {

    /**
     * The same key is used by launchWebView to write the extra and by initData to read it back.
     */
    private static final String EXTRA_WEB_PARAMS = "webParams";

    public static void launchWebView(Activity activity, WebParams params) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_WEB_PARAMS, params);
        activity.startActivity(intent);
    }

    private WebView webView;

    @Override
    public void initView() {
        setContentView(R.layout.lib_activity_web_view);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // Precondition: the intent carries WebParams, as launchWebView ensures; without it, params
        // is null here.
        WebParams params = (WebParams) getIntent().getSerializableExtra(EXTRA_WEB_PARAMS);
        TitleCommonLayout title = findViewById(R.id.web_title);
        title.setCenterText(params.isShowTitle(), params.getTitle());
        // A null url leaves the page blank while the title still shows.
        if (params.getUrl() != null) {
            webView.loadUrl(params.getUrl());
        }
    }
}
