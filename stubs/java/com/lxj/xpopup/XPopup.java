// Stand-in for XPopup early 1.x (not served by any registry here): only the members this app calls.
package com.lxj.xpopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One instance per activity: collects the options for the next popup, shows it over the
 * activity, and {@link #dismiss()} closes the popup it showed last.
 */
public class XPopup {
    private static final Map<Activity, XPopup> INSTANCES = new WeakHashMap<>();

    private final Activity activity;
    private PopupAnimation animation;
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private BasePopupView pending;
    private BasePopupView current;

    private XPopup(Activity activity) {
        this.activity = activity;
    }

    public static XPopup get(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalArgumentException("XPopup needs an Activity context");
        }
        synchronized (INSTANCES) {
            XPopup popup = INSTANCES.get(c);
            if (popup == null) {
                popup = new XPopup((Activity) c);
                INSTANCES.put((Activity) c, popup);
            }
            return popup;
        }
    }

    public XPopup popupAnimation(PopupAnimation animation) {
        this.animation = animation;
        return this;
    }

    public XPopup dismissOnBackPressed(boolean dismiss) {
        this.dismissOnBackPressed = dismiss;
        return this;
    }

    public XPopup dismissOnTouchOutside(boolean dismiss) {
        this.dismissOnTouchOutside = dismiss;
        return this;
    }

    public XPopup asCustom(BasePopupView popupView) {
        this.pending = popupView;
        return this;
    }

    public void show() {
        if (pending == null) {
            return;
        }
        current = pending;
        pending = null;
        current.show(activity, animation, dismissOnBackPressed, dismissOnTouchOutside);
        animation = null;
        dismissOnBackPressed = true;
        dismissOnTouchOutside = true;
    }

    public void dismiss() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }
}
