/*
 * Writes debug logs under one tag; a null message logs as "null".
 */
package cn.com.elrotor.mobile.base.util;

import android.util.Log;

public class Logcat {
    private static final String TAG = "wxhn";

    public static void D(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
