/*
 * Declares a PopupWindow subclass built from an Activity and an AdapterView item-click listener,
 * holding one View field.
 */
package com.evdelia.weidget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

public class SelectPopWind extends PopupWindow {
    private View mMenuView;

    public SelectPopWind(final Activity context, AdapterView.OnItemClickListener listener) {
    }


}
