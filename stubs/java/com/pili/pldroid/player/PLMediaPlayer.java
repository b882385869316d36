// Stand-in for PLDroidPlayer (not served by any registry here): only the members this app calls.
package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * A player without a decoder: it reads the source's length and size from its metadata
 * ({@link MediaMetadataRetriever}), then runs a play clock on the main looper (position, speed,
 * looping, seeking) and reports prepared / rendering start / completion / errors to the listeners
 * as a real player would. Nothing is drawn on the display.
 */
public class PLMediaPlayer {
    /** What codes passed to {@link PLOnInfoListener}. */
    static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    /** Error code: the source could not be opened. */
    static final int ERROR_CODE_OPEN_FAILED = -2;

    private final Context context;
    private final AVOptions options;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endReached = this::onEndReached;

    private PLOnPreparedListener onPreparedListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;
    private PLOnInfoListener onInfoListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;

    private String dataSource;
    private SurfaceHolder display;
    private boolean looping;
    private boolean prepared;
    private boolean playing;
    private boolean startWhenPrepared;
    private boolean renderingStarted;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private long position;          // position at playStartedAt
    private long playStartedAt;     // uptime when the clock last (re)started
    private float speed = 1f;

    public PLMediaPlayer(Context context, AVOptions options) {
        this.context = context;
        // The options are kept, but nothing reads them, so settings such as a timeout or
        // mediacodec change nothing here. PLDroidPlayer applies them.
        this.options = options;
    }

    public void setOnPreparedListener(PLOnPreparedListener l) { onPreparedListener = l; }
    public void setOnCompletionListener(PLOnCompletionListener l) { onCompletionListener = l; }
    public void setOnErrorListener(PLOnErrorListener l) { onErrorListener = l; }
    public void setOnInfoListener(PLOnInfoListener l) { onInfoListener = l; }
    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) { onBufferingUpdateListener = l; }
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) { onVideoSizeChangedListener = l; }

    public void setWakeMode(Context context, int mode) {
        // No wake lock is held: nothing is decoded.
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    /** Reads the source's metadata and reports prepared (or an open error) on the main looper. */
    public void prepareAsync() {
        final long begin = SystemClock.uptimeMillis();
        // The metadata is read on the calling thread before this method returns, so a network
        // source blocks the caller here. PLDroidPlayer's prepareAsync returns at once and prepares
        // in the background.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        boolean opened;
        try {
            if (dataSource == null) {
                throw new IllegalStateException("no data source");
            }
            if (dataSource.startsWith("/")) {
                retriever.setDataSource(dataSource);
            } else {
                retriever.setDataSource(dataSource, new java.util.HashMap<String, String>());
            }
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            opened = true;
        } catch (RuntimeException e) {
            opened = false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
        final boolean ok = opened;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ok) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(ERROR_CODE_OPEN_FAILED);
                    }
                    return;
                }
                prepared = true;
                if (duration > 0 && position > duration) {
                    position = duration;
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared((int) (SystemClock.uptimeMillis() - begin));
                }
                if (videoWidth > 0 && videoHeight > 0 && onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(videoWidth, videoHeight);
                }
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(100);
                }
                if (startWhenPrepared) {
                    start();
                }
            }
        });
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void start() {
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        if (playing) {
            return;
        }
        if (duration > 0 && position >= duration) {
            position = 0;
        }
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
        scheduleEnd();
        if (!renderingStarted) {
            renderingStarted = true;
            if (onInfoListener != null) {
                onInfoListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(endReached);
        }
    }

    public void stop() {
        pause();
        prepared = false;
        renderingStarted = false;
    }

    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        display = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onBufferingUpdateListener = null;
        onVideoSizeChangedListener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        long target = Math.max(0, msec);
        if (prepared && duration > 0 && target >= duration) {
            position = duration;
            playStartedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(endReached);
            handler.post(endReached);
            return;
        }
        position = target;
        playStartedAt = SystemClock.uptimeMillis();
        if (playing) {
            scheduleEnd();
        }
    }

    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = position + (long) ((SystemClock.uptimeMillis() - playStartedAt) * speed);
        return duration > 0 ? Math.min(now, duration) : now;
    }

    public long getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /** speed = numerator (high 16 bits) / denominator (low 16 bits), e.g. 0x00030002 = 1.5x. */
    public void setPlaySpeed(int speed) {
        int num = speed >>> 16;
        int den = speed & 0xFFFF;
        if (num <= 0 || den <= 0) {
            return;
        }
        if (playing) {
            position = getCurrentPosition();
            playStartedAt = SystemClock.uptimeMillis();
        }
        this.speed = num / (float) den;
        if (playing) {
            scheduleEnd();
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endReached);
        if (duration > 0) {
            handler.postDelayed(endReached, (long) Math.ceil((duration - position) / speed));
        }
    }

    private void onEndReached() {
        if (looping && duration > 0) {
            position = 0;
            playStartedAt = SystemClock.uptimeMillis();
            scheduleEnd();
            return;
        }
        position = duration;
        playing = false;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }
}
