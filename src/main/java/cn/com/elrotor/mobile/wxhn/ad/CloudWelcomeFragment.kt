/*
 * Shows one welcome advertisement and then closes the host activity when its time runs out, when
 * the user skips, or at once when nothing can be shown. onViewCreated reads the display time,
 * initViews wires the click targets and sizes the logo area, and loadWelcomeAds picks an ad and
 * hands it to the image or video path by its type. Each path ends in scheduleFinish, which arms
 * finishTimer to call finishPage, while jumpTimer only refreshes the skip label. targetUrl is set
 * only by the image path and decides whether tapping the ad opens WebPageActivity. onDestroyView
 * stops the video and cancels both timers.
 */
package cn.com.elrotor.mobile.wxhn.ad

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.config.Global
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.basicdata.welcome.DownloadManager
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeVideo
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import cn.com.elrotor.mobile.common.statistical.Monitor

import com.bosphere.filelogger.FL
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.evnedor.wxhn.activity.R
import com.elrotor.xhn.social_sdk_library.WebPageActivity

import java.io.File
import java.util.Random

import kotlinx.android.synthetic.main.activity_welcome_cloud.*
import org.jetbrains.anko.startActivity

@SuppressLint("CheckResult")
/**
 * 启动页广告
 */
class CloudWelcomeFragment : BaseFragment(), View.OnClickListener {
    /**
     * Milliseconds. It stays 3000 unless onViewCreated replaces it with welcome_show_time seconds
     * × 1000, so a value of 5 gives 5000.
     */
    private var showTime: Long = 3000
    /**
     * A delay of 0 still goes through finishTimer, so finishing happens on the timer's callback
     * rather than inline.
     */
    private var defaultDelay: Long = 0
    /**
     * Left empty, taps on the ad are ignored.
     */
    private var targetUrl: String = ""
    /**
     * Read in initViews; when true no ad is shown and the page finishes straight away.
     */
    private var isFirstOpen = false
    private var jumpTimer: RxTimer = RxTimer()
    private var finishTimer: RxTimer = RxTimer()
    private var welcomeAds: List<Welcome_ad> = mutableListOf()
    private var welcomeInstance =
        WelcomeInstance.getInstance(mContext)

    /**
     * Does nothing while mContext is null; otherwise it calls SharedPreferencesTools.setIsFirst
     * before finishing the activity.
     */
    private fun finishPage() {
        if(mContext != null){
            SharedPreferencesTools.setIsFirst()
            activity?.finish()
            FL.a("WelcomeFragment", "finishPage")
        }
    }

    /**
     * Must run after initViews, because it reads isFirstOpen, which initViews sets.
     */
    private fun loadWelcomeAds() {
        welcomeAds = welcomeInstance.getWelcomeAdList()
        if(welcomeAds.isNotEmpty()){
            if(isFirstOpen){
                FL.a("WelcomeFragment", "isFirstOpen")
                scheduleFinishAfter(defaultDelay)
            }else{
                val random = Random()
                // nextInt(size) yields an index from 0 to size − 1, so with 3 ads any of indexes
                // 0, 1 or 2 can be chosen.
                val welcomeAd = welcomeAds[random.nextInt(welcomeAds.size)]
                showAd(welcomeAd)
            }
        }else{
            FL.a("WelcomeFragment", "no data")
            scheduleFinishAfter(defaultDelay)
        }
    }

    private fun initViews() {
        isFirstOpen = SharedPreferencesTools.getIsFirst()
        // Child 0 holds the default image; the image path switches to child 1 and the video path
        // to child 2.
        vf_main?.displayedChild = 0
        img.setOnClickListener(this)
        welcome_video_layout.setOnClickListener(this)
        tv_jump_count.setOnClickListener(this)
        Global.isOpen = true
        if(BaseApplication.sIsXinhunan){
            iv_defult.setImageResource(cn.com.elrotor.loginutil.R.drawable.welcome_drawable)
        }else{
            iv_defult.setImageResource(R.drawable.welcome_xhncloud_drawable)
        }
        adjustLogoHeight()
    }

