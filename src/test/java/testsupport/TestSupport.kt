package testsupport

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import cn.com.elrotor.mobile.base.application.BaseApplication
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Runs the main looper until the condition holds (work from other threads posts to it). */
fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // Fails only on a poll where the condition is false and the deadline (10 s by default) has
        // passed.
        assertTrue("condition not met in time", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}

/** A small PNG picture in the app's files, for ads and covers. */
fun pictureFile(name: String = "pic.png"): String {
    // The same name overwrites the file, so calls without a name rewrite one pic.png.
    val file = File(BaseApplication.INSTANCE.filesDir, name)
    file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file.absolutePath
}

fun prefs(file: String) = BaseApplication.INSTANCE.getSharedPreferences(file, Context.MODE_PRIVATE)
