/*
 * Values are rebuilt from system properties on each read and never cached; host does the
 * rewriting.
 */
package com.telletra.CommonLibrary.utils

/**
 * Hosts the app talks to. The system property "app.host" (e.g. "http://127.0.0.1:8080/") replaces
 * the scheme://host:port/ of every host built through host(url); unset, the code's own hosts stay.
 */
object ConstantUtils {

    private const val DEFAULT_HOST = "http://live.app.example/"

    /** Retrofit base URL (read each time, so a changed setting takes effect on the next screen). */
    @JvmStatic
    val HOST: String
        get() = host(DEFAULT_HOST)

    /** WeChat app id: the setting "wechat.appId" (default: the placeholder the code had) */
    @JvmStatic
    val WECHAT_APP_ID: String
        get() = System.getProperty("wechat.appId", "YOUR_WECHAT_APP_ID")

    @JvmStatic
    fun host(url: String): String {
        var setting = System.getProperty("app.host")
        if (setting.isNullOrEmpty()) return url
        // With the trailing slash added, the setting joins the url's path with exactly one slash.
        if (!setting.endsWith("/")) setting += "/"
        val start = url.indexOf("://")
        if (start < 0) return url
        val end = url.indexOf('/', start + 3)
        return if (end < 0) setting else setting + url.substring(end + 1)
    }
}
