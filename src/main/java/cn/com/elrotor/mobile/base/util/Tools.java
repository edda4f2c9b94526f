/*
 * Reads screen size from the display metrics, and reads the device's Android id.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.provider.Settings;

import cn.com.elrotor.mobile.base.application.BaseApplication;

public class Tools {
    /**
     * Read from the current display metrics, so the result follows the orientation at call time.
     */
    public static int get_screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int get_screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The device's Android id. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(BaseApplication.INSTANCE.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing id becomes "" rather than null.
        return id == null ? "" : id;
    }
}
