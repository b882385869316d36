// Plain stand-in for the Hyphenate chat SDK: only the members this app calls; no server, messages are kept in memory.
package com.hyphenate;

/** Told when the chat connection comes up or goes down. */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
