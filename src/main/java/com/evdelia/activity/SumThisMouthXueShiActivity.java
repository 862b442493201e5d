/*
 * Shows one company's trainees and hour-completion rate for a chosen month. The user switches the
 * month with a picker on center_tv and the company with a popup list built from
 * SaveDataUtils.list. Each change updates date or Company and calls getHttpData, which sends an
 * EnterpriseFragmentControl request. doRequestSuccess then replaces the list, fills the header
 * from the first StuData entry and passes the month to the adapter. onResume also calls
 * getHttpData, so the data reloads on first display and whenever the screen comes back to the
 * front.
 */
package com.evdelia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DataUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.DrableTextUtils;
import com.evdelia.Utils.InitTime;
import com.evdelia.Utils.SaveDataUtils;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.adapter.EnterpriseFragmentAdapter;
import com.evdelia.adapter.GetComPanyAdapter;
import com.evdelia.control.EnterpriseFragmentControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.EnterpriseBean;
import com.evdelia.modle.bean.JianGuanListBean1;
import com.evdelia.weidget.MyRollTextView;
import com.evdelia.weidget.listview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 前台-总/当月学时(即单位的信息页面)
 */
public class SumThisMouthXueShiActivity extends BaseActivity implements DataUtils.DataLinstener {

    private ImageView left_iv;
    private TextView center_tv;
    private TextView right_iv;
    private MyRollTextView schedule_name;
    private TextView enterprise_type;
    private MyRollTextView enterprise_name;
    private TextView finish_rate;
    private TextView Sum_people;
    private RefreshListView refreshListView;
    private EnterpriseFragmentAdapter adapter;
    private List<EnterpriseBean.ReturnDateBean.ListBean> list = new ArrayList<>();
    private PopupWindow menuWindow;
    private ListView pop_lv;
    private String Company;
    private String CompanyName;
    private String date;
    private View view;
    private String StudyMouth;
    private int Type;

    /**
     * Stores i + 1 as Type and the given date as the month, using the current date from
     * getDataUtils when date is null; s and s1 are not read.
     */
    public void setInfo(String s, String s1, int i, String date) {
        Type = i + 1;
        if (date == null) {
            this.date = getDataUtils.getTime();
        } else {
            this.date = date;
        }
    }

    @Override
    protected int getLayoutId() {
        // ls is pointed at the shared SaveDataUtils.list during layout setup, so the company popup
        // lists whatever that list holds at this point.
        ls = SaveDataUtils.list;
        return R.layout.activity_sumthis_mouth_xueshi;
    }

    @Override
    protected void initView() {
        Company = getIntent().getStringExtra("Company");
        CompanyName = getIntent().getStringExtra("Name");

        left_iv = (ImageView) $findViewById(R.id.back);
        // schedule_name and enterprise_name are bound to the same view id, so both fields refer to
        // one view.
        schedule_name = (MyRollTextView) $findViewById(R.id.enterprise_name);
        center_tv = (TextView) $findViewById(R.id.center_tv);
        right_iv = (TextView) $findViewById(R.id.right_iv);
        Drawable drawable = getResources().getDrawable(R.mipmap.down);
        DrableTextUtils.setTextDrable(this, center_tv, drawable, "rigth");
        // The month starts as the current date; the first request, sent from onResume, uses it.
        date = getDataUtils.getTime();
        center_tv.setText(date);
        enterprise_type = (TextView) $findViewById(R.id.enterprise_type);
        enterprise_name = (MyRollTextView) $findViewById(R.id.enterprise_name);
        finish_rate = (TextView) $findViewById(R.id.finish_rate);
        Sum_people = (TextView) $findViewById(R.id.Sum_people);


        refreshListView = (RefreshListView) $findViewById(R.id.base_lv);
        refreshListView.flag = false;

        adapter = new EnterpriseFragmentAdapter(this, list);
        refreshListView.setAdapter(adapter);
        schedule_name.setText(""+CompanyName);
        // A "Runking" extra is shown as text in the type badge; without it, the badge shows the
        // group background drawable instead.
        if (getIntent().getStringExtra("Runking")!=null){

            enterprise_type.setText(""+getIntent().getStringExtra("Runking"));
        }else{
            Drawable drawable1 = getResources().getDrawable(R.drawable.jituan);
            enterprise_type.setBackground(drawable1);
        }

        right_iv.setVisibility(View.INVISIBLE);
        right_iv.setText("退出");
        setBack_iv();
    }

    private void setDataInfo(List<EnterpriseBean.ReturnDateBean.StuDataBean> stuData) {
        // A null or empty summary shows zero people and a 0% rate rather than reading a missing
        // first element.
        if (stuData == null || stuData.isEmpty()) {
            Sum_people.setText("0 人");
            finish_rate.setText("0%");
            return;
        }
        Sum_people.setText(stuData.get(0).stuNum + "人");
        // hoursRatio is parsed as a double and formatted by getDataUtils.DateFormat() before "%"
        // is appended; text that does not parse throws here.
        double finish = Double.valueOf(stuData.get(0).hoursRatio);
        finish_rate.setText(getDataUtils.DateFormat().format(finish) + "%");
    }

