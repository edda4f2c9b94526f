/*
 * Receives playback events from the shared TXVodPlayer for one slide's video view and checks
 * whether they still belong to the current slide. Each listener is created by
 * BannerVideoPlayer.startPlay() for the view that is current at that moment. Comparing that view
 * with the singleton's current view therefore detects stale events after the banner has moved on.
 * An event that is still current either swaps the cover for the video on the first frame or
 * advances the banner when playback ends.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.foreground.ForegroundManager;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class BannerVideoITXVodPlayListener implements ITXVodPlayListener {
    private String title;
    private String logTag = "BannerVideoPlayer";
    private ImageView coverImage;
    private TXCloudVideoView videoView;
    private VocVideoView.GoNextInterface goNextListener;
    public BannerVideoITXVodPlayListener(ImageView coverImage, TXCloudVideoView videoView, String title, VocVideoView.GoNextInterface goNextListener){
        this.coverImage = coverImage;
        this.videoView = videoView;
        this.title = title;
        this.goNextListener = goNextListener;
    }
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        // Muting is reapplied on every event rather than once, so each start of the shared player
        // ends up muted.
        BannerVideoPlayer.getInstance().getVodPlayer().setMute(true);
        Log.d(logTag, "eventId = " + event + " :: " + title + " :: " + videoView);
        // A stale or backgrounded event stops the shared player. In the foreground, the player is
        // restarted with whatever slide BannerVideoPlayer now holds, and the event itself is
        // dropped.
        if (ForegroundManager.getInstance().isBackground() || BannerVideoPlayer.getInstance().getCurrentVideoView() != videoView) {
            Log.d(logTag, BannerVideoPlayer.getInstance().getCurrentVideoView()+ "9. Maybe sometimes stopPlay failed, lets's stop it now." + title + " :: " + videoView);
            BannerVideoPlayer.getInstance().getVodPlayer().stopPlay(true);
            if (ForegroundManager.getInstance().isForeground()) {
                Log.d(logTag, "10. Lets's try to start correct video now." + title + " :: " + videoView );
                BannerVideoPlayer.getInstance().startPlay();
            }
            return;
        }
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            Log.d(logTag, "7. Play finished, now let's got to next slide." + title + " :: " + videoView);
            if (goNextListener != null) {
                goNextListener.goNext();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            Log.d(logTag, "6. Network frame got back, play it now." + title + " :: " + videoView);
            // The video view is brought forward and the cover hidden only once the first frame has
            // arrived, so the cover stays visible while the stream loads.
            videoView.bringToFront();
            videoView.setFocusable(true);
            videoView.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }
}
