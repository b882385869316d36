/*
 * Shared base for the login part's Robolectric tests: one backend server per test class, whose
 * address the app reads from the app.host property, plus the steps every test takes through the
 * screens. Screens built here are kept in a static list and torn down after each test. The order
 * is: open or build a screen, use it with type and click, wait with waitFor, and leave cleanup to
 * closeScreens. Because server answers arrive on other threads, every helper that waits does so by
 * idling the main looper and polling a condition.
 */
package com.telletra.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import backend.BackendServer;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telletra.CommonLibrary.utils.AppUtil;
import com.telletra.login.activity.ImageVerifyActivity;
import java.util.function.BooleanSupplier;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Backend stand-in per test class, and the few steps every login-part test takes through the screens. */
public abstract class LoginTestSupport {
  /**
   * Static so that the class-level setup and teardown can reach it; tests read codes, captcha
   * answers and accounts from it.
   */
  protected static BackendServer server;
  /**
   * Every controller built during a test, kept for closeScreens to destroy.
   */
  private static final List<ActivityController<?>> screens = new ArrayList<>();

  @BeforeClass
  public static void startBackend() {
    server = BackendServer.start(0);
    // The app builds its request URLs from this property, so it must be set before any screen
    // opens.
    System.setProperty("app.host", server.baseUrl());
  }

  /** Screens left open would stay registered in the app's statics (task list, EventBus) for later tests. */
  @After
  public void closeScreens() {
    for (ActivityController<?> c : screens) {
      try {
        // Runs the remaining lifecycle steps, so the screen's destroy handling runs as it would on
        // a device.
        c.pause().stop().destroy();
      } catch (RuntimeException | Error ignored) {
        // already finished and destroyed by the app itself
      }
    }
    // Cleared so that the next test starts with nothing to close.
    screens.clear();
  }

  /** Creates and resumes a screen for the intent; it is destroyed after the test. */
  protected static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
    // setup() runs create, start and resume, so the screen can be used at once.
    ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
    screens.add(c);
    return c;
  }

  @AfterClass
  public static void stopBackend() {
    server.stop();
    System.setProperty("app.host", "http://127.0.0.1:9/"); // the run's default (pom.xml)
  }

  /** Runs the main looper until the condition holds (network answers arrive on other threads). */
  protected static void waitFor(String what, BooleanSupplier condition) {
    // Up to 500 rounds of idle, check and a 20 ms sleep, so about 10 s plus the looper's own time
    // before the test fails.
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idle();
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

  /** A tap; the app's 500 ms double-tap guard is cleared first, as a user's taps are seconds apart. */
  protected static void click(View v) {
    // A last click time of zero makes the previous tap look long ago, so the guard never drops
    // this one.
    AppUtil.Companion.setLastClickTime(0);
    v.performClick();
    // Runs what the tap posted to the main looper before returning.
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void type(Activity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
  }

  protected static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** Navigates to an ARouter path and brings up the screen it started. */
  protected static <T extends Activity> T open(String path, Class<T> type) {
    ARouter.getInstance().build(path).navigation();
    return next(type);
  }

  /** The screen the last navigation started, created and resumed. */
  protected static <T extends Activity> T next(Class<T> type) {
    // Peeking first keeps the wait from consuming the intent; get then removes it, so the next
    // call sees the following one.
    waitFor("a started screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // Fails if the navigation started some other screen.
    assertEquals(type.getName(), intent.getComponent().getClassName());
    ActivityController<T> c = build(type, intent);
    T activity = c.get();
    // the pages fill their phone fields from a worker thread when they are made
    sleep(50);
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** Answers the image captcha that {@code caller} opened for request 101 and hands the result back. */
  protected static void passCaptcha(Activity caller) {
    ShadowActivity.IntentForResult req = shadowOf(caller).getNextStartedActivityForResult();
    assertNotNull("captcha screen not started", req);
    // The caller must have started the captcha with request code 101.
    assertEquals(101, req.requestCode);
    ImageVerifyActivity captcha = build(ImageVerifyActivity.class, req.intent).get();
    // uuid is set once the server has issued the captcha key, and the answer is looked up by that
    // key.
    waitFor("captcha key", () -> ReflectionHelpers.getField(captcha, "uuid") != null);
    String key = ReflectionHelpers.getField(captcha, "uuid");
    type(captcha, R.id.image_code_et, server.captchaAnswer(key));
    click(captcha.findViewById(R.id.submit_vertical));
    // 102 is the result code the screen returns for a submitted code.
    assertEquals(102, shadowOf(captcha).getResultCode());
    // Hands the captcha's result to the caller as the answer to its request, which is how the
    // caller carries on.
    shadowOf(caller).receiveResult(req.intent, shadowOf(captcha).getResultCode(), shadowOf(captcha).getResultIntent());
  }
}
