package cn.com.elrotor.mobile.base.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast

class CommonDialog {
    companion object {
        /** Tells the user that video plays on mobile data when the active network is not Wi-Fi. */
        fun showNotWifiToast(context: Context) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
            // With no active network the capabilities are null, and the toast shows then too.
            if (caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Toast.makeText(context, "当前为非WiFi网络，请注意流量消耗", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
