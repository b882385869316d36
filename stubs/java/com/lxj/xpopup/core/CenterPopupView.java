// Stand-in for XPopup early 1.x (not served by any registry here): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup whose layout sits in the middle of the screen. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
