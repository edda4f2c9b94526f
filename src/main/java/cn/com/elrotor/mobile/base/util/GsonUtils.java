package cn.com.elrotor.mobile.base.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
    private static final Gson gson = new Gson();

    /** Parses JSON kept on the device; null or broken JSON gives null. */
    public static <T> T fromLocalJson(String json, Type type) {
        try {
            // Gson gives null for null input; a JSON syntax or type mismatch is caught below.
            return gson.fromJson(json, type);
        } catch (Exception e) {
            Logcat.D("fromLocalJson fail: " + e.getMessage());
            return null;
        }
    }
}
