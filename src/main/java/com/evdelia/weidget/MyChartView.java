/*
 * Draws a ring chart of four head counts, one per percentage band, with coloured leader lines and
 * count labels beside the slices and a colour legend to the right. onSizeChanged derives the ring
 * size, stroke width and text size from the view width. Each onDraw clears the leader points,
 * moves the origin, rebuilds the paints, then draws. drawCycle first lets CalcArcEndPointXY draw
 * the count labels and fill pointxy with three points per slice, then draws the arcs, then has
 * drawLinePoint join each triple. When every count is zero only the legend is drawn.
 */
package com.evdelia.weidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evdelia.Utils.LogUtils;

import java.util.ArrayList;

public class MyChartView extends View {
    private int mHeight;
    private int mWidth;
    private float mRadius;                                          //半径
    private int textSize;
    private int textColor;
    private float mStrokeWidth;
    private boolean RunOnce;
    private Paint textPaint;
    private Paint textPaint1;
    private Paint cyclePaint;
    private Paint cyclePaint1;
    private Paint labelPaint;
    private Path mpath;
    /**
     * Filled in triples by CalcArcEndPointXY (point on the ring edge, bend, end of the horizontal
     * tail) and read by drawLinePoint; cleared at the start of each draw so triples don't pile up
     * across frames.
     */
    private ArrayList<PointXY> pointxy;
    private int Sum;
    private String[] str = {"0-30%", "31%-60%", "61%-90%", "90%以上"};
    /**
     * Counts per band, in the same order as str and the four colours; its fixed length of four is
     * what the colour arrays, indexed 0 to 3, rely on.
     */
    private int[] strPercent = new int[4];

