/*
 * Static helper that dismisses the soft keyboard. It asks InputMethodManager to hide input for a
 * window token taken from the given activity.
 */
package com.valbetix.lib_common.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UtilInputMethod {

    /** Hides the soft keyboard of the activity's window; other contexts are ignored. */
    public static void hiddenInputMethod(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still carries the window's token, so the hide
        // request is still sent.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
