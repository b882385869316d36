// Stand-in for XPopup early 1.x (not served by any registry here): only the members this app calls.
package com.lxj.xpopup.enums;

/** How a popup enters. */
public enum PopupAnimation {
    ScaleAlphaFromCenter
}
