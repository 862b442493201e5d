/*
 * A View that draws a rounded grey track, a blue fill sized by progress and an optional
 * right-aligned label, all inside onDraw. setProgress and setPrgress only store their values and
 * invalidate to trigger a redraw.
 */
package com.evdelia.weidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar: a grey track, a blue fill for progress (0..100) and the ratio text, e.g.
 * "87.6%", drawn on the right end of the track.
 */
public class MyProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private String text = "";

    public MyProgressBar(Context context) {
        super(context);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** The ratio label, without "%". */
    public void setPrgress(String ratio) {
        text = ratio == null ? "" : ratio + "%";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // Half the height used as the corner radius gives round ends.
        float r = h / 2;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(0xFFE5E5E5);
        canvas.drawRoundRect(rect, r, r, paint);
        // The fill width scales with progress, so a 300px bar at 40 fills 120px.
        rect.right = getWidth() * progress / 100f;
        paint.setColor(0xFF6DA0F3);
        canvas.drawRoundRect(rect, r, r, paint);
        if (text.length() > 0) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(h * 0.7f);
            paint.setTextAlign(Paint.Align.RIGHT);
            // Subtracting half of descent plus ascent centres the glyphs vertically. The label
            // ends r pixels from the right edge, inside the rounded end.
            canvas.drawText(text, getWidth() - r, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
