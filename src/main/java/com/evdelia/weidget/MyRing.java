/*
 * Draws a two-segment ring chart: a title above the ring, a leader line and percentage label for
 * each arc, the second segment's percentage and a caption in the middle, and a two-entry color
 * legend below. onMeasure derives the radius from the width. Each onDraw moves the origin,
 * rebuilds every paint, then has setOnDrow stroke the arcs and fill angleList. CalcArcEndPointXY
 * then reads angleList to place the labels. Segment values come from list, and each value takes
 * its color from color at the same index.
 */
package com.evdelia.weidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.evdelia.R;
import com.evdelia.Utils.LogUtils;
import com.evdelia.modle.bean.AngleBean;

import java.util.ArrayList;
import java.util.List;

public class MyRing extends View {
    private Paint RingPaint;
    private int Width;
    private int Hight;
    /**
     * Ring radius in px, set to one fifth of the measured width; the ring stroke and every drawn
     * position scale from it.
     */
    private int Raduis;
    private Paint textPaint;
    private Paint rectPaint;
    private Paint topTextPaint;
    private Paint lablePaint;


    private String bottom1_str = "未完成";
    private String bottom_str2 = "已完成";
    private String topTitle = "学时完成率(1000人)";

    /**
     * Lengths in px of each label's leader line: first the diagonal part, then the horizontal
     * part.
     */
    private int lineWidthOne = 50;
    private int lineWidthTwo = 50;


    public String center_title = "80%";
    private String center_title2 = "已完成";
    /**
     * Segment values; the chart shows each one as its share of their total. The array can hold at
     * most two entries, because color is indexed by the same position and has two.
     */
    private double[] list = new double[]{20, 30};
    /**
     * Index 0 colors the first segment and the first legend square; index 1 colors the second
     * segment and the second square.
     */
    int color[] = new int[]{getResources().getColor(R.color.ebebeb), getResources().getColor(R.color.runk_00CDA7)};
    private Context context;


    /**
     * Holds the start angle, end angle and raw value of each segment; setOnDrow rebuilds it on
     * every draw and CalcArcEndPointXY reads it afterwards.
     */
    private List<AngleBean> angleList = new ArrayList<>();
    /**
     * Total of list, recomputed on every draw and used as the divisor for both the sweep angles
     * and the percentages.
     */
    private float sum = 0;

    public MyRing(Context context) {
        super(context);
        this.context = context;
    }

    public MyRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    //标题
    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public Paint getRingPaint() {
        return RingPaint;
    }

    public void setRingPaint(Paint ringPaint) {
        RingPaint = ringPaint;
    }

    public int getLineWidthOne() {
        return lineWidthOne;
    }

    public void setLineWidthOne(int lineWidthOne) {
        this.lineWidthOne = lineWidthOne;
    }

    public int getLineWidthTwo() {
        return lineWidthTwo;
    }

    public void setLineWidthTwo(int lineWidthTwo) {
        this.lineWidthTwo = lineWidthTwo;
    }

    public double[] getList() {
        return list;
    }
    //  传值
    public void setList(double[] list) {
        // Stores the array as given; it appears on the next onDraw, since nothing here requests a
        // redraw.
        this.list = list;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        LogUtils.e("MyRing", "onMeasure--widthMode-->" + widthMode);
        Width = MeasureSpec.getSize(widthMeasureSpec);
        Hight = MeasureSpec.getSize(heightMeasureSpec);
        // Size is taken whatever the measure mode; a width of 1000 gives a radius of 200. Height
        // only affects the vertical origin in onDraw.
        Raduis = Width / 5;


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the horizontal center and two fifths of the way down, so everything
        // below is drawn relative to the ring center.
        canvas.translate(Width / 2, 2 * Hight / 5);
        // initPaint must run first because it creates the paints the other steps use. setOnDrow
        // must run before CalcArcEndPointXY, which needs the angleList it fills.
        initPaint();
        drawTopTilte(canvas);
        setOnDrow(canvas);
        drowCrurl(canvas);
        drowBottomOndrow(canvas);
        CalcArcEndPointXY(canvas);
    }

