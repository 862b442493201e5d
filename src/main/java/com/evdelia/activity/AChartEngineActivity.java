/*
 * Shows safety-learning statistics for a chosen month range as summary totals, a line chart and a
 * list. BaseActivity.onCreate calls getLayoutId first, which reads CompanyId, then initView, which
 * binds the views and the date picker. It then calls initData, which attaches the adapter and
 * calls getData. getData builds a GetZheXianDataControl from the start and end text, and
 * doRequestSuccess passes the returned rows to tongjiData, showChart and the adapter. Picking a
 * date goes through setDataTime, which rewrites both text views and requests again.
 */
package com.evdelia.activity;

import android.content.Context;
import android.icu.util.Calendar;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.ChartEngineUtils;
import com.evdelia.Utils.DataUtils;
import com.evdelia.Utils.InitTime;
import com.evdelia.Utils.ListViewUtils;
import com.evdelia.Utils.LogUtils;
import com.evdelia.adapter.ZheXianAdapter;
import com.evdelia.control.GetZheXianDataControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ZheXianListBean;
import com.evdelia.weidget.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

//安全学习
public class AChartEngineActivity extends BaseActivity implements DataUtils.DataLinstener {
    private List<ZheXianListBean.ReturnDateBean> beanList = new ArrayList<>();
    /**
     * Running totals filled by tongjiData; zhiLing zeroes them at the start of each pass so a
     * second response replaces the totals instead of adding onto them.
     */
    private int SumJiHuanXieShi = 0;
    private int SumFinish;
    private int SumNoFinish;
    private TextView startTime_tv;
    private TextView endTiem_tv;
    /**
     * Sum of hoursRatio over rows of the current month only; like SumRenRoat it is added up, not
     * averaged.
     */
    private double SumKechengRoat = 0;
    private double SumRenRoat;
    private String CompanyId; //公司Id
    private TextView jihuaxueshi_tv;//计划学时
    private TextView Finish_tv;    //完成人员数
    private TextView NoFinish_tv; //未完成人员数
    private TextView kecheng_roat; //课程完成率
    private TextView renFinish_tv; //人员完成学习率
    private TextView Sum_persion_tv; //总人员数
    ZheXianAdapter adapter;
    private MyListView lv;
    LinearLayout ll;
    /**
     * Backing list given to the adapter in initData; later responses reach the adapter through
     * setAdapterData instead.
     */
    private List<ZheXianListBean.ReturnDateBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // getLayoutId runs before initView and initData, so CompanyId is set before the first
        // getData; it is null when the extra is missing.
        CompanyId = getIntent().getStringExtra("CompanyId");
        return R.layout.achartengineactivity;
    }

    /**
     * Resets every total and rate so tongjiData starts each response from zero.
     */
    private void zhiLing() {
        SumJiHuanXieShi = 0;
        SumFinish = 0;
        SumNoFinish = 0;
        SumKechengRoat = 0;
        SumRenRoat =0;
    }

    /***
     * 统计数据，数据来源from网络接口
     *
     * @param data
     */
    private void tongjiData(List<ZheXianListBean.ReturnDateBean> data) {
        zhiLing();
        Calendar cal = Calendar.getInstance();
        // This is the year digits followed by the two-digit month, as in StudyMonth. Only rows
        // whose StudyMonth matches this exact string add to the two rates.
        String Month = "" + cal.get(Calendar.YEAR) + String.format("%02d", cal.get(Calendar.MONTH) + 1);
        for (int i = 0; i < data.size(); i++) {
            // Each field arrives as a string and is parsed as a double; the running sum is cut to
            // int on every row, so values 2.7 then 1.5 give (int)2.7 = 2, then (int)3.5 = 3. A
            // null or non-numeric string throws.
            SumJiHuanXieShi = (int) (SumJiHuanXieShi + Double.valueOf(data.get(i).basicshours).doubleValue());
            SumFinish = (int) (SumFinish + Double.valueOf(data.get(i).Finish).doubleValue());
            SumNoFinish = (int) (SumNoFinish + Double.valueOf(data.get(i).NoFinish).doubleValue());
            // Only rows whose StudyMonth equals the current month add to the two rates; if no row
            // matches, both rates show 0.0.
            if (Month.equals(data.get(i).StudyMonth)){
                SumKechengRoat = SumKechengRoat + Double.valueOf(data.get(i).hoursRatio).doubleValue();
                SumRenRoat = SumRenRoat + Double.valueOf(data.get(i).FinishRatio).doubleValue();
            }
        }
        jihuaxueshi_tv.setText("计划学时 " + SumJiHuanXieShi);
        Finish_tv.setText("已完成数 " + SumFinish);
        NoFinish_tv.setText("未完人数 " + SumNoFinish);
        kecheng_roat.setText("课程完成率 " + SumKechengRoat );
        renFinish_tv.setText("人员完成学习率 " + SumRenRoat);
        // The person total is the two truncated sums added, converted to text for setText.
        Sum_persion_tv.setText(SumFinish + SumNoFinish+"");
    }

    @Override
    protected void initView() {
        setCent_tv("安全学习");
        setBack_iv();
        ll = findViewById(R.id.gluc_ydslay);
        jihuaxueshi_tv = $findViewById(R.id.jihuaxueshi_tv);
        Finish_tv = $findViewById(R.id.Finish_tv);
        NoFinish_tv = $findViewById(R.id.NoFinish_tv);
        kecheng_roat = $findViewById(R.id.kecheng_roat);
        renFinish_tv = $findViewById(R.id.renFinish_tv);
        Sum_persion_tv = $findViewById(R.id.Sum_persion);
        lv = $findViewById(R.id.lv);
        startTime_tv = $findViewById(R.id.start_time_tv);
        endTiem_tv = $findViewById(R.id.end_time_tv);
        $findViewById(R.id.riqi_ll).setOnClickListener((v) -> {
            // The picker callback gets one value and passes it as both start and end, so the query
            // runs from that value to itself.
            InitTime.initTimePickerUp2(AChartEngineActivity.this, s -> setDataTime(s, s));
        });
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE); //先拿到WindowManager
        // The width is a third of the screen plus half of that third, in integer math; on a
        // 1080-pixel screen, 360 + 180 = 540.
        setTableRowLayout($findViewById(R.id.Sum_LL), wm.getDefaultDisplay().getWidth() * 1 / 3 + (wm.getDefaultDisplay().getWidth() * 1 / 3) / 2);
    }

    /**
     * The view's layout params must already be LinearLayout.LayoutParams, or the cast throws
     * ClassCastException.
     */
    private void setTableRowLayout(View view, int width) {
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Adds Finish and NoFinish per row as whole numbers; Integer.valueOf throws on a decimal
     * string such as "1.5", unlike the double parsing in tongjiData.
     */
    private void setTongji(List<ZheXianListBean.ReturnDateBean> data) {
        int persionCount = 0;
        for (int i = 0; i < data.size(); i++) {
            persionCount = persionCount + Integer.valueOf(data.get(i).Finish).intValue()
                    + Integer.valueOf(data.get(i).NoFinish).intValue();
        }
        Sum_persion_tv.setText(persionCount + "");
    }

    private void getData() {
        // A new control is built for each request, reading the month range from the two text views
        // at call time.
        GetZheXianDataControl dataControl = new GetZheXianDataControl(this, this);
        dataControl.startMonth = startTime_tv.getText().toString();
        dataControl.endMonth = endTiem_tv.getText().toString();
        // When no CompanyId extra was passed, the control's own CompanyId field is left as it is.
        if (CompanyId != null) {
            dataControl.CompanyId = CompanyId;
        }
        LogUtils.e("CompanyId===", CompanyId + "===");
        dataControl.doRequest();
    }

    @Override
    protected void initData() {
        // The adapter must exist before getData, because doRequestSuccess calls setAdapterData and
        // notifyDataSetChanged on it.
        adapter = new ZheXianAdapter(this,list);
        lv.setAdapter(adapter);
        getData();
    }

    GraphicalView chartView;

    @Override
    protected void setListener() {
    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * Each response builds a new chart view; removeAllViews first keeps only the latest chart in
     * the container.
     */
    private void showChart(List<ZheXianListBean.ReturnDateBean> data) {
        ChartEngineUtils chartEngineUtils = new ChartEngineUtils();
        //获得数据
        XYMultipleSeriesDataset dataset = chartEngineUtils.getDataSet(data);
        //获得图层
        XYMultipleSeriesRenderer renderer = chartEngineUtils.getRefender(data);
        //获得视图
        chartView = ChartFactory.getLineChartView(this, dataset, renderer);
        ll.removeAllViews();
        ll.addView(chartView);
    }

    @Override
    public void doRequestSuccess(String Tag, BaseBean result) {
        // The Tag is not checked, so every success result is cast to ZheXianListBean and goes
        // through the same steps.
        ZheXianListBean zheXianListBean = (ZheXianListBean) result;
        tongjiData(zheXianListBean.returnDate);
        showChart(zheXianListBean.returnDate);
        adapter.setAdapterData(zheXianListBean.returnDate);
        adapter.notifyDataSetChanged();
        // The list height is recomputed after notifyDataSetChanged, so it matches the new row
        // count.
        ListViewUtils.setListViewHeightBasedOnChildren(lv,this);
    }

    @Override
    public void doRequestFall(String Tag, BaseBean result) {

    }

    @Override
    public void setDataTime(String startTime, String endTime) {
        startTime_tv.setText(startTime);
        endTiem_tv.setText(endTime);
        getData();
    }
}
