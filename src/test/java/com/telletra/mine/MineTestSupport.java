/*
 * Shared setup and steps for the mine-screen tests. Each test class starts its own BackendServer
 * and points the app.host property at it. Before each test, the default student is logged in by
 * posting to the server and writing the session into the app's preferences. Tests then open
 * screens through ARouter, tap and type on them, and wait with waitFor, which keeps running the
 * main looper while answers arrive on other threads. One server serves all tests of a class, so
 * data one test changes is seen by the next.
 */
package com.telletra.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;
import backend.BackendServer;
import com.alibaba.android.arouter.launcher.ARouter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.telletra.CommonLibrary.utils.SharePreUtils;
import com.telletra.CommonLibrary.utils.SpUtils;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Backend stand-in per test class, a logged-in student per test, and the steps the mine tests take on screens. */
public abstract class MineTestSupport {
  /**
   * Default account, logged in before every test; me() reads this student's record from the
   * server.
   */
  protected static final String PHONE = "13800000001";
  protected static final String PASSWORD = "abc123";
  /**
   * Set once per test class and shared by all its tests.
   */
  protected static BackendServer server;
  /**
   * Real-time nanoTime of the previous click, used to space out taps; it is static, so it carries
   * over between tests.
   */
  private static long lastClickNanos;

  @BeforeClass
  public static void startBackend() {
    server = BackendServer.start(0);
    // Publishes the server's base URL under app.host, the property stopBackend resets afterwards.
    System.setProperty("app.host", server.baseUrl());
  }

  @AfterClass
  public static void stopBackend() {
    server.stop();
    System.setProperty("app.host", "http://127.0.0.1:9/"); // the run's default (pom.xml)
  }

  @Before
  public void logIn() {
    // Runs before each test, so every test starts with a fresh session for PHONE even if an
    // earlier test logged in another account.
    logIn(PHONE, PASSWORD);
  }

  /** Logs in on the stand-in and stores the session as the app's login screen does (token, phone, id, profile). */
  protected static void logIn(String phone, String password) {
    String body;
    if (password.isEmpty()) { // an account without a password logs in with an SMS code
      // The SMS route fetches an image captcha key and asks the server for that captcha's answer.
      // It then requests the SMS code with both, and logs in with the code the server last sent to
      // that phone.
      String key = field(post("image-verifycode", ""), "key");
      post("api/sendLoginVerifyCodeNew", "phone=" + phone + "&key=" + key + "&imageVerifyCode=" + server.captchaAnswer(key));
      body = post("api/student/code/stuLogin", "phone=" + phone + "&verifyCode=" + server.lastSmsCode(phone));
    } else {
      body = post("api/student/stuLogin", "phone=" + phone + "&pwd=" + password);
    }
    Application app = RuntimeEnvironment.getApplication();
    // Login answer fields are copied into preferences; a field missing from the answer is stored
    // as null, since field returns null for an absent name.
    SharePreUtils.putPreString(app, SpUtils.SP_TOKEN, field(body, "token"));
    SharePreUtils.putPreString(app, SpUtils.SP_PHONE, phone);
    SharePreUtils.putPreString(app, SpUtils.SP_STUDENT_ID, field(body, "stuId"));
    SharePreUtils.putPreString(app, SpUtils.SP_USER_NAME, field(body, "stuName"));
    SharePreUtils.putPreString(app, SpUtils.SP_SCHOOL, field(body, "school"));
    SharePreUtils.putPreString(app, SpUtils.SP_PROVINCE_NAME, field(body, "province"));
    SharePreUtils.putPreString(app, SpUtils.SP_GRADE_ID, field(body, "grade"));
  }

  /** A form POST straight to the stand-in (what another screen of the app would send). */
  protected static String post(String path, String form) {
    return post(path, form, null);
  }

  /** The same with the session's token header, as the app's signed-in requests carry it. */
  protected static String postSignedIn(String path, String form) {
    // Reads the token stored by logIn, so the request carries the current test's session.
    return post(path, form, SpUtils.Companion.getSpToken());
  }

