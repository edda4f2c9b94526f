// Stand-in for the LiteAV VOD player (the served SDK starts native code in its constructor, ARM only).
// It renders nothing: startPlay reports the first frame (2003) at once and the end (2006) after
// PLAY_LENGTH_MS of playing, both on the main looper; pause holds the end back, stopPlay drops it.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    public static final long PLAY_LENGTH_MS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = () -> {
        report(TXLiveConstants.PLAY_EVT_PLAY_END);
        playing = false;
    };
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private boolean playing;
    private boolean mute;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** 0 when playback starts, -1 without a url or a view. */
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url) || view == null) {
            return -1;
        }
        playing = true;
        handler.post(() -> report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME));
        handler.postDelayed(end, PLAY_LENGTH_MS);
        return 0;
    }

    public void pause() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(end);
        }
    }

    /**
     * Resuming waits a full PLAY_LENGTH_MS again, not the time left. The real player continues
     * from where it paused.
     */
    public void resume() {
        if (!playing && view != null) {
            playing = true;
            handler.postDelayed(end, PLAY_LENGTH_MS);
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    private void report(int event) {
        if (listener != null) {
            listener.onPlayEvent(this, event, new Bundle());
        }
    }
}
