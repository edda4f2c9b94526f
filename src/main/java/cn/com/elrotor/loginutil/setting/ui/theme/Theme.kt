/*
 * Builds light and dark Material palettes from the color constants, then wraps content in
 * MaterialTheme with the shared typography and shapes. The darkTheme flag picks the palette.
 */
package cn.com.elrotor.loginutil.setting.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

val lightColors: Colors = lightColors(
    primary = primary,
    primaryVariant = primaryVariant,
    secondary = secondary
)

val darkColors: Colors = darkColors(
    primary = primaryDark,
    primaryVariant = primaryVariant,
    secondary = secondary
)

/**
 * darkTheme defaults to the system setting read during composition, so callers can force either
 * palette by passing a value.
 */
@Composable
fun XhnTheme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable() ()->Unit
) {
    MaterialTheme(
        colors = if (darkTheme) darkColors else lightColors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
