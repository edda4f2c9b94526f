/*
 * Drives WitnessDetailActivity under Robolectric with a WitnessDetailParams extra and checks its
 * list adapter. It covers where the list opens and what it plays, paging from the collect and mine
 * endpoints, retrying a failed page, deleting from the menu dialog, and reacting to RxBus comment
 * and dislike events. The test registers itself on RxBus, so onPersonal collects the user id of
 * each WitnessPersonalEvent; it unregisters before the backend stops. Each test sets wxhn.api.base
 * to the backend's address before opening the activity, so the activity's requests reach that
 * backend.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.router.RouteServiceManager
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService
import cn.com.elrotor.mobile.common.router.video.VideoManagerService
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessAddCommentEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPersonalEvent
import cn.com.elrotor.mobile.stubs.BackendStandIn
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter.WitnessDetailRvAdapter
import com.tencent.rtmp.ui.TXCloudVideoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.waitUntil
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WitnessDetailTest {
    private val backend = BackendStandIn()
    private val personal = mutableListOf<String>()
    /**
     * Kept so that a test which points the app at another address can switch back to this backend.
     */
    private lateinit var base: String

    @Before
    fun setUp() {
        base = backend.start()
        System.setProperty("wxhn.api.base", base)
        RxBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        RxBus.getDefault().unregister(this)
        backend.stop()
    }

    @Subscribe
    fun onPersonal(event: WitnessPersonalEvent) {
        personal.add(event.userId)
    }

    /**
     * Builds count witnesses numbered from `from`, with ids w<i>, user ids u<i> and a video url
     * keyed by the same number; witnesses(0, 5) gives w0 to w4.
     */
    private fun witnesses(from: Int, count: Int) = ArrayList((from until from + count).map { i ->
        Witness().apply { id = "w$i"; userid = "u$i"; username = "user $i"; videoUrl = "https://video.example/$i.mp4" }
    })

    private fun open(params: WitnessDetailParams): Pair<android.app.Activity, WitnessDetailRvAdapter> {
        val intent = Intent(BaseApplication.INSTANCE, WitnessDetailActivity::class.java).putExtra("witnessParams", params)
        val activity = Robolectric.buildActivity(WitnessDetailActivity::class.java, intent).setup().get()
        // Running the main looper lets work posted during creation, such as the first item's
        // playback, finish before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter as WitnessDetailRvAdapter
    }

    private fun ids(adapter: WitnessDetailRvAdapter) = adapter.data.map { it.id }

    private fun scrollToEnd(activity: android.app.Activity, adapter: WitnessDetailRvAdapter) {
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        list.scrollToPosition(adapter.itemCount - 1)
        // Measuring and laying out the list at 480 by 800 after the scroll makes the last row
        // bind. The tests rely on that to start loading the next page, and idling runs what it
        // posts.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensAtTappedItemPlaysItThenInsertsEarlierOnes() {
        val played = mutableListOf<String>()
        RouteServiceManager.register("/video_manager/service", IVideoManagerService::class.java, object : VideoManagerService() {
            // Calls the real play first, then records the url.
            override fun play(view: TXCloudVideoView, url: String) = super.play(view, url).also { played.add(url) }
        })
        val (_, adapter) = open(WitnessDetailParams().apply { videoList = witnesses(0, 5); position = 2 })
        // Opened at position 2 of five, the adapter first holds only w2 to w4, with the tapped
        // item at index 0. It plays that item's video and posts u2. After one second of looper
        // time, w0 and w1 are inserted in front, which moves the current position to 2.
        assertEquals(listOf("w2", "w3", "w4"), ids(adapter))
        assertEquals(0, adapter.getCurrentPosition())
        assertEquals(listOf("u2"), personal)
        assertEquals(listOf("https://video.example/2.mp4"), played)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(listOf("w0", "w1", "w2", "w3", "w4"), ids(adapter))
        assertEquals(2, adapter.getCurrentPosition())
    }

    @Test
    fun loadMoreAppendsPageAndShortPageEndsLoading() {
        // Thirteen items sit on the backend and ten are already in hand, so page 2 brings the list
        // to 13.
        backend.setItems("witness/collect", witnesses(0, 13))
        val (activity, adapter) = open(WitnessDetailParams().apply { videoList = witnesses(0, 10); isCollect = true; collectId = "7" })
        scrollToEnd(activity, adapter)
        waitUntil { adapter.itemCount == 13 }
        assertEquals(listOf("witness/collect?page=2&collectid=7"), backend.requests)
        scrollToEnd(activity, adapter)
        // That short page ends paging: scrolling to the end again sends no second request.
        assertEquals(1, backend.requests.size)
    }

    @Test
    fun failedLoadAsksForTheSamePageAgain() {
        val down = BackendStandIn()
        // A backend started and then stopped gives an address with nothing listening, so the first
        // load-more fails.
        System.setProperty("wxhn.api.base", down.start())
        down.stop()
        val (activity, adapter) = open(WitnessDetailParams().apply { videoList = witnesses(0, 10); isMine = true; userId = "u1" })
        scrollToEnd(activity, adapter)
        waitUntil { !adapter.isLoading() }
        assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast())
        backend.setItems("witness/mine", witnesses(0, 12))
        System.setProperty("wxhn.api.base", base)
        // With the real backend restored, notifyDataSetChanged rebinds the rows so that reaching
        // the end can trigger loading again. The request still asks for page 2, because the failed
        // page was not counted.
        adapter.notifyDataSetChanged()
        scrollToEnd(activity, adapter)
        waitUntil { adapter.itemCount == 12 }
        assertEquals(listOf("witness/mine?uid=u1&page=2"), backend.requests)
    }

    @Test
    fun deleteFromCollectMenuRemovesThePlayingItem() {
        backend.setItems("witness/collect", witnesses(0, 5))
        val (activity, adapter) = open(WitnessDetailParams().apply { videoList = witnesses(0, 5); position = 2; isCollect = true })
        // In collect mode the menu button is shown, and its dialog's delete button removes the
        // playing item w2.
        activity.findViewById<android.view.View>(R.id.btnMenu).apply { assertTrue(isShown) }.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnDelete).performClick()
        // The earlier items are inserted only after a second of looper time, which this test never
        // runs, so removing w2 leaves w3 and w4.
        waitUntil { ids(adapter) == listOf("w3", "w4") }
        assertEquals(listOf("witness/delete?id=w2"), backend.requests)
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dislikeRemovesAndCommentCountsUp() {
        val (_, adapter) = open(WitnessDetailParams().apply { videoList = witnesses(0, 3) })
        // The comment event for w1 raises its comment count to 1, the dislike for w2 removes it,
        // and the dislike for an unknown id changes nothing.
        RxBus.getDefault().post(WitnessAddCommentEvent("w1"))
        RxBus.getDefault().post(DislikeEvent("w2"))
        RxBus.getDefault().post(DislikeEvent("nope"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("w0", "w1"), ids(adapter))
        assertEquals("1", adapter.data[1].comment)
    }

    @Test
    fun emptyListShowsErrorAndCloses() {
        // With no video list, the activity shows an error toast and finishes itself.
        val (activity, _) = open(WitnessDetailParams())
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
