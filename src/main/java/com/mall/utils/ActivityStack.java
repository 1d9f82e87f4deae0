/*
 * Tracks activities in one static stack guarded by the class lock. pushActivity adds an activity,
 * and the other methods close activities by exact class or check whether one is present. Each
 * public method first drops entries that are finishing or destroyed, so lookups only see live
 * screens. getScreenManager returns a lazily created instance that holds no state of its own.
 */
package com.mall.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 应用内 Activity 任务栈。
 * BaseActivity 在 onCreate 时把每个界面压入栈中，其它界面可以按类关闭某个界面或只保留指定界面。
 * 方法都是静态的，因此既可以写 ActivityStack.popOneActivity(...)，
 * 也可以写 ActivityStack.getScreenManager().popOneActivity(...)。
 * 已经 finish 或销毁的界面在每次操作前被移出栈。
 */
public class ActivityStack {

    /**
     * Static and shared by all callers. Entries leave only through this class's methods.
     */
    private static final Stack<Activity> activityStack = new Stack<>();

    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static synchronized ActivityStack getScreenManager() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 压入一个界面
     */
    public static synchronized void pushActivity(Activity activity) {
        removeDeadActivities();
        activityStack.push(activity);
    }

    /**
     * 关闭栈中该类的所有界面
     */
    public static synchronized void popOneActivity(Class<?> cls) {
        removeDeadActivities();
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // equals on Class matches the exact class only, so an instance of a subclass of cls
            // stays open.
            if (activity.getClass().equals(cls)) {
                // Removing through the iterator before calling finish keeps the stack consistent
                // while it is being walked. A plain remove on the stack here would throw
                // ConcurrentModificationException.
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 关闭除给定类以外的所有界面
     */
    public static synchronized void popAllActivityExcept(Class<?>... keepClasses) {
        // With no classes passed, keep stays false for every entry, so every activity in the stack
        // is finished.
        removeDeadActivities();
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            boolean keep = false;
            for (Class<?> cls : keepClasses) {
                if (activity.getClass().equals(cls)) {
                    keep = true;
                    break;
                }
            }
            if (!keep) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 栈中是否还有该类的界面
     */
    public static synchronized boolean isContainsActivity(Class<?> cls) {
        removeDeadActivities();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    // 返回键等方式关闭的界面不会自己出栈，这里把它们清掉
    private static void removeDeadActivities() {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // isFinishing catches screens already told to close, and isDestroyed catches those
            // fully torn down.
            if (activity.isFinishing() || activity.isDestroyed()) {
                iterator.remove();
            }
        }
    }
}
