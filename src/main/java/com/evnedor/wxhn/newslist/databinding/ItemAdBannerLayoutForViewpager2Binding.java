// Written by hand in place of the data-binding class generated for layout/item_ad_banner_layout_for_viewpager2.xml.
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView;

public class ItemAdBannerLayoutForViewpager2Binding extends ViewDataBinding {
    public final VocVideoView vocVideoView;
    protected Welcome_ad mItem;

    public ItemAdBannerLayoutForViewpager2Binding(View root) {
        super(null, root, 0);
        vocVideoView = root.findViewById(R.id.vocVideoView);
    }

    public void setItem(Welcome_ad item) {
        mItem = item;
    }

    public Welcome_ad getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
