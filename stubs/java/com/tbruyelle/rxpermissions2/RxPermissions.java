// Stand-in for RxPermissions (not served by any registry here): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/** Answers permission requests from the permissions the app currently holds (no prompt is shown). */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true when every one of the permissions is granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        // Only checks what is already granted and never shows a prompt, unlike RxPermissions,
        // which asks the user for each missing permission.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
