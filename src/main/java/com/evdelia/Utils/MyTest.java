/*
 * Draws a fixed pattern: a white background with seven black, 3 px, unfilled, non-antialiased
 * circles stepping down the diagonal.
 */
package com.evdelia.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MyTest extends View {
    private Paint mPaint;

    public MyTest(Context context) {
        super(context);
    }

    public MyTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The field is replaced on every draw, and all its settings are applied again each time.
        mPaint = new Paint();
        mPaint.setAntiAlias(false);
        mPaint.setColor(Color.BLACK);
        canvas.drawColor(Color.WHITE);
        mPaint.setStrokeWidth(3.0f);
        mPaint.setStyle(Paint.Style.STROKE);//空心
        // Centres move 50 px along both axes and radii grow by 10, from (50,50) r10 to (350,350)
        // r70, in canvas pixels whatever the view's size.
        canvas.drawCircle(50,50,10,mPaint);
        canvas.drawCircle(100,100,20,mPaint);
        canvas.drawCircle(150,150,30,mPaint);
        canvas.drawCircle(200,200,40,mPaint);
        canvas.drawCircle(250,250,50,mPaint);
        canvas.drawCircle(300,300,60,mPaint);
        canvas.drawCircle(350,350,70,mPaint);
    }

}
