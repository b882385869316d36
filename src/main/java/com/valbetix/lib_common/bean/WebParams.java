/*
 * Serializable holder for web page settings: a title, a url, a share url, a back type, whether the
 * title shows, and an extra JSON object.
 */
package com.valbetix.lib_common.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class WebParams implements Serializable {

    /**
     * Defaults to true, so the title shows unless setShowTitle(false) is called.
     */
    private boolean isShowTitle = true;

    private int backtype;

    private String title, url, shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getBacktype() {
        return backtype;
    }

    public void setBacktype(int backtype) {
        this.backtype = backtype;
    }


    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    /**
     * Starts as an empty JSONObject, so getWebJson is non-null unless setWebJson is given null.
     */
    private JSONObject webJson = new JSONObject();

    public JSONObject getWebJson() {
        return webJson;

    }

    public void setWebJson(JSONObject webJson) {
        this.webJson = webJson;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
