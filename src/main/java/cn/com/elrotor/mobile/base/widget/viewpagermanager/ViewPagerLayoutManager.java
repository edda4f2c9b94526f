/*
 * Turns a linear layout manager into a pager. A PagerSnapHelper settles each scroll on one page,
 * and layout, scroll and child-attach hooks report to OnViewPagerListener. When a first child
 * attaches, the next completed layout fires onInitComplete once. When scrolling stops, the snapped
 * page's position is reported along with whether it is the last item. Each detached child is
 * reported with the direction of the latest scroll step.
 */
package cn.com.elrotor.mobile.base.widget.viewpagermanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager that snaps one page a screen and tells its listener which page is shown.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * The last dx or dy passed to scrolling; 0 or more counts as moving toward later items.
     */
    private int drift;
    private boolean initPending;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The listener may be set before or after attach, because it is read only when events
        // arrive.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childListener);
    }

    /** The first page's holder can be found only once the layout that attached it is done. */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (initPending && listener != null) {
            initPending = false;
            listener.onInitComplete();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snap = snapHelper.findSnapView(this);
            if (snap != null && listener != null) {
                int position = getPosition(snap);
                // Example: with 5 items, settling on position 4 reports isBottom true.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener childListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // A count of 1 after attach means this child is the only one laid out, as with the
            // first page of a fresh list.
            if (getChildCount() == 1) {
                initPending = true;
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (listener != null) {
                listener.onPageRelease(drift >= 0, getPosition(view));
            }
        }
    };
}
