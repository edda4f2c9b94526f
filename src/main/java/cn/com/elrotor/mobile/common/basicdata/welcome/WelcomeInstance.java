package cn.com.elrotor.mobile.common.basicdata.welcome;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The welcome ads, kept as a JSON list under "ads" in the shared preferences file "welcome".
 */
public class WelcomeInstance {
    public static final String FILE = "welcome";
    /** Screens taller than 2:1 get the taller ad area. */
    public static boolean isLongScreen;
    private static final WelcomeInstance instance = new WelcomeInstance();

    /** A null context (before the fragment attaches) falls back to the application. */
    public static WelcomeInstance getInstance(Context context) {
        DisplayMetrics metrics = (context != null ? context : BaseApplication.INSTANCE).getResources().getDisplayMetrics();
        // For example, 1080x2340 is long (2340 >= 2160), while 1080x1920 is not.
        isLongScreen = metrics.heightPixels >= 2 * metrics.widthPixels;
        return instance;
    }

    private static SharedPreferences prefs() {
        return BaseApplication.INSTANCE.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public List<Welcome_ad> getWelcomeAdList() {
        // Missing or broken JSON gives null, which becomes an empty list so callers can iterate
        // without a check.
        List<Welcome_ad> ads = GsonUtils.fromLocalJson(prefs().getString("ads", null), new TypeToken<List<Welcome_ad>>() {
        }.getType());
        return ads == null ? new ArrayList<>() : ads;
    }

    /** Records when the ad was last shown, under "shown_" + its id. */
    public static void markAdShown(Welcome_ad ad) {
        // The stored time is in milliseconds since the epoch.
        prefs().edit().putLong("shown_" + ad.id, System.currentTimeMillis()).apply();
    }
}
