// Test-only stand-in for androidx CoordinatorLayout (not served here): SmartRefreshLayout's kernel
// (DesignUtil) tests its content's parents against it. Drop it when stubs/java carries one.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
  public CoordinatorLayout(Context context) {
    super(context);
  }
}
