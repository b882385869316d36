/*
 * Eager singleton that keeps a stack of the activities added to it and removes and finishes them
 * on request.
 */
package com.valbetix.lib_common.base.java;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities in start order.
 */
public class ViewManager {

    private static final ViewManager INSTANCE = new ViewManager();
    /**
     * The stack is used only through add and remove, so its order is recorded but never read here.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private ViewManager() {
    }

    public static ViewManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Removes the activity and finishes it unless it is finishing already. */
    public void finishActivity(Activity activity) {
        // A null activity is ignored. Removing one that was never added leaves the stack
        // unchanged, and isFinishing stops a second finish call.
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
