/*
 * A bottom popup shows a supplied poster view above a row of share targets and a save button, and
 * turns that view into a bitmap when one is chosen. Platform buttons hide themselves based on
 * boolean resources, then every button routes to one click handler. Sharing hands the bitmap to
 * the Umeng share SDK, while saving writes it through LongPicUtil and then walks the returned
 * path, broadcasting each jpg found to the media scanner. Every click ends by dismissing the
 * popup.
 */
package com.elrotor.xhn.social_sdk_library

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.x5webview.LongPicUtil

import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.io.File
import java.util.HashMap

/**
 * @Description 分享海报长图
 */
@SuppressLint("ViewConstructor")
open class SharePosterPopupView(context: Context, private val posterView: View) : BottomPopupView(context),
    View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.item_share_pop_long_pic_layout
    }

    /**
     * Hiding happens before listeners are attached, so a hidden row still gets a listener but
     * cannot be tapped; WeChat and QQ each hide two rows under one flag.
     */
    override fun onCreate() {
        if (!BaseApplication.INSTANCE.resources.getBoolean(R.bool.isShowWeiXin)) {
            findCachedView<LinearLayout>(R.id.wechat_ll)!!.visibility = View.GONE
            findCachedView<LinearLayout>(R.id.wechat_moments_ll)!!.visibility = View.GONE
        }
        if (!BaseApplication.INSTANCE.resources.getBoolean(R.bool.isShowQQ)) {
            findCachedView<LinearLayout>(R.id.qq_ll)!!.visibility = View.GONE
            findCachedView<LinearLayout>(R.id.qq_zone_ll)!!.visibility = View.GONE
        }
        if (!BaseApplication.INSTANCE.resources.getBoolean(R.bool.isShowSina)) {
            findCachedView<LinearLayout>(R.id.weibo_ll)!!.visibility = View.GONE
        }
        findCachedView<LinearLayout>(R.id.wechat_ll)!!.setOnClickListener(this)
        findCachedView<LinearLayout>(R.id.wechat_moments_ll)!!.setOnClickListener(this)
        findCachedView<LinearLayout>(R.id.qq_ll)!!.setOnClickListener(this)
        findCachedView<LinearLayout>(R.id.qq_zone_ll)!!.setOnClickListener(this)
        findCachedView<LinearLayout>(R.id.weibo_ll)!!.setOnClickListener(this)
        findCachedView<LinearLayout>(R.id.save_pic_ll)!!.setOnClickListener(this)
        findCachedView<TextView>(R.id.btnCancel)!!.setOnClickListener(this)

        // The poster is stretched to fill content_layout, so its on-screen size follows the popup
        // layout rather than its own earlier params.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        posterView.layoutParams = params
        findCachedView<RelativeLayout>(R.id.content_layout)!!.addView(posterView)
    }

    /**
     * Created lazily on the first lookup and kept for the popup's life, so each id costs one
     * findViewById.
     */
    private var viewCache: HashMap<Int, View>? = null
    private fun <T : View> findCachedView(resId: Int): T? {
        // The stored view is cast to whatever T the caller names, unchecked, so asking for an id
        // with the wrong type fails only at the call site.
        return (viewCache ?: HashMap<Int, View>().also { viewCache = it }).getOrPut(resId) {
            findViewById<T>(resId)
        } as T?
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.wechat_ll -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }
            R.id.wechat_moments_ll -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            R.id.qq_ll -> {
                shareToPlatform(SHARE_MEDIA.QQ)
            }
            R.id.qq_zone_ll -> {
                shareToPlatform(SHARE_MEDIA.QZONE)
            }
            R.id.weibo_ll -> {
                shareToPlatform(SHARE_MEDIA.SINA)
            }
            // The bitmap is drawn from posterView while it is still attached, since dismiss() runs
            // only after this branch.
            R.id.save_pic_ll -> {
                //变为bitmap
                val bitmap: Bitmap = LongPicUtil.getBitmapFromView(posterView)
                val dir: String = LongPicUtil.saveBitmap(context, bitmap)
                // The returned path is scanned only if it names a directory; a plain file path
                // makes the scan do nothing.
                scanDirectoryForJpg(dir)
                Toast.makeText(BaseApplication.INSTANCE, "保存成功", Toast.LENGTH_SHORT).show()
            }
        }
        dismiss()
    }


    /**
     * A fresh bitmap is rendered on every tap, so later changes to posterView show up in the
     * shared image.
     */
    private fun shareToPlatform(platform: SHARE_MEDIA) {
        //变为bitmap
        val shareBitmap: Bitmap = LongPicUtil.getBitmapFromView(posterView)
        val image = UMImage(context, shareBitmap)
        image.compressStyle = UMImage.CompressStyle.QUALITY //质量压缩
        image.isLoadImgByCompress = false //不加载压缩图
        // The cast requires the popup to have been built with an Activity context, otherwise this
        // throws before sharing starts.
        ShareAction(context as Activity).setPlatform(platform).withMedia(image)
            .setCallback(ShareCallback("")).share()
    }

    /**
     * 通知系统扫描该图片文件,更新媒体库.
     * @param filePath
     */
    private fun notifyMediaScanner(filePath: String) {
        val uri = Uri.parse("file://$filePath")
        val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
        context.sendBroadcast(scanFileIntent)
    }

    /**
     * 扫描指定文件夹及其子文件夹,寻找jpg文件.我们用到递归。
     * @param file
     */
    private fun scanDirectoryForJpg(file: String) {
        val files = File(file)
        if (files.isDirectory) {
            // The match is by substring, so a.jpg and a.jpg.tmp both qualify while a.jpeg does
            // not; subfolders recurse to any depth.
            for (temp in files.listFiles()) {
                if (temp.isFile) {
                    if (temp.name.contains(".jpg")) {
                        val filepath = temp.absolutePath
                        notifyMediaScanner(filepath)
                    }
                } else {
                    scanDirectoryForJpg(temp.absolutePath)
                }
            }
        }
    }
}
