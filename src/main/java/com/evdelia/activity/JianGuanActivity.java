/*
 * Shows supervision statistics for a chosen period. It requests per-company rows through
 * JianGuanControl and sums finished and unfinished people and companies into labels. It totals the
 * stuNum field, fills a list adapter and draws a pie chart of how the rows fall into four
 * completion-ratio bands. doRequestSuccess replaces the shared list field and then drives every
 * other step. The chart is built on the Handler: message 0 bands rows by hoursRatio and message 1
 * by FinishRatio, and the two tabs choose between them.
 */
package com.evdelia.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DataUtils;
import com.evdelia.Utils.InitTime;
import com.evdelia.Utils.ListViewUtils;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.PieChartUtils;
import com.evdelia.adapter.JianGuanAdapter;
import com.evdelia.control.JianGuanControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.JianGuanListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.GraphicalView;

public class JianGuanActivity extends BaseActivity implements DataUtils.DataLinstener{
    private ListView lv;
    private LinearLayout left_ll, right_ll;
    private View left_view, right_view;
    private WindowManager manager;
    private int SumYeHu=0;
    private int SumWu=0;
    private TextView startTime_tv, endTiem_tv;
    @Override
    protected int getLayoutId() {
        return R.layout.jianguan_xml;
    }
    @Override
    public void doRequestSuccess(String tag, BaseBean result) {
        // The cast assumes the control delivers a JianGuanListBean; any other bean type throws
        // ClassCastException here.
        JianGuanListBean json = (JianGuanListBean) result;
        LogUtils.e("====wowoweowfnw", json.returnDate.size() + "====");
        // On an empty result the method returns early, so the labels, chart, adapter and list from
        // the previous request stay on screen.
        if (json.returnDate.size() == 0) {
            $toast("暂无数据");
            return;
        }
        // Logs the size of the previous list, since the replacement happens on the next line.
        LogUtils.e("================",list.size()+"=======");

        // Every later step, including tab clicks and Handler messages, reads this field rather
        // than the response.
        list = json.returnDate;
        // If tongji throws while parsing Finish or NoFinish, Calculation is skipped, but the
        // chart, tab colours and adapter below are still updated.
        try {
            tongji();
            Calculation(((JianGuanListBean) result).returnDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posts the hoursRatio chart to run after this callback returns, and the tab indicators
        // are set to match the left tab.
        hander.sendEmptyMessage(0);
        left_view.setBackground(new ColorDrawable(Color.RED));
        right_view.setBackground(new ColorDrawable(Color.WHITE));
        adapter.setAdapterData(json.returnDate);
        adapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so the height is computed from the new rows.
        ListViewUtils.setListViewHeightBasedOnChildren(lv, this);
    }

    @Override
    public void doRequestFall(String tag, BaseBean result) {

    }

    @Override
    protected void initView() {
        setCent_tv("安全学习");
        setBack_iv();
        manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Screen height in pixels. The table gets a sixth of it and the chart containers a third,
        // so 1920 gives 320 and 640.
        windHight = manager.getDefaultDisplay().getHeight();
        linearLayout  = (LinearLayout) $findViewById(R.id.ll_bing);
        yehuwancheng_tv = (TextView) findViewById(R.id.yehuwancheng_tv);
        left_ll = (LinearLayout) $findViewById(R.id.left_ll);
        right_ll = (LinearLayout) $findViewById(R.id.right_ll);
        //下面两个View
        left_view = $findViewById(R.id.left_view);
        right_view = $findViewById(R.id.right_view);
        //业务数量
        yewu_Count = (TextView) $findViewById(R.id.yeWu_Sum);
        yehu_count = (TextView) $findViewById(R.id.yehu_Count);
        //已完成人数
        perionsFinish_tv = (TextView) $findViewById(R.id.persionFinish_tv);
        //未完成人数
        perison_NoFinish_tv = (TextView) $findViewById(R.id.periosnNoFinish_tv);
        //未完成企业数量
        qiYeNoFinish_tv = (TextView) $findViewById(R.id.qiNoFinish_tv);
        //已完成企业数量
        qiYeFinish_tv = (TextView) $findViewById(R.id.qiFinish_tv);
        title_tu = (TextView) $findViewById(R.id.title_tu);
        lv = (ListView) $findViewById(R.id.lv);
        startTime_tv = (TextView)$findViewById(R.id.start_time_tv);
        endTiem_tv = (TextView)$findViewById(R.id.end_time_tv);
        // table_layout's params are cast to LinearLayout.LayoutParams, so its parent must be a
        // LinearLayout.
        setTableRowLayout($findViewById(R.id.table_layout), windHight / 6);
        //点击日期区域弹出时间选择器
        $findViewById(R.id.riqi_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker returns one string, which is used as both start and end, so each pick
                // requests a single period.
                InitTime.initTimePickerUp2(JianGuanActivity.this, s -> {
                    setDataTime(s, s);
                });
            }
        });
    }

