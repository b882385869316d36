/*
 * Exposes methods to page JavaScript through @JavascriptInterface, recording the host Activity and
 * the cached user type when constructed. The WebView calls these methods on its own background
 * thread, not the main thread.
 */
package com.valbetix.lib_common.util;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.valbetix.lib_common.bean.WebParams;

import tools.Lite;

public class NativeHtml5Method {

    private Activity activity;
    public boolean isShowVideo;
    private LinearLayout videoLayout,cameraLayout;
    private WebParams webParams;
    private boolean isShowPic = true;
    private final String userType;
    private String scanUserType = "0";
    private Dialog saveDialog;
    private String noteJson;
    private String framePath;

    private boolean isfinish = true;



    public NativeHtml5Method(Activity activity) {
        this.activity = activity;
        userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);

    }

    @JavascriptInterface
    public void getNoteBookInfo(String json) {
        // Keeps only the latest JSON; each call replaces the previous one.
        noteJson = json;
    }

    /**
     * 测评状态变化回调，仅解析传入的JSON
     */
    @JavascriptInterface
    public void assessmentStateChange(String json){
        // The parse result is discarded, so the only effect is the parse itself, such as throwing
        // on malformed JSON.
        JSON.parseObject(json);

    }
}