    //绘制顶部标题
    private void drawTopTilte(Canvas canvas) {
        Rect rect = new Rect();
        topTextPaint.setTextSize(DisplayUtil.sp2px(context, 17));
        topTextPaint.getTextBounds(topTitle, 0, topTitle.length(), rect);
        int width = rect.width();
        int height = rect.height();
        topTextPaint.setColor(getResources().getColor(R.color.material_grey_600));
        // Baseline sits above the ring: a radius of 200 puts it at -(400-66) = -334, centered by
        // half the text width.
        canvas.drawText(topTitle, -(width / 2), -(Raduis * 2 - Raduis / 3), topTextPaint);

        LogUtils.d("topTIEL===", "www" + width + "==" + height);
    }

    private void CalcArcEndPointXY(Canvas canvas) {
        LogUtils.e("list==", list.length + "--------");
        if (angleList.size() == 0) {
            return;
        }
        for (int i = 0; i < angleList.size(); i++) {
            AngleBean bean1 = angleList.get(i);
            float startAngle = bean1.getStartAngle();
            float endAngle = bean1.getEndAngle();
            //计算出textpoint所在圆弧的中间角度
            float centerAngle = startAngle + ((endAngle - startAngle) / 2);

            // Keeps the percentage division defined when every value is zero; each label then
            // reads 0.00%.
            if (sum == 0) sum = 1;

            LogUtils.e("========rate==", "bean1.getLable()=" + bean1.getLable() + "sum=" + sum);

            // With list {20, 30}, sum is 50, so the labels are 40.00% and 60.00%.
            String lable = String.format("%.2f%%", bean1.getLable() / (double) sum * 100);//给圆弧添加标签

            RingPaint.setColor(color[i]);
            RingPaint.setStrokeWidth(2);
            drawRund(canvas, centerAngle, lable);
            // Only segments after the first also put their percentage in the center; with two
            // segments, the center shows the second one's.
            if (i != 0) {
                setTextDraw(canvas, lable);
            }
        }
    }

    private void drawRund(Canvas canvas, float centerangle, String lable) {

        float rundX = 0, rundY = 0, pointX1 = 0, pointY1 = 0, pointX2 = 0, pointY2 = 0, textX = 0, textY = 0;
        Rect rect = new Rect();
        lablePaint.getTextBounds(lable, 0, lable.length(), rect);
        LogUtils.e("======lablePaint", lable);
        int width = rect.width();
        int height = rect.height();

        // Angles follow the Canvas convention: 0 is at the right and angles grow clockwise,
        // because y grows downward. In each open quadrant the anchor sits just outside the ring,
        // at radius plus radius/14.4. The leader then runs diagonally outward by lineWidthOne and
        // horizontally away from the center by lineWidthTwo.
        if (centerangle > 0 && centerangle < 90) {
            rundX = (float) ((Raduis + Raduis / 14.4) * Math.cos(((double) centerangle) * Math.PI / 180));
            rundY = (float) ((Raduis + Raduis / 14.4) * Math.sin(((double) centerangle) * Math.PI / 180));
            pointX1 = rundX + lineWidthOne;
            pointY1 = rundY + lineWidthOne;
            pointX2 = pointX1 + lineWidthTwo;
            pointY2 = pointY1;
            textY = pointY1 + height / 2;
            textX = pointX2;
        }
        if (centerangle > 90 && centerangle < 180) {
            rundX = (float) (-(Raduis + Raduis / 14.4) * Math.cos((double) (180 - centerangle) * Math.PI / 180));
            rundY = (float) ((Raduis + Raduis / 14.4) * Math.sin((double) (180 - centerangle) * Math.PI / 180));
            pointX1 = rundX - lineWidthOne;
            pointY1 = rundY + lineWidthOne;
            pointX2 = pointX1 - lineWidthTwo;
            pointY2 = pointY1;
            // On the left half the text is shifted left by its own width, so it ends where the
            // leader ends.
            textX = pointX2 - width;
            textY = pointY1 + height / 2;
        }
        if (centerangle > 180 && centerangle < 270) {
            rundX = (float) (-(Raduis + Raduis / 14.4) * Math.cos((double) (centerangle - 180) * Math.PI / 180));
            rundY = (float) (-(Raduis + Raduis / 14.4) * Math.sin((double) (centerangle - 180) * Math.PI / 180));

            pointX1 = rundX - lineWidthOne;
            pointY1 = rundY - lineWidthOne;
            pointX2 = pointX1 - lineWidthTwo;
            pointY2 = pointY1;
            textX = pointX2 - width;
            textY = pointY1 + height / 2;
        } else if (centerangle > 270 && centerangle < 360) {
            rundX = (float) ((Raduis + Raduis / 14.4) * Math.cos((double) (360 - centerangle) * Math.PI / 180));
            rundY = (float) (-(Raduis + Raduis / 14.4) * Math.sin((double) (360 - centerangle) * Math.PI / 180));

            pointX1 = rundX + lineWidthOne;
            pointY1 = rundY - lineWidthOne;
            canvas.drawCircle(pointX1, pointY1, 2, rectPaint);
            pointX2 = pointX1 + lineWidthTwo;
            pointY2 = pointY1;
            textX = pointX2;
            textY = pointY1 - height / 2;
        }


        //如果角度正好为扇形的边缘的话就特殊处理
        if (centerangle == 90) {
            rundX = 0;
            rundY = (float) (Raduis + Raduis / 14.4);
            pointY1 = rundY + lineWidthOne;
            pointY2 = pointY1;
            textX = -(width / 2 + 0);
            textY = pointY1 + height;
        }
        if (centerangle == 180) {

            rundX = (float) (-Raduis - Raduis / 14.4);
            rundY = 0;
            pointX1 = rundX - lineWidthOne;
            pointX2 = pointX1;
            pointY2 = 0;
            textX = pointX1 - width;
            textY = 0 + (height / 2);
        }
        if (centerangle == 270) {
            rundX = 0;
            rundY = (float) (-Raduis - Raduis / 14.4);
            pointY1 = rundY - lineWidthOne;
            pointY2 = pointY1;
            textX = -(width / 2 + 0);
            textY = pointY1 - height / 2;
        }
        if (centerangle == 0 || centerangle == 360) {
            rundX = (float) (Raduis + Raduis / 14.4);
            rundY = 0;
            pointX1 = rundX + lineWidthOne;
            pointX2 = pointX1;
            pointY2 = 0;
            textX = pointX2;
            textY = 0 + (height / 2);
        }

        textPaint.setStrokeWidth(1);
        textPaint.setColor(Color.WHITE);
        // White dot marks the leader's anchor point on the ring.
        canvas.drawCircle(rundX, rundY, 5, textPaint);

        Path path = new Path();
        path.moveTo(rundX, rundY);
        path.lineTo(pointX1, pointY1);
        path.lineTo(pointX2, pointY2);
        RingPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, RingPaint);

