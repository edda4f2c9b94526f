package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** A task of the main page, composed on the main page while the app's foreground state is given. */
abstract class DialogPopupTask {
    /**
     * isForeground is a State, so the task recomposes when the app enters or leaves the
     * foreground.
     */
    @Composable
    abstract fun DialogPopupTask(isForeground: State<Boolean>)
}
