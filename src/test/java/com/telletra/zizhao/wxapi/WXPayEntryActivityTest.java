/*
 * Registers a recording subscriber on the default EventBus around each test, builds the pay entry
 * activity and hands it a PayResp with a chosen errCode. It then checks which event arrived and
 * that the activity finishes.
 */
package com.telletra.zizhao.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.telletra.CommonLibrary.utils.EventUtils;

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

/** WeChat's pay answer reaches the paying screen as an event, and the entry activity closes. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
  public static class PayingScreen {
    final List<Object> events = new ArrayList<>();

    @Subscribe public void on(EventUtils.WechatPaySuccess e) { events.add(e); }
    @Subscribe public void on(EventUtils.WechatPayGiveup e) { events.add(e); }
  }

  private final PayingScreen screen = new PayingScreen();

  @Before public void register() { EventBus.getDefault().register(screen); }
  /**
   * The default EventBus outlives the test, so without this the instance would keep receiving
   * events posted by later tests.
   */
  @After public void unregister() { EventBus.getDefault().unregister(screen); }

  private WXPayEntryActivity answer(int errCode) {
    WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
    PayResp resp = new PayResp();
    resp.errCode = errCode;
    // A fresh PayResp already reports the pay command type, so only errCode differs between the
    // tests.
    assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, resp.getType());
    // The assertions read the events right after this call, so the activity must post them on this
    // thread within onResp.
    activity.onResp(resp);
    return activity;
  }

  @Test
  public void paidPostsSuccess() {
    assertTrue(answer(BaseResp.ErrCode.ERR_OK).isFinishing());
    assertTrue(screen.events.get(0) instanceof EventUtils.WechatPaySuccess);
  }

  @Test
  public void cancelPostsGiveUp() {
    assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
    // Exactly one event shows that a cancel posts the give-up event alone, and not success as
    // well.
    assertEquals(1, screen.events.size());
    assertTrue(screen.events.get(0) instanceof EventUtils.WechatPayGiveup);
  }
}
