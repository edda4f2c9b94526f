/*
 * Reports how a Umeng share went as a short toast on the application context rather than an
 * activity. Nothing is shown when the share starts. A result, an error and a cancel each show
 * their own message.
 */
package com.elrotor.xhn.social_sdk_library;

import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Tells the user how the share of url went. */
public class ShareCallback implements UMShareListener {
    private final String url;

    public ShareCallback(String url) {
        this.url = url;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(BaseApplication.INSTANCE, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(BaseApplication.INSTANCE, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(BaseApplication.INSTANCE, "分享取消", Toast.LENGTH_SHORT).show();
    }
}
