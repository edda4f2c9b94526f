/*
 * Simulates a cold start in one test. Stored preferences are seeded from system properties,
 * MainActivity is built, and the welcome activity it starts is built from that same intent. After
 * the wait, each page's visible texts are printed and its decor view is drawn to a PNG under
 * target. Any intents the welcome page started are listed with their extras before the main page
 * is reported.
 */
package com.evnedor.wxhn.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.prefs
import testsupport.waitUntil
import java.io.File

/**
 * The start command (README): opens the launcher page with the app's own application class, with the
 * welcome ads given as -Dads=JSON (and -Dconfig=JSON), runs for -Dseconds, then prints what opened.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    /**
     * Collects visible text only: a hidden view adds nothing for itself or its subtree, and empty
     * TextView text is dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun report(activity: Activity, name: String) {
        println("[start] ${activity.javaClass.simpleName} finishing=${activity.isFinishing} texts=${texts(activity.window.decorView)}")
        val root = activity.window.decorView
        // Width and height are raised to at least 1 because createBitmap rejects a zero size,
        // which a decor view that was never laid out would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun start() {
        // Storing ads also sets is_first to false, so the welcome page treats the run as a repeat
        // launch; on a first launch it closes without an ad.
        System.getProperty("ads")?.let { prefs("welcome").edit().putString("ads", it).commit(); prefs("wxhn").edit().putBoolean("is_first", false).commit() }
        System.getProperty("config")?.let { prefs("app_config").edit().putString("config", it).commit() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("[start] opened ${main.javaClass.simpleName}")
        val intent = shadowOf(main).nextStartedActivity
        val welcome = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        println("[start] opened ${welcome.javaClass.simpleName} on top")
        // The seconds property defaults to 1, so the end time is one second away unless given; a
        // value of 30 puts it 30000 ms ahead.
        val end = System.currentTimeMillis() + 1000 * (System.getProperty("seconds") ?: "1").toLong()
        waitUntil(3_600_000) { System.currentTimeMillis() > end }
        report(welcome, "start-welcome")
        // generateSequence takes the next started intent until it returns null, so each intent the
        // welcome page started is printed once.
        generateSequence { shadowOf(welcome).nextStartedActivity }.forEach { println("[start] opened ${it.component?.className} ${it.extras?.keySet()?.associateWith { k -> it.extras!!.get(k) }}") }
        report(main, "start-main")
    }
}
