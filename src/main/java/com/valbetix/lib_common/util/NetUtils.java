/*
 * Exposes connectivity as LiveData. Each call builds a fresh LiveData whose receiver is registered
 * on the application only while the LiveData has active observers. Both onActive and the receiver
 * recompute the state from ConnectivityManager. An observer therefore gets the current value when
 * it becomes active, and again on each connectivity broadcast.
 */
package com.valbetix.lib_common.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.LiveData;

public class NetUtils {

    /**
     * Whether a network is connected, updated on every connectivity change while observed.
     */
    public static LiveData<Boolean> netConnected(Application application) {
        return new LiveData<Boolean>() {
            private final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The receiver is registered without a handler, so this runs on the main
                    // thread, as LiveData.setValue requires.
                    setValue(isConnected(application));
                }
            };

            @Override
            protected void onActive() {
                // Publishes a value before registering, so a new observer does not have to wait
                // for the first broadcast.
                setValue(isConnected(application));
                application.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }

            @Override
            protected void onInactive() {
                // Pairs with the registration in onActive; LiveData calls onInactive only after
                // onActive, so the receiver is registered when this runs.
                application.unregisterReceiver(receiver);
            }
        };
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service and no active network both count as disconnected.
        return info != null && info.isConnected();
    }
}
