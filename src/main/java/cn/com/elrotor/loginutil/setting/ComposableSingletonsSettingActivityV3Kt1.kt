/*
 * Holds one reusable composable lambda that shows a setting item titled Android whose click does
 * nothing.
 */
package cn.com.elrotor.loginutil.setting

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSettingActivityV3Kt1 {
    @JvmField
    val settingItemContent: @Composable () -> Unit = {

        SettingItem(title = "Android", onClick = ComposableSingletonsSettingActivityV3Kt1Inner.noOp)

    }
}
