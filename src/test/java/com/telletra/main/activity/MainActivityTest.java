/*
 * Launches MainActivity from the app's launcher intent against a fresh backend server for each
 * test and checks the home shell. That covers the four-tab host, the guard that sends logged-out
 * users to login, the start-up profile fetch and the update dialog. setUp points app.host at the
 * server and marks a grade as already chosen, so no first-start popup gets in the way; tearDown
 * goes through MainTestSupport.stop to reset shared state. Tests that need a session sign in
 * through MainTestSupport before launching, and a navigation to another part shows up as a started
 * Probe through expectRoute.
 */
package com.telletra.main.activity;

import static com.telletra.main.MainTestSupport.await;
import static com.telletra.main.MainTestSupport.expectRoute;
import static com.telletra.main.MainTestSupport.login;
import static com.telletra.main.MainTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import backend.BackendServer;

import com.telletra.CommonLibrary.service.UpdateService;
import com.telletra.CommonLibrary.utils.SharePreUtils;
import com.telletra.CommonLibrary.utils.SpUtils;
import com.telletra.main.MainTestSupport;
import com.telletra.main.R;
import com.telletra.main.fragment.MineFragment;
import com.telletra.main.fragment.SelectCourseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher: home shell with four tabs, start-up tasks, update dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * A new server for each test, so published versions and sessions never carry over.
   */
  private BackendServer server;
  private Application app;

  @Before
  public void setUp() {
    server = BackendServer.start(0);
    System.setProperty("app.host", server.baseUrl());
    app = RuntimeEnvironment.getApplication();
    // the grade was chosen on an earlier start, so the first-start grade popup stays away
    SharePreUtils.putPreString(app, "select_course_local_gradeId", "1");
  }

  @After
  public void tearDown() {
    MainTestSupport.stop(server);
  }

  private MainActivity launch() {
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Fails if the manifest's launcher entry is not MainActivity.
    assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
    // setup() creates, starts and resumes the screen, which sets off its start-up tasks.
    return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
  }

  @Test
  public void launcherOpensCourseTabAndGuardsSessionTabs() throws Exception {
    MainActivity home = launch();
    FragmentTabHost tabs = home.findViewById(R.id.fragmentTabHost);
    assertEquals(0, tabs.getCurrentTab());
    // Tab 0 holds the course fragment under its tab tag.
    assertTrue(home.getSupportFragmentManager().findFragmentByTag("培优课程") instanceof SelectCourseFragment);
    assertEquals("培优课程", ((TextView) home.findViewById(R.id.tv_toolbar_center)).getText().toString());

    // logged out: "我的" falls back to the course tab and opens login
    expectRoute("/LoginActivity/service");
    // The login route is redirected before the tab change, because the guard navigates right away.
    tabs.setCurrentTab(3);
    // The guard puts the tab back to 0.
    assertEquals(0, tabs.getCurrentTab());
    assertEquals(MainTestSupport.Probe.class.getName(), nextStarted().getComponent().getClassName());

    // back twice exits
    home.onBackPressed();
    assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    home.onBackPressed();
    assertTrue(home.isFinishing());
  }

  @Test
  public void startFetchesProfileAndLoggedInTabsOpen() throws Exception {
    // The session is stored before launch, so the start-up fetch runs as a signed-in user.
    login(server, "13800000001", "abc123");
    MainActivity home = launch();
    // The profile arrives from a worker thread, so the test waits for the user name; the other
    // fields come from the same answer.
    await(() -> "张小明".equals(SpUtils.Companion.getSpUserName()));
    assertEquals("第一中学", SpUtils.Companion.getSpSchool());
    assertEquals("1", SpUtils.Companion.getSpGradeId());
    assertEquals("北京", SpUtils.Companion.getSpProvinceName());

    FragmentTabHost tabs = home.findViewById(R.id.fragmentTabHost);
    tabs.setCurrentTab(3);
    // Lets the fragment transaction for the tab change run.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(3, tabs.getCurrentTab());
    assertTrue(home.getSupportFragmentManager().findFragmentByTag("我的") instanceof MineFragment);
  }

  @Test
  public void newerVersionShowsUpdateDialogAndConfirmStartsDownload() {
    // A newer version with a last argument of 0 gives the optional dialog; forcedUpdateHidesCancel
    // passes 1 for the forced one.
    server.publishVersion(99, "9.9.9", 0);
    // The write-storage permission is granted before launch, and the confirm tap below is then
    // expected to start UpdateService straight away.
    shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    MainActivity home = launch();
    View[] dialog = new View[1];
    // The dialog is a DialogFragment shown after the version answer arrives, so the test polls
    // until its view exists.
    await(() -> (dialog[0] = findDialogView(home, R.id.tv_buy_success)) != null);
    // The buttons are looked up from the dialog's root view, not the activity's.
    View root = dialog[0].getRootView();
    assertEquals(View.VISIBLE, root.findViewById(R.id.rl_cancel).getVisibility());
    assertEquals(View.GONE, root.findViewById(R.id.rl_hard_update).getVisibility());

    root.findViewById(R.id.rl_confirm).performClick();
    // The download runs as UpdateService, given the version name and isFromHome true.
    Intent service = shadowOf(app).getNextStartedService();
    assertNotNull(service);
    assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
    assertEquals("9.9.9", service.getStringExtra("versionName"));
    assertTrue(service.getBooleanExtra("isFromHome", false));
  }

  @Test
  public void forcedUpdateHidesCancel() {
    server.publishVersion(99, "9.9.9", 1);
    MainActivity home = launch();
    View[] dialog = new View[1];
    await(() -> (dialog[0] = findDialogView(home, R.id.tv_buy_success)) != null);
    View root = dialog[0].getRootView();
    assertEquals(View.GONE, root.findViewById(R.id.rl_cancel).getVisibility());
    assertEquals(View.VISIBLE, root.findViewById(R.id.rl_hard_update).getVisibility());
    // The forced dialog leaves the home screen open beneath it.
    assertFalse(home.isFinishing());
  }

  /** A view of the shown NiceDialog (a DialogFragment in its own window). */
  static View findDialogView(MainActivity home, int id) {
    // Only dialog fragments that have a view are searched. The first match is returned, or null
    // when no shown dialog has the id.
    for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
      if (f instanceof androidx.fragment.app.DialogFragment && f.getView() != null) {
        View v = f.getView().findViewById(id);
        if (v != null) return v;
      }
    }
    return null;
  }
}
