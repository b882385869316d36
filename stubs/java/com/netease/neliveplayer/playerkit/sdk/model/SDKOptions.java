// Stand-in for the NetEase live player (not served by any registry here): only the members this app calls.
package com.netease.neliveplayer.playerkit.sdk.model;

import com.netease.neliveplayer.proxy.config.NEPlayerConfig;
import com.netease.neliveplayer.sdk.NELivePlayer;

/** Options given once to PlayerManager.init. */
public class SDKOptions {
    public NELivePlayer.OnSupportDecodeListener supportDecodeListener;
    public NEPlayerConfig privateConfig;
}
