/*
 * A TextView that paints a solid bar underlineHeight pixels tall along its bottom edge and
 * enlarges the bottom padding by the same amount, so the text stays clear of the bar.
 */
package com.evdelia.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.evdelia.R;

/**
 * @Description 自定义一个带下划线的textview
 */
public class UnderLineTextView extends TextView {
    private Paint paint = new Paint();
    private int underLineColor;
    private int underlineHeight = 0;
    /**
     * Public switch: the bar is drawn only while this equals 1.
     */
    public int setLine=1;

    public UnderLineTextView(Context context) {
        super(context);
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView);
        underLineColor = a.getColor(0, getTextColors().getDefaultColor());
        // Defaults to 2 dp converted to pixels for the current display; the colour defaults to the
        // text colour.
        underlineHeight = (int) a.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        a.recycle();
        // Reapplies the current padding now that underlineHeight is known; while the super
        // constructor ran it was still 0, so no space was added then.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public UnderLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Each call adds the bar height to the bottom, so callers pass padding without it; the
        // one- and three-argument constructors leave the height at 0.
        super.setPadding(left, top, right, bottom + underlineHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(underLineColor);
        if (setLine==1){
            canvas.drawRect(0, getHeight() - underlineHeight, getWidth(), getHeight(), paint);
        }
    }
}
