// Plain stand-in for the Hyphenate chat SDK: only the members this app calls; no server, messages are kept in memory.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps conversations in memory. sendMessage stores the message in the conversation of its
 * receiver (the group id for group messages) and reports success to the message's status
 * callback on the main thread; it is not echoed to the message listeners (they hear of other
 * users' messages, and there are none without a server).
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** The conversation with that id, or null when it holds no messages yet. */
    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Always succeeds and sends no onProgress; in the Hyphenate SDK the message goes to the
     * server, and the status callback can get onError on a worker thread.
     */
    public void sendMessage(EMMessage message) {
        message.setFrom(client.getCurrentUser());
        synchronized (this) {
            EMConversation conversation = conversations.get(message.getTo());
            if (conversation == null) {
                conversation = new EMConversation();
                conversations.put(message.getTo(), conversation);
            }
            conversation.add(message);
        }
        final EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    synchronized void clear() {
        conversations.clear();
    }
}
