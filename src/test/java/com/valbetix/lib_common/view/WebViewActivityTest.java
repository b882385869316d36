/*
 * Calls WebViewActivity.launchWebView from a plain activity and takes the Intent it started from
 * that activity's shadow. It builds WebViewActivity from that Intent, then reads the title view
 * and the URL the WebView last loaded.
 */
package com.valbetix.lib_common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valbetix.lib_common.R;
import com.valbetix.lib_common.bean.WebParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain Application replaces the manifest's, so this screen starts without the app's own
 * start-up code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityTest {

    @Test
    public void launchWebViewLoadsTheUrlUnderTheTitle() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebParams params = new WebParams();
        params.setTitle("讲义");
        params.setUrl("http://127.0.0.1:8080/files/a.doc");
        WebViewActivity.launchWebView(caller, params);
        Intent started = shadowOf(caller).getNextStartedActivity();

        // Building from the captured Intent rather than a new one proves the WebParams travel
        // inside the Intent that launchWebView made.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("讲义", ((TextView) activity.findViewById(R.id.comm_tv_center)).getText().toString());
        assertEquals("http://127.0.0.1:8080/files/a.doc",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
