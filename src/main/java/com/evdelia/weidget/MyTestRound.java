package com.evdelia.weidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.WindowManager;

public class MyTestRound extends View {

    private int mHight;
    private int mWidth;
    private int radiou;
    private Paint mPanint;
    private Path mPath;
    private RectF rectf;

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public MyTestRound(Context context) {
        // Only the code constructor is provided. The size is taken from the default display in
        // pixels, not from the measured view.
        super(context);
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWidth = systemService.getDefaultDisplay().getWidth();
        mHight = systemService.getDefaultDisplay().getHeight();
    }

    /**
     * Implement this to do your drawing.
     *
     * @param canvas the canvas on which the background will be drawn
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint must exist before initPaht, which sets anti-aliasing on it. Both are rebuilt
        // on every draw.
        initPaint();
        initPaht();
        onDrawRaido(canvas);
    }

    private void initPaint() {
        mPanint = new Paint();
        mPanint.setColor(Color.RED);
        mPanint.setStyle(Paint.Style.STROKE);
        mPanint.setAntiAlias(true);
    }

    private void initPaht() {
        mPath = new Path();
        rectf = new RectF(0, 0, mWidth, mHight);
        mPanint.setAntiAlias(true);
    }

    private void onDrawRaido(Canvas canvas) {
        canvas.drawOval(rectf,mPanint);
    }
}
