// Plain stand-in for the Hyphenate chat SDK: only the members this app calls; no server, messages are kept in memory.
package com.hyphenate;

/** Outcome of a chat call (delivered on the main thread). */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