    private void getHttpData() {
        DialLogUtils.showDialog(this,"加载中...");
        enterpriseFragmentControl = new EnterpriseFragmentControl(this, this);
        // The month is sent with its dashes removed, matching the format used by the other
        // screens.
        enterpriseFragmentControl.strYearMonth = date.replace("-", "");
        enterpriseFragmentControl.Company=Company;
        enterpriseFragmentControl.doRequest();
    }
    @Override
    public void onResume() {
        super.onResume();
        getHttpData();
    }
    @Override
    public void initData() {



    }

    @Override
    protected void setListener() {
        schedule_name.setOnClickListener(this);
        center_tv.setOnClickListener(this);
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.size() == 0) {
                    return;
                }
                // When isFreish() is true, the code treats positions as shifted by one leading
                // row, so position 1 maps to list index 0. Otherwise the position is used
                // directly.
                if (refreshListView.isFreish()) {
                    startActivity(new Intent(SumThisMouthXueShiActivity.this, PeopleActivity.class).putExtra("stuId", list.get(position - 1).stuId + "").putExtra("Time", date).putExtra("Name", list.get(position - 1).stuName + "").putExtra("CHePai",list.get(position-1).certiDepartment));
                } else {
                    int i = position;
                    startActivity(new Intent(SumThisMouthXueShiActivity.this, PeopleActivity.class).putExtra("stuId", list.get(i).stuId + "").putExtra("Time", date).putExtra("Name", list.get(i).stuName + "").putExtra("CHePai", list.get(i).certiDepartment));
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        if (v == center_tv) {
            // The picker callback passes only a month string; setDataTime stores it, shows it and
            // reloads the data.
            InitTime.initTimePickerUp2(this, s -> setDataTime(s, null));
        }
        if (v == schedule_name) {
           setPopLayout();
        }
    }

    @Override
    public void doRequestFall(String tag, BaseBean bean) {
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String tag, BaseBean bean) {
        DialLogUtils.closeDialog();
        if (bean==null){
            return;
        }
        if (bean.mControlCode == BaseBean.ControlCode.EnterpriseControl){
            EnterpriseBean enterpriseBean = (EnterpriseBean) bean;
            list.clear();
            // The list object is emptied and the field is then pointed at the response's list, so
            // item clicks index into the same rows that setData gives the adapter.
            list = enterpriseBean.returnDate.list;
            setDataInfo(enterpriseBean.returnDate.StuData);
            adapter.setData(enterpriseBean.returnDate.list);
            adapter.setDataTime(date);
            adapter.notifyDataSetChanged();
        }
    }

    EnterpriseFragmentControl enterpriseFragmentControl;
    @Override
    public void setDataTime(String month, String day) {
        date = month;
        center_tv.setText(date);
        getHttpData();
    }
    List<JianGuanListBean1.ReturnDateBean> ls = new ArrayList<>();

       //弹出菜单
    private void setPopLayout() {
        view = LayoutInflater.from(SumThisMouthXueShiActivity.this).inflate(R.layout.getmouth_pop, null);
        pop_lv = (ListView) view.findViewById(R.id.pop_lv);
        GetComPanyAdapter adapter = new GetComPanyAdapter(SumThisMouthXueShiActivity.this, ls);
        pop_lv.setAdapter(adapter);
        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a company shows its name, sets the badge to its one-based position (for
                // example, position 0 shows "1"), switches the Company id, reloads and closes the
                // popup.
                StudyMouth = ls.get(position).CompanyName;
                schedule_name.setText(StudyMouth);
                enterprise_type.setText("" + (position + 1));
                Company =ls.get(position).CompanyId;
                getHttpData();
                menuWindow.dismiss();
            }
        });
        showPopwindow(view);
    }

    //这是展示PopupWindow的方法
    private void showPopwindow(View layout) {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The popup is half the screen width and as tall as its content.
        menuWindow = new PopupWindow(layout, display.getWidth() / 2, WindowManager.LayoutParams.WRAP_CONTENT);

        menuWindow.setFocusable(true);

        // A background drawable combined with focusable lets a touch outside or the back key
        // dismiss the popup.
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        // The gravity overload of showAsDropDown exists only from API 19; below that the popup is
        // created but not shown.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            menuWindow.showAsDropDown(schedule_name, 0, 0, Gravity.CENTER_HORIZONTAL);
        }
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The reference is cleared on dismiss, so a new PopupWindow is built on the next
                // tap.
                menuWindow = null;

            }
        });
    }
}
