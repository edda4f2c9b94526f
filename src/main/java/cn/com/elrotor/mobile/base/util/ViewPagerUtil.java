package cn.com.elrotor.mobile.base.util;

import android.view.View;

public class ViewPagerUtil {
    /** True when the view and all its ancestors are visible and it is attached to a window. */
    public static boolean isVisibleInWholeViewTree(View view) {
        // isShown checks visibility up the parent chain, not whether the view lies within the
        // screen bounds.
        return view != null && view.isShown();
    }
}
