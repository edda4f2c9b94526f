/*
 * Callbacks for first layout done, a page detached, and a page settled.
 */
package cn.com.elrotor.mobile.base.widget.viewpagermanager;

public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
