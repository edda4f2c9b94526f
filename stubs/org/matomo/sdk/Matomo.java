// Stand-in for the Matomo Android SDK (not served): holds the queue of tracking requests that wait for
// dispatch. There is no statistics server here, so nothing is sent.
package org.matomo.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Matomo {
    private static Matomo instance;
    private final List<String> queue = new ArrayList<>();

    private Matomo(Context context) {
    }

    public static synchronized Matomo getInstance(Context context) {
        if (instance == null) {
            instance = new Matomo(context.getApplicationContext());
        }
        return instance;
    }

    /** The tracking requests waiting for dispatch, oldest first. */
    public List<String> getDispatchQueue() {
        return queue;
    }
}
