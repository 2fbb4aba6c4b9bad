/*
 * Keeps a stack of live Activities that callers add and remove. It is used to find the newest
 * instance of a class or the top Activity, or to finish all of them on exit. Apart from
 * getInstance, access is unsynchronized.
 */
package com.lz.sddr.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 存活 Activity 栈
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> mActivities = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are ignored, so adding the same Activity twice leaves one entry.
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 栈中最近加入的该类实例，没有则为 null
     */
    public Activity getActivity(Class<?> cls) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            // Only an exact class match counts; a subclass instance does not.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.lastElement();
    }

    /**
     * 关闭所有页面，退出应用
     */
    public void appExit() {
        // Iterates over a copy, so the loop is unaffected if removeActivity runs while activities
        // are finishing.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
