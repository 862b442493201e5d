/*
 * Draws a progress ring: a full background circle, a coloured arc whose sweep is the share of
 * finished items, a percentage label above a white divider, and two legend labels below it. Sizes
 * and colours come from XML attributes read once in the constructor, which then builds the paints.
 * setIsFinish stores the finished amount and total and requests a redraw. onDraw moves the origin
 * to the view centre, then onDrawcircle computes both the sweep and the percentage text, and only
 * after that does onDrawText print the text, so the two must run in that order.
 */
package com.evdelia.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evdelia.R;
import com.evdelia.Utils.ShowToast;

/**
 * @Description 圆环view
 */
public class RingView extends View {


    private float viewHight;
    private float viewWidth;
    private float centX;
    private float centY;

    private Paint circlePaint;

    /**
     * Replaced on every draw by the percentage built in onDrawcircle, so a value given through
     * setCenterText or XML is overwritten before it is printed.
     */
    private String centerText = "";
    private String centextText2 = "已完成/";
    private String centextText3 = "未完成";
    private TextPaint textPaint;
    private TextPaint bottomTextPaint;

    /**
     * Finished amount and total; their ratio sets both the arc sweep and the percentage text.
     */
    private float isFinish;
    private float sum;
    private Context context;

    private float RingWith;//圆环宽度
    private int centerTextColor;//文字的颜色
    private int RingColor;//圆环的颜色
    private int circleColor;//背景圆的颜色
    private float Radius;//半径
    private float centerTextSize;
    private float bottomTextSize;


    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    /**
     * Only stores the two values, because the sweep and text are derived at draw time; invalidate
     * schedules that redraw.
     */
    public void setIsFinish(float isFinish, float num) {

        this.isFinish = isFinish;
        this.sum = num;

        Log.e("==============isfinish", this.isFinish + "====" + num);
        invalidate();
    }

    public RingView(Context context) {
        this(context, null);
        this.context = context;
    }

