/*
 * Tests WelcomeActivity's ad flow under Robolectric. The ads and the first-launch flag are written
 * to preferences before the activity opens. RxJava's computation scheduler is replaced by a
 * TestScheduler, so countdowns move only when advance moves virtual time. advance then idles the
 * main looper to run what the timers post, and tearDown resets the plugins. The ViewFlipper's
 * displayed child shows which page is up: 0 with no ad, 1 for an image ad and 2 for a video ad.
 */
package com.evnedor.wxhn.activity

import android.media.MediaPlayer
import android.os.Looper
import android.widget.TextView
import android.widget.ViewFlipper
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.basicdata.welcome.DownloadManager
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.matomo.sdk.Matomo
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testsupport.pictureFile
import testsupport.prefs
import testsupport.waitUntil
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    private val scheduler = TestScheduler()

    @Before
    fun setUp() {
        // Installed before any activity is built, so timers created during its setup use the test
        // scheduler.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun storeAds(json: String, firstLaunch: Boolean = false) {
        // When is_first is true, the launch counts as the first one and the ad is skipped.
        prefs("welcome").edit().putString("ads", json).commit()
        prefs("wxhn").edit().putBoolean("is_first", firstLaunch).commit()
    }

    private fun advance(ms: Long) {
        scheduler.advanceTimeBy(ms, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open() = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

    /**
     * One image ad of type 0 pointing at a local picture file, with tag text and a click url that
     * is empty unless given.
     */
    private fun imageAd(url: String = "") =
        """[{"id":"a1","type":0,"ImageUrl":"${pictureFile()}","tag":"广告","url":"$url"}]"""

    @Test
    fun firstLaunchClosesWithoutAd() {
        storeAds(imageAd(), firstLaunch = true)
        val activity = open()
        // advance(0) runs the tasks already due and idles the looper without moving time.
        advance(0)
        assertTrue(activity.isFinishing)
        assertEquals(0, activity.findViewById<ViewFlipper>(R.id.vf_main).displayedChild)
        // The first launch sets is_first to false, so the next launch is no longer the first.
        assertFalse(prefs("wxhn").getBoolean("is_first", true))
    }

    @Test
    fun noAdsCloses() {
        storeAds("[]")
        val activity = open()
        advance(0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun imageAdShowsTagAndCountdownAndClosesAfterConfiguredShowTime() {
        storeAds(imageAd())
        // welcome_show_time 2 starts the countdown at 2. The label reads 1 after one virtual
        // second, and the page finishes after the next second.
        prefs("app_config").edit().putString("config", """{"welcome_show_time":2}""").commit()
        val activity = open()
        waitUntil { activity.findViewById<ViewFlipper>(R.id.vf_main).displayedChild == 1 }
        assertEquals("广告", activity.findViewById<TextView>(R.id.tv_welcome_video_ad).text.toString())
        assertEquals("2 跳过", activity.findViewById<TextView>(R.id.tv_jump_count).text.toString())
        // Showing the ad records shown_a1, keyed by the ad id, in the welcome preferences.
        assertTrue(prefs("welcome").contains("shown_a1"))
        advance(1000)
        assertEquals("1 跳过", activity.findViewById<TextView>(R.id.tv_jump_count).text.toString())
        assertFalse(activity.isFinishing)
        advance(1000)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun skipTracksAndCloses() {
        storeAds(imageAd())
        val activity = open()
        waitUntil { activity.findViewById<ViewFlipper>(R.id.vf_main).displayedChild == 1 }
        val queue = Matomo.getInstance(BaseApplication.INSTANCE).dispatchQueue
        // Clearing the queue here leaves only the skip click's request to match.
        queue.clear()
        activity.findViewById<TextView>(R.id.tv_jump_count).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(queue.single().contains("welcome_skip"))
    }

    @Test
    fun tapOnAdWithUrlOpensWebPageAndCloses() {
        storeAds(imageAd("https://news.example/ad"))
        val activity = open()
        waitUntil { activity.findViewById<ViewFlipper>(R.id.vf_main).displayedChild == 1 }
        // Tapping the image of an ad with a url opens WebPageActivity with that url as its extra
        // and finishes the welcome page.
        activity.findViewById<android.view.View>(R.id.img).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, started.component!!.className)
        assertEquals("https://news.example/ad", started.getStringExtra("url"))
        assertTrue(activity.isFinishing)
    }

    /**
     * A video ad carries its video data as a JSON string inside videoJson, so the inner quotes are
     * escaped.
     */
    private fun videoAd(videoUrl: String) = """[{"id":"v1","type":3,"tag":"视频广告",
        "videoJson":"{\"videoUrl\":\"$videoUrl\",\"muted\":1,\"videoLength\":5}"}]"""

    @Test
    fun downloadedVideoAdPlaysAndClosesOnCompletion() {
        // The video counts as downloaded only when a file exists at DownloadManager's local path
        // for its url, so one is written there. ShadowMediaPlayer is told that path plays for 5000
        // ms, so idling can reach completion.
        val path = DownloadManager.getLocalPath("https://video.example/ad.mp4")!!
        File(path).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(16))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(5000, 0))
        storeAds(videoAd("https://video.example/ad.mp4"))
        val activity = open()
        advance(0)
        assertEquals(2, activity.findViewById<ViewFlipper>(R.id.vf_main).displayedChild)
        // Four seconds into the five-second clip the page is still open; one more second completes
        // playback and the page finishes.
        shadowOf(Looper.getMainLooper()).idleFor(4000, TimeUnit.MILLISECONDS)
        advance(0)
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS)
        advance(0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun videoAdWithoutLocalVideoCloses() {
        // Both a url with no local file and an ad without videoJson keep the flipper on child 0
        // and finish the page.
        for (ads in listOf(videoAd("https://video.example/missing.mp4"), """[{"id":"v2","type":3}]""")) {
            storeAds(ads)
            val activity = open()
            advance(0)
            assertTrue(ads, activity.isFinishing)
            assertEquals(0, activity.findViewById<ViewFlipper>(R.id.vf_main).displayedChild)
        }
    }
}
