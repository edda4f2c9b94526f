/*
 * Shows an image share popup for either a Bitmap or a View. Each static share method shows a toast
 * and stops on null input. Otherwise it builds an instance that holds only one of the two and
 * passes both fields to SharePicPopupView, so the popup receives null for the source that was not
 * given.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;

/**
 * @Description：自定义分享面板，分享图片
 */
public class CustomSharePic {
    private Bitmap bitmap;
    private View view;
    public CustomSharePic(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static void share(Context context, Bitmap bitmap) {
        if(bitmap == null){
            Toast.makeText(context,"无数据分享",Toast.LENGTH_LONG).show();
            return;
        }
        CustomSharePic customShare = new CustomSharePic(bitmap);
        customShare.showPopup(context);
    }

    public CustomSharePic(View view) {
        this.view = view;
        this.bitmap = null;
    }

    public static void share(Context context, View view) {
        if(view == null){
            Toast.makeText(context,"无数据分享",Toast.LENGTH_LONG).show();
            return;
        }
        CustomSharePic customShare = new CustomSharePic(view);
        customShare.showPopup(context);
    }

    /**
     * Builds a new popup on every call; whichever source was not supplied arrives as null.
     */
    private void showPopup(Context context) {
        SharePicPopupView sharePopupView = new SharePicPopupView(context, view, bitmap);
        new XPopup.Builder(context)
                .k(true)
                .e(false)
                .asCustom(sharePopupView)
                .show();
    }
}
