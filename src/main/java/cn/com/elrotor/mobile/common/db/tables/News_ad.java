package cn.com.elrotor.mobile.common.db.tables;

/**
 * A news banner ad: a cover picture, an optional short video and the route a tap opens.
 */
public class News_ad {
    public String ImgUrl;
    public String miniUrl;
    public String ADName;
    /**
     * The router may be null; IntentUtil.openRouter does nothing for null or empty routers.
     */
    public String router;

    public String getRouter() {
        return router;
    }
}
