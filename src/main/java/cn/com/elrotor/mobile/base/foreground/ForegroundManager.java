/*
 * Keeps one shared instance, registered with the application, that counts started activities and
 * holds a weak reference to the most recently created or resumed activity. The count rises in
 * onActivityStarted and falls in onActivityStopped, so it is above zero while any activity is
 * between start and stop.
 */
package cn.com.elrotor.mobile.base.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows whether any of the app's activities is started, and which one is current, from the application's
 * activity lifecycle.
 */
public class ForegroundManager implements Application.ActivityLifecycleCallbacks {
    private static final ForegroundManager instance = new ForegroundManager();
    private int started;
    /**
     * Weak, so a finished activity can still be collected; get() may return null.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static ForegroundManager getInstance() {
        return instance;
    }

    public boolean isForeground() {
        return started > 0;
    }

    public boolean isBackground() {
        return started <= 0;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity clears the reference; destroying an older one leaves it alone.
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }
}
