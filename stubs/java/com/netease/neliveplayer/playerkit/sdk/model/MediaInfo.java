// Stand-in for the NetEase live player (not served by any registry here): only the members this app calls.
package com.netease.neliveplayer.playerkit.sdk.model;

/** What the player learned about the stream when it was prepared. */
public class MediaInfo {
    private final String url;

    public MediaInfo(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "MediaInfo{" + url + "}";
    }
}
