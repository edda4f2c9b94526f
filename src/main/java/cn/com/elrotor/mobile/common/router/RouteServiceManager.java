package cn.com.elrotor.mobile.common.router;

import java.util.HashMap;
import java.util.Map;

/** The app's services by route path; the application registers them at start. */
public class RouteServiceManager {
    private static final Map<String, Object> services = new HashMap<>();

    /**
     * A second register on the same path replaces the first. The type only fixes T.
     */
    public static <T> void register(String path, Class<T> type, T service) {
        services.put(path, service);
    }

    /** The service registered under the path, or null when there is none of that type. */
    public static <T> T provide(Class<T> type, String path) {
        Object service = services.get(path);
        // isInstance is false for null, so an unknown path also gives null.
        return type.isInstance(service) ? type.cast(service) : null;
    }
}
