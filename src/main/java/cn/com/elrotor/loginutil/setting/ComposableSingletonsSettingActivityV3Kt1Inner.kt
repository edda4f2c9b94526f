/*
 * Shared empty lambda used as the Android setting item's click handler.
 */
package cn.com.elrotor.loginutil.setting

internal object ComposableSingletonsSettingActivityV3Kt1Inner {
    @JvmField
    val noOp: () -> Unit = {
    }
}
