/*
 * Sends screen views to a Matomo server. Both trackScreen overloads go through getTracker, which
 * lazily builds one shared Tracker once the application's orgId is positive; until then it returns
 * null and the calls do nothing. Pages are recorded as a path with a leading slash plus numbered
 * custom variables, and any exception is only logged.
 */
package cn.com.elrotor.mobile.common.statistical;

import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.Logcat;

import java.util.Map;

import org.matomo.sdk.Matomo;
import org.matomo.sdk.Tracker;
import org.matomo.sdk.TrackerBuilder;
import org.matomo.sdk.extra.TrackHelper;

public class MatomoTracker {
    private static final String TAG = "MatomoTracker";
    private static String CHANNEL_ID = "android";
    private static Tracker tracker = null;

    /**
     * Synchronized so that concurrent first calls build the tracker only once; orgId is passed as
     * the Matomo site id, and while orgId is zero or less the result stays null, so the build is
     * tried again on every later call.
     */
    private static synchronized Tracker getTracker() {
        if (tracker == null) {
            if (BaseApplication.orgId > 0) {
                //统计平台，域名地址
                TrackerBuilder builder = TrackerBuilder.createDefault("https://stats.example/matomo.php",
                        BaseApplication.orgId);
                builder.setApplicationBaseUrl("https://" + BaseApplication.INSTANCE.getResources().getString(R.string.application_name));
                tracker = builder.build(Matomo.getInstance(BaseApplication.INSTANCE));
            }
        }
        return tracker;
    }

    public static void trackScreen(String pageName) {
        try {
            if (getTracker() != null) {
                TrackHelper.Screen screen = TrackHelper.track().screen("/" + pageName);
                screen.variable(1, "screen", pageName);
                screen.variable(2, "channel_id", CHANNEL_ID);
                screen.with(getTracker());
                Log.d(TAG, "onEvent: " + pageName);
            }

        } catch (Exception e) {
            Logcat.D("tracker onEvent fail");
        }
    }

    /**
     * 统计事件和参数
     *
     * @param eventName
     * @param map
     */
    public static void trackScreen(String eventName, Map<String, String> map) {
        try {
            if (getTracker() != null) {
                TrackHelper.Screen screen = TrackHelper.track().screen("/" + eventName);
                // Variable slots are numbered from 1 in the map's iteration order, and a title
                // entry sets the page title instead of taking a slot; e.g. if entries come as
                // title, a, b then a gets slot 1, b slot 2 and the screen name slot 3.
                int j = 1;
                for (Map.Entry<String, String> e : map.entrySet()) {
                    if (e.getKey().equals("title")) {
                        if (!TextUtils.isEmpty(e.getValue())) {
                            screen.title(e.getValue());
                        }
                    } else {
                        screen.variable(j++, e.getKey(), e.getValue());
                    }
                }
                screen.variable(j++, "screen", eventName);
                screen.with(getTracker());
                Log.d(TAG, "onEvent: " + eventName);
            }

        } catch (Exception e) {
            Logcat.D("tracker onEvent fail");
        }
    }
}
