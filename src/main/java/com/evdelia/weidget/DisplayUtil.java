/*
 * Converts dp or sp to pixels through the display metrics and adds 0.5 before truncating. For
 * example, 1dp at density 2.625 gives 3.125, which becomes 3px.
 */
package com.evdelia.weidget;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp/sp to pixel conversion, rounded to the nearest pixel.
 */
public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
