/*
 * Draws freehand strokes from touch input and keeps them in a white off-screen bitmap that callers
 * read through getCachebBitmap. While the finger is down, the stroke grows in a Path. On lift,
 * that Path is copied onto the bitmap and emptied. onDraw paints the bitmap first and then any
 * stroke still in progress. isF turns true once a stroke has moved, and clear turns it false
 * again.
 */
package com.evdelia.newFdUI.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

public class SignatureView extends View {
    private Paint paint;
    private Canvas cacheCanvas;
    private Bitmap cachebBitmap;
    private Path path;
    private float cur_x, cur_y;

    /**
     * Only an ACTION_MOVE sets this, so a tap that never moves leaves it false.
     */
    public boolean isF=false;

    public Bitmap getCachebBitmap() {
        return cachebBitmap;
    }

    public SignatureView(Context context) {
        super(context);
        init();
    }
    private void init()
    {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(15);
        paint.setStyle(Paint.Style.STROKE); //空心
        paint.setColor(Color.BLACK);

        path = new Path();
        // A 10x10 placeholder gives clear and onDraw a canvas before layout; onSizeChanged
        // replaces it with a bitmap at least the size of the view.
        cachebBitmap = Bitmap.createBitmap(10, 10,Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cachebBitmap);
        cacheCanvas.drawColor(Color.WHITE);
    }

    public void clear()
    {
        if (cacheCanvas == null)
        {
            return;
        }
        isF=false;
        paint.setColor(Color.WHITE);
        cacheCanvas.drawPaint(paint);
        // The same paint draws the strokes, so it must go back to black after the white wipe.
        paint.setColor(Color.BLACK);
        cacheCanvas.drawColor(Color.WHITE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawBitmap(cachebBitmap, 0, 0,null);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        int curW = cachebBitmap != null ? cachebBitmap.getWidth() : 0;
        int curH = cachebBitmap != null ? cachebBitmap.getHeight() : 0;
        if (curW == w && curH == h)
        {
            return;
        }

        // The bitmap only grows. A 1080x600 bitmap in a view resized to 800x900 becomes 1080x900,
        // with the old pixels at the origin and the new area white.
        if (curW < w) curW = w;
        if (curH < h) curH = h;

        Bitmap newBitmap = Bitmap.createBitmap(curW, curH, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas();
        newCanvas.setBitmap(newBitmap);
        newCanvas.drawColor(Color.WHITE);
        if (cachebBitmap != null)
        {
            newCanvas.drawBitmap(cachebBitmap, 0, 0, null);
        }
        cachebBitmap = newBitmap;
        cacheCanvas = newCanvas;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                cur_x = x;
                cur_y = y;
                path.moveTo(cur_x, cur_y);
                break;

            case MotionEvent.ACTION_MOVE:
                isF=true;
                // The previous touch point is both the segment's start and its control point, and
                // the current point is its end.
                path.quadTo(cur_x, cur_y, x, y);
                cur_x = x;
                cur_y = y;
                break;

            case MotionEvent.ACTION_UP:
                // The finished stroke is fixed into the bitmap and the Path is reset, so onDraw
                // doesn't paint it twice and the next ACTION_DOWN starts a separate stroke.
                cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
        }

        invalidate();
        // Returning true for ACTION_DOWN is what lets the view receive the MOVE and UP events of
        // the same gesture.
        return true;
    }
}
