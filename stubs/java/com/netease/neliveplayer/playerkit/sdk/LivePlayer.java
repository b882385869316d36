// Stand-in for the NetEase live player (not served by any registry here): only the members this app calls.
package com.netease.neliveplayer.playerkit.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo;
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions;
import com.netease.neliveplayer.playerkit.sdk.model.VideoScaleMode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A live player without a decoder: start() walks the observers through preparing, prepared and
 * first frames on the main looper; stop() ends it. Nothing is drawn into the render view.
 */
public class LivePlayer {
    private final String playerId = UUID.randomUUID().toString();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LivePlayerObserver> observers = new ArrayList<>();
    private final VideoOptions options;
    private String url;
    private TextureView renderView;
    private VideoScaleMode scaleMode;
    private boolean started;

    LivePlayer(String url, VideoOptions options) {
        this.url = url;
        this.options = options;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void registerPlayerObserver(LivePlayerObserver observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    public void setupRenderView(TextureView view, VideoScaleMode scaleMode) {
        this.renderView = view;
        this.scaleMode = scaleMode;
    }

    /**
     * Any url reaches onPrepared here, because nothing is opened. The NetEase player would call
     * onError for a stream it cannot play. This stub never sends an error, buffering or state
     * callback.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        for (LivePlayerObserver o : new ArrayList<>(observers)) {
            o.onPreparing();
        }
        final String playing = url;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                MediaInfo info = new MediaInfo(playing);
                for (LivePlayerObserver o : new ArrayList<>(observers)) {
                    o.onPrepared(info);
                    o.onFirstVideoRendered();
                    o.onFirstAudioRendered();
                }
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Changes the stream; the next start() plays it. */
    public void switchContentPath(String url) {
        stop();
        this.url = url;
    }

    public void onActivityResume(boolean isResume) {
        // Nothing is rendered, so there is no surface to restore.
    }

    public void onActivityStop(boolean isStop) {
        // Nothing is decoded, so there is nothing to pause in the background.
    }
}
