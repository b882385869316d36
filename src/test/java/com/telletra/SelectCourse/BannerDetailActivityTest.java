/*
 * Logs in, takes the second home banner's link from the banner API and opens BannerDetailActivity
 * on it through ARouter. It then checks that the WebView loaded that link with the phone and token
 * appended.
 */
package com.telletra.SelectCourse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.telletra.SelectCourse.activity.BannerDetailActivity;

import org.junit.Test;

public class BannerDetailActivityTest extends CourseTestBase {

    @Test
    public void loadsTheBannerPageFromTheHost() throws Exception {
        String token = login("13800000001", "abc123");
        // the second home banner links to a page (the first opens the test list)
        JsonObject banner = post("api/banner/banner", token).getAsJsonArray("data").get(1).getAsJsonObject();
        String url = banner.get("bannerLinkUrl").getAsString();
        assertTrue(url, url.startsWith(server.baseUrl()));
        BannerDetailActivity a = open(ARouter.getInstance().build("/BannerDetailActivity/service").withString("mUrl", url));
        String loaded = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        // For phone 13800000001 and token t, the loaded URL starts with
        // url?strongBasePhone=13800000001&strongBaseToken=t; startsWith allows further parameters
        // after that.
        assertTrue(loaded, loaded.startsWith(url + "?strongBasePhone=13800000001&strongBaseToken=" + token));
    }
}
