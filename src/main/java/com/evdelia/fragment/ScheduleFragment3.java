/*
 * Shows a donut pie chart that counts, for one company and month, how many list entries fall into
 * four hours-ratio bands. onCreate takes the company id and name from the hosting
 * SuperviseActivity, and initFindById wires the views and fills the date text. initData then
 * requests data through EnterpriseFragmentControl, and doRequestSuccess counts entries per band
 * into data, turns the counts into colored slices in values and rebuilds the chart. Picking a
 * date, or for user types "164" and "166" a company from a popup, updates date or Company and
 * repeats the request. The fields date, Company, data and values carry state between these steps.
 */
package com.evdelia.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelia.R;
import com.evdelia.Utils.DataUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.DrableTextUtils;
import com.evdelia.Utils.InitTime;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.SaveDataUtils;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.activity.SuperviseActivity;
import com.evdelia.adapter.GetComPanyAdapter;
import com.evdelia.control.EnterpriseFragmentControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.EnterpriseBean;
import com.evdelia.modle.bean.JianGuanListBean1;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 该类是一页面fragment
 */
public class ScheduleFragment3 extends BaseFragment implements DataUtils.DataLinstener {
    private SuperviseActivity activity;
    private String CompanyName;// 企业名
    private String date;// 日期时间
    private TextView center_tv;
    EnterpriseFragmentControl enterpriseFragmentControl;
    private PopupWindow menuWindow;
    private ListView pop_lv;
    private View view;
    private Context mContext;
    private TextView schedule_name;
    private TextView enterprise_type;
    private String StudyMouth;// 选中的企业名
    private PieChartView pie_chart;
    private String Company;// 企业ID
    private int Type;
    private PieChartData pieChardata;
    private Typeface tf;
    /**
     * Rows of the company popup; initView replaces this list with SaveDataUtils.list, and popup
     * positions index into it.
     */
    List<JianGuanListBean1.ReturnDateBean> ls = new ArrayList<JianGuanListBean1.ReturnDateBean>();
    /**
     * Slices rebuilt by setPieChartData, one per entry of data and in the same order.
     */
    List<SliceValue> values = new ArrayList<SliceValue>();
    /**
     * Band labels looked up by slice index in the toast, so their order must match the order
     * setData adds counts to data.
     */
    private String StateString[] = {"0-30%", "31%-60%", "61%-90%", "90%以上"};
    //背景颜色  饼状图的颜色
    public static final int[] colorData = {Color.rgb(255, 169, 20), Color.rgb(64, 219, 105),
            Color.rgb(66, 147, 255), Color.rgb(254, 119, 118)};
    /**
     * Four band counts, added by setData in the order SanShi, San_Liu, Liu_Jiu, JiuShi.
     */
    private ArrayList<Integer> data = new ArrayList<Integer>();

    /**
     * The host activity is cast to SuperviseActivity, so any other host throws ClassCastException
     * here.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        activity = ((SuperviseActivity) mContext);
        // 获取传递过来的对象
        Company = activity.Company;
        CompanyName = activity.Name;
    }


    /**
     * 初始化饼状图上的点击监听
     */
    private PieChartOnValueSelectListener selectListener = new PieChartOnValueSelectListener() {
        @Override
        public void onValueSelected(int arcIndex, SliceValue value) {
            // arcIndex picks the label, so values must keep band order with at most four slices;
            // the count is cast to int, e.g. a slice of 3 at index 1 shows "31%-60%:3人".
            Toast.makeText(getContext(), StateString[arcIndex] + ":" + (int) value.getValue() + "人", Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onValueDeselected() {

        }
    };
    /**
     * Per-band counters, reset to zero at the start of each setData call.
     */
    private int SanShi = 0;
    private int San_Liu = 0;
    private int Liu_Jiu = 0;
    private int JiuShi = 0;

    @Override
    public View initView(LayoutInflater inflater) {
        // Uses the shared SaveDataUtils list as the source of the company popup.
        ls = SaveDataUtils.list;
        return inflater.inflate(R.layout.hellpeichart, null);
    }

    @Override
    public void initFindById(View view) {
        // The right view opens the activity's logout prompt, and the left view closes the host
        // activity.
        right_iv = (TextView) view.findViewById(R.id.right_iv);
        activity = (SuperviseActivity) mContext;
        schedule_name = (TextView) view.findViewById(R.id.schedule_name);
        enterprise_type = (TextView) view.findViewById(R.id.enterprise_type);
        center_tv = (TextView) view.findViewById(R.id.center_tv);
        pie_chart = (PieChartView) view.findViewById(R.id.pie_chart);
        //首先为pieChartView设置监听事件
        pie_chart.setOnValueTouchListener(selectListener);
        // 设置饼状图不旋转
        pie_chart.setChartRotationEnabled(false);
        center_tv = (TextView) view.findViewById(R.id.center_tv);
        // 设置center_tv右侧图标
        Drawable leftOfSearchImage = mContext.getResources().getDrawable(R.drawable.xiala_baise);
        DrableTextUtils.setTextDrable(mContext, center_tv, leftOfSearchImage, "rigth");
        Drawable leftImage = mContext.getResources().getDrawable(R.drawable.jituan);
        enterprise_type.setBackground(leftImage);
        // 获取当前日期和时间

        date = getDataUtils.getTime();
        // date must be set here, before any request, because getHttpData calls date.replace on it.
        center_tv.setText(date);
        setLeft_iv(4);

        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.exit_app("是否退出登录？");
            }

        });
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Adds one slice per count with the color at the same index, including zero counts; colorData
     * has four colors, so data must not hold more than four counts.
     */
    private void setPieChartData() {
        values.clear();
        for (int i = 0; i < data.size(); i++) {
            SliceValue sliceValue = new SliceValue(data.get(i), colorData[i]);
            LogUtils.e("==========bingtu", "data" + (data.get(i)) + "===colorData[i]" + (colorData[i]));
            values.add(sliceValue);
        }
    }

