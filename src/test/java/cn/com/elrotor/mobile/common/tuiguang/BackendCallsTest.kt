/*
 * Runs TuiGuangModel and the video API under Robolectric against a local backend, pointing the app
 * at it through the wxhn.api.base system property set before each test. The promotion tests record
 * each callback as text and wait for two entries. They check both the outcome and that onFinish
 * comes after it. The list test checks the parsed ids and the exact request paths with their query
 * keys.
 */
package cn.com.elrotor.mobile.common.tuiguang

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.network.ApiNetwork
import cn.com.elrotor.mobile.stubs.BackendStandIn
import com.evnedor.wxhn.newslist.recommendedVideos.CgiVideosApiInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class BackendCallsTest {
    private val backend = BackendStandIn()
    private val calls = mutableListOf<String>()

    @Before
    fun setUp() {
        System.setProperty("wxhn.api.base", backend.start())
        // Only t1 has a promotion record here, so t2 takes the failure path with the backend's
        // message.
        backend.setPromotion("t1", mapOf("hasPromoted" to true, "appName" to "新湖南", "url" to "https://promo.example/"))
    }

    @After
    fun tearDown() = backend.stop()

    private fun request(tuid: String) = TuiGuangModel().requestTuiGuang(tuid, object : BaseCallbackInterface<TuiGuangBean> {
        override fun onSuccess(value: TuiGuangBean) {
            calls.add("success ${value.data.appName} ${value.data.isHasPromoted}")
        }

        override fun onFailure(cacheAndError: TuiGuangBean) {
            calls.add("failure ${cacheAndError.message}")
        }

        override fun onFinish() {
            calls.add("finish")
        }
    })

    @Test
    fun knownTuidSucceedsThenFinishes() {
        request("t1")
        // Callbacks arrive off the test thread, so the assertion waits for both entries instead of
        // checking at once.
        waitUntil { calls.size == 2 }
        assertEquals(listOf("success 新湖南 true", "finish"), calls)
    }

    @Test
    fun unknownTuidFailsWithBackendMessage() {
        request("t2")
        waitUntil { calls.size == 2 }
        assertEquals(listOf("failure 没有推广记录", "finish"), calls)
    }

    @Test
    fun videoAndPushListsSendDeclaredKeys() {
        // Twelve items are stored, and page 2 returns only n11 and n12, the last two.
        backend.setItems("news/getvideolist", (1..12).map { mapOf("id" to "n$it") })
        backend.setItems("wxhnpush.php", listOf(mapOf("id" to "p1")))
        val api = ApiNetwork.create(CgiVideosApiInterface::class.java)
        val videos = api.getVideoList("wxhn", "9", "2").blockingFirst()
        assertEquals(listOf("n11", "n12"), videos.data.map { it["id"] })
        val push = api.getPushList("5.0", "list", "3", "1", "100", "dev", "android").blockingFirst()
        assertEquals("p1", push.data.single()["id"])
        // requests holds paths in call order, each with its query keys in the order shown.
        assertEquals(listOf("news/getvideolist?appid=wxhn&tid=9&page=2",
            "wxhnpush.php?version=5.0&action=list&id=3&page=1&rtime=100&adviceid=dev&from=android"), backend.requests)
    }
}
