/*
 * Sends real requests through NetUtils.postMethod to the local BackendServer and records what
 * reaches a Recorder listener. A 200 response goes to onSuccess; the 141 forced-logout and 108
 * verification statuses go to onIntercept with their popups; a dropped connection goes to onError.
 * Requests are built through HttpApi with the app's OkHttpClient and signed headers, the way a
 * screen module builds them. Each test waits on the recorder or on a popup attached to the Screen.
 */
package com.telletra.CommonLibrary.utils;

import static com.telletra.CommonLibrary.testing.CommonTestSupport.await;
import static com.telletra.CommonLibrary.testing.CommonTestSupport.shownPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import backend.BackendServer;
import com.telletra.CommonLibrary.R;
import com.telletra.CommonLibrary.base.BaseApplication;
import com.telletra.CommonLibrary.base.BaseBean;
import com.telletra.CommonLibrary.bean.LoginBean;
import com.telletra.CommonLibrary.bean.UpdateVersionBean;
import com.telletra.CommonLibrary.bean.UserInfoBean;
import com.telletra.CommonLibrary.custom.popupwindow.TipPopup;
import com.telletra.CommonLibrary.custom.popupwindow.VerifyLoginCustomTipPop;
import com.telletra.CommonLibrary.http.HttpApi;
import com.telletra.CommonLibrary.testing.CommonTestSupport.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** NetUtils.postMethod + BaseSubscriber against the backend stand-in, through the app's HttpApi. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {
  private BackendServer server;
  private HttpApi api;
  private Screen screen;

  /** Records what the pipeline hands to the listener. */
  static class Recorder<T extends BaseBean> extends NetUtils.BaseNetListener<T> {
    final List<T> success = new ArrayList<>();
    final List<T> intercepted = new ArrayList<>();
    final List<Throwable> errors = new ArrayList<>();

    @Override public void onSuccess(T t) { success.add(t); }
    @Override public void onError(Throwable e) { errors.add(e); }
    @Override public void onIntercept(T t) { intercepted.add(t); }
  }

  @Before
  public void setUp() {
    server = BackendServer.start(0);
    // Set before the Retrofit below is built, because its base URL comes from
    // ConstantUtils.getHOST() and must point at this server's port.
    System.setProperty("app.host", server.baseUrl());
    // the Retrofit a screen module builds
    api = new Retrofit.Builder()
        .baseUrl(ConstantUtils.getHOST())
        .client(BaseApplication.appComponent.getOkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(HttpApi.class);
    // The Screen is the activity the pipeline shows its popups on, and the one that finishes on
    // forced logout.
    screen = Robolectric.buildActivity(Screen.class).setup().get();
  }

  @After
  public void tearDown() {
    server.stop();
    // Restored so later tests do not aim at the port of a stopped server.
    System.setProperty("app.host", "http://127.0.0.1:9/"); // the run's default (pom.xml)
  }

  private static TreeMap<String, String> params(String phone) {
    // Each test uses the same TreeMap for the body and for the signature, so the signed fields
    // match what is sent.
    return AppUtil.Companion.getParamMap(true, phone);
  }

  private static java.util.Map<String, String> headers(String token, String phone, TreeMap<String, String> params) {
    // The signature is computed from the params as they are at this call; any field added
    // afterwards would not be signed.
    return AppUtil.Companion.getHeadMap(token, phone, "", AppUtil.Companion.getSignTreeMap(params));
  }

  @Test
  public void status200ReachesOnSuccess() {
    Recorder<UpdateVersionBean> r = new Recorder<>();
    TreeMap<String, String> p = params("");
    NetUtils.INSTANCE.postMethod(api.updateVersion(headers("", "", p), p), screen, null, r);
    await(() -> !r.success.isEmpty());
    assertEquals(200, r.success.get(0).getStatus());
    assertNotNull(r.success.get(0).getData().getDownLoadUrl());
  }

  @Test
  public void status141ShowsForcedLogoutClearsSessionAndLogsOut() {
    // A stored token and phone make this a signed-in request, which the server answers with 141.
    SharePreUtils.putPreString(screen, SpUtils.SP_TOKEN, "stale-token");
    SharePreUtils.putPreString(screen, SpUtils.SP_PHONE, "13800000001");
    Recorder<UserInfoBean> r = new Recorder<>();
    TreeMap<String, String> p = params("13800000001");
    NetUtils.INSTANCE.postMethod(api.getUserInfo(headers("stale-token", "13800000001", p), p), screen, null, r);
    // The forced-logout popup shows that the 141 branch ran; the checks below follow from it.
    await(() -> shownPopup(screen, TipPopup.class) != null);

    assertEquals(141, r.intercepted.get(0).getStatus());
    assertTrue(r.success.isEmpty());
    // The stored token is already cleared before the user confirms.
    assertEquals("", SpUtils.Companion.getSpToken());
    TipPopup popup = shownPopup(screen, TipPopup.class);
    assertEquals("您的账号已在其他设备登录，请重新登录",
        ((TextView) popup.findViewById(R.id.tv_tip_content)).getText().toString());

    // Confirming closes the popup, shows the logout toast and finishes the screen.
    popup.findViewById(R.id.rl_confirm).performClick();
    assertNull(shownPopup(screen, TipPopup.class));
    assertEquals("用户已退出", ShadowToast.getTextOfLatestToast());
    assertTrue(screen.isFinishing());
  }

  @Test
  public void status108ShowsVerifyCodePrompt() {
    Recorder<LoginBean> r = new Recorder<>();
    TreeMap<String, String> p = params("13900000099");
    // pwd is added before headers() signs the map, so the password is part of the signature.
    p.put("pwd", "abc123");
    NetUtils.INSTANCE.postMethod(api.loginPassMethod(headers("", "13900000099", p), p), screen, null, r);
    await(() -> shownPopup(screen, VerifyLoginCustomTipPop.class) != null);

    assertEquals(108, r.intercepted.get(0).getStatus());
    // The close icon dismisses the verification prompt.
    shownPopup(screen, VerifyLoginCustomTipPop.class).findViewById(R.id.iv_close_dialog).performClick();
    assertNull(shownPopup(screen, VerifyLoginCustomTipPop.class));
  }

  @Test
  public void transportErrorReachesOnError() {
    // With the server stopped, the connection is refused, so the call reaches onError and never
    // onSuccess.
    server.stop();
    Recorder<UpdateVersionBean> r = new Recorder<>();
    TreeMap<String, String> p = params("");
    NetUtils.INSTANCE.postMethod(api.updateVersion(headers("", "", p), p), screen, null, r);
    await(() -> !r.errors.isEmpty());
    assertTrue(r.success.isEmpty());
  }
}
