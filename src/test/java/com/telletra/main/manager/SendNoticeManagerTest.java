/*
 * Sends push payloads to the home screen as local "xwpush_action" broadcasts and checks how
 * SendNoticeManager reacts. It checks navigation for push type 4, EventBus events for type 1, and
 * that a destroyed home screen can be garbage collected. The manager singleton is reset before
 * each test, and a grade id is stored before MainActivity is built.
 */
package com.telletra.main.manager;

import static com.telletra.main.MainTestSupport.expectRoute;
import static com.telletra.main.MainTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.telletra.CommonLibrary.utils.EventUtils;
import com.telletra.CommonLibrary.utils.SharePreUtils;
import com.telletra.main.MainTestSupport;
import com.telletra.main.activity.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Push messages reach home as the local broadcast "xwpush_action" and are routed by SendNoticeManager. */
@RunWith(RobolectricTestRunner.class)
public class SendNoticeManagerTest {
  private ActivityController<MainActivity> controller;
  private MainActivity home;
  /**
   * Filled by onNewMessage while this test is registered on the default EventBus.
   */
  private final List<Object> events = new ArrayList<>();

  @Subscribe
  public void onNewMessage(EventUtils.HaveNesMessage event) {
    events.add(event);
  }

  @Before
  public void setUp() {
    // the manager lives for the process: start from a clean one per test
    ReflectionHelpers.setStaticField(SendNoticeManager.class, "instance", null);
    SharePreUtils.putPreString(RuntimeEnvironment.getApplication(), "select_course_local_gradeId", "1");
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    home = controller.get();
  }

  private void push(String extra, int pushType) {
    // The extra payload is itself JSON, encoded as a string value inside the outer receiverinfo
    // object.
    String info = "{\"pushTarget\":\"JPUSH\",\"extra\":" + com.alibaba.fastjson.JSON.toJSONString(extra) + "}";
    home.sendBroadcast(new Intent("xwpush_action").setPackage(home.getPackageName())
        .putExtra("receiverinfo", info).putExtra("pushtype", pushType));
    // Idling the main looper delivers the broadcast and any follow-up work before the caller
    // asserts.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  @Test
  public void tappedLinkOpensBannerPageOtherMessagesOpenTheList() throws Exception {
    // expectRoute is called before each push so that the routed launch resolves to
    // MainTestSupport.Probe, which the assertions then check.
    expectRoute("/BannerDetailActivity/service");
    push("{\"msgType\":\"2\",\"msgLink\":\"http://127.0.0.1/views/activity.html\"}", 4);
    Intent page = nextStarted();
    assertEquals(MainTestSupport.Probe.class.getName(), page.getComponent().getClassName());
    assertEquals("http://127.0.0.1/views/activity.html", page.getStringExtra("mUrl"));

    expectRoute("/MessageActivity/service");
    push("{\"msgType\":\"1\"}", 4);
    assertEquals(MainTestSupport.Probe.class.getName(), nextStarted().getComponent().getClassName());
  }

  @Test
  public void aClosedHomeScreenIsNotKeptByTheManager() throws Exception {
    push("{\"msgType\":\"1\"}", 1);
    // Only a weak reference remains once the controller and the field are cleared, so collection
    // succeeds only if nothing else holds the activity.
    WeakReference<MainActivity> closed = new WeakReference<>(home);
    controller.pause().stop().destroy();
    controller = null;
    home = null;
    // Up to 50 collections, 20 ms apart, gives the collector about one second before the reference
    // is checked.
    for (int i = 0; i < 50 && closed.get() != null; i++) {
      System.gc();
      Thread.sleep(20);
    }
    assertNull(closed.get());
  }

  @Test
  public void arrivingMessageOnlyPostsNewMessageEvent() {
    EventBus.getDefault().register(this);
    try {
      push("{\"msgType\":\"1\"}", 1);
      assertEquals(1, events.size());
      // A payload without msgType must post nothing, so the count stays at 1.
      push("{}", 1);
      assertEquals(1, events.size());
    } finally {
      // Unregistering in finally keeps this instance off the shared default bus even if an
      // assertion fails.
      EventBus.getDefault().unregister(this);
    }
  }
}
