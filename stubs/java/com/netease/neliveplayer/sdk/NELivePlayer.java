// Stand-in for the NetEase live player (not served by any registry here): only the members this app calls.
package com.netease.neliveplayer.sdk;

/** Holder of the player's callback types. */
public final class NELivePlayer {
    private NELivePlayer() {
    }

    /** Told whether the device can decode the stream in hardware. */
    public interface OnSupportDecodeListener {
        void onSupportDecode(boolean supportDecode);
    }
}