  private static String post(String path, String form, String token) {
    try {
      // Paths are relative and are appended to baseUrl with no separator added.
      HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
      c.setRequestMethod("POST");
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      // Only signed-in calls carry the token header.
      if (token != null) c.setRequestProperty("token", token);
      try (OutputStream o = c.getOutputStream()) {
        o.write(form.getBytes(StandardCharsets.UTF_8));
      }
      // HttpURLConnection throws when the body of an error status is read, and every exception
      // becomes an AssertionError, so a failed request fails the test instead of returning a body.
      try (InputStream in = c.getInputStream()) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
      }
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Pulls a value out of JSON text with a regular expression instead of a parser. The first
   * "name": anywhere in the text wins, an opening quote is skipped, and the value runs up to the
   * next quote, comma or closing brace. For {"status":200,"data":"A1"}, status gives "200" and
   * data gives "A1"; a null value gives the text null, and an absent name gives null.
   */
  protected static String field(String json, String name) {
    Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
    return m.find() ? m.group(1) : null;
  }

  /**
   * Throws NumberFormatException when the answer has no status field, because field then returns
   * null.
   */
  protected static int status(String json) {
    return Integer.parseInt(field(json, "status"));
  }

  /**
   * Runs the main looper until the condition holds (network answers arrive on other threads); the
   * looper's clock moves on with real time, so animations and delayed posts (pull-to-refresh) run.
   */
  protected static void waitFor(String what, BooleanSupplier condition) {
    // Up to 500 rounds of 20 ms looper time plus 20 ms sleep, so a condition that never holds
    // fails after at least 10 s of real sleep.
    for (int i = 0; i < 500; i++) {
      // The looper runs before each check so callbacks posted by network threads get delivered.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      if (condition.getAsBoolean()) return;
      sleep(20);
    }
    fail("timed out waiting for " + what);
  }

  protected static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  /** A tap as a user makes it: outside the app's double-tap guard. */
  protected static void click(View v) {
    // If the last click was 200 ms ago, waitMs is 520 - 200 = 320 and the thread sleeps that long;
    // a first click, or one after a long gap, does not sleep.
    long waitMs = 520 - (System.nanoTime() - lastClickNanos) / 1_000_000;
    if (waitMs > 0) sleep(waitMs);
    // The shadow clock moves by the same 520 ms, so code reading Android's SystemClock also sees
    // the gap.
    ShadowSystemClock.advanceBy(Duration.ofMillis(520));
    v.performClick();
    lastClickNanos = System.nanoTime();
    // Idling after the tap runs whatever the click posted to the main thread before the caller
    // checks.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Sets the text directly, so text watchers run but no key events are sent.
   */
  protected static void type(Activity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
  }

  /**
   * Text of the latest toast, or null if none has been shown.
   */
  protected static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** Waits for the given toast (toasts are shown when an answer arrives). */
  protected static void waitForToast(String text) {
    // Compares the whole text, so a toast with any extra words never matches and the wait times
    // out.
    waitFor("toast " + text, () -> text.equals(toast()));
  }

  /** Navigates to an ARouter path (as the mine tab does) and brings up the screen it started. */
  protected static <T extends Activity> T open(String path, Class<T> type) {
    // Navigation records the started activity on the application's shadow; next then builds that
    // activity.
    ARouter.getInstance().build(path).navigation();
    return next(type);
  }

  protected static Intent nextStarted() {
    // Takes the intent off the queue, so each started screen can be read only once.
    return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** The screen the last navigation started, created and resumed. */
  protected static <T extends Activity> T next(Class<T> type) {
    Intent intent = nextStarted();
    assertNotNull("no screen was started", intent);
    assertEquals(type.getName(), intent.getComponent().getClassName());
    // setup() runs the screen through create, start and resume with the real intent, so it sees
    // its extras.
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** Waits until a tap has started a screen. */
  protected static void waitForNavigation() {
    // Peeks without consuming, so navigatedTo can still take the same intent afterwards.
    waitFor("a new screen", () -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
  }

  /** The extras of the screen the last navigation started, after checking that screen's class name. */
  protected static Bundle navigatedTo(String className) {
    Intent i = nextStarted();
    assertNotNull("no screen was started", i);
    assertEquals(className, i.getComponent().getClassName());
    // An empty Bundle is returned for no extras, so callers can read keys without a null check.
    return i.getExtras() == null ? new Bundle() : i.getExtras();
  }

  /** The XPopup of the given class shown over the screen, or null. */
  protected static <T extends View> T popup(Activity activity, Class<T> type) {
    // Only direct children of the decor view are searched.
    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    for (int i = 0; i < decor.getChildCount(); i++) {
      if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
    }
    return null;
  }

  /** The view of the NiceDialog shown by the screen, or null. */
  protected static View niceDialog(FragmentActivity activity) {
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      // Only a dialog that is added and has its view counts, so a dismissed or not yet created one
      // is skipped; the first match wins.
      if (f instanceof BaseNiceDialog && f.isAdded() && f.getView() != null) return f.getView();
    }
    return null;
  }

  /** Waits until the screen's "加载中" dialog is closed again (all answers it waited for arrived). */
  protected static void waitLoaded(Activity screen) {
    waitFor("the answers", () -> {
      // Reads the screen's private mProgressDialog field by reflection. A dialog not yet created
      // counts as loaded, so the wait can pass before a request starts.
      android.app.Dialog d = ReflectionHelpers.getField(screen, "mProgressDialog");
      return d == null || !d.isShowing();
    });
  }

  protected static Map<String, Object> me() {
    // Returns the server's current record of the default student, not what the app has cached.
    return server.student(PHONE);
  }
}
