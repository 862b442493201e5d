/*
 * Clips an ImageView's drawing to a circle that is recomputed on each draw from the current size.
 */
package com.evdelia.weidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round ImageView: the image is clipped to the largest circle centred in the view.
 */
public class ImageViewPlus extends ImageView {
    private final Path path = new Path();

    public ImageViewPlus(Context context) {
        super(context);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The radius is half the shorter side, so a 200x100 view gets a circle centred at (100,
        // 50) with radius 50.
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Restoring drops the clip, so drawing done after onDraw is not cut.
        canvas.restore();
    }
}
