package com.evdelia.weidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Dialog message text; drawn as a plain TextView.
 */
public class JustifyTextView extends TextView {
    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
