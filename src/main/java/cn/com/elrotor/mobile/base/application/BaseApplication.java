package cn.com.elrotor.mobile.base.application;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService;
import cn.com.elrotor.mobile.common.router.video.VideoManagerService;

import java.lang.ref.WeakReference;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static BaseApplication INSTANCE;
    /** Matomo site id; statistics go to Matomo only when it is above 0. */
    public static int orgId;
    public static boolean sIsXinhunan;
    public static String sAppVersionName = "";
    public static int sAppVersionCode;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        orgId = getResources().getInteger(R.integer.matomo_site_id);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            sAppVersionName = info.versionName;
            sAppVersionCode = info.versionCode;
        } catch (Exception ignored) {
        }
        registerActivityLifecycleCallbacks(ForegroundManager.getInstance());
        registerActivityLifecycleCallbacks(this);
        RouteServiceManager.register("/video_manager/service", IVideoManagerService.class, new VideoManagerService());
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }
}
