/*
 * Checks SettingImageZoomActivity: it opens on the position passed in the intent, a thumbnail tap
 * moves the pager, and confirming returns the list with the page then shown moved to the front.
 */
package com.lanvizo.imageselector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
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
public class SettingImageZoomActivityTest {

    @Test
    public void opensAtThePositionAndReturnsThePageShownFirst() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingImageZoomActivity.class)
                .putStringArrayListExtra(SettingImageZoomActivity.URLLIST, urls)
                .putExtra("postion", 1);
        SettingImageZoomActivity activity = Robolectric.buildActivity(SettingImageZoomActivity.class, intent).setup().get();
        // Runs the work the activity posted to the main looper during setup before the pager
        // position is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.vp_zoom_image);
        assertEquals(1, pager.getCurrentItem());

        RecyclerView thumbnails = activity.findViewById(R.id.recycle_view);
        // Measuring and laying out the RecyclerView creates its view holders; without this step
        // findViewHolderForAdapterPosition returns null.
        thumbnails.measure(1080, 200);
        thumbnails.layout(0, 0, 1080, 200);
        thumbnails.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, pager.getCurrentItem());
        // a swipe after the tap: the page shown is the choice
        pager.setCurrentItem(2);

        activity.findViewById(R.id.sele_setting_img).performClick();
        // With pages a, b, c and c on screen, the result lists c first and the rest keep their
        // order: c, a, b.
        assertEquals(106, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("/sdcard/c.jpg", "/sdcard/a.jpg", "/sdcard/b.jpg"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("settingurls"));
    }
}
