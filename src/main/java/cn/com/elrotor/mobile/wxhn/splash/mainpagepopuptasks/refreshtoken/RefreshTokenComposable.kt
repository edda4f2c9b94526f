/*
 * Main-page popup task that draws nothing and, while the app is not in the foreground, asks the
 * ILoginService from VocServiceLoader to refresh the token.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.refreshtoken

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService

class RefreshTokenComposable : DialogPopupTask() {
    @Composable
    override fun DialogPopupTask(isForeground: State<Boolean>) {
        // Reading isForeground.value subscribes to that state, so this check runs again whenever
        // the foreground flag changes.
        if (!isForeground.value) {
            VocServiceLoader.load(ILoginService::class.java).refreshToken()
        }
    }
}
