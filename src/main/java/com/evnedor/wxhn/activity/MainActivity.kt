/*
 * Launches WelcomeActivity over itself on first creation and composes each popup task inside
 * XhnTheme, passing them one shared foreground state. onStart and onStop copy ForegroundManager's
 * foreground flag into that state, so tasks that read it see each change.
 */
package com.evnedor.wxhn.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.loginutil.setting.ui.theme.XhnTheme
import cn.com.elrotor.mobile.base.foreground.ForegroundManager
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.refreshtoken.RefreshTokenComposable

/** The main page: opens the welcome page on top and composes the main page's popup tasks. */
class MainActivity : ComponentActivity() {
    private val isForeground = mutableStateOf(true)
    private val popupTasks = listOf(RefreshTokenComposable())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Skipped on recreation, so a rotation or a restored activity does not open the
            // welcome page again.
            startActivity(Intent(this, WelcomeActivity::class.java))
        }
        setContent {
            XhnTheme {
                popupTasks.forEach { it.DialogPopupTask(isForeground) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        isForeground.value = ForegroundManager.getInstance().isForeground
    }

    override fun onStop() {
        super.onStop()
        isForeground.value = ForegroundManager.getInstance().isForeground
    }
}
