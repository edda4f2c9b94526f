package cn.com.elrotor.mobile.common.basicdata.appconfig;

import android.content.Context;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.GsonUtils;

/**
 * The app config from the server, kept as JSON under "config" in the shared preferences file "app_config".
 */
public class AppConfigInstance {
    private static final AppConfigInstance instance = new AppConfigInstance();

    /**
     * Only the fields declared here are read from the JSON; Gson drops the rest.
     */
    public static class AppConfig {
        /** How long a welcome image ad shows, in seconds. */
        public int welcome_show_time;
    }

    public static AppConfigInstance getInstance() {
        return instance;
    }

    /** The stored config, null when none is stored. */
    public AppConfig getAppConfig() {
        // Read and parsed again on every call, so it reflects the latest stored config; broken
        // JSON also gives null.
        return GsonUtils.fromLocalJson(BaseApplication.INSTANCE.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                .getString("config", null), AppConfig.class);
    }
}
