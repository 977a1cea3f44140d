package com.syritra.meditation.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of the app's open activities, newest last. BaseAtivity adds each one; activities that
 * have since been destroyed are dropped on the next add.
 */
public class ActivityManageUtils {

    public static Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).isDestroyed()) {
                activityStack.remove(i);
            }
        }
        activityStack.add(activity);
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public static void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