    private String calPercent(int i) {
        int all = 0;
        for (int j = 0; j < data.size(); j++) {
            all += data.get(j);
        }
        return String.format("%.2f", data.get(i) * 100f / all) + "%";
    }

    @Override
    public void initData() {
        // Loads the chart for the current date and Company as soon as the fragment's data is
        // initialised.
        getHttpData();

    }

    @Override
    protected void setListener() {
        // 设置日期监听
        center_tv.setOnClickListener(this);
        // Only user types "164" and "166" get the dropdown icon, a click handler and the initial
        // "全部" text; other users see the fixed company name and cannot switch.
        if (activity.UserType.equals("164") || activity.UserType.equals("166")) {
            // 设置schedule_name右侧图标
            Drawable leftOfSearchImage = mContext.getResources().getDrawable(R.drawable.xiala);
            DrableTextUtils.setTextDrable(mContext, schedule_name, leftOfSearchImage, "rigth");
            schedule_name.setOnClickListener(this);
            schedule_name.setText("全部");
        } else {
            schedule_name.setText(activity.Name);
        }
    }

    @Override
    public void widgetClick(View v) {
        // Reached for views that registered this fragment as their click listener, i.e. center_tv
        // always and schedule_name only for the two user types above.
        if (v == center_tv) {// 时间日期选择器
            // The picked string goes to setDataTime with a null attribute, which stores it and
            // reloads.
            InitTime.initTimePickerUp2(mContext, str -> {
                setDataTime(str, null);
            });
        }
        if (v == schedule_name) {
            setPopLayout();
        }
    }

    /**
     * Shows a loading dialog that either callback closes, and builds a new control per call;
     * strYearMonth is date with every hyphen removed, so a value shaped YYYY-MM is sent as YYYYMM.
     */
    private void getHttpData() {
        DialLogUtils.showDialog(mContext, "加载中....");
        enterpriseFragmentControl = new EnterpriseFragmentControl(this, mContext);
        enterpriseFragmentControl.strYearMonth = date.replace("-", "");
        enterpriseFragmentControl.Company = Company;
        enterpriseFragmentControl.doRequest();
    }

    @Override
    public void doRequestFall(String controlId, BaseBean baseBean) {
        // On failure only the dialog is closed, so the chart keeps showing the previous data.
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String controlId, BaseBean baseBean) {
        // Responses from other controls are ignored, but the dialog is still closed below.
        if (baseBean.mControlCode == BaseBean.ControlCode.EnterpriseControl) {
            EnterpriseBean bean = (EnterpriseBean) baseBean;
            List<EnterpriseBean.ReturnDateBean.ListBean> list = bean.returnDate.list;
            setData(list);
        }
        DialLogUtils.closeDialog();
    }