    private TextView qiYeNoFinish_tv, qiYeFinish_tv, yewu_Count, yehu_count, title_tu;

    /**
     * Each row whose numbers parse counts as exactly one finished or unfinished company. Rows
     * (Finish 5, NoFinish 0) and (3, 2) give 8 people finished, 2 unfinished, 1 company finished
     * and 1 unfinished.
     */
    private void tongji() {
        PersionFinish = 0;
        PersionNoFinsh = 0;
        qiYeFinish = 0;
        qiYeNoFinish = 0;
        for (int i = 0; i < list.size(); i++) {
            //已完成的人数、未完成的人数
            int finish = Integer.valueOf(list.get(i).Finish);
            int noFinish = Integer.valueOf(list.get(i).NoFinish);
            //已完成的个数和未完成的个数
            if (noFinish == 0) {
                qiYeFinish += 1;
            }
            if (noFinish != 0) {
                qiYeNoFinish += 1;
            }
            PersionFinish = finish + PersionFinish;
            PersionNoFinsh = noFinish + PersionNoFinsh;
        }
        // The labels are written only after the loop completes, so a parse failure leaves the old
        // texts.
        perionsFinish_tv.setText("已完成人数：" + PersionFinish);
        perison_NoFinish_tv.setText("未完成人数：" + PersionNoFinsh);
        qiYeFinish_tv.setText("已完成企业：" + qiYeFinish);
        qiYeNoFinish_tv.setText("未完成企业：" + qiYeNoFinish);
    }

    /**
     * 计算总共业户业务数量
     *
     * @param returnDate
     */
    private void Calculation(List<JianGuanListBean.ReturnDateBean> returnDate) {
        try {
            // Reads list, which is the same object as returnDate when called from
            // doRequestSuccess. A row whose stuNum fails to parse is skipped, so "10", "", "4"
            // gives 14 while the row count label shows 3.
            SumYeHu = 0;
            for (int i = 0; i < returnDate.size(); i++) {
                try {
                    //业户总数
                    SumYeHu = Integer.valueOf(list.get(i).stuNum) + SumYeHu;
                } catch (Exception e) {
                }
            }
            yewu_Count.setText(SumYeHu+"");
            yehu_count.setText(returnDate.size()+"");
        } catch (Exception e) {

        }

    }

    private void getData() {
        // A new control is made per request. This activity is passed as both context and listener,
        // so the result comes back to doRequestSuccess or doRequestFall.
        JianGuanControl jianGuanControl = new JianGuanControl(this, this);
        // The month range is read from the two text views, so setDataTime must write them before
        // calling this.
        jianGuanControl.startMonth=startTime_tv.getText().toString();
        jianGuanControl.endMonth=endTiem_tv.getText().toString();

        jianGuanControl.doRequest();
    }

    private int windHight;
    /**
     * Sets the pixel height i on any view whose parent is a LinearLayout, not only table rows.
     */
    private void setTableRowLayout(View viewById, int i) {
        WindowManager systemService = (WindowManager) getSystemService(WINDOW_SERVICE);
        //得到LinearLayout.LayoutParams
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewById.getLayoutParams();
        //修改高度
        linearParams.height = i;
        //设置好参数以后再放回给控件，完成修改
        viewById.setLayoutParams(linearParams);
    }

