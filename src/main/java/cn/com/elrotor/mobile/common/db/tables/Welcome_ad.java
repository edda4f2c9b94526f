package cn.com.elrotor.mobile.common.db.tables;

/**
 * A welcome (splash) ad. type 0 is an image ad, type 3 a video ad whose videoJson describes the video.
 */
public class Welcome_ad {
    public String id;
    /**
     * Defaults to 0, an image ad, when it is never set.
     */
    public int type;
    public String ImageUrl;
    public String url;
    public String tag;
    public String videoJson;
    public String videoUrl;
    public String videoCover;
    public String ADName;
}
