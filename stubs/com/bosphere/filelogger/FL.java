// Stand-in for the FileLogger library (not served): a() writes the line to the Android log.
package com.bosphere.filelogger;

import android.util.Log;

public class FL {
    public static void a(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
