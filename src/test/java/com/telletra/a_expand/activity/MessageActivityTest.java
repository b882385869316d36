/*
 * Runs MessageActivity and MessageSettingActivity against a local backend started fresh for each
 * test, after the app host is pointed at it once for the class. Each test logs in first. Read
 * status is checked by posting straight to the message-list endpoint rather than through the UI.
 * The push switch test uses no network and only builds and destroys setting screens.
 */
package com.telletra.a_expand.activity;

import static com.telletra.CommonLibrary.testing.CommonTestSupport.await;
import static com.telletra.a_expand.ExpandTestSupport.ensureRoute;
import static com.telletra.a_expand.ExpandTestSupport.login;
import static com.telletra.a_expand.ExpandTestSupport.nextStarted;
import static com.telletra.a_expand.ExpandTestSupport.open;
import static com.telletra.a_expand.ExpandTestSupport.post;
import static com.telletra.a_expand.ExpandTestSupport.startBackend;
import static com.telletra.a_expand.ExpandTestSupport.useBackendHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import com.alibaba.fastjson.JSONArray;
import com.telletra.a_expand.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Station messages (read, link, all marked read) and the push setting. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
  /**
   * Each test gets its own server, which is stopped afterwards so later tests start from fresh
   * backend state.
   */
  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    server = startBackend();
    login(server, "13800000001", "abc123");
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @BeforeClass
  public static void pointAtBackend() {
    useBackendHost();
  }

  @AfterClass
  public static void clearHost() {
    System.setProperty("app.host", "http://127.0.0.1:9/"); // the run's default (pom.xml)
  }

  /**
   * Posts to the same list endpoint the screen uses and returns its data array, where
   * messageStatus 0 means unread and 1 means read.
   */
  private JSONArray messages() throws Exception {
    return post(server, "api/stationMessage/getStationMessageList").getJSONArray("data");
  }

  @Test
  public void showsMessagesMarksThemReadAndOpensALink() throws Exception {
    ensureRoute("/BannerDetailActivity/service");
    // The first message starts unread, so the later read status can only come from opening the
    // screen.
    assertEquals(0, messages().getJSONObject(0).getIntValue("messageStatus"));
    MessageActivity screen = open(MessageActivity.class, "/MessageActivity/service");
    RecyclerView list = screen.findViewById(R.id.mesasgerecle);
    await(() -> list.getAdapter().getItemCount() == 2);
    // Marking read happens in the background, so the server is polled until both messages report
    // status 1. Checked exceptions are rethrown as AssertionError because the lambda cannot throw
    // them.
    await(() -> {
      try {
        JSONArray m = messages();
        return m.getJSONObject(0).getIntValue("messageStatus") == 1 && m.getJSONObject(1).getIntValue("messageStatus") == 1;
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    });

    // A holder for position 1 is created and bound by hand, so the link row can be checked without
    // depending on layout.
    RecyclerView.ViewHolder withLink = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
    list.getAdapter().bindViewHolder(withLink, 1);
    TextView link = withLink.itemView.findViewById(R.id.messagelink);
    assertEquals(server.baseUrl() + "views/activity.html", link.getText().toString());
    link.performClick();
    // Clicking the link should launch the banner page, with the same URL passed in the mUrl extra.
    Intent banner = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(server.baseUrl() + "views/activity.html", banner.getStringExtra("mUrl"));

    screen.findViewById(R.id.setting_tv).performClick();
    assertEquals(MessageSettingActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
  }

  @Test
  public void twoScreensWaitingForTheirListsAtOnceBothGetIt() {
    MessageActivity first, second;
    synchronized (server) { // the stand-in answers once both requests are out
      first = open(MessageActivity.class, "/MessageActivity/service");
      second = open(MessageActivity.class, "/MessageActivity/service");
    }
    RecyclerView one = first.findViewById(R.id.mesasgerecle), two = second.findViewById(R.id.mesasgerecle);
    // Both lists must reach two items, so a response that reached only one of the waiting screens
    // fails the test.
    await(() -> one.getAdapter().getItemCount() == 2 && two.getAdapter().getItemCount() == 2);
  }

  @Test
  public void thePushSwitchIsKeptAcrossVisits() {
    // setup runs the full lifecycle up to resumed, so the switch shows its stored state before it
    // is toggled.
    ActivityController<MessageSettingActivity> first = Robolectric.buildActivity(MessageSettingActivity.class).setup();
    CompoundButton swtich = first.get().findViewById(R.id.swtich);
    swtich.setChecked(true);
    // Destroying the first screen before building a new one shows the checked state was stored,
    // not kept in the old view.
    first.pause().stop().destroy();
    assertTrue(((CompoundButton) Robolectric.buildActivity(MessageSettingActivity.class).setup().get()
        .findViewById(R.id.swtich)).isChecked());
    ((CompoundButton) Robolectric.buildActivity(MessageSettingActivity.class).setup().get().findViewById(R.id.swtich)).setChecked(false);
    assertFalse(((CompoundButton) Robolectric.buildActivity(MessageSettingActivity.class).setup().get()
        .findViewById(R.id.swtich)).isChecked());
  }
}
