// Stand-in for the NetEase live player (not served by any registry here): only the members this app calls.
package com.netease.neliveplayer.playerkit.sdk.model;

public enum VideoScaleMode {
    NONE, FIT
}
