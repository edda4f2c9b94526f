/*
 * Renders one banner slide as a cover image with a video container, and decides how the slide
 * ends: either by playing its video through the shared BannerVideoPlayer or by a timer that calls
 * goNext. Callers bind data with setCoverAndVideo() first, then call play() when the slide becomes
 * current and pause() when it leaves. play() registers this view with the singleton, and pause()
 * releases the player only if this view still owns it. An empty video url, or auto-play switched
 * off in preferences, turns the slide into a timed picture.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.ViewPagerUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.VocVideoViewBinding;

public class VocVideoView extends LinearLayout {
    private static final String logTag = "VocVideoView";

    private VocVideoViewBinding binding;
    private String videoUrl;
    /**
     * Milliseconds before a picture slide moves on; the item views pass 3000.
     */
    private int switchDelay;
    private GoNextInterface goNextListener;
    String title;
    /**
     * When true, the cover loads with -1 instead of default_pic for both the placeholder and the
     * error image.
     */
    private boolean noPlaceholder;
    private String coverUrl;

    public VocVideoView(Context context) {
        super(context);
        initView();
    }

    public VocVideoView(Context context, boolean noPlaceholder) {
        super(context);
        this.noPlaceholder = noPlaceholder;
        initView();
    }

    public VocVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VocVideoView(Context context, AttributeSet attrs, boolean noPlaceholder) {
        super(context, attrs);
        this.noPlaceholder = noPlaceholder;
        initView();
    }

    public VocVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VocVideoView(Context context, AttributeSet attrs, int defStyleAttr, boolean noPlaceholder) {
        super(context, attrs, defStyleAttr);
        this.noPlaceholder = noPlaceholder;
        initView();
    }

    public VocVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public VocVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean noPlaceholder) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.noPlaceholder = noPlaceholder;
        initView();
    }

    private void initView() {

        Log.d(logTag, "0. init." + this);
        // The layout is inflated with attachToParent set to false and then added by hand, so the
        // binding's root becomes a child of this layout.
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.voc_video_view, this, false);
        addView(binding.getRoot());
    }

    /**
     * Advances only while the slide is visible through its whole view tree, so a timer left
     * running for an off-screen slide does not skip the visible one.
     */
    Runnable nextSlideTask = new Runnable() {
        @Override
        public void run() {
            Log.d(logTag, "6. This stop slide is a picture and now let's to stop this slide. " + title + " :: " + VocVideoView.this);
            if (goNextListener != null && ViewPagerUtil.isVisibleInWholeViewTree(VocVideoView.this)) {
                goNextListener.goNext();
            }
        }
    };

    /**
     * Reports the shared player's state, so the answer describes whichever slide currently owns
     * the player, not necessarily this view.
     */
    public static boolean isPlaying2() {
        return BannerVideoPlayer.getInstance().getVodPlayer().isPlaying();
    }

    public void play() {
        Log.d(logTag, "3. start to play." + title + " :: " + VocVideoView.this);
        // Registering before the cover loads makes this view current at once, so events still
        // arriving for the previous slide are treated as stale.
        BannerVideoPlayer.getInstance().setCoverAndVideo(binding.coverImageView, binding.videoContainer, videoUrl, goNextListener, title);
        if (!CommonTools.isDestroy(((Activity) getContext()))) {
            try {
                Glide.with(getContext()).asBitmap().load(coverUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            Log.d(logTag, "4. This slide cover loaded. Set it as background now " + title + " :: " + VocVideoView.this);
                            //注意此处需要的是Background
                            binding.coverImageView.setBackground(new BitmapDrawable(bitmap));
                            // The video starts only after the cover is ready, so the cover stays
                            // in place until the first frame replaces it. For example, a slide
                            // with a url and auto-play on shows the cover, then calls
                            // BannerVideoPlayer.startPlay(), then shows the video.
                            if (!TextUtils.isEmpty(videoUrl) && SharedPreferencesTools.getAutoPlayVideo()) {
                                BannerVideoPlayer.getInstance().startPlay();
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            } catch (Exception e) {
            
            }
        }
        if (TextUtils.isEmpty(videoUrl) || !SharedPreferencesTools.getAutoPlayVideo()) {
            // Clearing first keeps repeated play() calls from stacking timers. With switchDelay at
            // 3000, the slide calls goNext about three seconds after the latest play().
            removeCallbacks(nextSlideTask);
            Log.d(logTag, "5. This start slide is a picture and now let's to start a timer to switch to next slide. " + title + " :: " + VocVideoView.this);
            postDelayed(nextSlideTask, switchDelay);
        }
    }

    public void setCoverAndVideo(String coverUrl, String videoUrl, int switchDelay, GoNextInterface listener, String title) {
        Log.d(logTag, "2. setCoverAndVideo." + title + " :: " + VocVideoView.this + " :: " + videoUrl);

        this.switchDelay = switchDelay;
        this.goNextListener = listener;
        this.videoUrl = videoUrl;
        this.title = title;
        this.coverUrl = coverUrl;
        // The cover loads at bind time, so the slide shows an image before play() is ever called.
        if (noPlaceholder) {
            CommonTools.loadImage(getContext(), coverUrl, binding.coverImageView, -1, -1);
        }else {
            CommonTools.loadImage(getContext(), coverUrl, binding.coverImageView, R.drawable.default_pic, R.drawable.default_pic);
        }
    }

    public void pause() {
        Log.d(logTag, "8. Pause " + title + " :: " + VocVideoView.this);
        // Hiding the video and showing the cover returns the slide to its bound look, so the next
        // play() starts from the cover again.
        binding.videoContainer.setVisibility(View.GONE);
        binding.coverImageView.setVisibility(View.VISIBLE);

        BannerVideoPlayer.getInstance().release(binding.videoContainer);
        removeCallbacks(nextSlideTask);
    }

    public interface GoNextInterface {
        void goNext();
    }
}
