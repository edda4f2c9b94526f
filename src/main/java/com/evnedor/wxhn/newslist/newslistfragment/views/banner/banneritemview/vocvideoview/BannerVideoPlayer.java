/*
 * Holds the single TXVodPlayer shared by every banner slide and remembers which slide's video view
 * may currently use it. A slide first records its views, url, title and next-slide callback with
 * setCoverAndVideo(). startPlay() then attaches a fresh event listener and starts the stream, and
 * release() clears the state only for the slide that owns it. BannerVideoITXVodPlayListener reads
 * getCurrentVideoView() and calls startPlay() again to recover when events arrive for a slide that
 * is no longer current.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview;

import android.util.Log;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.CommonDialog;
import cn.com.elrotor.mobile.base.util.RootUtil;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class BannerVideoPlayer {

    private static String logTag = "BannerVideoPlayer";
    private TXCloudVideoView currentVideoView;
    private ImageView coverImage;
    private TXVodPlayer vodPlayer = new TXVodPlayer(BaseApplication.INSTANCE);
    private String videoUrl;
    private VocVideoView.GoNextInterface goNextListener;
    /**
     * The field is volatile and getInstance() checks it twice, so the lazily built instance is
     * created once and every thread sees it fully built.
     */
    private static volatile BannerVideoPlayer instance = null;
    private String title;

    public  static BannerVideoPlayer getInstance() {
        if (instance == null) {
            synchronized (BannerVideoPlayer.class) {
                if (instance == null) {
                    instance = new BannerVideoPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Ignored unless videoView is the current view, so pausing an off-screen slide cannot stop the one
     * that took over.
     */
    public void release(TXCloudVideoView videoView){
        Log.d(logTag, "CurrentShouldPlayVideoView:" + currentVideoView + " stop title::" +  title);
        if (currentVideoView == videoView){
            vodPlayer.stopPlay(true);
            vodPlayer.setVodListener(null);
            vodPlayer.setPlayerView(null);
            currentVideoView = null;
            coverImage = null;
            goNextListener = null;
            videoUrl = null;
            title = null;
        }
    }
    public  TXCloudVideoView getCurrentVideoView() {
        return currentVideoView;
    }

    public void startPlay(){
        // Does nothing until setCoverAndVideo() has named a view, or after release() has cleared
        // it.
        if (currentVideoView != null) {
            Log.d(logTag, "CurrentShouldPlayVideoView:" + currentVideoView + " title::" + title + " start().");
            CommonDialog.Companion.showNotWifiToast(currentVideoView.getContext());
            // The listener captures the current view at this moment, which is how later events are
            // recognised as stale once another slide takes over.
            vodPlayer.setVodListener(new BannerVideoITXVodPlayListener(coverImage, currentVideoView, title, goNextListener));
            // Stopping before rebinding the player view keeps the previous slide's stream from
            // rendering into the new container.
            vodPlayer.stopPlay(true);
            vodPlayer.setPlayerView(currentVideoView);
            if (!RootUtil.isEmulator()) {
                vodPlayer.startPlay(videoUrl);
            }
        }
    }

    public TXVodPlayer getVodPlayer() {
        return vodPlayer;
    }

    public void setCoverAndVideo(ImageView coverImage, TXCloudVideoView videoView, String videoUrl, VocVideoView.GoNextInterface goNext, String title) {
        this.coverImage = coverImage;
        this.currentVideoView = videoView;
        this.videoUrl = videoUrl;
        this.goNextListener = goNext;
        this.title = title;
        Log.d(logTag, "CurrentShouldPlayVideoView:" + currentVideoView + " title::" + this.title + " start with parameters.");
    }
}
