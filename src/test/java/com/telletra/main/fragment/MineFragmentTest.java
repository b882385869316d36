/*
 * Tests the "我的" tab of MainActivity, reached by switching the tab host to index 3, against a
 * local BackendServer. Each test first logs in by password or by SMS code, so the tab has a
 * session profile to show. expectOpens combines expectRoute, a click and nextStarted to check that
 * a row leads to the MainTestSupport.Probe activity for a route path. Rows that start their own
 * screens are checked by class name instead. The logout flow depends on every pending network
 * answer having landed first, because those answers write the displayed name.
 */
package com.telletra.main.fragment;

import static com.telletra.CommonLibrary.testing.CommonTestSupport.shownPopup;
import static com.telletra.main.MainTestSupport.await;
import static com.telletra.main.MainTestSupport.click;
import static com.telletra.main.MainTestSupport.expectRoute;
import static com.telletra.main.MainTestSupport.login;
import static com.telletra.main.MainTestSupport.loginByCode;
import static com.telletra.main.MainTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import backend.BackendServer;

import com.telletra.CommonLibrary.base.BaseApplication;
import com.telletra.CommonLibrary.custom.popupwindow.ExitLoginTipPopup;
import com.telletra.CommonLibrary.custom.popupwindow.NoPasswordTipPopup;
import com.telletra.CommonLibrary.utils.SharePreUtils;
import com.telletra.CommonLibrary.utils.SpUtils;
import com.telletra.main.MainTestSupport;
import com.telletra.main.R;
import com.telletra.main.activity.MainActivity;
import com.telletra.mine.activity.MineSetPasswordActivity;
import com.telletra.mine.activity.UserRetActivity;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "我的" tab: profile from the session, the mine screens by route, password state, log out. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
  private BackendServer server;
  private Application app;

  @Before
  public void setUp() {
    server = BackendServer.start(0);
    System.setProperty("app.host", server.baseUrl());
    app = RuntimeEnvironment.getApplication();
    SharePreUtils.putPreString(app, "select_course_local_gradeId", "1");
  }

  @After
  public void tearDown() {
    MainTestSupport.stop(server);
  }

  /**
   * Tab index 3 is the mine tab. Idling the main looper completes the switch, so the tab's views
   * can be found by id on home.
   */
  private MainActivity openMine() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((FragmentTabHost) home.findViewById(R.id.fragmentTabHost)).setCurrentTab(3);
    shadowOf(Looper.getMainLooper()).idle();
    return home;
  }

  /**
   * expectRoute is registered before the click, and nextStarted then takes the intent the click
   * produced. The assertion compares that intent's component with MainTestSupport.Probe.
   */
  private static void expectOpens(MainActivity home, int row, String path) throws Exception {
    expectRoute(path);
    click(home.findViewById(row));
    android.content.Intent started = nextStarted();
    // The path and the intent form the failure message, and a null component becomes the text
    // "null" instead of throwing. A wrong route therefore reports which row failed and what was
    // started.
    assertEquals(path + " " + started, MainTestSupport.Probe.class.getName(), String.valueOf(started.getComponent() == null ? null : started.getComponent().getClassName()));
  }

  @Test
  public void showsProfileOpensMineScreensAndLogsOut() throws Exception {
    login(server, "13800000001", "abc123");
    MainActivity home = openMine();
    TextView name = home.findViewById(R.id.tv_name);
    // The name comes from a network answer, so it is awaited instead of read at once.
    await(() -> "张小明".equals(name.getText().toString()));
    assertEquals("我的", ((TextView) home.findViewById(R.id.tv_toolbar_center)).getText().toString());

    expectOpens(home, R.id.rl_my_course, "/MyCourseActivity/service");
    expectOpens(home, R.id.rl_my_order, "/MyOrderActivity/service");
    expectOpens(home, R.id.rl_exchange_center, "/ExchangeCenterActivity/service");
    expectOpens(home, R.id.rl_personal_document, "/PersonalDocumentActivity/service");
    expectOpens(home, R.id.rl_about_us, "/AboutUsActivity/service");
    // the password is set: straight to changing it
    expectOpens(home, R.id.rl_modify_password, "/ModifyPasswordActivity/service");
    // reset password with an SMS code, and cancel the account: their own screens
    click(home.findViewById(R.id.rl_reset_password));
    // These two rows start named activities directly, so no expectRoute is needed for them.
    assertEquals(MineSetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    click(home.findViewById(R.id.rl_unregist));
    assertEquals(UserRetActivity.class.getName(), nextStarted().getComponent().getClassName());

    // the profile answers of the start and of the tab (both store the name) are in before logging out
    OkHttpClient http = BaseApplication.appComponent.getOkHttpClient();
    // runningCallsCount covers only calls in flight. The short sleep and the looper idle after it
    // let callbacks already posted to the main thread run as well.
    await(() -> http.dispatcher().runningCallsCount() == 0);
    Thread.sleep(200);
    shadowOf(Looper.getMainLooper()).idle();
    click(home.findViewById(R.id.rl_exit_login));
    ExitLoginTipPopup confirm = shownPopup(home, ExitLoginTipPopup.class);
    assertNotNull(confirm);
    // Confirming logout routes to the login path. Afterwards the stored token must be empty and
    // the name TextView cleared.
    expectRoute("/LoginActivity/service");
    click(confirm.findViewById(R.id.rl_confirm));
    assertEquals(MainTestSupport.Probe.class.getName(), nextStarted().getComponent().getClassName());
    assertTrue(SpUtils.Companion.getSpToken().isEmpty());
    assertEquals("", name.getText().toString());
  }

  @Test
  public void accountWithoutPasswordIsAskedToSetOne() throws Exception {
    // This account logs in by SMS code only. For it, the modify-password row shows
    // NoPasswordTipPopup instead of routing to the modify screen.
    loginByCode(server, "13800000002");
    MainActivity home = openMine();
    click(home.findViewById(R.id.rl_modify_password));
    NoPasswordTipPopup[] tip = new NoPasswordTipPopup[1];
    // The popup may appear only after an answer arrives. The one-element array lets the lambda
    // hand out the popup it found for use after await.
    await(() -> (tip[0] = shownPopup(home, NoPasswordTipPopup.class)) != null);
    expectRoute("/SetPasswordActivity/service");
    click(tip[0].findViewById(R.id.rl_set_password));
    assertEquals(MainTestSupport.Probe.class.getName(), nextStarted().getComponent().getClassName());
  }

  @Test
  public void loggedOutRowTapGoesToLogin() throws Exception {
    login(server, "13800000001", "abc123");
    MainActivity home = openMine();
    // Clearing the stored token after the tab is built makes the next row tap treat the user as
    // logged out. The order row therefore routes to the login path instead of its own screen.
    SharePreUtils.putPreString(app, "token", "");
    expectOpens(home, R.id.rl_my_order, "/LoginActivity/service");
  }
}
