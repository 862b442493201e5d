/*
 * Draws a pie chart with one slice per map entry, sized by its share of the total. Slices are
 * colored in turn from a four-color palette.
 */
package com.evdelia.Utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

import java.util.Map;

/**
 * 饼图：每个键一块扇形，扇形大小按值占总和的比例。
 */
public class PieChartUtils {
    private static final int[] COLORS = {Color.rgb(0xF4, 0x43, 0x36), Color.rgb(0xFF, 0x98, 0x00),
            Color.rgb(0x21, 0x96, 0xF3), Color.rgb(0x4C, 0xAF, 0x50)};

    private final Map<String, Double> data;
    private final Context context;
    private final String title;

    public PieChartUtils(Map<String, Double> data, Context context, String title) {
        this.data = data;
        this.context = context;
        this.title = title;
    }

    public View getPieView() {
        CategorySeries series = new CategorySeries();
        DefaultRenderer renderer = new DefaultRenderer();
        renderer.setChartTitle(title);
        // Slices follow the map's iteration order, which decides both their order and their
        // colors.
        for (Map.Entry<String, Double> entry : data.entrySet()) {
            SimpleSeriesRenderer slice = new SimpleSeriesRenderer();
            // The color index is the number of slices already added: slices 0 to 3 get the four
            // colors, and slice 4 reuses the first.
            slice.setColor(COLORS[series.getItemCount() % COLORS.length]);
            // The renderer and the slice are added together so renderer i styles slice i.
            renderer.addSeriesRenderer(slice);
            series.add(entry.getKey(), entry.getValue());
        }
        return ChartFactory.getPieChartView(context, series, renderer);
    }
}
