/*
 * A TextView inflated from XML that takes its default style from the theme's textFieldStyle
 * attribute.
 */
package com.evdelia.app.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evdelia.R;

public class LzTextField extends TextView{
	public LzTextField(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.textFieldStyle);
	}

}
