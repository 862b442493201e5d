/*
 * Puts one icon on one side of a TextView, sized to the icon's own width and height.
 */
package com.evdelia.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Puts an icon beside a TextView's text.
 */
public class DrableTextUtils {

    /**
     * side is "left", "top" or "rigth" (right).
     */
    public static void setTextDrable(Context context, TextView textView, Drawable drawable, String side) {
        // setCompoundDrawables draws nothing without bounds, so they are set to the intrinsic size
        // first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Each call replaces all four compound drawables with the single one given; any other side
        // value leaves the view unchanged.
        if ("left".equals(side)) {
            textView.setCompoundDrawables(drawable, null, null, null);
        } else if ("top".equals(side)) {
            textView.setCompoundDrawables(null, drawable, null, null);
        } else if ("rigth".equals(side)) {
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }
}
