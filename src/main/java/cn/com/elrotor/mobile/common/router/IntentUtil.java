package cn.com.elrotor.mobile.common.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elrotor.xhn.social_sdk_library.WebPageActivity;

public class IntentUtil {
    /** Opens a router: web links in the app's web page, any other uri with the app that handles it. */
    public static void openRouter(Context context, String router) {
        // Null or empty routers do nothing, so callers need not check first.
        if (TextUtils.isEmpty(router)) {
            return;
        }
        Intent intent;
        // Only http and https open in the app's page. The prefix match is case-sensitive.
        if (router.startsWith("http://") || router.startsWith("https://")) {
            intent = new Intent(context, WebPageActivity.class).putExtra("url", router).putExtra("needSB", false);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(router));
        }
        // Starting an activity from a non-activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
