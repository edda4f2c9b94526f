package cn.com.elrotor.mobile.common.router.video;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** The app's one video player, shared by the pages that play videos. */
public interface IVideoManagerService {
    /** Plays the url in the view, stopping whatever played before. */
    void play(TXCloudVideoView view, String url);

    void onPause(Context context);

    void onResume(Context context);

    /**
     * Ends playback. VideoManagerService then builds a fresh player on the next play.
     */
    void onDestroy(Context context);
}
