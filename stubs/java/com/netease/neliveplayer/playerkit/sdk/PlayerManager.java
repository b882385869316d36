// Stand-in for the NetEase live player (not served by any registry here): only the members this app calls.
package com.netease.neliveplayer.playerkit.sdk;

import android.content.Context;

import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions;

/** Entry point: init once, then build players. */
public final class PlayerManager {
    private static SDKOptions sdkOptions;

    private PlayerManager() {
    }

    public static void init(Context context, SDKOptions options) {
        sdkOptions = options;
    }

    public static LivePlayer buildLivePlayer(Context context, String url, VideoOptions options) {
        if (sdkOptions == null) {
            throw new IllegalStateException("PlayerManager.init was not called");
        }
        return new LivePlayer(url, options);
    }
}
