/*
 * TextView that always reports itself as focused, so focus-dependent behavior such as marquee
 * scrolling acts as if it had focus.
 */
package com.evdelia.weidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyRollTextView extends TextView {
    public MyRollTextView(Context context) {
        super(context);
    }

    public MyRollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
