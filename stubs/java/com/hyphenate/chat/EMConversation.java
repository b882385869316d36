// Plain stand-in for the Hyphenate chat SDK: only the members this app calls; no server, messages are kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** The messages of one chat (keyed by user or group id), oldest first. */
public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<>();

    void add(EMMessage message) {
        messages.add(message);
    }

    /** A copy of the messages held so far. */
    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }
}
