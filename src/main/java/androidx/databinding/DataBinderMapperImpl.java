// Written by hand in place of the mapper that the data-binding compiler generates: DataBindingUtil
// finds the binding class of each of the app's data-binding layouts through it.
package androidx.databinding;

import android.view.View;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemAdBannerLayoutForViewpager2Binding;
import com.evnedor.wxhn.newslist.databinding.ItemNewsBannerLayoutForViewpager2Binding;
import com.evnedor.wxhn.newslist.databinding.VocVideoViewBinding;

/**
 * Knows three layouts: any other layout id gets null, so a new data-binding layout needs its own
 * branch here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The component argument is not used; each binding is built from the layout's root view
        // alone.
        if (layoutId == R.layout.item_ad_banner_layout_for_viewpager2) {
            return new ItemAdBannerLayoutForViewpager2Binding(view);
        } else if (layoutId == R.layout.item_news_banner_layout_for_viewpager2) {
            return new ItemNewsBannerLayoutForViewpager2Binding(view);
        } else if (layoutId == R.layout.voc_video_view) {
            return new VocVideoViewBinding(view);
        }
        // A layout id that matches no branch, including 0, gives null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only single-root layouts are handled: an empty array or two or more roots give null
        // without reading any view.
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to 0, so no layout id is ever found from a view tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