    public RingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public RingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The get calls use positions in the R.styleable.RingView array, so each index must match
        // the attribute order declared there; an attribute left unset falls back to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RingView);
        RingWith = a.getDimension(2, 0);
        centerText = a.getString(4);
        centerTextColor = a.getColor(5, 0);
        RingColor = a.getColor(1, 0);
        circleColor = a.getColor(7, 0);
        Radius = a.getDimension(0, 0);
        centerTextSize = a.getDimension(6, 0);
        bottomTextSize = a.getDimension(3, 0);
        a.recycle();
        // Must run after the attributes are read, since the paints take their stroke width and
        // text colour from them.
        initPaint();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centX = getWidth() / 2;
        centY = getHeight() / 2;
        // From here on every coordinate is relative to the view centre, which is why the circle,
        // arc and text are all placed around (0,0).
        canvas.translate(centX, centY);
        onDrawcircle(canvas);
        onDrawText(canvas);
    }

    private void initPaint() {
        circlePaint = new Paint();
        circlePaint.setStrokeWidth(RingWith);
        circlePaint.setAntiAlias(true);  //抗锯齿
        circlePaint.setStrokeCap(Paint.Cap.ROUND); //圆角
        circlePaint.setStyle(Paint.Style.STROKE);


        textPaint = new TextPaint();
        textPaint.setColor(centerTextColor);//设置画笔的颜色
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT);//设置字体的类型

        bottomTextPaint = new TextPaint();
        bottomTextPaint.setColor(centerTextColor);//设置画笔的颜色
        bottomTextPaint.setAntiAlias(true);//抗锯齿
        bottomTextPaint.setStyle(Paint.Style.FILL);
        bottomTextPaint.setTypeface(Typeface.DEFAULT);//设置字体的类型

    }

    private void onDrawcircle(Canvas canvas) {

        Log.e("======", centX + "==" + centY + "==" + Radius + "==");
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(RingWith);
        // Drawn with the stroke style set in initPaint, so this is a ring of width RingWith rather
        // than a filled disc.
        canvas.drawCircle(0, 0, Radius, circlePaint);

        float startAngle = 0;
        float sweepAngle = 0;
        // Bounding box of the circle; drawArc on it starts at 0 degrees, the 3 o'clock position,
        // and sweeps clockwise.
        RectF rect = new RectF(-Radius, -Radius, Radius, Radius);
        try {
            // With a zero total, isFinish is taken as a fraction of 1: 0.25 gives a 90 degree
            // sweep and "25.00%". Otherwise, isFinish 3 and sum 4 give 360*3/4 = 270 degrees and
            // "75.00%".
            if (sum == 0.00f) {
                sweepAngle = 360 * isFinish / (float) 1;
                centerText = String.format("%.2f", (isFinish / (float) 1) * 100) + "%";
            } else {
                sweepAngle = 360 * isFinish / sum;
                centerText = String.format("%.2f", (isFinish / sum) * 100) + "%";
            }

        } catch (Exception e) {
            ShowToast.showToast(context.getApplicationContext(), "数据异常");
            sweepAngle = 0;
        }

        // 5 pixels wider than the background stroke, so the arc fully covers the ring beneath it.
        circlePaint.setStrokeWidth(RingWith + 5);
        circlePaint.setColor(RingColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(rect, startAngle, sweepAngle, false, circlePaint);

    }

    private void onDrawText(Canvas canvas) {

        textPaint.setTextSize(centerTextSize);
        Rect textBound = new Rect(-(int) Radius / 2, -(int) Radius / 2, (int) Radius / 2, 0);
        float baseY;
        // getTextBounds replaces the rect's coordinates with the measured text box, relative to
        // the baseline, so only its width and centre are used below.
        textPaint.getTextBounds(centerText, 0, centerText.length(), textBound);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        baseY = textBound.centerY() - fontMetrics.top / 2 - fontMetrics.bottom * 2;
        // Starting at minus half the text width centres the label horizontally; the baseline used
        // is baseY divided by 3.
        canvas.drawText(centerText, -textBound.width() / 2, baseY / 3.0F, textPaint);//画文字时计算内容的长度，把内容绘制到中心位置

        textPaint.setStrokeWidth(1);
        textPaint.setColor(Color.WHITE);
        // Divider 10 pixels below the centre, reaching two thirds of the radius to each side; it
        // reuses textPaint after setting it white.
        canvas.drawLine(-Radius * 2 / 3, 10, Radius * 2 / 3, 10, textPaint);

        // Only centerY of this rect is used: for a radius of 100 it is (50+0)/2 = 25, so the
        // legend baseline is 25 minus the font's top and bottom metrics.
        textBound = new Rect(-(int) Radius / 2, (int) Radius / 2, 0, 0);
        bottomTextPaint.setTextSize(bottomTextSize);
        fontMetrics = bottomTextPaint.getFontMetrics();
        baseY = textBound.centerY() - fontMetrics.top - fontMetrics.bottom;
        // First legend starts half a radius left of centre.
        canvas.drawText(centextText2, -Radius / 2, baseY, bottomTextPaint);//画文字时计算内容的长度，把内容绘制到中心位置

        textBound = new Rect(0, (int) Radius / 2, (int) Radius / 2, 0);
        bottomTextPaint.setTextSize(bottomTextSize);
        bottomTextPaint.setColor(getResources().getColor(R.color.dbdbdb));
        fontMetrics = bottomTextPaint.getFontMetrics();
        baseY = textBound.centerY() - fontMetrics.top - fontMetrics.bottom;
        // Second legend starts 5 dp right of centre in grey; the colour is then restored so the
        // first legend uses centerTextColor on the next pass.
        canvas.drawText(centextText3, DisplayUtil.dp2px(context, 5.0F), baseY, bottomTextPaint);//画文字时计算内容的长度，把内容绘制到中心位置
        bottomTextPaint.setColor(centerTextColor);
    }
}