    public MyChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textColor = Color.BLACK;
        Sum = 0;
        RunOnce = false;
        mStrokeWidth = 0;
        textSize = 0;
        pointxy = new ArrayList<PointXY>();
    }

    /**
     * strPercent stays all zero with this constructor, so drawCycle returns early and only the
     * legend is drawn.
     */
    public MyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = Color.BLACK;
        Sum = 0;
        RunOnce = false;
        mStrokeWidth = 0;
        textSize = 0;
        pointxy = new ArrayList<PointXY>();
    }

    public MyChartView(Context context, int[] mPercent) {
        super(context);

        textColor = Color.BLACK;
        Sum = 0;
        RunOnce = false;
        mStrokeWidth = 0;
        textSize = 0;
        pointxy = new ArrayList<PointXY>();
        try {
            // Copies at most four counts: a longer array throws at index 4 and the catch keeps the
            // first four, while a null array leaves every count at zero.
            for (int i = 0; i < mPercent.length; i++) {
                this.strPercent[i] = mPercent[i];
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        // mRadius is used as the side of the arc's bounding square, not as a radius. Example: w =
        // 720 gives mRadius 300, stroke 80 (integer division) and text size 20.
        mRadius = (float) (w / 2.4);
        mStrokeWidth = w / 9;
        textSize = w / 36;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        pointxy.clear();
        LogUtils.e("mWidth", "==" + mWidth + "+==" + mHeight);
        // The arc oval is the square (0,0)-(mRadius,mRadius), so after this shift its centre lands
        // at mWidth/2 horizontally and mRadius/2 above mHeight/2.
        canvas.translate(mWidth / 2 - mRadius / 2.0f, mHeight / 2 - mRadius);
        // The paints are rebuilt on every draw, so they pick up the stroke width and text size
        // last set in onSizeChanged.
        initPaint();
        drawCycle(canvas);
        drawTextAndLabel(canvas);
    }

    private void initPaint() {
        cyclePaint = new Paint();
        cyclePaint.setAntiAlias(true);
        cyclePaint.setStyle(Paint.Style.STROKE);
        cyclePaint.setStrokeWidth(mStrokeWidth);

        cyclePaint1 = new Paint();
        cyclePaint1.setAntiAlias(true);
        cyclePaint1.setStyle(Paint.Style.STROKE);
        cyclePaint1.setStrokeWidth(1.0f);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(1.0f);
        textPaint.setTextSize(textSize);

        textPaint1 = new Paint();
        textPaint1.setAntiAlias(true);
        textPaint1.setStyle(Paint.Style.STROKE);
        textPaint1.setStrokeWidth(1.0f);
        textPaint1.setTextSize(textSize);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);  //反锯齿
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setStrokeWidth(2.0f);
    }

    private void drawCycle(Canvas canvas) {
        RunOnce = true;
        Sum = 0;
        for (int i = 0; i < strPercent.length; i++) {
            Sum = Sum + strPercent[i];
        }
        if (Sum == 0) {
            return;
        }
        // Must run before drawLinePoint because it fills pointxy; it also draws the count labels,
        // so those are painted before, and under, the arcs.
        CalcArcEndPointXY(canvas);
        // Angle 0 is the three o'clock position and angles grow clockwise, as Canvas.drawArc
        // defines them.
        float startAngle = 0;
        int mColorRes[] = new int[strPercent.length];
        mColorRes[0] = Color.rgb(255, 169, 20);
        mColorRes[1] = Color.rgb(64, 219, 105);
        mColorRes[2] = Color.rgb(66, 147, 255);
        mColorRes[3] = Color.rgb(254, 119, 118);
        LogUtils.e("==============", Sum + "==========");
        for (int i = 0; i < strPercent.length; i++) {
            cyclePaint.setColor(mColorRes[i]);
            // Float division: Sum is non-zero here, as an all-zero chart returns before this
            // loop.
            float sweepAngle = (float) (strPercent[i] * 360) / Sum;
            if (sweepAngle == 0) continue;
            // A tiny share is widened to 1 degree so it stays visible; e.g. counts 1 and 500 give
            // 360/501, about 0.72, drawn as 1, and every later slice starts that much further
            // round.
            if (sweepAngle < 1) {
                sweepAngle = 1;
            }
            float endAngle = startAngle + sweepAngle;
            LogUtils.e("**************", startAngle + "***********" + endAngle + "----------" + sweepAngle);
            canvas.drawArc(new RectF(0, 0, mRadius, mRadius), startAngle, sweepAngle, false, cyclePaint);
            startAngle = endAngle;
        }
        drawLinePoint(canvas);
    }

    private void drawTextAndLabel(Canvas canvas) {
        int mColorRes[] = new int[strPercent.length];
        mColorRes[0] = Color.rgb(255, 169, 20);
        mColorRes[1] = Color.rgb(64, 219, 105);
        mColorRes[2] = Color.rgb(66, 147, 255);
        mColorRes[3] = Color.rgb(254, 119, 118);
        for (int i = 0; i < strPercent.length; i++) {
            // Legend entries stack upward 50 pixels apart from the translated origin, right of the
            // ring at x = mRadius * 4/3; each dot sits 20 pixels left of its text, raised 5 pixels
            // to line up with the glyphs.
            canvas.drawText(str[i], mRadius + mRadius / 3f, -i * 50, textPaint);
            labelPaint.setColor(mColorRes[i]);
            canvas.drawCircle(mRadius + (mRadius / 3 - 20), -i * 50 - 5, 10, labelPaint);
        }
    }

    /**
     * For each slice, places a three-point leader at the slice's middle angle and draws its count
     * with a 人 suffix at the tail's end. Slices with a zero count still get a triple and a label,
     * which keeps triple i paired with colour i in drawLinePoint.
     */
    public void CalcArcEndPointXY(Canvas canvas) {
        PointXY fPoint = null;
        PointXY fPoint1 = null;
        PointXY fPoint2 = null;
        int mColorRes[] = new int[strPercent.length];
        mColorRes[0] = Color.rgb(255, 169, 20);
        mColorRes[1] = Color.rgb(64, 219, 105);
        mColorRes[2] = Color.rgb(66, 147, 255);
        mColorRes[3] = Color.rgb(254, 119, 118);
        int lastXY = 0;
        int distXY0 = 0, distXY1 = 0, distXY2 = 0, distXY3 = 0;
        int distX = 0;
        int temp1 = 0;
        int i;

        for (i = 0; i < strPercent.length; i++) {
            float sweepAngle = (float) (strPercent[i] * 360) / Sum;
            if ((sweepAngle < 1) && (sweepAngle != 0)) {
                sweepAngle = 1;
            }
            // The cast happens before the halving, so the middle angle is whole degrees; lastXY
            // also truncates the running total, so labels can drift a degree or so from the true
            // arc midpoints.
            temp1 = (int) sweepAngle / 2;
            int tempAngle = lastXY + temp1;
            fPoint = new PointXY();
            // mRadius/2 + mStrokeWidth/2 is the outer edge of the stroked ring, since the stroke
            // is centred on the oval; adding mRadius/2 moves from the oval's centre to the
            // translated origin.
            fPoint.setPosX(((float) Math.cos((double) tempAngle * Math.PI / 180)) * (mRadius / 2 + mStrokeWidth / 2) + mRadius / 2);
            fPoint.setPosY(((float) Math.sin((double) tempAngle * Math.PI / 180)) * (mRadius / 2 + mStrokeWidth / 2) + mRadius / 2);
            pointxy.add(fPoint);

            int temp = 0;
            lastXY = (int) (lastXY + sweepAngle);

            // each quadrant keeps its own offset so stacked labels don't overlap
            if (tempAngle / 90 == 0) {
                // Example with counts 10, 10, 20, 0 (Sum 40): the middle angles are 45, 135, 270
                // and 360, which take the first, second, last and last branches; the final two
                // share distXY3 and get offsets 20 and 40. temp 1 marks the right-hand side.
                distXY0 = distXY0 + 30;
                distX = distXY0;
                temp = 1;
            } else if (tempAngle / 90 == 1) {
                distXY1 = distXY1 + 30;
                distX = distXY1;
                temp = 0;
            } else if (tempAngle / 90 == 2) {
                distXY2 = distXY2 + 30;
                distX = distXY2;
                temp = 0;
            } else {
                distXY3 = distXY3 + 20;
                distX = distXY3;
                temp = 1;
            }

            fPoint1 = new PointXY();
            fPoint1.setPosX(((float) Math.cos((double) tempAngle * Math.PI / 180)) * (mRadius / 2 + mStrokeWidth / 2 + distX) + mRadius / 2);
            fPoint1.setPosY(((float) Math.sin((double) tempAngle * Math.PI / 180)) * (mRadius / 2 + mStrokeWidth / 2 + distX) + mRadius / 2);

            pointxy.add(fPoint1);
            fPoint2 = new PointXY();
            // The horizontal tail is as long as the bend's offset, running right when temp is 1
            // and left when it is 0.
            int distY = distX;
            if (temp == 0) {
                distY = -distY;
            }
            fPoint2.setPosX(fPoint1.getPosX() + distY);
            fPoint2.setPosY(fPoint1.getPosY());

            pointxy.add(fPoint2);
            textPaint1.setColor(mColorRes[i]);
            int textWidth = getTextWidth(textPaint1, (strPercent[i] + "人"));
            int textHight = getTextHight(strPercent[i] + "人");
            // On the left half the text is shifted left by its own width so it ends at the tail;
            // moving it down a third of its height roughly centres it on the line.
            if (tempAngle >= 90 && tempAngle < 270) {
                canvas.drawText(strPercent[i] + "人", fPoint2.getPosX() - textWidth, fPoint2.getPosY() + textHight / 3, textPaint1);
            } else {
                canvas.drawText(strPercent[i] + "人", fPoint2.getPosX(), fPoint2.getPosY() + textHight / 3, textPaint1);
            }
        }
    }

    private void drawLinePoint(Canvas canvas) {
        mpath = new Path();
        int mColorRes[] = new int[strPercent.length];
        mColorRes[0] = Color.rgb(255, 169, 20);
        mColorRes[1] = Color.rgb(64, 219, 105);
        mColorRes[2] = Color.rgb(66, 147, 255);
        mColorRes[3] = Color.rgb(254, 119, 118);
        // All three points of each triple are joined. mpath is reset per slice, so each
        // drawPath paints only that slice's segments in its colour.
        for (int i = 0; i < pointxy.size() / 3; i++) {
            PointXY linePoint0 = pointxy.get(i * 3);
            PointXY linePoint1 = pointxy.get(i * 3 + 1);
            PointXY linePoint2 = pointxy.get(i * 3 + 2);
            cyclePaint1.setColor(mColorRes[i]);
            textPaint1.setColor(mColorRes[i]);
            mpath.reset();
            mpath.moveTo(linePoint0.getPosX(), linePoint0.getPosY());
            mpath.lineTo(linePoint1.getPosX(), linePoint1.getPosY());
            mpath.lineTo(linePoint2.getPosX(), linePoint2.getPosY());
            canvas.drawPath(mpath, cyclePaint1);
        }
    }

    /**
     * Adds each glyph's width rounded up, so the result can exceed the measured string width by up
     * to one pixel per character; null or empty text gives 0.
     */
    public int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * Always measures with textPaint1, whose size is the same textSize used to draw the count
     * labels.
     */
    private int getTextHight(String content) {
        Rect bounds = new Rect();
        textPaint1.getTextBounds(content, 0, content.length(), bounds);
        return bounds.height();
    }

}