    /**
     * Same as setTableRowLayout for a view inside a FrameLayout; setTU2 uses it for ll3.
     */
    private void setFralayoutLayout(View viewById, int i) {
        WindowManager systemService = (WindowManager) getSystemService(WINDOW_SERVICE);
        //得到FrameLayout.LayoutParams
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) viewById.getLayoutParams();
        //修改高度
        linearParams.height = i;
        //设置好参数以后再放回给控件，完成修改
        viewById.setLayoutParams(linearParams);
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListener() {
        // The activity itself is the listener, and widgetClick tells the two tabs apart by
        // identity.
        left_ll.setOnClickListener(this);
        right_ll.setOnClickListener(this);
    }

    private JianGuanAdapter adapter;

    @Override
    protected void initData() {
        // The adapter starts on the empty list field; doRequestSuccess later hands it the response
        // rows.
        getData();
        adapter = new JianGuanAdapter(JianGuanActivity.this, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private LinearLayout linearLayout;
    //大于90%，60%-90%，30%-60%，小于30%
    private double  Jiushi, Liu_Jiu, San_Liu, SanShi;

    //绘图
    @SuppressLint("NewApi")
    private void setTU() {
        // Clearing first makes each new chart replace the previous one instead of stacking below
        // it.
        linearLayout.removeAllViews();
        Map<String, Double> map = new HashMap<String, Double>();
        LogUtils.e("shehizmao====", SanShi + "===========" + San_Liu + "===" + Liu_Jiu + "===" + Jiushi);
        map.clear();
        map.put("30%以下",SanShi);
        map.put("30%-60%", San_Liu);
        map.put("60%-90%", Liu_Jiu);
        map.put("90%以上", Jiushi);
        title_tu.setText("业户完成率");
        PieChartUtils chart = new PieChartUtils(map, JianGuanActivity.this, "业户完成率");
        // The hoursRatio chart resizes ll_famyaou, which must sit in a LinearLayout, to a third of
        // the screen height.
        setTableRowLayout(findViewById(R.id.ll_famyaou), windHight / 3);
        linearLayout.addView(chart.getPieView());
    }

    /**
     * 按照业户形势设置
     */
    private void setRoatMethed() {
        setCanShuZhiLing();
        for (int i = 0; i < list.size(); i++) {
            String hoursRatio = list.get(i).hoursRatio;
            // The ratio is a percentage string, so "75" gives 0.75 and lands in the 60%-90% band.
            // Each lower bound is inclusive, and values below 0 or above 100 fall in no band, so
            // the four fractions can sum to less than 1.
            float v = Float.valueOf(hoursRatio) / 100;
            LogUtils.e("tag===", v + "========");
            if (v >= 0 && v < 0.3) {
                SanShi = SanShi + 1;
                LogUtils.e("sanshi===", SanShi + "========");
            }
            if (v >= 0.3 && v < 0.6) {
                San_Liu = San_Liu + 1;
                LogUtils.e("San_Liu===", San_Liu + "========");
            }
            if (v >= 0.6 && v < 0.9) {
                Liu_Jiu = Liu_Jiu + 1;
                LogUtils.e("Liu_Jiu===", Liu_Jiu + "========");
            }
            if (v >= 0.9 && v <= 1) {
                Jiushi = Jiushi + 1;
                LogUtils.e("Jiushi===", Jiushi + "========");
            }
        }
        // With four rows, one below 30 and three in 60-90, this gives 0.25 and 0.75. The fields
        // are double, so an empty list yields NaN rather than an exception.
        SanShi = SanShi / list.size();
        San_Liu = San_Liu / list.size();
        Liu_Jiu = Liu_Jiu / list.size();
        Jiushi = Jiushi / list.size();
        setTU();
    }

    /**
     * 按照人员形势设置
     */
    private void setRoatMethed2() {
        // Mirrors setRoatMethed but bands on FinishRatio and draws with setTU2.
        setCanShuZhiLing();
        for (int i = 0; i < list.size(); i++) {
            String hoursRatio = list.get(i).FinishRatio;
            float v = Float.valueOf(hoursRatio) / 100;
            LogUtils.e("tag===", v + "========");
            if (v >= 0 && v < 0.3) {
                SanShi = SanShi + 1;
                LogUtils.e("sanshi===", SanShi + "========");
            }
            if (v >= 0.3 && v < 0.6) {
                San_Liu = San_Liu + 1;
                LogUtils.e("San_Liu===", San_Liu + "========");
            }
            if (v >= 0.6 && v < 0.9) {
                Liu_Jiu = Liu_Jiu + 1;
                LogUtils.e("Liu_Jiu===", Liu_Jiu + "========");
            }
            if (v >= 0.9 && v <= 1) {
                Jiushi = Jiushi + 1;
                LogUtils.e("Jiushi===", Jiushi + "========");
            }
        }
        SanShi = SanShi / list.size();
        San_Liu = San_Liu / list.size();
        Liu_Jiu = Liu_Jiu / list.size();
        Jiushi = Jiushi / list.size();
        LogUtils.e("总数===", SanShi + "==" + San_Liu + "==" + Liu_Jiu + "==" + Jiushi);
        setTU2();
    }

    //将参数值置0
    private void setCanShuZhiLing() {
        SanShi = 0;
        San_Liu = 0;
        Liu_Jiu = 0;
        Jiushi = 0;
    }

    private void setTU2() {
        LogUtils.e("shehizmao====321", SanShi + "===========");
        linearLayout.removeAllViews();
        Map<String, Double> map = new HashMap<String, Double>();
        map.clear();
        map.put("30%以下", SanShi);
        map.put("30%-60%", San_Liu);
        map.put("60%-90%", Liu_Jiu);
        map.put("90%以上", Jiushi);
        title_tu.setText("人员完成率");
        PieChartUtils chart = new PieChartUtils(map, this, "人员完成率");
        setFralayoutLayout(findViewById(R.id.ll3),windHight/3);
        linearLayout.addView(chart.getPieView());
    }

    //已完成的人数和未完成的人数
    private int PersionFinish = 0;
    private int PersionNoFinsh = 0;
    //已完成的企业个数和未完成的企业个数
    private int qiYeFinish = 0;
    private int qiYeNoFinish = 0;

    private TextView perionsFinish_tv, perison_NoFinish_tv;
    private TextView yehuwancheng_tv;
    /**
     * Built with the no-argument constructor while the activity is created, so messages run on
     * that thread's Looper. what 0 selects the hoursRatio chart, 1 the FinishRatio chart, and
     * other values do nothing.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setRoatMethed();
                    break;
                case 1:
                    setRoatMethed2();
                    break;
            }
        }
    };
    private TableRow table_layou1, table_layou2;
    private TableLayout table_layout;
    GraphicalView graphicalView;
    /**
     * Starts empty so the adapter and the banding loops have a list before the first response
     * arrives.
     */
    private List<JianGuanListBean.ReturnDateBean> list = new ArrayList<>();

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void widgetClick(View view) {

        // Left tab: chart by hoursRatio, with the left indicator red. The right tab below charts
        // FinishRatio and swaps the colours.
        if (view == left_ll) {
            //按照业户形势设置
            hander.sendEmptyMessage(0);
            left_view.setBackground(new ColorDrawable(Color.RED));
            right_view.setBackground(new ColorDrawable(Color.WHITE));

        }
        if (view == right_ll) {
            //按照人员形势设置
            hander.sendEmptyMessage(1);
            left_view.setBackground(new ColorDrawable(Color.WHITE));
            right_view.setBackground(new ColorDrawable(Color.RED));
        }
    }
    @Override
    public void setDataTime(String startTime,String endTime){
        // Both views are written before getData, which reads them back to build the request.
        startTime_tv.setText(startTime);
        endTiem_tv.setText(endTime);
        getData();
    }
}
