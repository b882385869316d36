/*
 * Checks that ARouter resolves MainService to a MainProvider both by interface type and by the
 * "/main/service" path. It then checks that the provider reports a live MainActivity and finishes
 * it.
 */
package com.telletra.main.provider;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telletra.CommonLibrary.inter.MainService;
import com.telletra.CommonLibrary.utils.SharePreUtils;
import com.telletra.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The MainService provider that the login part looks up: is home there, and finishing it. */
@RunWith(RobolectricTestRunner.class)
public class MainProviderTest {

  @Test
  public void tellsWhetherHomeExistsAndFinishesIt() {
    // Lookup by interface type must resolve to the provider, just as the lookup by path checked
    // next must.
    MainService byType = ARouter.getInstance().navigation(MainService.class);
    assertTrue(byType instanceof MainProvider);
    assertTrue(ARouter.getInstance().build("/main/service").navigation() instanceof MainProvider);

    // A stored grade id keeps the first-start grade popup from showing when home is built.
    SharePreUtils.putPreString(RuntimeEnvironment.getApplication(), "select_course_local_gradeId", "1");
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The provider must see the activity built just above. finishMainActivity acts on that same
    // instance, which then reports isFinishing.
    assertTrue(byType.isMainActivityExist());
    byType.finishMainActivity();
    assertTrue(home.isFinishing());
  }
}
