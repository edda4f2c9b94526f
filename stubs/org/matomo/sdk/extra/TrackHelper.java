// Stand-in for the Matomo Android SDK (not served): the screen-view builder.
package org.matomo.sdk.extra;

import org.json.JSONArray;
import org.json.JSONObject;
import org.matomo.sdk.Tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackHelper {
    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public static class Screen {
        private final String path;
        private String title;
        private final JSONObject variables = new JSONObject();

        Screen(String path) {
            this.path = path;
        }

        public Screen title(String title) {
            this.title = title;
            return this;
        }

        /** A screen-scope custom variable in slot index. */
        public Screen variable(int index, String name, String value) {
            try {
                // Unlike Matomo, an index below 1 is kept, not ignored.
                variables.put(String.valueOf(index), new JSONArray().put(name).put(value));
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public void with(Tracker tracker) {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("url", tracker.getApplicationBaseUrl() + path);
            params.put("action_name", title != null ? title : path);
            if (variables.length() > 0) {
                params.put("cvar", variables.toString());
            }
            tracker.track(params);
        }
    }
}
