package com.dalveren.bke.lib.toolkit;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * The stack of the bank's open Activities, newest on top, held weakly.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<WeakReference<Activity>> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized Stack<WeakReference<Activity>> getActivityStack() {
        return activityStack;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(new WeakReference<>(activity));
    }

    public synchronized void removeActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    /** The newest Activity that is still alive, or null. */
    public synchronized Activity currentActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity a = activityStack.get(i).get();
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    public synchronized boolean isActivityStackEmpty() {
        return currentActivity() == null;
    }

    private synchronized List<Activity> alive() {
        List<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> ref : activityStack) {
            Activity a = ref.get();
            if (a != null) {
                list.add(a);
            }
        }
        return list;
    }

    public void finishAllActivity() {
        for (Activity a : alive()) {
            a.finish();
        }
        synchronized (this) {
            activityStack.clear();
        }
    }

    /** Finishes every Activity but those of the named class. */
    public void finishOtherActivity(String className) {
        for (Activity a : alive()) {
            if (!a.getClass().getName().equals(className)) {
                a.finish();
                removeActivity(a);
            }
        }
    }

    /** Finishes every Activity of the class. */
    public void closeSpecActivity(Class<?> cls) {
        for (Activity a : alive()) {
            if (cls.isInstance(a)) {
                a.finish();
                removeActivity(a);
            }
        }
    }

    /**
     * Finishes the Activities above the newest one of the named class; returns false, finishing
     * nothing, when none is open.
     */
    public boolean backToTargetPage(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        List<Activity> list = alive();
        int target = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass().getName().equals(className)) {
                target = i;
                break;
            }
        }
        if (target < 0) {
            return false;
        }
        for (int i = list.size() - 1; i > target; i--) {
            list.get(i).finish();
            removeActivity(list.get(i));
        }
        return true;
    }
}
