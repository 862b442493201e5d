/*
 * Draws a fixed donut chart of four counts (alarm, fault, offline, normal) and toasts the tapped
 * slice's label and count; it makes no request, and the request callbacks are empty.
 */
package com.evdelia.activity;

import android.graphics.Color;
import android.view.View;

import com.evdelia.R;
import com.evdelia.Utils.ShowToast;
import com.evdelia.modle.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class ChartActivity extends BaseActivity {
    private PieChartView pie_chart;
    List<SliceValue> values = new ArrayList<SliceValue>();
    /**
     * data, colorData and stateChar are parallel arrays indexed by slice, so all three must keep
     * the same length, four here.
     */
    private int[] data = {2,0,0,1};//每个饼状图各个部分的比例
    private int[] colorData = {Color.rgb(255, 169, 20),Color.rgb(64, 219, 105),
            Color.rgb(66, 147, 255),Color.rgb(254, 119, 118)};
    private String[] stateChar=new String[]{"报警","故障","离线","正常"};
    private PieChartData pieChardata;

    @Override
    public void doRequestSuccess(String msg, BaseBean baseBean) {

    }


    @Override
    protected void initData() {
        // Slices must be in values before initPieChart hands the list to the chart.
        setPieChartData();
        initPieChart();
    }

    /**
     * 设置饼状图每部分的大小比例
     */
    private void setPieChartData(){
        // Zero counts still add a slice, so a slice's position in values always matches its index
        // in the arrays.
        for(int i=0;i<data.length;i++){
            SliceValue sliceValue = new SliceValue(data[i], colorData[i]);
            values.add(sliceValue);
        }
    }
    /**
     * 计算每部分的百分比
     */
    private String calPercent(int index){
        int sumValue = 0;
        for(int i=0;i<data.length;i++){
            sumValue+=data[i];
        }
        float value = data[index]*100f/sumValue;
        String result = String.format("%.2f", value)+"%";
        return result;
    }
    private void initPieChart(){
        pieChardata=new PieChartData();
        pieChardata.setHasLabels(true);//显示标签
        pieChardata.setHasLabelsOnlyForSelected(false);//不用点击显示占的百分比
        pieChardata.setHasLabelsOutside(false);//占的百分比是否显示在饼图外面
        pieChardata.setHasCenterCircle(true);//是否是环形显示
        pieChardata.setValues(values); //填充数据
        pieChardata.setCenterCircleColor(Color.WHITE);//设置环形中间的颜色
        pieChardata.setCenterCircleScale(0.5f);//设置环形的大小级别
        pie_chart.setPieChartData(pieChardata);
        pie_chart.setValueSelectionEnabled(true);//选择饼图某一块变大
        pie_chart.setOnValueTouchListener(selectListener);
        pie_chart.setAlpha(0.9f);//设置透明度
        pie_chart.setCircleFillRatio(1f);//设置饼图大小
        pie_chart.invalidate();
    }
    private PieChartOnValueSelectListener selectListener=new PieChartOnValueSelectListener() {
        @Override
        public void onValueSelected(int arcIndex, SliceValue value) {
            // arcIndex is the slice's position in values, which matches stateChar; tapping the
            // first slice shows "报警:2人".
            ShowToast.showToast(getApplicationContext(),stateChar[arcIndex]+":"+(int)value.getValue()+"人");
        }

        @Override
        public void onValueDeselected() {

        }
    };
    @Override
    public void doRequestFall(String msg, BaseBean baseBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.hellpeichart;
    }

    @Override
    protected void initView() {
        // initPieChart draws into this view, so it has to be assigned before initData builds the
        // chart.
        pie_chart = (PieChartView) findViewById(R.id.pie_chart);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
