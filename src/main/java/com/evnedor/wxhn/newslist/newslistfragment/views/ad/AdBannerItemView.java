/*
 * Shows one welcome-ad slide in a ViewPager2 banner and passes its cover and optional video to the
 * embedded VocVideoView, which runs either playback or the slide timer. The banner owner calls
 * play() when the slide becomes current and pause() when it leaves. Tapping the slide opens the
 * ad's url in WebPageActivity and then closes the hosting Activity.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.mobile.common.statistical.Monitor;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemAdBannerLayoutForViewpager2Binding;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView;
import com.elrotor.xhn.social_sdk_library.WebPageActivity;

public class AdBannerItemView extends BaseNewsListItemView<ItemAdBannerLayoutForViewpager2Binding, Welcome_ad> {
    /**
     * Passed to VocVideoView on every bind, where it is called when a video ends or a picture
     * slide's timer fires; if it is null, the banner never advances from this slide.
     */
    private VocVideoView.GoNextInterface goNextListener = null;

    public AdBannerItemView(Context context, VocVideoView.GoNextInterface listener) {
        super(context);
        this.goNextListener = listener;
    }


    public void pause() {
        dataBinding.vocVideoView.pause();
    }

    public void play() {
        dataBinding.vocVideoView.play();
    }

    public VocVideoView getVocVideoView() {
        return dataBinding.vocVideoView;
    }

    @Override
    public void onRootClick(View view) {
        if (getContext() != null && !TextUtils.isEmpty(viewModel.url)) {
            //跳转到详情
            //点击广告统计
            Monitor.getManager().onEvent("welcome_detail",Monitor.buildParams(new Pair<String, String>("url",viewModel.url)));
            Intent intent = new Intent(getContext(), WebPageActivity.class);
            intent.putExtra("url", viewModel.url);
            intent.putExtra("needSB", false);
            getContext().startActivity(intent);
            ((Activity)getContext()).finish();
        }
        // This runs whether or not navigation happened, including when url is empty.
        CommonTools.setEnableDelay(view);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_ad_banner_layout_for_viewpager2;
    }

    @Override
    public void setDataToView(Welcome_ad data) {
        dataBinding.setItem(data);

        // A non-empty videoJson selects the video branch with videoCover and videoUrl. Otherwise
        // the empty video url makes VocVideoView treat the slide as a picture that advances after
        // 3000 ms.
        if (!TextUtils.isEmpty(data.videoJson)) {
            dataBinding.vocVideoView.setCoverAndVideo(data.videoCover, Uri.parse(data.videoUrl).toString(), 3000,goNextListener,data.ADName);
        } else {
            dataBinding.vocVideoView.setCoverAndVideo(data.ImageUrl, "", 3000,goNextListener,data.ADName);
        }

    }

}
