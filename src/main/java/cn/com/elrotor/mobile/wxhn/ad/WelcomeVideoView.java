/*
 * Wraps one MediaPlayer behind a SurfaceView whose holder callback attaches the player's display
 * when the surface appears and detaches it when the surface goes. Callers set the data source,
 * call prepare and start the video from the prepared listener. stop and release end playback.
 * After release the player field is null, and only stop, release and the surface callbacks check
 * for that.
 */
package cn.com.elrotor.mobile.wxhn.ad;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** The welcome page's video: a surface that a MediaPlayer draws on. */
public class WelcomeVideoView extends SurfaceView implements SurfaceHolder.Callback {
    private MediaPlayer player = new MediaPlayer();

    public WelcomeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setDataSource(String path) {
        try {
            player.setDataSource(path);
        } catch (Exception e) {
            // Wraps MediaPlayer's checked exceptions, so a bad path fails as an unchecked
            // IllegalArgumentException with the path in its message.
            throw new IllegalArgumentException("cannot play " + path, e);
        }
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    /** Prepares in the background; the listener is called once the video can start. */
    public void prepare(MediaPlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
        // Returns at once; start is only valid after the listener has fired.
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        player.setOnInfoListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void stop() {
        // isPlaying guards the call, so a player that is paused or already stopped is left alone.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
