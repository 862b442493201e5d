package com.evdelia.Utils;

import android.app.Activity;
import android.view.View;

/**
 * Status bar height and icon colour for the supervisor screens.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Activity activity) {
        return StatusBarUtil.getStatusBarHeight(activity);
    }

    /**
     * useDark true gives dark status bar icons and text.
     */
    public static void setStatusTextColor(boolean useDark, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(useDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
