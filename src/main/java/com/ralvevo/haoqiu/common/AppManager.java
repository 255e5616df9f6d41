/*
 * Keeps one static stack of open activities, changed by add and remove, and finishes activities by
 * instance, from the top of the stack or by class. Every method synchronizes on the single
 * instance, so only one caller at a time changes the stack.
 */
package com.ralvevo.haoqiu.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of the app's open activities (BaseActivity adds and removes itself), used to finish
 * screens by class from anywhere.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** The activity on top of the stack, or null. */
    public synchronized Activity currentActivity() {
        // add appends, so the last element is the most recently added activity.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** Finishes the activity on top of the stack. */
    public synchronized void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // The activity leaves the stack first, and finish is skipped when the activity is
            // already finishing, so finish is not called twice on it.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes the latest open activity of the class. */
    public synchronized void finishActivity(Class<?> cls) {
        // Scans from the top down, so the most recently added activity of exactly that class is
        // finished; subclasses do not match.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                return;
            }
        }
    }

    /** Finishes every open activity of the class. */
    public synchronized void finishActivitys(Class<?> cls) {
        // Matches are collected first because finishActivity removes from the stack, and removing
        // while iterating over it would throw ConcurrentModificationException.
        List<Activity> toFinish = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                toFinish.add(activity);
            }
        }
        for (Activity activity : toFinish) {
            finishActivity(activity);
        }
    }

    /** Whether an activity of the class is open. */
    public synchronized boolean isCreateIt(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }
}
