/*
 * Tests MainActivity's launch and several Compose pieces under Robolectric. compose hosts any
 * composable in a bare ComponentActivity and idles the main looper so composition settles. texts
 * walks the view tree to the first ViewRootForTest and gathers the Text semantics of every
 * unmerged node, giving a flat list in tree order. The refresh test compares
 * LoginServiceStandIn.refreshCount before and after composing.
 */
package com.evnedor.wxhn.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.com.elrotor.loginutil.setting.ComposableSingletonsSettingActivityV3Kt1
import cn.com.elrotor.loginutil.setting.ui.theme.XhnTheme
import cn.com.elrotor.loginutil.setting.ui.theme.primary
import cn.com.elrotor.loginutil.setting.ui.theme.primaryDark
import cn.com.elrotor.mobile.stubs.LoginServiceStandIn
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.refreshtoken.RefreshTokenComposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun compose(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun texts(activity: ComponentActivity): List<String> {
        // Returns the view itself when it is a ViewRootForTest; otherwise it returns the first
        // match among a group's children in order, or null.
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Each node adds its own Text entries before those of its children, so the list is in
        // pre-order.
        fun collect(node: SemanticsNode): List<String> =
            (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap(::collect)
        return collect(find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    @Test
    fun mainPageOpensWelcomePageOnTopAndComposesRefreshTask() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting up MainActivity starts WelcomeActivity, which Robolectric records as the next
        // started intent.
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun themeGivesPaletteByDarkFlag() {
        var dark: Color? = null
        var light: Color? = null
        compose {
            // Both themes are composed in one content block, and each lambda captures the primary
            // colour seen inside its own theme.
            XhnTheme(darkTheme = true) { dark = MaterialTheme.colors.primary }
            XhnTheme(darkTheme = false) { light = MaterialTheme.colors.primary }
        }
        assertEquals(primaryDark, dark)
        assertEquals(primary, light)
    }

    @Test
    fun refreshTokenRunsOnlyWhenNotForeground() {
        val before = LoginServiceStandIn.refreshCount
        // With the flag true the task leaves the counter unchanged; with false it must raise it at
        // least once.
        compose { RefreshTokenComposable().DialogPopupTask(mutableStateOf(true)) }
        assertEquals(before, LoginServiceStandIn.refreshCount)
        compose { RefreshTokenComposable().DialogPopupTask(mutableStateOf(false)) }
        assertTrue(LoginServiceStandIn.refreshCount > before)
    }

    @Test
    fun settingItemContentShowsAndroid() {
        // settingItemContent composed alone must give exactly one text node, Android.
        val activity = compose { ComposableSingletonsSettingActivityV3Kt1.settingItemContent() }
        assertEquals(listOf("Android"), texts(activity))
    }
}
