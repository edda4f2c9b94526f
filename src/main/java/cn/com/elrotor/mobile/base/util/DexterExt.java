/*
 * Makes a runtime permission a precondition for the given callback, and uses Dexter only when the
 * permission is missing.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class DexterExt {
    /**
     * Called only on grant. There is no denial callback, so callers hear nothing when the user
     * refuses.
     */
    public interface CheckPermissionCallback {
        void checkSuccess();
    }

    /** Calls back at once when the permission is held, else asks for it and calls back once granted. */
    public static void checkMethodPermission(Context context, String permission, CheckPermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            // Here the callback runs synchronously, before checkMethodPermission returns; after a
            // request it runs later.
            callback.checkSuccess();
            return;
        }
        Dexter.withContext(context).withPermission(permission).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                callback.checkSuccess();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continues the request at once, so the system dialog appears without any
                // rationale from the app.
                token.continuePermissionRequest();
            }
        }).check();
    }
}
