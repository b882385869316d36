/*
 * Checks that ImageZoomActivity.open starts the zoom screen, and that the screen, built from that
 * same intent, pages through the given paths starting at the given index.
 */
package com.lanvizo.imageselector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageZoomActivityTest {

    @Test
    public void openShowsTheGivenPage() {
        Application app = RuntimeEnvironment.getApplication();
        ImageZoomActivity.open(app, new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")), 1);
        // getNextStartedActivity removes the intent from the queue, so it is read once here and
        // then reused to build the activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageZoomActivity.class.getName(), started.getComponent().getClassName());

        ImageZoomActivity activity = Robolectric.buildActivity(ImageZoomActivity.class, started).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_zoom_image);
        assertEquals(2, pager.getAdapter().getCount());
        // Index 1 of two paths means the pager opens on the second image.
        assertEquals(1, pager.getCurrentItem());
    }
}
