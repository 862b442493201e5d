/*
 * Custom view that draws a progress ring with a label and a percentage. On each draw, onDraw
 * insets the arc bounds from the view edges, draws the label, draws the percentage
 * mProgress/mMaxProgress to two decimals, draws a pale full ring, and then draws a gradient arc
 * from 12 o'clock sweeping clockwise by the same fraction. The setters only store values and do
 * not call invalidate, so a change shows only on the next redraw.
 */
package com.evdelia.weidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {
    private final RectF mRectF;
    private final Paint mPaint;
    private final Paint mTxtPaint;
    private int[] RATE_COLORS = {Color.parseColor("#fff3e9"),Color.parseColor("#fadbbe")};

    private final int mCircleLineStrokeWidth = 20;

    private float mProgress = 0;
    private float mMaxProgress;
    private String mLevel="学时完成率";
    private final Context mContext;

    private float mHeight;
    private float mWidth;
    private final int mTxtStrokeWidth = 20;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mRectF = new RectF();
        mPaint = new Paint();
        mTxtPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        //禁止硬件加速
        this.setLayerType(LAYER_TYPE_SOFTWARE,null);

        // Integer math gives 20/2 + 100 = 110 px of inset on each side; a 600 px wide view gets
        // arc bounds from 110 to 490.
        mRectF.left = mCircleLineStrokeWidth/2+100;
        mRectF.top = mCircleLineStrokeWidth/2+100;
        mRectF.right = mWidth-mCircleLineStrokeWidth/2-100;
        mRectF.bottom = mHeight-mCircleLineStrokeWidth/2-100;

        //写txt
        mTxtPaint.setAntiAlias(true);// 消除锯齿
        mTxtPaint.setStrokeWidth(mTxtStrokeWidth);
        mTxtPaint.setTextSize(40);
        //获取标题文字宽度
        int txtWidthTemp = (int) mTxtPaint.measureText(mLevel, 0, mLevel.length());
        mTxtPaint.setColor(Color.WHITE);
        //mLevel=学时完成率
        canvas.drawText(mLevel,mWidth/2-txtWidthTemp/2,(mHeight/5+105) + 50,mTxtPaint);
        //写txt
        mTxtPaint.setAntiAlias(true);// 消除锯齿
        mTxtPaint.setStrokeWidth(mTxtStrokeWidth);
        Typeface typeface = Typeface.DEFAULT;
        mTxtPaint.setTypeface(typeface);
        // A zero maximum gives a fraction of 0, showing "0.00%" instead of dividing by zero. For
        // example, progress 51 with a maximum of 1000 gives 0.051, which shows as "5.10%".
        float fraction = mMaxProgress == 0 ? 0 : mProgress/mMaxProgress;
        //百分比文字内容
        String shuzi= String.format("%.2f",fraction*100);
        String text =shuzi+"%";
        // The percentage text scales with the view; a 900 px tall view uses a size of 60.
        float textSize = mHeight/15;
        mTxtPaint.setTextSize(textSize);
        int txtWidth = (int) mTxtPaint.measureText(text, 0, text.length());
        mTxtPaint.setStyle(Paint.Style.FILL);// 充满
        mTxtPaint.setColor(Color.WHITE);
        //text=5.10%
        canvas.drawText(text,mWidth/2-(txtWidth/2),(float) (mHeight/1.7+(textSize/3)),mTxtPaint);

        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#bad5ff"));
        mPaint.setStrokeWidth(20);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setMaskFilter(null);
        //底色圆环不使用渐变
        mPaint.setShader(null);
        // An angle of -90 starts at 12 o'clock, because 0 degrees on an Android canvas is 3
        // o'clock and positive sweeps run clockwise.
        canvas.drawArc(mRectF, -90, 360, false, mPaint);
        // 绘制渐变圆弧--绘制第二层渐变色
        float fraction1 = mMaxProgress == 0 ? 0 : mProgress/mMaxProgress;
        //根据传进来的值绘制绘制比例
        mPaint.setColor(Color.RED);

        //竖直方向的渐变
        Shader mShader = new LinearGradient(mWidth/2, 0, mWidth/2, mHeight, RATE_COLORS, null, Shader.TileMode.MIRROR);
        // 绘制渐变
        mPaint.setShader(mShader);
        canvas.drawArc(mRectF, -90, 360*fraction1, false, mPaint);
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        this.mProgress = progress;
    }

    public float getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.mMaxProgress = maxProgress;
    }

    public String getmLevel() {
        // Returns an empty string when the label has been set to null.
        return mLevel==null?"":mLevel;
    }

    public void setmLevel(String level) {
        this.mLevel = level;
    }

}
