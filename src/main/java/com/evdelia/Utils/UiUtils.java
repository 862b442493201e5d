package com.evdelia.Utils;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row layout helpers.
 */
public class UiUtils {

    /**
     * Gives the view the layout weight weight in its LinearLayout row (width taken from the weight).
     */
    public static void setWiedget(Context context, TextView textView, double weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.width = 0;
        params.weight = (float) weight;
        textView.setLayoutParams(params);
    }
}
