package cn.com.elrotor.loginutil.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One row of the settings page: its title, calling onClick when tapped. */
@Composable
fun SettingItem(title: String, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row takes the tap, not only the text.
    Text(text = title, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
}
