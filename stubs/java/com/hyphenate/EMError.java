// Plain stand-in for the Hyphenate chat SDK: only the members this app calls; no server, messages are kept in memory.
package com.hyphenate;

/** Error codes reported to EMConnectionListener.onDisconnected. */
public final class EMError {
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;

    private EMError() {
    }
}
