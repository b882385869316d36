// Stand-in for StatusBarCompat (qiu.niorgai, not served by any registry here): only the members this app calls.
package qiu.niorgai;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Lets the activity's content run under the status bar. */
public final class StatusBarCompat {
    private StatusBarCompat() {
    }

    /** hideStatusBarBackground: true = fully transparent bar, false = a light dark tint. */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        // There is no Android version check, so this always calls setStatusBarColor, which exists
        // only from API 21 on; the library takes a separate path on older releases.
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x40000000);
    }
}
