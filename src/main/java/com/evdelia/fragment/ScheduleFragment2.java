/*
 * Shows a chart of how many enterprises fall into each of four hour-ratio ranges for one month and
 * company, inside a SuperviseActivity whose Company, Name and UserType fields it reads. Picking a
 * month in the title picker, or a company in the drop-down popup, updates date or Company and
 * calls getHttpData. That runs EnterpriseFragmentControl under a loading dialog. The success
 * callback passes the returned list to setData, which counts each range and replaces the chart in
 * ll_pieChar; both callbacks close the dialog. The popup's company list is taken from
 * SaveDataUtils.list when the view is created.
 */
package com.evdelia.fragment;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.evdelia.weidget.MyChartView;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFragment2 extends BaseFragment implements DataUtils.DataLinstener {

    private String date;
    private TextView center_tv;
    LinearLayout ll_pieChar;
    EnterpriseFragmentControl enterpriseFragmentControl;
    private TextView enterprise_type;
    /**
     * Host activity, cast from the context in onCreate and initFindById.
     */
    private SuperviseActivity activity;
    private Context mContext;
    private int San_Liu = 0;//31%-60%
    private int Liu_Jiu = 0;//61%-90%
    private int SanShi = 0;//0-30%
    private int JiuShi = 0;//90%以上
    private TextView schedule_name;
    /**
     * Company id sent with each request. It starts as the host's Company and becomes "0" for the
     * 全部 header, or the chosen entry's CompanyId.
     */
    private String Company;
    private String CompanyName;
    private int Type;
    /**
     * Name of the company last picked in the popup.
     */
    private String StudyMouth;
    private ListView pop_lv;
    private PopupWindow menuWindow;
    private Typeface tf;
    private View view;
    List<JianGuanListBean1.ReturnDateBean> ls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The cast throws ClassCastException under any other host activity. Company and
        // CompanyName are copied once here, so later changes to the host fields are not seen.
        activity = (SuperviseActivity) mContext;
        Company = activity.Company;
        CompanyName = activity.Name;

    }

    @Override
    public View initView(LayoutInflater inflater) {
        // From here on ls refers to the list held by SaveDataUtils; setPopLayout shows its entries
        // and maps a tapped row back to it.
        ls = SaveDataUtils.list;
        return inflater.inflate(R.layout.fragment_schedule2, null);
    }

    @Override
    public void initFindById(View view) {
        activity = (SuperviseActivity) mContext;
        ll_pieChar = (LinearLayout) view.findViewById(R.id.ll_pieChar);
        schedule_name = (TextView) view.findViewById(R.id.schedule_name);
        enterprise_type = (TextView) view.findViewById(R.id.enterprise_type);
        center_tv = (TextView) view.findViewById(R.id.center_tv);
        right_iv = (TextView) view.findViewById(R.id.right_iv);

        Drawable dra = mContext.getResources().getDrawable(R.drawable.xiala_baise);
        DrableTextUtils.setTextDrable(mContext, center_tv, dra, "rigth");
        Drawable enter = mContext.getResources().getDrawable(R.drawable.jituan);
        enterprise_type.setBackground(enter);
        // date is the initial month shown in the title and sent with the first request.
        date = getDataUtils.getTime();
        center_tv.setText(date);
        setLeft_iv(View.INVISIBLE);
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        right_iv.setVisibility(View.VISIBLE);
        right_iv.setText("退出");
        // The right title button logs out through the host activity's own confirmation.
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.exit_app("是否退出登录？");
            }
        });
    }

    @Override
    public void initData() {
        getHttpData();
    }

    @Override
    protected void setListener() {
        center_tv.setOnClickListener(this);
        // Only for UserType codes 164, 166 and 167 does the company title become a drop-down that
        // opens the company picker, starting at 全部. Any other type shows the host's Name with no
        // click listener, so widgetClick never sees schedule_name.
        if (activity.UserType.equals("164")||activity.UserType.equals("166")||activity.UserType.equals("167")){
            Drawable dra = mContext.getResources().getDrawable(R.drawable.xiala);
            DrableTextUtils.setTextDrable(mContext, schedule_name, dra, "rigth");
            schedule_name.setOnClickListener(this);
            schedule_name.setText("全部");
            }else{
            schedule_name.setText(activity.Name);
            }
    }

    @Override
    public void widgetClick(View v) {
        if (v == center_tv) {
            // The picked value goes through setDataTime, the same method the DataUtils listener
            // uses, so the title, date and request stay in step.
            InitTime.initTimePickerUp2(mContext, new InitTime.CallTime() {
                @Override
                public void doTime(String time) {
                    setDataTime(time, null);
                }
            });
        }
        if (v == schedule_name) {
            setPopLayout();
        }
    }

    /**
     * A new control is created for each request. strYearMonth gets date with every dash removed
     * (for example, "1234-56" becomes "123456"), and Company is set before doRequest.
     */
    private void getHttpData() {
        DialLogUtils.showDialog(mContext, "加载中....");
        enterpriseFragmentControl = new EnterpriseFragmentControl(this, mContext);
        enterpriseFragmentControl.strYearMonth = date.replace("-", "");
        enterpriseFragmentControl.Company = Company;
        enterpriseFragmentControl.doRequest();
    }

    @Override
    public void doRequestFall(String method, BaseBean cb) {
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String method, BaseBean cb) {
        // The dialog is closed after setData whatever the control code, so other responses also
        // end the loading state.
        if (cb.mControlCode == BaseBean.ControlCode.EnterpriseControl) {
            EnterpriseBean mEnterpriseBean = (EnterpriseBean) cb;
            List<EnterpriseBean.ReturnDateBean.ListBean> ll = mEnterpriseBean.returnDate.list;
            setData(ll);
        }
        DialLogUtils.closeDialog();
    }

    /**
     * Counters are reset first so a new month or company does not add to the previous totals.
     */
    private void setData(List<EnterpriseBean.ReturnDateBean.ListBean> ll) {
        try {
            SanShi = 0;
            San_Liu = 0;
            Liu_Jiu = 0;
            JiuShi = 0;
            for (int i = 0; i < ll.size(); i++) {
                EnterpriseBean.ReturnDateBean.ListBean enterpriseBean = ll.get(i);
                String hoursRatio = enterpriseBean.hoursRatio;
                double num;
                try {
                    // hoursRatio is a percentage string, so "45" becomes 0.45. Null or non-numeric
                    // values throw, are logged and skipped, and count in no range.
                    num = Double.valueOf(hoursRatio) / 100;
                } catch (Exception e) {
                    LogUtils.e(ScheduleFragment2.class + "==", e.toString());
                    continue;
                }
                // The ranges are [0, 0.3], (0.3, 0.6], (0.6, 0.9] and above 0.9. For example, "30"
                // goes to SanShi, "60" to San_Liu, "90" to Liu_Jiu and "91" to JiuShi; a negative
                // ratio matches none.
                if (num >= 0 && num <= 0.3) {
                    SanShi++;
                }
                if (num > 0.3 && num <= 0.6) {
                    San_Liu++;
                }
                if (num > 0.6 && num <= 0.9) {
                    Liu_Jiu++;
                }
                if (num > 0.9) {
                    JiuShi++;
                }
            }

            String[] mDataChucXueShi = new String[]{"0-30%", "31%-60%", "61%-90%", "90%以上"};
            // mNum keeps the same order as the ranges: 0-30%, 31-60%, 61-90% and above 90%.
            int[] mNum = {SanShi, San_Liu, Liu_Jiu, JiuShi};
            MyChartView myChartView = new MyChartView(getContext(), mNum);
            // The old chart is removed before the new one is added, so the container holds one
            // chart per request.
            ll_pieChar.removeAllViews();
            ll_pieChar.addView(myChartView);
            ll_pieChar.invalidate();
        } catch (Exception e) {
            LogUtils.e(ScheduleFragment2.class+"==", e.toString());
        }
    }


    /**
     * A fresh popup view is inflated each time, with a 全部 header row at position 0, so list rows
     * start at position 1.
     */
    private void setPopLayout() {
        view = LayoutInflater.from(mContext).inflate(R.layout.getmouth_pop, null);
        pop_lv = (ListView) view.findViewById(R.id.pop_lv);
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setTop(10);
        TextView tv = new TextView(getContext());
        tv.setText("全部");
        tv.setTextSize(14);
        tv.setBackgroundColor(getResources().getColor(R.color.color_DCD8D7));
        tv.setGravity(Gravity.CENTER);
        layout.addView(tv, params);
        pop_lv.addHeaderView(layout);
        GetComPanyAdapter mAdapter = new GetComPanyAdapter(mContext, ls);
        pop_lv.setAdapter(mAdapter);
        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e("ScheduleFrgment", position + "==");
                // Header row: the title shows 全部 and Company is set to "0".
                if (position == 0) {
                    schedule_name.setText("全部");
                    Company = "0";
                } else {
                    StudyMouth = ls.get(position - 1).CompanyName;
                    schedule_name.setText(StudyMouth);
                    Company=ls.get(position - 1).CompanyId;
                }
                // The new company is requested before the popup is closed. menuWindow is still set
                // here because onDismiss has not run yet.
                getHttpData();
                menuWindow.dismiss();
            }
        });
        showPopwindow(view);
    }

    /**
     * The window is two thirds of the display width (for example, 720 pixels on a 1080-pixel-wide
     * display) and is focusable, so it takes input while shown.
     */
    private void showPopwindow(View view) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // 设置PopupWindow的View
        menuWindow = new PopupWindow(view, wm.getDefaultDisplay().getWidth() * 2 / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        menuWindow.setFocusable(true);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        // 显示PopupWindow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API levels below KitKat the window is created but not shown.
            menuWindow.showAsDropDown(enterprise_type);
        }
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field is cleared after dismissal, and the next setPopLayout creates a new
                // window.
                menuWindow = null;
            }
        });
    }

    @Override
    public void setDataTime(String DateTime, String Type) {
        date = DateTime;
        center_tv.setText(date);
        getHttpData();
    }
}
