/*
 * Sets a view's layout height in pixels and reapplies the params so it is laid out again.
 */
package com.evdelia.Utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's height in pixels.
 */
public class setLayoutHightUtils {

    public static void setHight(int height, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
