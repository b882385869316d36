/*
 * Before each test this signs in, sends a group text through HuanXinHelper and waits for the
 * MessageSend event. The tests then check the sent message, its stored copy in the conversation,
 * and what clearing the stored session does. LiveScreen collects the events that EventBus posts,
 * as a live screen would.
 */
package com.telletra.CommonLibrary.helper;

import static com.telletra.CommonLibrary.testing.CommonTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telletra.CommonLibrary.testing.CommonTestSupport.Screen;
import com.telletra.CommonLibrary.utils.EventUtils;
import com.telletra.CommonLibrary.utils.SharePreUtils;
import com.telletra.CommonLibrary.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Chat through the chat stand-in: a sent text reaches the live screen and the conversation; logout clears both. */
@RunWith(RobolectricTestRunner.class)
public class HuanXinHelperTest {
  /**
   * EventBus requires subscriber methods to be public and annotated with Subscribe. The lists and
   * counter are read by the tests after the events arrive.
   */
  public static class LiveScreen {
    final List<EMMessage> sent = new ArrayList<>();
    int logouts;

    @Subscribe public void on(EventUtils.MessageSend e) { sent.add(e.getMessage()); }
    @Subscribe public void on(EventUtils.LogoutSuccess e) { logouts++; }
  }

  private Screen screen;
  private final LiveScreen live = new LiveScreen();

  @Before
  public void signIn() {
    screen = Robolectric.buildActivity(Screen.class).setup().get();
    // The stored user name is what the sent message must carry as its nickname attribute.
    SharePreUtils.putPreString(screen, SpUtils.SP_USER_NAME, "张小明");
    SharePreUtils.putPreString(screen, SpUtils.SP_TOKEN, "t1");
    // Registered before the send, so the MessageSend event is not missed.
    EventBus.getDefault().register(live);
    EMClient.getInstance().login("13800000001", "x", null);
    HuanXinHelper.INSTANCE.sendTextMessage("老师好", "group-7");
    // Sending completes asynchronously, so setup waits until the event arrives; every test can
    // then rely on sent.get(0).
    await(() -> !live.sent.isEmpty());
  }

  @After
  public void unregister() {
    // The default EventBus outlives the test, so the subscriber is removed to keep it from
    // collecting events from later tests.
    EventBus.getDefault().unregister(live);
  }

  @Test
  public void sendsGroupText() {
    EMMessage m = live.sent.get(0);
    assertEquals("group-7", m.getTo());
    assertEquals("张小明", m.getStringAttribute("nickname"));
    List<EMMessage> kept = HuanXinHelper.INSTANCE.getAllConversationMessage("group-7");
    assertEquals("老师好", ((EMTextMessageBody) kept.get(kept.size() - 1).getBody()).getMessage());
  }

  @Test
  public void logoutClearsSessionAndSignsOutOfChat() {
    SpUtils.clearSpData(screen);
    assertEquals("", SpUtils.Companion.getSpToken());
    assertEquals("", SpUtils.Companion.getSpUserName());
    // The logout event is counted right after clearSpData returns, but the conversation may be
    // emptied later. That is why the wait accepts either null or an empty list.
    assertEquals(1, live.logouts);
    await(() -> {
      List<EMMessage> left = HuanXinHelper.INSTANCE.getAllConversationMessage("group-7");
      return left == null || left.isEmpty();
    });
  }
}
