/*
 * Opens the image pager through its ARouter path with index 1 and three file paths, then reads
 * back the Intent that the navigation started. It builds the activity from that Intent and checks
 * the selected page, the counter text and the url argument of the page fragment.
 */
package me.nereo.multi_image_selector.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telletra.CommonLibrary.custom.HackyViewPager;
import com.telletra.CommonLibrary.testing.CommonTestSupport;

import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.fragment.ImageDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScrollImagePagerActivityTest {

    @Test
    public void routeOpensThePageAtTheIndexWithItsCounter() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        ARouter.getInstance().build("/ScrollImagePagerActivity/service")
                .withInt("image_index", 1)
                .withStringArrayList("image_urls", urls)
                .navigation();
        // Navigation without an activity context starts from the Application, so the Intent is
        // recorded on the Application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ScrollImagePagerActivity.class.getName(), started.getComponent().getClassName());

        ScrollImagePagerActivity activity = Robolectric.buildActivity(ScrollImagePagerActivity.class, started).setup().get();
        // Runs the work that setup posted to the main looper, so the pager and counter are read in
        // their settled state.
        shadowOf(Looper.getMainLooper()).idle();
        HackyViewPager pager = activity.findViewById(R.id.hacky_view_pager);
        assertEquals(1, pager.getCurrentItem());
        // The counter is one-based: index 1 of three paths shows 2/3.
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.tv_toolbar_center)).getText().toString());
        // instantiateItem at position 1 yields the fragment for the second path, which carries
        // that path in its arguments under url.
        ImageDetailFragment page = (ImageDetailFragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("/sdcard/b.jpg", page.getArguments().getString("url"));

        // the three pages' files are missing: wait for each failed load's toast, so that none lands in a later test
        CommonTestSupport.await(() -> ShadowToast.shownToastCount() >= 3);
        assertEquals("下载错误", ShadowToast.getTextOfLatestToast());
    }
}
