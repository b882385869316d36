// Plain stand-in for the Umeng analytics SDK: only the members this app calls; nothing is recorded or sent.
package com.umeng.analytics;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onProfileSignIn(String id) {
    }

    public static void onProfileSignOff() {
    }
}
