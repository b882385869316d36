// Stand-in for the NetEase live player (not served by any registry here): only the members this app calls.
package com.netease.neliveplayer.playerkit.sdk;

import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo;
import com.netease.neliveplayer.playerkit.sdk.model.StateInfo;

/** Player callbacks (all on the main thread); override the ones of interest. */
public abstract class LivePlayerObserver {
    public void onPreparing() {
    }

    public void onPrepared(MediaInfo mediaInfo) {
    }

    public void onError(int code, int extra) {
    }

    public void onHttpResponseInfo(int code, String msg) {
    }

    public void onFirstVideoRendered() {
    }

    public void onVideoDecoderOpen(int value) {
    }

    public void onFirstAudioRendered() {
    }

    public void onBufferingStart() {
    }

    public void onBufferingEnd() {
    }

    public void onBuffering(int percent) {
    }

    public void onStateChanged(StateInfo stateInfo) {
    }

    public void onLive(String id) {
    }

    public void onPlayError(String playerId, int code, long extra, String configTag) {
    }

    public void onAutoRetry(String url, int code, long extra, String reason) {
    }

    public void onAutoRetryFailed(String url, int code, long extra, String reason) {
    }
}
