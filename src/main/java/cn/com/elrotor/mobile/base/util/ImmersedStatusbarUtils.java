/*
 * Makes a page draw beneath the status bar by setting layout flags on the window's decor view.
 */
package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Lays the page under a transparent status bar. */
public class ImmersedStatusbarUtils {
    public static void initAfterSetContentViewForFragment(Activity activity, View contentView) {
        init(activity, false, false, false);
        // The fragment's own view also stops fitting system windows, so its content starts at the
        // top of the screen.
        contentView.setFitsSystemWindows(false);
    }

    public static void init(Activity activity, boolean lightStatusBar, boolean fitSystemWindows, boolean keepColor) {
        // A null activity is ignored.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // With keepColor true, the status bar keeps its current color.
        if (!keepColor) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.getDecorView().setFitsSystemWindows(fitSystemWindows);
    }
}
