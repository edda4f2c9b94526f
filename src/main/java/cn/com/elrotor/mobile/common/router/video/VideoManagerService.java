/*
 * Plays every video through one TXVodPlayer built on the application context, so only one video
 * runs at a time. play stops the previous video before it switches the view and the url. The
 * pause, resume and destroy hooks ignore their context and act only once a player exists.
 */
package cn.com.elrotor.mobile.common.router.video;

import android.content.Context;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoManagerService implements IVideoManagerService {
    private TXVodPlayer player;

    private TXVodPlayer player() {
        if (player == null) {
            player = new TXVodPlayer(BaseApplication.INSTANCE);
        }
        return player;
    }

    @Override
    public void play(TXCloudVideoView view, String url) {
        player().stopPlay(true);
        player().setPlayerView(view);
        player().startPlay(url);
    }

    @Override
    public void onPause(Context context) {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume(Context context) {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onDestroy(Context context) {
        if (player != null) {
            player.stopPlay(true);
            // Clearing the field makes the next play build a fresh player instead of reusing the
            // stopped one.
            player = null;
        }
    }
}
