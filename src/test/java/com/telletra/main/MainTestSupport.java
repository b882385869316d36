/*
 * Lets the home part's tests reach a signed-in state and observe navigation without going through
 * the login screens. login and loginByCode talk to the backend with plain HTTP form posts and
 * write the returned token, phone and student id into shared preferences, so a screen launched
 * afterwards finds a session. expectRoute rewrites ARouter's route table so that a route to a
 * screen of another part starts Probe instead, which nextStarted then reports. stop must run after
 * each test, since it resets the app host and a static dialog flag that would otherwise carry into
 * the next test.
 */
package com.telletra.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telletra.CommonLibrary.utils.SharePreUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Backend sign-in, route probes and waiting for the home part's tests. */
public final class MainTestSupport {
  private MainTestSupport() {
  }

  /** Stands in for a screen of another part: a route probed with {@link #expectRoute} opens this. */
  public static class Probe extends Activity {
  }

  /** Signs in on the stand-in with a password and stores the session as the login part does. */
  public static void login(BackendServer server, String phone, String pwd) throws Exception {
    // The answer's data object holds the session that storeSession saves.
    storeSession(post(server, "api/student/stuLogin", "phone=" + phone + "&pwd=" + pwd));
  }

  /** Signs in with an SMS code (the way to an account that has no password). */
  public static void loginByCode(BackendServer server, String phone) throws Exception {
    // Three calls in order: fetch a captcha key, send the SMS code with the captcha answer the
    // server keeps for that key, then log in with the code the server recorded for the phone.
    String key = post(server, "image-verifycode", "").getJSONObject("data").getString("key");
    post(server, "api/sendLoginVerifyCodeNew",
        "phone=" + phone + "&key=" + key + "&imageVerifyCode=" + URLEncoder.encode(server.captchaAnswer(key), "UTF-8"));
    storeSession(post(server, "api/student/code/stuLogin", "phone=" + phone + "&verifyCode=" + server.lastSmsCode(phone)));
  }

  private static void storeSession(JSONObject answer) {
    // Reads data.token, data.student.phone and data.student.stuId from the answer.
    JSONObject data = answer.getJSONObject("data");
    Application app = RuntimeEnvironment.getApplication();
    // Uses the same preference keys the login part writes.
    SharePreUtils.putPreString(app, "token", data.getString("token"));
    SharePreUtils.putPreString(app, "phone", data.getJSONObject("student").getString("phone"));
    SharePreUtils.putPreString(app, "studentId", data.getJSONObject("student").getString("stuId"));
  }

  private static JSONObject post(BackendServer server, String path, String form) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = c.getOutputStream()) {
      out.write(form.getBytes(StandardCharsets.UTF_8));
    }
    // getInputStream throws an IOException for an error status, so a failed post ends the test.
    try (InputStream in = c.getInputStream()) {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      // read returns -1 at the end of the stream, which stops the loop, and only the n bytes read
      // each time are copied.
      for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
      return JSON.parseObject(b.toString("UTF-8"));
    }
  }

  /** Points the path at {@link Probe}, so a navigation to a screen of another part shows as a started Probe. */
  @SuppressWarnings("unchecked")
  public static void expectRoute(String path) throws ClassNotFoundException {
    // Reaches the static route table in ARouter's Warehouse class through reflection.
    Map<String, RouteMeta> routes = (Map<String, RouteMeta>) ReflectionHelpers.getStaticField(
        Class.forName("com.alibaba.android.arouter.core.Warehouse"), "routes");
    // The group is the first path segment: for /LoginActivity/service the second slash is at index
    // 14, so substring(1, 14) gives LoginActivity.
    String group = path.substring(1, path.indexOf('/', 1));
    // Replaces any entry for the path, so navigating to it starts Probe instead of the real
    // screen.
    routes.put(path, RouteMeta.build(RouteType.ACTIVITY, Probe.class, path, group, null, -1, Integer.MIN_VALUE));
  }

  /**
   * Ends a test's backend; also lets the next test show a forced-logout prompt again (a logged-out start
   * gets one, and NetUtils keeps a static "shown" flag until it is confirmed).
   */
  public static void stop(BackendServer server) {
    server.stop();
    System.setProperty("app.host", "http://127.0.0.1:9/"); // the run's default (pom.xml)
    ReflectionHelpers.setStaticField(com.telletra.CommonLibrary.utils.NetUtils.class, "isHaveShowDialog", false);
  }

  /** A tap as a user makes it: apart from the last one (taps within 500 ms count as a double tap and are dropped). */
  public static void click(android.view.View view) {
    com.telletra.CommonLibrary.utils.AppUtil.Companion.setLastClickTime(0);
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Waits for the next started activity (ARouter starts it from a worker through the main looper); the
   * runtime permission request home makes at start is passed over.
   */
  public static Intent nextStarted() {
    Application app = RuntimeEnvironment.getApplication();
    // A one-element array lets the lambda hand out the intent it took.
    Intent[] found = new Intent[1];
    // Each poll consumes an intent; ones without a component, such as the permission request, are
    // dropped and polling goes on.
    await(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null && found[0].getComponent() != null);
    return found[0];
  }

  /** Runs the main looper until the condition holds (background work included), at most 10 s. */
  public static void await(BooleanSupplier condition) {
    // The deadline is checked only after a failed check, so a condition that already holds returns
    // at once without idling.
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      // Idling runs posted work, and the 10 ms sleep then gives worker threads time.
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
