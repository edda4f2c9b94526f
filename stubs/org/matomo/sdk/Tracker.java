// Stand-in for the Matomo Android SDK (not served): turns tracked screens into Matomo HTTP API
// requests (idsite, rec, url, action_name, _cvar) and queues them in Matomo for dispatch.
package org.matomo.sdk;

import java.net.URLEncoder;
import java.util.Map;

public class Tracker {
    private final Matomo matomo;
    private final String apiUrl;
    private final int siteId;
    private final String applicationBaseUrl;

    Tracker(Matomo matomo, String apiUrl, int siteId, String applicationBaseUrl) {
        this.matomo = matomo;
        this.apiUrl = apiUrl;
        this.siteId = siteId;
        this.applicationBaseUrl = applicationBaseUrl;
    }

    public String getApplicationBaseUrl() {
        return applicationBaseUrl;
    }

    /** Queues one request with the given query parameters besides the site. */
    public void track(Map<String, String> params) {
        StringBuilder request = new StringBuilder(apiUrl).append("?idsite=").append(siteId).append("&rec=1");
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                request.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        synchronized (matomo) {
            matomo.getDispatchQueue().add(request.toString());
        }
    }
}
