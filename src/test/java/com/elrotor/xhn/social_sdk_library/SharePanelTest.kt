/*
 * Exercises CustomShare and CustomSharePosterPic under Robolectric on a bare Activity. The share
 * panels they open are found as a BasePopupView among the decor view's direct children. Shares are
 * checked through the intents the activity starts and the toasts it shows. The poster tests also
 * cover the resource flag that hides the two wechat rows and saving the picture as a JPEG file.
 */
package com.elrotor.xhn.social_sdk_library

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.com.elrotor.mobile.base.application.BaseApplication
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SharePanelTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Returns the first popup attached directly to the decor view, or null when none is open;
     * tests use null to show that a panel was dismissed or never opened.
     */
    private fun popup(): BasePopupView? = (activity.window.decorView as ViewGroup).let { d ->
        (0 until d.childCount).map { d.getChildAt(it) }.filterIsInstance<BasePopupView>().firstOrNull()
    }

    private fun click(id: Int) = popup()!!.findViewById<View>(id).performClick()

    @Test
    fun share4WithoutUrlToastsAndOpensNothing() {
        // Called with an empty url, share4 only toasts and opens no panel.
        CustomShare.share4(activity, "t", "d", "", "")
        assertEquals("无数据分享", ShadowToast.getTextOfLatestToast())
        assertNull(popup())
    }

    @Test
    fun share4PanelSharesWebPageToWeChat() {
        CustomShare.share4(activity, "头条", "描述", "https://news.example/1", "")
        // The link panel hides the save row.
        assertEquals(View.GONE, popup()!!.findViewById<View>(R.id.save_ll).visibility)
        click(R.id.wechat_ll)
        // Tapping the row starts an ACTION_SEND intent aimed at the asserted package, with the
        // title as subject and text ending in the link. It then closes the panel and toasts
        // success.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.tencent.mm", sent.`package`)
        assertEquals("头条", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://news.example/1"))
        assertNull(popup())
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareByPlatformSharesImageToQqAndIgnoresUnknownPlatform() {
        // No activity is passed here. With these arguments, the image url goes out as plain text
        // to the asserted package, while a last argument of 9 starts nothing.
        CustomShare.shareByPlatform("t", "d", "https://img.example/1.jpg", "", 1, 3)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals("com.tencent.mobileqq", sent.`package`)
        assertEquals("https://img.example/1.jpg", sent.getStringExtra(Intent.EXTRA_TEXT))
        CustomShare.shareByPlatform("t", "d", "https://img.example/1.jpg", "https://x.example/", 0, 9)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun posterPanelHidesWeChatPerFlagAndSavesJpg() {
        val real = BaseApplication.INSTANCE
        val res = real.resources
        // Swaps the application singleton for one whose resources report R.bool.isShowWeiXin as
        // false and pass every other boolean to the real resources. The finally block restores it
        // even if share throws. The rows are checked only afterwards, so the flag must be read
        // while the panel is built.
        BaseApplication.INSTANCE = object : BaseApplication() {
            override fun getResources() = object : Resources(res.assets, res.displayMetrics, res.configuration) {
                override fun getBoolean(id: Int) = id != R.bool.isShowWeiXin && res.getBoolean(id)
            }
        }
        try {
            CustomSharePosterPic.share(activity, TextView(activity).apply { text = "海报" })
        } finally {
            BaseApplication.INSTANCE = real
        }
        assertEquals(View.GONE, popup()!!.findViewById<View>(R.id.wechat_ll).visibility)
        assertEquals(View.GONE, popup()!!.findViewById<View>(R.id.wechat_moments_ll).visibility)
        assertEquals(View.VISIBLE, popup()!!.findViewById<View>(R.id.qq_ll).visibility)
        click(R.id.save_pic_ll)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // Saving broadcasts an intent whose data path names the saved file; its directory must
        // then hold exactly one file, ending in .jpg.
        val dir = File(shadowOf(activity).broadcastIntents.single().data!!.path!!).parentFile!!
        assertTrue(dir.listFiles()!!.single().name.endsWith(".jpg"))
    }

    @Test
    fun posterByUrlOpensPanelWithPicture() {
        CustomSharePosterPic.share(activity, "https://img.example/poster.jpg")
        // Idling runs posted work before the content layout is checked for its one child.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, popup()!!.findViewById<ViewGroup>(R.id.content_layout).childCount)
    }
}