    /**
     * 设置数据
     *
     * @param list
     */
    private void setData(List<EnterpriseBean.ReturnDateBean.ListBean> list) {
        // Each ratio falls into one band: 0 to 0.3, above 0.3 to 0.6, above 0.6 to 0.9, and above
        // 0.9. For example, 0.3 counts as 0-30% and 0.31 as 31%-60%. A negative ratio is counted
        // in no band. If a ratio fails to parse, that entry is skipped and the remaining entries
        // are still counted.
        try {
            // Resetting first keeps a reload from adding onto the previous counts.
            SanShi = 0;
            San_Liu = 0;
            Liu_Jiu = 0;
            JiuShi = 0;
            for (int i = 0; i < list.size(); i++) {
                EnterpriseBean.ReturnDateBean.ListBean listBean = list.get(i);
                double hoursRatio;
                try {
                    // hoursRatio is a percentage string, so "45" becomes 0.45 and is counted in
                    // San_Liu.
                    hoursRatio = Double.valueOf(listBean.hoursRatio) / 100;
                } catch (Exception e) {
                    LogUtils.e(ScheduleFragment2.class + "==", e.toString());
                    continue;
                }
                if (hoursRatio >= 0 && hoursRatio <= 0.3) {
                    SanShi++;
                }
                if (hoursRatio > 0.3 && hoursRatio <= 0.6) {
                    San_Liu++;
                }
                if (hoursRatio > 0.6 && hoursRatio <= 0.9) {
                    Liu_Jiu++;
                }
                if (hoursRatio > 0.9) {
                    JiuShi++;
                }

            }
        } catch (Exception e) {
            LogUtils.e(ScheduleFragment2.class + "==", e.toString());
        }
        // Rebuilt in the fixed band order that StateString and colorData depend on.
        data.clear();
        data.add(SanShi);
        data.add(San_Liu);
        data.add(Liu_Jiu);
        data.add(JiuShi);
        setPieChartData();
        initPieChart();
    }

    /**
     * 初始化饼状图控件
     */
    private void initPieChart() {
        // A new PieChartData is built on every reload and replaces the chart's previous data.
        pieChardata = new PieChartData();

        //是否有标签
        pieChardata.setHasLabels(true);
        //设置只有选择的那块才显示.
        pieChardata.setHasLabelsOnlyForSelected(false);
        //标签显示在扇形内
        pieChardata.setHasLabelsOutside(false);
        //设置有空心圆
        pieChardata.setHasCenterCircle(true);
        // 初始化数据.
        pieChardata.setValues(values);
        //设置中心圆颜色
        pieChardata.setCenterCircleColor(Color.WHITE);

        // The white center hole covers 40% of the pie radius, which gives the donut look.
        pieChardata.setCenterCircleScale(0.4f);
        pie_chart.setPieChartData(pieChardata);
        // Enables slice selection so a tap reaches selectListener and shows the band toast.
        pie_chart.setValueSelectionEnabled(true);
        pie_chart.setAlpha(0.9f);
        pie_chart.setCircleFillRatio(1.0f);
    }

    private void setPopLayout() {
        // The popup view and its adapter are built anew on each tap of schedule_name.
        view = LayoutInflater.from(mContext).inflate(R.layout.getmouth_pop, null);
        pop_lv = (ListView) view.findViewById(R.id.pop_lv);
        GetComPanyAdapter getComPanyAdapter = new GetComPanyAdapter(mContext, ls);
        pop_lv.setAdapter(getComPanyAdapter);
        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Position indexes ls; the chosen CompanyId becomes Company and the reload keeps
                // the current date.
                StudyMouth = ls.get(position).CompanyName;
                schedule_name.setText(StudyMouth);
                Company = ls.get(position).CompanyId;
                // 点击重新获取数据
                getHttpData();
                // 关闭弹出框
                menuWindow.dismiss();
            }

        });
        showPopwindow(view);
    }

    @SuppressLint("NewApi")
	private void showPopwindow(View popView) {
        // 获取屏幕宽度
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The popup is half the screen width and as tall as its list.
        int width = wm.getDefaultDisplay().getWidth();
        menuWindow = new PopupWindow(popView, width / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus together with a background drawable lets an outside touch or the back key dismiss
        // the popup.
        menuWindow.setFocusable(true);
        // 设置弹出窗口的背景
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        // The showAsDropDown overload with a gravity argument exists only from API 19, so on older
        // versions the window is created but never shown.
        if (Build.VERSION.SDK_INT >= 19) {
            menuWindow.showAsDropDown(schedule_name, 0, 0, Gravity.CENTER_HORIZONTAL);
        }
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dropping the reference after dismissal means a later tap always builds a new
                // window.
                menuWindow = null;
            }

        });

    }

    @Override
    public void setDataTime(String time, String attribute) {
        // Stores the picked time and shows it, then reloads for the current Company.
        this.date = time;
        center_tv.setText(date);
        getHttpData();
    }
}
