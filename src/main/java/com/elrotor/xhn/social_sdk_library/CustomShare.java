/*
 * Opens a share panel, or shares straight to one social platform, for a titled web link or an
 * image. The static share2, share3 and share4 entry points reject an empty url with a toast.
 * Otherwise they build an instance through constructors that chain, each adding one more
 * permission flag, and call showSharePopup, which hands the flags and content to a SharePopupView
 * shown through XPopup. shareByPlatform either shows the same panel on the current activity or
 * builds a UMeng ShareAction for a fixed platform and shares a UMWeb or UMImage.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.lxj.xpopup.XPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @Description：自定义分享面板
 */
public class CustomShare {
    private String title;
    private String description;
    private String url;
    private String imageUrl;
    private boolean allowDownload;
    private boolean allowReport;
    private boolean allowSave;
    /**
     * Defaults to true; only the nine-argument constructor, which shareByPlatform uses, can change
     * it.
     */
    private boolean showShareButtons = true;
    /**
     * Defaults to 0; shareByPlatform passes its shareType here, so the panel style follows 0 for
     * web and 1 for image.
     */
    private int style = 0;
    public CustomShare(String title, String description, String url, String imageUrl) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public CustomShare(String title, String description, String url, String imageUrl, boolean allowSave) {
        this(title,description,url,imageUrl);
        this.allowSave = allowSave;
    }

    /**
     * Each private constructor delegates to the next shorter one and sets one more field, so any
     * flag a caller does not pass keeps its field default.
     */
    private CustomShare(String title, String description, String url, String imageUrl, boolean allowSave,
                        boolean allowDownload) {
        this(title,description,url,imageUrl,allowSave);
        this.allowDownload = allowDownload;
    }

    private CustomShare(String title, String description, String url, String imageUrl, boolean allowSave,
                        boolean allowDownload, boolean allowReport) {
        this(title,description,url,imageUrl,allowSave, allowDownload);
        this.allowReport = allowReport;
    }

    private CustomShare(String title, String description, String url, String imageUrl, boolean allowSave,
                        boolean allowDownload, boolean allowReport, boolean showShareButtons,int style) {
        this(title,description,url,imageUrl,allowSave, allowDownload, allowReport);
        this.showShareButtons = showShareButtons;
        this.style = style;
    }

    /**
     * setShareData takes imageUrl before url, unlike the constructors' order, so both argument
     * orders must be kept in step when either side changes.
     */
    private void showSharePopup(Context context) {
        SharePopupView sharePopupView = new SharePopupView(context, allowSave, allowDownload, allowReport, showShareButtons,style);
        sharePopupView.setShareData(title, description, imageUrl, url);

        new XPopup.Builder(context)
                .k(true)
                .e(true)
                .asCustom(sharePopupView)
                .show();
    }


    /**
     * Fixes allowSave and allowDownload to false; apart from the url check, this gives the same
     * flags as the four-argument constructor.
     */
    public static void share4(Context context, String title, String description, String url, String imageUrl) {
        if(TextUtils.isEmpty(url)){
            Toast.makeText(context,"无数据分享",Toast.LENGTH_LONG).show();
            return;
        }
        CustomShare customShare = new CustomShare(title,description,url,imageUrl,false,
                false);
        customShare.showSharePopup(context);
    }

    public static void share3(Context context, String title, String description, String url, String imageUrl, boolean allowSave,
                              boolean allowDownload) {
        if(TextUtils.isEmpty(url)){
            Toast.makeText(context,"无数据分享",Toast.LENGTH_LONG).show();
            return;
        }
        CustomShare customShare = new CustomShare(title,description,url,imageUrl,allowSave, allowDownload);
        customShare.showSharePopup(context);
    }

    public static void share2(Context context, String title, String description, String url, String imageUrl, boolean allowSave,
                              boolean allowDownload, boolean allowReport) {
        if(TextUtils.isEmpty(url)){
            Toast.makeText(context,"无数据分享",Toast.LENGTH_LONG).show();
            return;
        }
        CustomShare customShare = new CustomShare(title,description,url,imageUrl,allowSave, allowDownload, allowReport);
        customShare.showSharePopup(context);
    }

    /**
     *
     * @param shareType  0 网页分享 1 图片分享
     * @param platform  0 显示分享窗口， 1微信好友，2微信朋友圈，3QQ好友，4QQ空间，5微博；其他值不做处理
     */
    public static void shareByPlatform(String title, String description, String imageUrl,
                                       String url, int shareType, int platform) {
        SHARE_MEDIA shareMedia = null;
        switch (platform){
            // The panel opens with every permission off and showShareButtons false, and this path
            // has no empty-url check, unlike the share entry points.
            case 0://显示分享对话框
                CustomShare customShare = new CustomShare(title,description,url,imageUrl,false,
                false,false,false,shareType);
                customShare.showSharePopup(BaseApplication.INSTANCE.getCurrentActivity());
                return;
            case 1://微信好友
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case 2://微信朋友圈
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 3://qq好友
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case 4://qq空间
                shareMedia = SHARE_MEDIA.QZONE;
                break;
            case 5://微博
                shareMedia = SHARE_MEDIA.SINA;
                break;
        }

        // Any platform outside 0 to 5 leaves shareMedia null, so the call does nothing.
        if(shareMedia == null){
            return;
        }

        // The callback is given the url whichever share type is used.
        ShareAction shareAction = new ShareAction(BaseApplication.INSTANCE.getCurrentActivity())
                .setPlatform(shareMedia).setCallback(new ShareCallback(url));
        // A shareType other than 0 or 1 builds the action but never shares it; a missing url or
        // image also returns without sharing.
        switch (shareType){
            case 0:
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                UMWeb umWeb = new UMWeb(url);
                umWeb.setTitle(title);
                umWeb.setDescription(description);
                // The thumbnail is optional, so with an empty imageUrl the link is still shared,
                // just without one.
                if (!TextUtils.isEmpty(imageUrl))
                    umWeb.setThumb(new UMImage(BaseApplication.INSTANCE, imageUrl));
                shareAction.withMedia(umWeb).share();
                break;
            case 1:
                if (TextUtils.isEmpty(imageUrl)) {
                    return;
                }
                UMImage umImage = new UMImage(BaseApplication.INSTANCE, imageUrl);
                shareAction.withMedia(umImage).share();
                break;
        }

    }

}
