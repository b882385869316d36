// Plain stand-in for the Hyphenate chat SDK: only the members this app calls; no server, messages are kept in memory.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat client: login always succeeds (and tells the connection listeners it is connected),
 * logout forgets the user and the conversations kept in memory. Callbacks come on the main thread.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    String getCurrentUser() {
        return currentUser;
    }

    /**
     * The password is ignored and login never fails; the Hyphenate SDK checks the credentials with
     * its server and runs callbacks on a worker thread.
     */
    public void login(final String userName, String password, final EMCallBack callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                currentUser = userName;
                for (EMConnectionListener l : connectionListeners) {
                    l.onConnected();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * unbindToken is ignored here.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                chatManager.clear();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
