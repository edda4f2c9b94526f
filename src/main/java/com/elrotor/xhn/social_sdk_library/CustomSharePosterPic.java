/*
 * Shows a poster share popup from either an image url or a ready-made View. On the url path the
 * image is wrapped in a new ImageView loaded through CommonTools, so SharePosterPopupView receives
 * a View on both paths.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.util.CommonTools;

import com.lxj.xpopup.XPopup;

/**
 * @Description：自定义分享面板，分享海报图片
 */
public class CustomSharePosterPic {

    private View view;
    private String posterUrl;
    public CustomSharePosterPic(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    /**
     * Only null is rejected; any other string, even an empty one, opens the popup.
     */
    public static void share(Context context, String posterUrl) {
        if(posterUrl == null){
            Toast.makeText(context,"无数据分享",Toast.LENGTH_LONG).show();
            return;
        }
        CustomSharePosterPic customShare = new CustomSharePosterPic(posterUrl);
        customShare.showPopup(context);
    }

    /**
     * posterUrl is never read on this path, because view is already set when showPopup runs.
     */
    public CustomSharePosterPic(View view) {
        this.view = view;
        this.posterUrl = "";
    }

    public static void share(Context context, View view) {
        if(view == null){
            Toast.makeText(context,"无数据分享",Toast.LENGTH_LONG).show();
            return;
        }
        CustomSharePosterPic customShare = new CustomSharePosterPic(view);
        customShare.showPopup(context);
    }

    private void showPopup(Context context) {
        // A popup opened by url shows the poster picture in an ImageView.
        if (view == null) {
            ImageView poster = new ImageView(context);
            CommonTools.loadImage(context, posterUrl, poster, -1, -1);
            // The loaded ImageView is stored in view, so a later showPopup on the same instance
            // reuses it instead of loading the image again.
            view = poster;
        }
        SharePosterPopupView sharePopupView = new SharePosterPopupView(context,view);
        new XPopup.Builder(context)
                .k(true)
                .e(false)
                .asCustom(sharePopupView)
                .show();
    }
}
