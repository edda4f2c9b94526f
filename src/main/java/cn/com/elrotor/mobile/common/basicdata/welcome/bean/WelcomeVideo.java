package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

/** The video of a welcome video ad, stored as the ad's videoJson. */
public class WelcomeVideo {
    /**
     * Filled by Gson from the ad's videoJson, so field names must match its keys.
     */
    public String videoUrl;
    /** 0 plays with sound, anything else muted. */
    public int muted;
    /** Length in seconds. */
    public int videoLength;
}
