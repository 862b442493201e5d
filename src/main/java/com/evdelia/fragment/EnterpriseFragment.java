/*
 * Shows one company's figures for a month: a header with name, type, total people and finish rate,
 * and a refreshable list fed by EnterpriseFragmentControl. The caller passes the company, name,
 * type and date through setInfo before the view is built. Each onResume reloads the data. For
 * UserType 164, 166 or 167, the back icon swaps in a SuperviseFragment. Tapping the name opens a
 * popup of companies from SaveDataUtils.list, and choosing one switches Company and reloads.
 * Picking a month from the title also reloads. The request callbacks close the loading dialog, and
 * a failed enterprise request resets the header and empties the list.
 */
package com.evdelia.fragment;

import android.content.Context;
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
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.activity.SuperviseActivity;
import com.evdelia.adapter.EnterpriseFragmentAdapter;
import com.evdelia.adapter.GetComPanyAdapter;
import com.evdelia.control.EnterpriseFragmentControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.EnterpriseBean;
import com.evdelia.modle.bean.JianGuanListBean1;
import com.evdelia.weidget.listview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据管理企业细节的fragment
 */
public class EnterpriseFragment extends BaseFragment implements DataUtils.DataLinstener {

    private Context mContext;
    private TextView enterprise_name;
    private TextView enterprise_type;
    private TextView finish_rate;
    private RefreshListView refreshListView;
    private ImageView left_iv;
    private ListView pop_lv;
    private PopupWindow menuWindow;
    private View view;
    /**
     * Company id sent with each request; set by setInfo and replaced when a company is chosen in
     * the popup.
     */
    private String Company;
    private EnterpriseFragmentAdapter adapter;
    private TextView Sum_people;
    private TextView center_tv;
    private String date;
    private List<EnterpriseBean.ReturnDateBean.ListBean> list = new ArrayList<>();
    private SuperviseActivity activity;
    private TextView right_iv;
    private String CompanyName;
    /**
     * Stored one higher than the value passed to setInfo, so a passed 0 shows as "1". This is the
     * same one-based numbering the popup writes from its row index.
     */
    private int Type;
    private TextView schedule_name;
    private String StudyMouth;
    /**
     * Companies listed in the popup; initView replaces it with SaveDataUtils.list, so the popup
     * shows whatever that list holds when the view is built.
     */
    List<JianGuanListBean1.ReturnDateBean> ls = new ArrayList<>();

