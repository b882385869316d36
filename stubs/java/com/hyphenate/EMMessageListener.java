// Plain stand-in for the Hyphenate chat SDK: only the members this app calls; no server, messages are kept in memory.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Told of messages from other users. */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);

    void onMessageRecalled(List<EMMessage> messages);
}
