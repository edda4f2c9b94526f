/*
 * Checks the "android" JavaScript interface of WebPageActivity. getUserInfoForVote answers by
 * loading a javascript:setUserInfoForVote(...) url that carries a JSON object. In these tests it
 * answers only with READ_PHONE_STATE granted and the https page on vote.wxhn.example. askUserInfo
 * opens the page, calls the interface directly, runs the looper and returns the WebView's last
 * loaded url, which stays the page url when nothing is sent back.
 */
package com.elrotor.xhn.social_sdk_library

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.systemwebview.SystemWebviewJavascriptInterface
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.prefs

@RunWith(RobolectricTestRunner::class)
class WebPageBridgeTest {
    private fun askUserInfo(granted: Boolean, page: String = "https://vote.wxhn.example/"): String {
        if (granted) shadowOf(BaseApplication.INSTANCE).grantPermissions("android.permission.READ_PHONE_STATE")
        val intent = Intent(BaseApplication.INSTANCE, WebPageActivity::class.java).putExtra("url", page)
        val activity = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        // The WebView is taken as the first child of the content frame, so the activity has to
        // place it there.
        val webView = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertTrue(webView.settings.javaScriptEnabled)
        (shadowOf(webView).getJavascriptInterface("android") as SystemWebviewJavascriptInterface).getUserInfoForVote()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(webView).lastLoadedUrl
    }

    private fun userInfo(url: String): JSONObject {
        assertTrue(url, url.startsWith("javascript:setUserInfoForVote(") && url.endsWith(")"))
        // Strips the call wrapper and parses the rest as JSON; the assert above fails first, with
        // the url as its message, if the wrapper differs.
        return JSONObject(url.removePrefix("javascript:setUserInfoForVote(").removeSuffix(")"))
    }

    @Test
    fun signedInUserInfoGoesBackToPage() {
        // The wxhn_user preferences supply the user: uid, nickname and oauth_token come back as
        // uid, username and token, with status 1.
        prefs("wxhn_user").edit().putString("uid", "42").putString("nickname", "小明").putString("oauth_token", "tok").commit()
        val json = userInfo(askUserInfo(granted = true))
        assertEquals("42", json.getString("uid"))
        assertEquals("小明", json.getString("username"))
        assertEquals("tok", json.getString("token"))
        assertEquals("1", json.getString("status"))
        assertEquals("wxhn", json.getString("appid"))
        // Seven further keys are each checked only for a length of 32.
        for (key in listOf("a1", "a2", "a3", "b1", "b2", "b3", "code")) assertEquals(key, 32, json.getString(key).length)
    }

    @Test
    fun noUserGivesStatusZero() {
        // With no stored user, a reply still comes back, with status 0.
        assertEquals("0", userInfo(askUserInfo(granted = true)).getString("status"))
    }

    @Test
    fun withoutPermissionOrFromAnotherSiteNothingIsLoaded() {
        assertEquals("https://vote.wxhn.example/", askUserInfo(granted = false))
        // Both another host and plain http on the same host leave the page url as the last load.
        for (page in listOf("https://other.example/", "http://vote.wxhn.example/")) assertEquals(page, askUserInfo(true, page))
    }
}
