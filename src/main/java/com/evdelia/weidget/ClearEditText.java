/*
 * An EditText that shows a clear icon in its right compound slot only while it is focused and
 * non-empty, and empties itself when the icon is tapped. Text changes and focus changes both call
 * updateClearIcon, which rebuilds the right slot from those two conditions.
 */
package com.evdelia.weidget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon on the right while it has focus and text; tapping the icon empties it.
 */
public class ClearEditText extends EditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearDrawable = getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon side is 1.2 times the text size in pixels, so 40px text gives a 48px square.
        // Bounds are needed because setCompoundDrawables draws with the drawable's own bounds.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearDrawable == null) {
            return; // called by the super constructor before init
        }
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // Left, top and bottom drawables are kept. The right slot is always replaced, so any other
        // right drawable is dropped.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is everything right of the width minus the total right padding, which
        // includes the icon. Only an up event counts.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // Emptying the text fires onTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