    /**
     * The ad area is the screen width times a fixed ratio, and the logo takes the leftover height.
     */
    private fun adjustLogoHeight() {
        val screenWidth = Tools.get_screenWidth(context)
        val screenHeight = Tools.get_screenHeight(context)
        // 按广告图宽高比算出广告区域高度，剩余高度留给底部logo
        val rate = if (WelcomeInstance.isLongScreen){
            1.8611112F
        }else{
            1.5324074F
        }
        // For example, 720 × 1280 on a normal screen gives 1280 − 720 × 1.5324074 ≈ 176.7, which
        // truncates to 176; 1080 × 1600 on a long screen gives a negative value, which is clamped
        // to 0.
        var height = (screenHeight - screenWidth * rate).toInt()
        if(height<0){
            height = 0
        }
        welcome_bottom_logo.layoutParams.height = height
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_jump_count -> {
                Monitor.getManager().onEvent("welcome_skip")
                finishPage()
            }
            R.id.img, R.id.welcome_video_layout -> {
                if (!TextUtils.isEmpty(targetUrl)) {
                    Monitor.getManager().onEvent("welcome_detail", Monitor.buildParams(Pair("url", targetUrl)))
                    activity?.startActivity<WebPageActivity>(
                        "url" to targetUrl,
                        "needSB" to false
                    )
                    // The web page is started first, so the welcome activity finishes behind it.
                    finishPage()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_welcome_cloud, container, false)
    }

    /**
     * Cancelling both timers here stops a pending finish or countdown tick from touching views
     * that are already gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (video_view != null) {
            video_view.stop()
            video_view.release()
        }
        FL.a("WelcomeFragment", "onDestroyView")
        jumpTimer?.cancel()
        finishTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        FL.a("WelcomeFragment", "onPause")
        // Leaving the screen also schedules an immediate finish, so the welcome page is not
        // resumed later.
        scheduleFinishAfter(defaultDelay)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logcat.D(
            "screen x320：" + resources.getDimensionPixelOffset(cn.com.elrotor.loginutil.R.dimen.x320)
                    .toString() + "---width：" + Tools.get_screenWidth(context) +
                    "---height：" + Tools.get_screenHeight(context)
        )
        if(!BaseApplication.sIsXinhunan){
            if(AppConfigInstance.getInstance().getAppConfig() != null){
                // Only for builds where sIsXinhunan is false, and only when a config exists;
                // otherwise the 3000 ms default stays.
                showTime = AppConfigInstance.getInstance().getAppConfig().welcome_show_time.toLong()*1000
            }
        }
        initViews()
        loadWelcomeAds()
    }

    /**
     * Type 0 is an image and type 3 a video; any other type shows nothing and just finishes after
     * showTime.
     */
    private fun showAd(welcomeAd: Welcome_ad) {
        when (welcomeAd.type) {
            0 -> showImageAd(welcomeAd)
            3 -> showVideoAd(welcomeAd)
            else -> scheduleFinishAfter(showTime)
        }
    }

    private fun showImageAd(welcomeAd: Welcome_ad) {
        try {
            targetUrl = welcomeAd.url
            welcome_static_layout.setVisibility(View.VISIBLE)
           // A load failure finishes after showTime without showing the ad. Returning false from
           // either callback leaves Glide's normal handling of the target in place.
           CommonTools.loadImageWithoutCenterCrop(mContext, welcomeAd.ImageUrl,img,object : RequestListener<Any>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: com.bumptech.glide.request.target.Target<Any>,
                    isFirstResource: Boolean
                ): Boolean {
                    scheduleFinishAfter(showTime)
                    return false
                }

                override fun onResourceReady(
                    resource: Any?,
                    model: Any,
                    target: com.bumptech.glide.request.target.Target<Any>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The ad counts as shown only once the image has actually loaded, which is
                    // also when the finish timer and the countdown start, both with showTime.
                    vf_main?.displayedChild = 1
                    if(!TextUtils.isEmpty(welcomeAd.tag)){
                        tv_welcome_video_ad?.setVisibility(View.VISIBLE)
                        tv_welcome_video_ad?.text = welcomeAd.tag
                    }
                    WelcomeInstance.markAdShown(welcomeAd)
                    scheduleFinishAfter(showTime)
                    startJumpCountdown(showTime)
                    return false
                }
            })
        } catch (e: Exception) {
            FL.a("WelcomeFragment", "show image error : " + e.message)
            scheduleFinishAfter(defaultDelay)
        }
    }

    private fun showVideoAd(welcomeAd: Welcome_ad) {
        // An empty videoJson closes the page at once, as a missing video file does.
        if(!TextUtils.isEmpty(welcomeAd.videoJson)){
            val video: WelcomeVideo = GsonUtils.fromLocalJson(welcomeAd.videoJson, WelcomeVideo::class.java)
            // The video must already be downloaded; a null or empty local path, or a path whose
            // file is missing, finishes at once.
            val path = DownloadManager.getLocalPath(video.videoUrl)
            if(!TextUtils.isEmpty(path)){
                if (File(path!!).exists()) {
                    vf_main?.displayedChild = 2
                    video_view.setDataSource(path)
                    // muted equal to 0 plays at full volume; any other value plays silently.
                    if (video.muted == 0){
                        video_view.setVolume(1f, 1f)
                    }else{
                        video_view.setVolume(0f, 0f)
                    }
                    // The info listener is attached after start, so cover hiding, the tag, the
                    // countdown and the shown mark wait for the first rendered frame.
                    video_view.prepare(MediaPlayer.OnPreparedListener {
                        video_view.start()
                        video_view.setOnInfoListener(MediaPlayer.OnInfoListener { mp, what, extra ->
                            if(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
                                video_cover.visibility = View.GONE
                                if(!TextUtils.isEmpty(welcomeAd.tag)){
                                    tv_welcome_video_ad?.setVisibility(View.VISIBLE)
                                    tv_welcome_video_ad?.text = welcomeAd.tag
                                }
                                // The countdown uses videoLength seconds, so 5 becomes 5000 ms and
                                // the label reads "5 跳过". Here the finish comes from the
                                // completion listener, not from finishTimer.
                                startJumpCountdown((video.videoLength * 1000).toLong())
                                WelcomeInstance.markAdShown(welcomeAd)
                            }
                            // Returning true reports every info event as handled.
                            true
                        })
                    })
                    video_view.setOnCompletionListener {
                        scheduleFinishAfter(
                            defaultDelay
                        )
                    }
                }else{
                    scheduleFinishAfter(defaultDelay)
                }
            }else{
                scheduleFinishAfter(defaultDelay)
            }
        }else{
            scheduleFinishAfter(defaultDelay)
        }
    }

    private fun scheduleFinishAfter(delay: Long) {
        scheduleFinish(delay)
    }

    /**
     * The label first shows duration/1000. Each tick n below that number shows the seconds minus
     * n, so for 3000 ms ticks 0, 1 and 2 show 3, 2 and 1, and later ticks leave the label
     * unchanged.
     */
    private fun startJumpCountdown(duration: Long) {
        tv_jump_count?.setVisibility(View.VISIBLE)
        tv_jump_count?.text = (duration/1000).toString() + " 跳过"
        jumpTimer.interval(0, 1000, object : RxTimer.RxAction {
            override fun action(number: Long) {
                if (number < duration / 1000) {
                    tv_jump_count?.text = (duration/1000 - number).toString() + " 跳过"
                }
            }
        })
    }

    /**
     * This is the only place finishTimer is armed; every display path reaches finishPage through
     * it.
     */
    private fun scheduleFinish(delay: Long) {
        finishTimer.timer(delay, object : RxTimer.RxAction {
            override fun action(number: Long) {
                finishPage()
            }
        })
    }
}
