/*
 * Builds an AChartEngine line chart from one list of monthly rows. getDataSet turns each row into
 * a point on two series. getRefender supplies the matching styles and month labels. Pass the same
 * list to both so that point i and label i refer to the same row.
 */
package com.evdelia.Utils;

import android.graphics.Color;

import com.evdelia.modle.bean.ZheXianListBean;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.List;

/**
 * 折线图：按月份画课程完成率（hoursRatio）和人员完成率（FinishRatio）两条线，x 为行号，标签为 StudyMonth。
 */
public class ChartEngineUtils {

    public XYMultipleSeriesDataset getDataSet(List<ZheXianListBean.ReturnDateBean> data) {
        XYSeries hours = new XYSeries("课程完成率");
        XYSeries finish = new XYSeries("人员完成率");
        for (int i = 0; i < data.size(); i++) {
            // parseDouble throws on a null or non-numeric ratio, so one bad row fails the whole
            // dataset.
            hours.add(i, Double.parseDouble(data.get(i).hoursRatio));
            finish.add(i, Double.parseDouble(data.get(i).FinishRatio));
        }
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(hours);
        dataset.addSeries(finish);
        return dataset;
    }

    /** Renderers in the order of getDataSet's series. */
    public XYMultipleSeriesRenderer getRefender(List<ZheXianListBean.ReturnDateBean> data) {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        renderer.setChartTitle("月度完成率");
        XYSeriesRenderer hours = new XYSeriesRenderer();
        // Renderers match series by index, so this first renderer (blue) styles the first series
        // and the green one styles the second.
        hours.setColor(Color.rgb(0x21, 0x96, 0xF3));
        renderer.addSeriesRenderer(hours);
        XYSeriesRenderer finish = new XYSeriesRenderer();
        finish.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        renderer.addSeriesRenderer(finish);
        for (int i = 0; i < data.size(); i++) {
            // Each label sits at its row index, so row 0's StudyMonth labels x = 0.
            renderer.addXTextLabel(i, data.get(i).StudyMonth);
        }
        return renderer;
    }
}
