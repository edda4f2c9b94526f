// Stand-in for the XPopup library (not served): a popup laid over the activity's window.
// Its layout is inflated and onCreate() called the first time it is shown.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private boolean dismissOnTouchOutside = true;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected abstract int getImplLayoutId();

    /** Called once the popup's layout is in. */
    protected void onCreate() {
    }

    public void setOptions(boolean dismissOnTouchOutside, boolean hasShadowBg) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        setBackgroundColor(hasShadowBg ? 0x80000000 : 0);
    }

    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Shows the popup over the activity. */
    public BasePopupView show() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!created) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            content.setClickable(true);
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, getContentGravity()));
            created = true;
            onCreate();
        }
        if (getParent() == null) {
            ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    /** Dismisses the popup. */
    public void dismiss() {
        // Removes the popup at once. The library first runs its dismiss animation.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
