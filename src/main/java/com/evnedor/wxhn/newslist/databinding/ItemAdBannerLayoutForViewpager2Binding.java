// Written by hand in place of the data-binding class generated for layout/item_ad_banner_layout_for_viewpager2.xml.
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;

import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView;

/**
 * Keeps a direct reference to vocVideoView, looked up once in the root, along with the current
 * Welcome_ad.
 */
public class ItemAdBannerLayoutForViewpager2Binding extends PlainBinding {
    public final VocVideoView vocVideoView;
    protected Welcome_ad mItem;

    public ItemAdBannerLayoutForViewpager2Binding(View root) {
        super(root);
        // findViewById returns null when the root holds no view with the vocVideoView id.
        vocVideoView = root.findViewById(R.id.vocVideoView);
    }

    /**
     * Only stores the item; no view changes here.
     */
    public void setItem(Welcome_ad item) {
        mItem = item;
    }

    public Welcome_ad getItem() {
        return mItem;
    }
}
