/*
 * Draws a filled pie of the fixed counts in dataS, one colour from mColor per slice, starting at
 * three o'clock and going clockwise. onDraw recomputes sum each time, rebuilds the paint and moves
 * the origin to the view's centre before drawCycle draws the wedges.
 */
package com.evdelia.weidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class MyPieView extends View {
    //圆的半径
    private int mRdius = 300;
    private int mWidth;
    private int mHight;
    int[] dataS = {40, 20, 80, 90};
    int[] mColor = {Color.BLACK, Color.RED, Color.YELLOW, Color.GRAY};

    private Paint cycle_paint;
    private int sum = 0;

    public MyPieView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHight = h;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        sum = 0;
        for (int i = 0; i < dataS.length; i++) {
            sum = sum + dataS[i];
        }
        //初始化画笔
        inintView();
        canvas.translate(mWidth / 2, mHight / 2);
        drawCycle(canvas);

    }

    //初始化画笔
    private void inintView() {
        cycle_paint = new Paint();
        cycle_paint.setAntiAlias(true);
        cycle_paint.setStrokeWidth(5);
    }

    //绘制扇形
    private void drawCycle(Canvas canvas) {
        float start = 0;
        int rdis = mWidth / 2;
        int rdist_height = mHight / 2;
        // The oval spans the whole view, so a view that isn't square gives an elliptical pie.
        RectF oval = new RectF(-rdis, -rdist_height, rdis, rdist_height);
        for (int i = 0; i < dataS.length; i++) {
            // Float arithmetic keeps the fractional share, so the slices fill the circle. A zero
            // sum gives non-finite sweep angles.
            float arc = dataS[i] * 360f / sum;
            cycle_paint.setColor(mColor[i]);
            // useCenter true closes each arc to the centre, and the paint's default fill style
            // paints solid wedges.
            canvas.drawArc(oval, start, arc, true, cycle_paint);
            start += arc;
        }
    }
}
