/*
 * Builds a bottom popup from share_pop_layout; onCreate shows or hides each row, then sends every
 * tap to a single onClick. Platform taps go to share, which builds a Umeng ShareAction. Save and
 * download go to download, which enqueues a DownloadManager request. Report opens a mail composer.
 * Every action reads the fields that setShareData fills in.
 */
package com.elrotor.xhn.social_sdk_library

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import cn.com.elrotor.mobile.base.application.BaseApplication
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * The web share panel: platform entries (hidden per the bool resources, or all with showShareButtons false)
 * share the page (style 0) or its picture (style 1); save keeps the picture, download fetches the url,
 * report mails the url; each shown per its flag.
 */
@SuppressLint("ViewConstructor")
class SharePopupView(
    context: Context, private val allowSave: Boolean, private val allowDownload: Boolean,
    private val allowReport: Boolean, private val showShareButtons: Boolean, private val style: Int
) : BottomPopupView(context), View.OnClickListener {
    private var title: String? = null
    private var description: String? = null
    private var imageUrl: String? = null
    private var url: String? = null

    fun setShareData(title: String?, description: String?, imageUrl: String?, url: String?) {
        this.title = title
        this.description = description
        this.imageUrl = imageUrl
        this.url = url
    }

    override fun getImplLayoutId(): Int = R.layout.share_pop_layout

    override fun onCreate() {
        val res = BaseApplication.INSTANCE.resources
        // With showShareButtons false the whole platform row is hidden, whatever the per-platform
        // bools say. WeChat and Moments both follow isShowWeiXin, and QQ and QZone both follow
        // isShowQQ.
        show(R.id.share_buttons_ll, showShareButtons)
        show(R.id.wechat_ll, res.getBoolean(R.bool.isShowWeiXin))
        show(R.id.wechat_moments_ll, res.getBoolean(R.bool.isShowWeiXin))
        show(R.id.qq_ll, res.getBoolean(R.bool.isShowQQ))
        show(R.id.qq_zone_ll, res.getBoolean(R.bool.isShowQQ))
        show(R.id.weibo_ll, res.getBoolean(R.bool.isShowSina))
        show(R.id.save_ll, allowSave)
        show(R.id.download_ll, allowDownload)
        show(R.id.report_ll, allowReport)
        for (id in intArrayOf(R.id.wechat_ll, R.id.wechat_moments_ll, R.id.qq_ll, R.id.qq_zone_ll, R.id.weibo_ll,
                R.id.save_ll, R.id.download_ll, R.id.report_ll, R.id.btnCancel)) {
            findViewById<View>(id).setOnClickListener(this)
        }
    }

    private fun show(id: Int, shown: Boolean) {
        findViewById<View>(id).visibility = if (shown) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.wechat_ll -> share(SHARE_MEDIA.WEIXIN)
            R.id.wechat_moments_ll -> share(SHARE_MEDIA.WEIXIN_CIRCLE)
            R.id.qq_ll -> share(SHARE_MEDIA.QQ)
            R.id.qq_zone_ll -> share(SHARE_MEDIA.QZONE)
            R.id.weibo_ll -> share(SHARE_MEDIA.SINA)
            R.id.save_ll -> download(imageUrl, Environment.DIRECTORY_PICTURES)
            R.id.download_ll -> download(url, Environment.DIRECTORY_DOWNLOADS)
            // A mailto uri with no address leaves the recipient to the user; the subject carries
            // the title and the body carries the url.
            R.id.report_ll -> context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, "举报: $title").putExtra(Intent.EXTRA_TEXT, url))
        }
        // Runs after every tap. btnCancel has no branch above, so it only closes the panel.
        dismiss()
    }

    private fun share(platform: SHARE_MEDIA) {
        // The popup's context is cast to Activity for ShareAction, so the popup must be created
        // with an Activity.
        val action = ShareAction(context as Activity).setPlatform(platform).setCallback(ShareCallback(url))
        // Style 1 shares only the picture at imageUrl. Any other style shares a web card of url,
        // title and description, with imageUrl as the thumbnail only when it is set.
        if (style == 1) {
            action.withMedia(UMImage(context, imageUrl)).share()
        } else {
            val web = UMWeb(url)
            web.setTitle(title)
            web.setDescription(description)
            if (!TextUtils.isEmpty(imageUrl)) web.setThumb(UMImage(context, imageUrl))
            action.withMedia(web).share()
        }
    }

    private fun download(link: String?, dir: String) {
        // An empty or null link returns before any request or toast.
        if (TextUtils.isEmpty(link)) return
        val uri = Uri.parse(link)
        // The file is named after the url's last path segment, or "download" when there is none.
        // For example, a url ending in /files/report.pdf is saved as report.pdf in the chosen
        // public folder.
        val request = DownloadManager.Request(uri)
            .setDestinationInExternalPublicDir(dir, uri.lastPathSegment ?: "download")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show()
    }
}
