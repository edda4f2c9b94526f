/*
 * Checks the timing and taps of banner slides under Robolectric, where time moves only through
 * idleFor and waitUntil on the main looper. Each test builds a slide, makes it the activity's
 * content and counts its go-next callback in next. Image slides must step on after a delay unless
 * paused. Video ad slides must show the video after the cover, step on at the video's end, and
 * stop when another slide plays. Taps must log a Matomo event and start a web page.
 */
package com.evnedor.wxhn.newslist

import android.app.Activity
import android.os.Looper
import android.view.View
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import com.evnedor.wxhn.newslist.newslistfragment.views.ad.AdBannerItemView
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.BannerItemView
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.BannerVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.matomo.sdk.Matomo
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.pictureFile
import testsupport.waitUntil
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BannerSlideTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * JUnit makes a new instance for each test, so each test starts this count at 0.
     */
    private var next = 0

    /**
     * Moves the main looper's clock ahead by ms and runs every task due by then.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    private fun newsSlide(router: String? = null, onNext: () -> Unit = { next++ }) = BannerItemView(activity, onNext).apply {
        setData(News_ad().apply { ImgUrl = pictureFile(); miniUrl = ""; ADName = "news"; this.router = router })
        activity.setContentView(this)
    }

    private fun videoAdSlide() = AdBannerItemView(activity) { next++ }.apply {
        setData(Welcome_ad().apply { videoJson = "{}"; videoUrl = "https://video.example/a.mp4"; videoCover = pictureFile() })
        activity.setContentView(this)
    }

    @Test
    fun imageSlideGoesNextAfterDelayUnlessPaused() {
        val slide = newsSlide()
        slide.play()
        idleFor(2500)
        // At 2500 ms the slide has not moved on. By 3000 ms it has moved on once, so the image
        // delay falls in (2500, 3000].
        assertEquals(0, next)
        idleFor(500)
        assertEquals(1, next)
        slide.play()
        // Pausing right after play must cancel the pending step, so next stays 1 after a full 3000
        // ms.
        slide.pause()
        idleFor(3000)
        assertEquals(1, next)
    }

    @Test
    fun videoSlidePlaysAfterCoverThenGoesNextAtEnd() {
        val slide = videoAdSlide()
        val container = slide.vocVideoView.findViewById<View>(R.id.videoContainer)
        slide.play()
        // The container shows only after work posted to the main looper has run, such as the
        // player's first-frame event, so this keeps idling until then.
        waitUntil { container.visibility == View.VISIBLE }
        assertEquals(View.GONE, slide.vocVideoView.findViewById<View>(R.id.coverImageView).visibility)
        assertTrue(BannerVideoPlayer.getInstance().vodPlayer.isPlaying)
        // 5000 equals TXVodPlayer.PLAY_LENGTH_MS, so the player's end event fires here and the
        // slide moves on once.
        idleFor(5000)
        assertEquals(1, next)
    }

    @Test
    fun eventForViewThatLostThePlayerStopsIt() {
        val slide = videoAdSlide()
        slide.play()
        waitUntil { BannerVideoPlayer.getInstance().vodPlayer.isPlaying }
        // The no-op callback keeps next counting only the video slide, which has just lost the
        // player to this slide.
        newsSlide(onNext = {}).play()
        idleFor(5000)
        assertFalse(BannerVideoPlayer.getInstance().vodPlayer.isPlaying)
        assertEquals(0, next)
        slide.pause()
    }

    @Test
    fun tapsOpenWebPage() {
        // The queue is cleared so that single() sees only the event from this tap.
        val queue = Matomo.getInstance(BaseApplication.INSTANCE).dispatchQueue.apply { clear() }
        val ad = AdBannerItemView(activity) { next++ }
        ad.setData(Welcome_ad().apply { ImageUrl = pictureFile(); url = "https://ad.example/" })
        ad.getChildAt(0).performClick()
        assertTrue(queue.single().contains("welcome_detail"))
        assertEquals("https://ad.example/", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        assertTrue(activity.isFinishing)

        newsSlide("https://news.example/1").getChildAt(0).performClick()
        // nextStartedActivity takes started intents in order, so this is the news slide's intent,
        // not the ad's.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, started.component!!.className)
        assertEquals("https://news.example/1", started.getStringExtra("url"))
    }
}