        lablePaint.setColor(getResources().getColor(R.color.color_333));
        canvas.drawText(lable, textX, textY, lablePaint);

        LogUtils.e("===========坐标", "rundX=" + rundX + "rundY=" + rundY + "pointX1=" + pointX1 + "pointY1=" + pointY1);
    }

    //绘制底部状态显示图标
    private void drowBottomOndrow(Canvas canvas) {
        Rect rect = new Rect();
        rectPaint.setTypeface(Typeface.DEFAULT);
        rectPaint.setTextSize(DisplayUtil.sp2px(context, 12));
        rectPaint.getTextBounds(bottom1_str, 0, bottom1_str.length(), rect);
        int width = rect.width();
        int height = rect.height();

        rectPaint.setColor(color[0]);
        LogUtils.e("Raduis==", "Raduis" + Raduis + "Raduis/2==" + Raduis / 2);
        // Legend squares are 10dp wide. Their top is at 3.5 * (radius/2), where radius/2 is an
        // integer division, so a radius of 200 gives 350. The text baseline lines up with the
        // square's bottom edge.
        canvas.drawRect(-Raduis, (float) (3.5 * (Raduis / 2)), -(float) Raduis + DisplayUtil.dp2px(context, 10), (float) (3.5 * (Raduis / 2)) + DisplayUtil.dp2px(context, 10), rectPaint);
        canvas.drawText(bottom1_str, -((float) Raduis - (float) (Raduis / 3.6)), (float) (3.5 * (Raduis / 2)) + DisplayUtil.dp2px(context, 10), rectPaint);

        rectPaint.setColor(color[1]);
        // The second square starts just right of center, at radius/14.4, and its text starts 20dp
        // further right.
        canvas.drawRect((float) (Raduis / 14.4), (float) (3.5 * (Raduis / 2)), (float) (Raduis / 14.4) + DisplayUtil.dp2px(context, 10), (float) (3.5 * (Raduis / 2)) + DisplayUtil.dp2px(context, 10), rectPaint);
        canvas.drawText(bottom_str2, (float) (Raduis / 14.4) + DisplayUtil.dp2px(context, 20), (float) (3.5 * (Raduis / 2)) + DisplayUtil.dp2px(context, 10), rectPaint);
    }

    //绘制圆心点
    private void drowCrurl(Canvas canvas) {
        RingPaint.setStrokeWidth(1);
        canvas.drawCircle(0, 0, 2, RingPaint);
    }

    private void initPaint() {
        RingPaint = new Paint();
        // The stroke is centered on the arc path, so a width of radius/2 covers 0.75 to 1.25 of
        // the radius.
        RingPaint.setStrokeWidth(Raduis / 2);
        RingPaint.setColor(Color.RED);
        RingPaint.setAntiAlias(true);
        RingPaint.setStyle(Paint.Style.STROKE);

        //中间的百分比字
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.font_gray_two2));
        textPaint.setTextSize(50);
        textPaint.setAntiAlias(true);

        //绘制底部状态显示图标
        rectPaint = new Paint();
        rectPaint.setStrokeWidth(2);
        rectPaint.setAntiAlias(true);

        //圆弧标签
        lablePaint = new Paint();
        lablePaint.setStrokeWidth((float) (Raduis / 14.4));
        lablePaint.setTextSize(30);
        lablePaint.setAntiAlias(true);
        lablePaint.setColor(getResources().getColor(R.color.ring_aaa));
        //标题
        topTextPaint = new Paint();
        topTextPaint.setTextSize(30);
        topTextPaint.setColor(Color.rgb(51, 51, 51));
        topTextPaint.setAntiAlias(true);
    }

    private void setOnDrow(Canvas canvas) {
        //设置个饼状的内切矩形的位置   lable, centerAngle, color, startAngle
        angleList.clear();
        // Arcs are stroked along the circle inscribed in this square, which is centered on the
        // origin.
        RectF rect = new RectF(-Raduis, -Raduis, Raduis, Raduis);
        //计算SUM
        sum = 0;
        for (int i = 0; i < list.length; i++) {
            sum = (float) (sum + list[i]);
        }

        float startAngle = 0;
        float startAngletest = 0;
        for (int i = 0; i < list.length; i++) {
            // Sweep is the value's share of 360 degrees: {20, 30} gives 144 and then 216.
            float angle = sum == 0 ? 0 : (float) (list[i] * 360 / sum);

            RingPaint.setColor(color[i]);
            // The paint keeps this width, so from the second segment on the stroke is thicker by
            // radius/14.4 and stands out past the first segment on both sides.
            if (i == 1) {
                RingPaint.setStrokeWidth((Raduis / 2) + (float) (Raduis / 14.4));
            }
            // A zero share draws a 1-degree white sliver in place of an arc, while its recorded
            // end angle still equals its start.
            if (angle == 0) {
                RingPaint.setColor(Color.WHITE);
                canvas.drawArc(rect, startAngle, 1, false, RingPaint);
            } else {
                canvas.drawArc(rect, startAngle, angle, false, RingPaint);
            }
            AngleBean bean = new AngleBean();
            bean.setLable(list[i]);
            // Beans store each segment's running start and end so that CalcArcEndPointXY can find
            // each arc's midpoint.
            bean.setStartAngle(startAngletest);
            startAngletest += angle;
            bean.setEndAngle(startAngletest);
            angleList.add(bean);
            startAngle += angle;
        }
        LogUtils.e("angleList.size===", angleList.size() + "======");
    }

    private void setTextDraw(Canvas canvas, String text) {
        Rect rect = new Rect();
        textPaint.setTextSize(DisplayUtil.sp2px(context, 21));
        textPaint.setColor(Color.BLACK);
        textPaint.setColor(getResources().getColor(R.color.color_333));
        textPaint.getTextBounds(text, 0, text.length(), rect);
        int width = rect.width();
        int height = rect.height();
        // Percentage is centered horizontally with its baseline on the ring center. The caption
        // goes below it, with its baseline at twice its own text height.
        canvas.drawText(text, -width / 2, 0, textPaint);
        textPaint.setTextSize(DisplayUtil.sp2px(context, 12));
        textPaint.setColor(getResources().getColor(R.color.color_999));
        textPaint.getTextBounds(center_title2, 0, center_title2.length(), rect);
        int width2 = rect.width();
        int height2 = rect.height();
        canvas.drawText(center_title2, -width2 / 2, height2 * 2, textPaint);

    }

}
