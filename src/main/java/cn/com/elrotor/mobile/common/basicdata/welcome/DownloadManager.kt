/*
 * Derives a welcome video's local file path from its URL; it creates neither the directory nor the
 * file.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.util.MD5Tools
import java.io.File

/**
 * Where downloaded welcome videos are kept: files/welcome_video/<md5 of the url>.mp4.
 */
class DownloadManager {
    companion object {
        fun getLocalPath(videoUrl: String?): String? {
            // A null or empty URL gives null instead of a path.
            if (videoUrl.isNullOrEmpty()) return null
            val dir = File(BaseApplication.INSTANCE.filesDir, "welcome_video")
            return File(dir, MD5Tools.getMD5Str(videoUrl) + ".mp4").absolutePath
        }
    }
}
