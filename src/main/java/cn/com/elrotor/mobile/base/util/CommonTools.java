/*
 * Static helpers that load images with Glide, find the activity behind a context, briefly disable
 * a view against repeat taps, and check whether an activity is gone.
 */
package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;

public class CommonTools {
    /** Loads a picture with center crop; a resource id below 0 means no placeholder or error image. */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        RequestBuilder<?> builder = Glide.with(context).load(url).centerCrop();
        if (placeholder >= 0) {
            builder = builder.placeholder(placeholder);
        }
        if (error >= 0) {
            builder = builder.error(error);
        }
        builder.into(imageView);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadImageWithoutCenterCrop(Context context, String url, ImageView imageView, RequestListener<Object> listener) {
        // The listener is cast to a raw type so it fits the request builder's type; no center crop
        // is applied here.
        Glide.with(context).load(url).listener((RequestListener) listener).into(imageView);
    }

    public static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up. An application context ends
        // the walk with null, since its base is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Disables the view for a moment so that quick repeat taps are ignored. */
    public static void setEnableDelay(View view) {
        view.setEnabled(false);
        // The view is enabled again 1000 ms later, posted on the view itself.
        view.postDelayed(() -> view.setEnabled(true), 1000);
    }

    public static boolean isDestroy(Activity activity) {
        // A null activity counts as destroyed, so callers need no separate null check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