    EnterpriseFragmentControl enterpriseFragmentControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        activity = (SuperviseActivity) mContext;
    }

    /**
     * Must be called before the view is built, because initFindById shows date in the title and
     * getHttpData reads date and Company. A null date falls back to getDataUtils.getTime().
     */
    public void setInfo(String Company, String CompanyName, int Type, String date) {
        this.Company = Company;
        this.CompanyName = CompanyName;
        this.Type = Type + 1;
        if (null == date) {
            this.date = getDataUtils.getTime();
        } else {
            this.date = date;
        }

    }


    @Override
    public View initView(LayoutInflater inflater) {
        ls = SaveDataUtils.list;
        return inflater.inflate(R.layout.enterprise_fragment, null);
    }

    @Override
    public void initFindById(View view) {
        left_iv = (ImageView) view.findViewById(R.id.back);
        activity = (SuperviseActivity) mContext;
        //初始化企业名
        schedule_name = (TextView) view.findViewById(R.id.enterprise_name);

        //设置标题文字和右边的图片
        center_tv = (TextView) view.findViewById(R.id.center_tv);
        Drawable topa = mContext.getResources().getDrawable(R.mipmap.down);
        DrableTextUtils.setTextDrable(mContext, center_tv, topa, "rigth");
        center_tv.setText(date);

        //类别
        enterprise_type = (TextView) view.findViewById(R.id.enterprise_type);

        //完成率
        finish_rate = (TextView) view.findViewById(R.id.finish_rate);

        //总人数
        Sum_people = (TextView) view.findViewById(R.id.Sum_people);

        //列表中的listview
        refreshListView = (RefreshListView) view.findViewById(R.id.base_lv);
        refreshListView.flag = true;
        // The adapter starts on the empty list; later data reaches it through setData in the
        // callbacks.
        adapter = new EnterpriseFragmentAdapter(mContext, list);
        refreshListView.setAdapter(adapter);
        //设置左边的图标
        if (activity.UserType.equals("164") || activity.UserType.equals("166") || activity.UserType.equals("167")) {
            schedule_name.setOnClickListener(this);
            // The name comes from the saved "SysStuName" preference and is empty if none is
            // stored.
            schedule_name.setText((String) SpUtils.get(getActivity(), "SysStuName", ""));
            enterprise_type.setText("" + Type);
            setLeft_iv(View.VISIBLE);

        } else {
            setLeft_iv(View.INVISIBLE);
            schedule_name.setText((String) SpUtils.get(getActivity(), "SysStuName", ""));
            Drawable topa1 = mContext.getResources().getDrawable(R.drawable.jituan);
            enterprise_type.setBackground(topa1);
        }

        // The user type is checked again on click, so for other users the back icon does nothing
        // even if it is reached.
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperviseActivity mContext1 = (SuperviseActivity) mContext;
                if (mContext1.UserType.equals("164") || mContext1.UserType.equals("166") || mContext1.UserType.equals("167")) {
                    mContext1.fm.beginTransaction().replace(R.id.supervise_ll, new SuperviseFragment()).commit();
                }
            }
        });
    }

    //设置信息
    private void setDataInfo(List<EnterpriseBean.ReturnDateBean.StuDataBean> StuData) {
        // An empty StuData is turned into null, so both cases show "0 人" and "0%". Otherwise only
        // the first entry is used. For example, hoursRatio "12.5" is parsed to 12.5 and then
        // formatted by DateFormat() before "%" is appended. Text that is not a number makes
        // Double.valueOf throw NumberFormatException.
        if (StuData != null && StuData.isEmpty()) StuData = null;
        Sum_people.setText(StuData == null ? "0 人" : StuData.get(0).stuNum + "人");
        double percent = Double.valueOf(StuData == null ? "0" : StuData.get(0).hoursRatio);
        finish_rate.setText(StuData == null ? "0%" : getDataUtils.DateFormat().format(percent) + "%");
    }

    //请求数据
    private void getHttpData() {
        DialLogUtils.showDialog(mContext, "加载中...");
        enterpriseFragmentControl = new EnterpriseFragmentControl(this, mContext);
        // Every dash is removed from the date to form the request's strYearMonth.
        enterpriseFragmentControl.strYearMonth = date.replace("-", "");
        enterpriseFragmentControl.Company = Company;
        enterpriseFragmentControl.doRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This request also covers the first load and every return to the fragment, which is why
        // initData is empty.
        getHttpData();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void setListener() {
        // This registers the name's click for every user type, so the company popup opens whatever
        // branch initFindById took.
        schedule_name.setOnClickListener(this);
        center_tv.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        if (v == center_tv) {
            InitTime.initTimePickerUp2(mContext, selectedDate -> {
                setDataTime(selectedDate, null);
            });
        }
        if (v == schedule_name) {
            setPopLayout();
        }
    }


    @Override
    public void doRequestFall(String message, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        // Only a failed enterprise request resets the view. Zero figures and an empty list are
        // shown, while the selected date is kept.
        if (baseBean.mControlCode == BaseBean.ControlCode.EnterpriseControl) {
            setDataInfo(null);
            adapter.setData(new ArrayList<EnterpriseBean.ReturnDateBean.ListBean>());
            adapter.setDataTime(date);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void doRequestSuccess(String message, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        // A null bean only closes the dialog; the header and list keep their earlier content.
        if (baseBean == null) return;
        if (baseBean.mControlCode == BaseBean.ControlCode.EnterpriseControl) {
            EnterpriseBean enterpriseBean = (EnterpriseBean) baseBean;
            list.clear();
            // The field now points at the response list, and the same list is handed to the
            // adapter through setData.
            list = enterpriseBean.returnDate.list;
            setDataInfo(enterpriseBean.returnDate.StuData);
            adapter.setData(enterpriseBean.returnDate.list);
            adapter.setDataTime(date);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setDataTime(String Date, String Type) {
        date = Date;
        // The adapter gets the new date at once, before the reload completes.
        adapter.setDataTime(date);
        center_tv.setText(date);
        getHttpData();

    }

    private void setPopLayout() {
        view = LayoutInflater.from(mContext).inflate(R.layout.getmouth_pop, null);
        pop_lv = (ListView) view.findViewById(R.id.pop_lv);
        pop_lv.setAdapter(new GetComPanyAdapter(mContext, ls));
        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing a row shows that company's name and its one-based position, switches
                // Company, reloads for the same month, then closes the popup.
                StudyMouth = ls.get(i).CompanyName;
                schedule_name.setText(StudyMouth);
                enterprise_type.setText("" + (i + 1));
                Company = ls.get(i).CompanyId;
                getHttpData();
                menuWindow.dismiss();
            }
        });
        showPopwindow(view);
    }

    private void showPopwindow(View view) {
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        // 设置PopupWindow的View
        menuWindow = new PopupWindow(view, manager.getDefaultDisplay().getWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuWindow.setFocusable(true);

        // 设置PopupWindow的背景
        menuWindow.setBackgroundDrawable(new BitmapDrawable());

        // The gravity form of showAsDropDown needs API 19 (KITKAT), so on older platforms the
        // popup is built but never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            menuWindow.showAsDropDown(schedule_name, 0, 0, Gravity.CENTER_HORIZONTAL);
        }

        // Dropping the reference on dismiss leaves no stale window behind; the next open builds a
        // new one.
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当popupwindow消失的时候给它设置为null
                menuWindow = null;

            }
        });
    }

}
