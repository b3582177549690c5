/*
 * Keeps a process-wide stack of the app's activities, pushed by BaseActivity.onCreate and removed
 * in onDestroy. It can return the newest one or finish them all.
 */
package com.telvino.onlinemeeting.common;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first equal entry; an unknown activity is a no-op.
        activityStack.remove(activity);
    }

    /**
     * 当前Activity（最后一个压入的）
     */
    public Activity currentActivity() {
        // Returns null when no activity is registered.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // finish only schedules destruction, so onDestroy's removeActivity does not run while this
        // loop iterates. The later removals find an empty stack and do nothing.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
