// Written by hand in place of the data-binding class generated for layout/item_news_banner_layout_for_viewpager2.xml.
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;

import cn.com.elrotor.mobile.common.db.tables.News_ad;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView;

/**
 * setItem only stores the reference; executeBindings in PlainBinding does nothing, so changing the
 * item updates no view by itself.
 */
public class ItemNewsBannerLayoutForViewpager2Binding extends PlainBinding {
    public final VocVideoView vocVideoView;
    protected News_ad mItem;

    public ItemNewsBannerLayoutForViewpager2Binding(View root) {
        super(root);
        // If the root has no view with R.id.vocVideoView, findViewById returns null and the final
        // field stays null.
        vocVideoView = root.findViewById(R.id.vocVideoView);
    }

    public void setItem(News_ad item) {
        mItem = item;
    }

    public News_ad getItem() {
        return mItem;
    }
}
