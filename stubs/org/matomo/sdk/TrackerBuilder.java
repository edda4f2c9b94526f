// Stand-in for the Matomo Android SDK (not served): builds a Tracker for a site.
package org.matomo.sdk;

public class TrackerBuilder {
    private final String apiUrl;
    private final int siteId;
    private String applicationBaseUrl;

    public TrackerBuilder(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public static TrackerBuilder createDefault(String apiUrl, int siteId) {
        return new TrackerBuilder(apiUrl, siteId);
    }

    public TrackerBuilder setApplicationBaseUrl(String url) {
        this.applicationBaseUrl = url;
        return this;
    }

    public Tracker build(Matomo matomo) {
        // An unset base URL stays null here, unlike Matomo.
        return new Tracker(matomo, apiUrl, siteId, applicationBaseUrl);
    }
}
