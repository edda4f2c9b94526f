package cn.com.elrotor.mobile.base.autoservice;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Loads the implementation of a service interface listed in META-INF/services.
 */
public final class VocServiceLoader {
    private VocServiceLoader() {
    }

    /**
     * Returns the first listed implementation, or null when none is listed; any further ones are
     * ignored.
     */
    public static <S> S load(Class<S> service) {
        Iterator<S> it = ServiceLoader.load(service, VocServiceLoader.class.getClassLoader()).iterator();
        return it.hasNext() ? it.next() : null;
    }
}
