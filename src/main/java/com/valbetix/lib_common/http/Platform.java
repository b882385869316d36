/*
 * Eager singleton that sends work to the main thread.
 */
package com.valbetix.lib_common.http;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs callbacks on the main thread.
 */
public class Platform {

    private static final Platform PLATFORM = new Platform();
    /**
     * The Handler is bound to the main looper, so posting from any thread runs the work there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Platform get() {
        return PLATFORM;
    }

    /**
     * Always queues the runnable to run later, even when called on the main thread, and never runs
     * it inline.
     */
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
