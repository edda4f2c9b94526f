/*
 * Checks build strings for values that emulator images report.
 */
package cn.com.elrotor.mobile.base.util;

import android.os.Build;

public class RootUtil {
    /** True on the Android emulator images. */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
    }
}
