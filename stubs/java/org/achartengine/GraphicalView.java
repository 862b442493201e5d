// Stand-in for achartengine's GraphicalView (org.achartengine), written from the app's callers.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * Draws either a line chart (Y axis from 0 to the largest value, X text labels, a legend below)
 * or a pie chart (slices on the left, a legend with percentages on the right).
 */
public class GraphicalView extends View {
    private static final DecimalFormat NUMBER = new DecimalFormat("0.##");

    private final XYMultipleSeriesDataset lineData;
    private final CategorySeries pieData;
    private final DefaultRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Takes the data and renderer directly, while achartengine's GraphicalView wraps a chart
     * object built by ChartFactory.
     */
    GraphicalView(Context context, XYMultipleSeriesDataset lineData, CategorySeries pieData, DefaultRenderer renderer) {
        super(context);
        this.lineData = lineData;
        this.pieData = pieData;
        this.renderer = renderer;
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(12));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inside a scrolling parent the height is open, so a fixed height is taken.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? dp(250) : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = dp(12);
        String title = renderer.getChartTitle();
        if (title != null && !title.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(title, getWidth() / 2f, top + dp(12), textPaint);
            top += dp(24);
        }
        if (lineData != null) {
            drawLines(canvas, top);
        } else {
            drawPie(canvas, top);
        }
    }

    private void drawLines(Canvas canvas, float top) {
        float left = dp(44);
        float right = getWidth() - dp(16);
        float bottom = getHeight() - dp(48);
        double minX = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        // Starting at 0 keeps the Y axis always from zero upward, so negative values fall below
        // it, while achartengine takes the data minimum when no minimum is set.
        double maxY = 0;
        for (int i = 0; i < lineData.getSeriesCount(); i++) {
            XYSeries series = lineData.getSeriesAt(i);
            for (int j = 0; j < series.getItemCount(); j++) {
                minX = Math.min(minX, series.getX(j));
                maxX = Math.max(maxX, series.getX(j));
                maxY = Math.max(maxY, series.getY(j));
            }
        }
        if (minX > maxX) {
            return;
        }
        if (maxX == minX) {
            maxX = minX + 1;
        }
        if (maxY <= 0) {
            maxY = 1;
        }

        // Grid lines and Y values at quarters.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.LTGRAY);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int k = 0; k <= 4; k++) {
            float y = bottom - (bottom - top) * k / 4;
            canvas.drawLine(left, y, right, y, paint);
            canvas.drawText(NUMBER.format(maxY * k / 4), left - dp(4), y + dp(4), textPaint);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Only the text labels are drawn under the X axis, while achartengine also draws numeric X
        // labels unless their count is set to zero.
        for (Map.Entry<Double, String> label : ((XYMultipleSeriesRenderer) renderer).getXTextLabels().entrySet()) {
            float x = (float) (left + (right - left) * (label.getKey() - minX) / (maxX - minX));
            canvas.drawText(label.getValue(), x, bottom + dp(16), textPaint);
        }

        float legendX = left;
        float legendY = getHeight() - dp(12);
        for (int i = 0; i < lineData.getSeriesCount(); i++) {
            XYSeries series = lineData.getSeriesAt(i);
            int color = renderer.getSeriesRendererAt(i).getColor();
            Path path = new Path();
            paint.setColor(color);
            for (int j = 0; j < series.getItemCount(); j++) {
                float x = (float) (left + (right - left) * (series.getX(j) - minX) / (maxX - minX));
                float y = (float) (bottom - (bottom - top) * series.getY(j) / maxY);
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, dp(3), paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(2));
            canvas.drawPath(path, paint);

            legendX = drawLegend(canvas, legendX, legendY, color, series.getTitle()) + dp(16);
        }
    }

    private void drawPie(Canvas canvas, float top) {
        double total = 0;
        for (int i = 0; i < pieData.getItemCount(); i++) {
            total += pieData.getValue(i);
        }
        if (!(total > 0)) {
            return;
        }
        float radius = Math.min(getWidth() / 2f, getHeight() - top) / 2f - dp(8);
        float cx = getWidth() / 4f;
        float cy = (top + getHeight()) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float rowHeight = dp(22);
        // Slices carry no labels and the legend with percentages sits to the right, while
        // achartengine's pie chart labels slices and places its legend below.
        float legendY = cy - rowHeight * (pieData.getItemCount() - 1) / 2f + dp(4);
        float start = -90;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < pieData.getItemCount(); i++) {
            double share = pieData.getValue(i) / total;
            float sweep = (float) (share * 360);
            int color = renderer.getSeriesRendererAt(i).getColor();
            paint.setColor(color);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
            drawLegend(canvas, getWidth() / 2f + dp(8), legendY + rowHeight * i, color,
                    pieData.getCategory(i) + "  " + NUMBER.format(share * 100) + "%");
        }
    }

    /** A colour square and its text on the baseline y; returns where the text ends. */
    private float drawLegend(Canvas canvas, float x, float y, int color, String text) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(x, y - dp(10), x + dp(10), y, paint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, x + dp(14), y, textPaint);
        return x + dp(14) + textPaint.measureText(text);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
