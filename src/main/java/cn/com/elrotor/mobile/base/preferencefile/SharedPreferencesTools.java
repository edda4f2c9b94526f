package cn.com.elrotor.mobile.base.preferencefile;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import java.util.UUID;

/**
 * The app's settings and signed-in user, kept in the shared preferences file "wxhn".
 */
public class SharedPreferencesTools {
    public static final String FILE = "wxhn";
    /**
     * The signed-in user's fields live in a separate file from the settings.
     */
    public static final String USER_FILE = "wxhn_user";

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** True until the welcome page has closed once. */
    public static boolean getIsFirst() {
        // Defaults to true, so a fresh install counts as first until setIsFirst runs.
        return prefs(BaseApplication.INSTANCE, FILE).getBoolean("is_first", true);
    }

    public static void setIsFirst() {
        prefs(BaseApplication.INSTANCE, FILE).edit().putBoolean("is_first", false).apply();
    }

    /** A field of the signed-in user, "" when nobody is signed in. */
    public static String getUserInfo(String key) {
        return prefs(BaseApplication.INSTANCE, USER_FILE).getString(key, "");
    }

    /** A random id made once per installation. */
    public static String getUuidToken(Context context) {
        SharedPreferences sp = prefs(context, FILE);
        // An empty stored value is treated like a missing one and gets replaced.
        String token = sp.getString("uuid_token", "");
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString();
            // apply writes to disk in the background, but a later read in the same process already
            // sees the new token.
            sp.edit().putString("uuid_token", token).apply();
        }
        return token;
    }

    public static boolean getAutoPlayVideo() {
        // On unless the user has turned it off.
        return prefs(BaseApplication.INSTANCE, FILE).getBoolean("auto_play_video", true);
    }
}
