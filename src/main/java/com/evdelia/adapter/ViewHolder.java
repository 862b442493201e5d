/*
 * One shared, stateless instance. Each method finds the child by id on every call, casts it where
 * needed and sets one property. The id must name a child of view of the expected type, or the call
 * throws a NullPointerException or ClassCastException.
 */
package com.evdelia.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Sets properties on a child of a row view, found by id.
 */
public class ViewHolder {
    /**
     * The class has no fields, so every adapter can share this one instance.
     */
    private static final ViewHolder INSTANCE = new ViewHolder();

    public static ViewHolder getInstance() {
        return INSTANCE;
    }

    public void setText(View view, int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    public void setImage(View view, int id, Drawable drawable) {
        ((ImageView) view.findViewById(id)).setImageDrawable(drawable);
    }

    public void setBackground(View view, int id, int resId) {
        view.findViewById(id).setBackgroundResource(resId);
    }

    /** Puts the drawable on the left of the text. */
    public void setTextDrawable(View view, int id, Drawable drawable) {
        ((TextView) view.findViewById(id)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * visibility takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setViewVis(View view, int id, int visibility) {
        view.findViewById(id).setVisibility(visibility);
    }

    public void setTextColor(View view, int id, int color) {
        ((TextView) view.findViewById(id)).setTextColor(color);
    }

    public void setViewBackground(View view, int id, int resId) {
        view.findViewById(id).setBackgroundResource(resId);
    }
}
