/*
 * Keeps a static, ordered list of live activities and acts on it: finding the newest, finishing by
 * class, and checking whether a class is open. The order comes from the add calls, so
 * currentActivity is right only while every activity is added when created and removed when
 * destroyed. The finish methods loop over a copy because they remove from the list while looping.
 */
package ee.cysalin.com.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities: BaseActivity adds each one as it is created and removes it when
 * it is destroyed. The last added is the current one.
 */
public class ActivityUtil {

    /**
     * Unsynchronised and shared by the whole process; the activity callbacks that change it run on
     * the main thread.
     */
    private static final List<Activity> activityStack = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Adding an activity that is already on the stack does nothing, so it keeps its first
        // place and does not move to the top.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        // Removing an activity that is not on the stack does nothing.
        activityStack.remove(activity);
    }

    /**
     * The activity added last, or null when the stack is empty.
     */
    public static Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * Finishes every open activity of this class and takes it off the stack.
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Exact class match, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                // Removed before finish, so the removeActivity call when it is later destroyed
                // finds nothing to remove.
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity except those of this class, which stay on the stack.
     */
    public static void removeExceptByCurrentActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Every instance of cls stays, not only the newest one.
            if (!activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Whether an activity of this class is on the stack.
     */
    public static boolean doCheckActivityIsExist(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }
}
