/*
 * Theme colors as ARGB values; primaryDark replaces primary in the dark palette.
 */
package cn.com.elrotor.loginutil.setting.ui.theme

import androidx.compose.ui.graphics.Color

val primary = Color(0xFF6200EE)
val primaryVariant = Color(0xFF3700B3)
val primaryDark = Color(0xFFBB86FC)

val secondary = Color(0xFF03DAC5)
