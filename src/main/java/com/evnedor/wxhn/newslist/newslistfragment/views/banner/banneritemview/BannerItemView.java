/*
 * Shows one news-ad slide in a ViewPager2 banner, binding the item and passing its image and
 * optional mini video to the embedded VocVideoView. The banner owner calls play() and pause() as
 * slides change, and a tap opens the item's router target through IntentUtil.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemNewsBannerLayoutForViewpager2Binding;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView;

public class BannerItemView extends BaseNewsListItemView<ItemNewsBannerLayoutForViewpager2Binding, News_ad> {
    /**
     * Forwarded to VocVideoView on each bind so that a finished video or an expired picture timer
     * can move the banner on.
     */
    private VocVideoView.GoNextInterface goNextListener = null;

    public BannerItemView(Context context, VocVideoView.GoNextInterface listener) {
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
        IntentUtil.openRouter(view.getContext(), viewModel.getRouter());
    }


    @Override
    public int setViewLayoutId() {
        return R.layout.item_news_banner_layout_for_viewpager2;
    }

    @Override
    public void setDataToView(News_ad data) {
        dataBinding.setItem(data);
        // miniUrl decides the mode. With it, the slide plays that video over ImgUrl; without it,
        // the empty url makes the slide a picture that switches after 3000 ms.
        if (!TextUtils.isEmpty(data.miniUrl)) {
            dataBinding.vocVideoView.setCoverAndVideo(data.ImgUrl, Uri.parse(data.miniUrl).toString(), 3000,goNextListener,data.ADName);
        } else {
            dataBinding.vocVideoView.setCoverAndVideo(data.ImgUrl, "", 3000,goNextListener,data.ADName);
        }

    }

}
