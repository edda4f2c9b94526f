/*
 * Sets up process-wide state when the application starts: the static instance that other classes
 * read as their context, the statistics site id, the app's version name and code, foreground
 * tracking of all activities, and the video manager service in the router. The static fields hold
 * their defaults until onCreate runs, so code that reads them earlier sees null, 0 or "".
 */
package cn.com.elrotor.mobile.base.application;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService;
import cn.com.elrotor.mobile.common.router.video.VideoManagerService;

public class BaseApplication extends Application {
    public static BaseApplication INSTANCE;
    /** Matomo site id; statistics go to Matomo only when it is above 0. */
    public static int orgId;
    public static boolean sIsXinhunan;
    public static String sAppVersionName = "";
    public static int sAppVersionCode;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        orgId = getResources().getInteger(R.integer.matomo_site_id);
        // A failing package lookup leaves the version name "" and the version code 0.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            sAppVersionName = info.versionName;
            sAppVersionCode = info.versionCode;
        } catch (Exception ignored) {
        }
        registerActivityLifecycleCallbacks(ForegroundManager.getInstance());
        RouteServiceManager.register("/video_manager/service", IVideoManagerService.class, new VideoManagerService());
    }

    public Activity getCurrentActivity() {
        return ForegroundManager.getInstance().getCurrentActivity();
    }
}
