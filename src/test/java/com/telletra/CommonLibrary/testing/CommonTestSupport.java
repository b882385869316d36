/*
 * Gives the common tests a minimal activity and two helpers. await pumps the main looper while
 * polling a condition, and shownPopup finds a popup attached to a screen's decor view.
 */
package com.telletra.CommonLibrary.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.telletra.CommonLibrary.base.BaseActivity;

import java.util.function.BooleanSupplier;

/** A plain screen on the common base class, and waiting helpers for the common part's tests. */
public final class CommonTestSupport {
  private CommonTestSupport() {
  }

  /** The smallest BaseActivity: it registers with the task manager and EventBus like every screen. */
  public static class Screen extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
      // The theme is set before super.onCreate, so it is in place before the base class sets up
      // the layout.
      setTheme(com.telletra.zizhao.R.style.AppTheme);
      super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
      return com.telletra.CommonLibrary.R.layout.common_layout_error_view;
    }

    @Override
    protected void initialize() {
    }
  }

  /** Runs the main looper until the condition holds (background work included), at most 10 s. */
  public static void await(BooleanSupplier condition) {
    // The condition is checked before each pass, so one that is already true returns without
    // idling; the deadline is checked only while the condition is false.
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      // Idling runs posted main-thread callbacks, and the short sleep gives background threads
      // time to post their results.
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        // An interrupt fails the test instead of being swallowed.
        throw new AssertionError(e);
      }
    }
  }

  /** The popup of the given class shown over the screen, or null. */
  public static <T extends View> T shownPopup(android.app.Activity activity, Class<T> type) {
    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    for (int i = 0; i < decor.getChildCount(); i++) {
      // Only direct children are scanned, and the first match wins.
      if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
    }
    return null;
  }
}
