// Test-only stand-in for Material Components' AppBarLayout (not served here): SmartRefreshLayout's
// kernel (DesignUtil) links against it when it looks for a CoordinatorLayout around its content.
// Only the members the kernel calls. Drop it when stubs/java carries one.
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
  private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

  public AppBarLayout(Context context) {
    super(context);
  }

  public interface OnOffsetChangedListener {
    void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
  }

  public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    listeners.add(listener);
  }

  /** Nothing here scrolls away. */
  public int getTotalScrollRange() {
    return 0;
  }
}
