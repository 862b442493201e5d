package com.evdelia.weidget;

import android.app.Activity;

/**
 * Makes badges for unread counts.
 */
public class BadgeUtil {
    public static BadgeView getBadgeView(Activity activity) {
        return new BadgeView(activity);
    }
}
