/*
 * Shows one month's company list for the host SuperviseActivity and lets the user open a company.
 * The month starts as getDataUtils.getTime(), and the date picker on center_tv feeds setDataTime,
 * which stores the month, updates the title and reloads. Each load sends the month with dashes
 * removed, together with the activity's Company, through JianGuanControl1. On success the list is
 * replaced, shared through SaveDataUtils.list and pushed to the adapter. Tapping a row either
 * swaps an EnterpriseFragment into supervise_ll or starts EnterpriseNewActivity, depending on the
 * list view's isFreish state.
 */
package com.evdelia.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.evdelia.R;
import com.evdelia.Utils.DataUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.DrableTextUtils;
import com.evdelia.Utils.InitTime;
import com.evdelia.Utils.SaveDataUtils;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.activity.EnterpriseNewActivity;
import com.evdelia.activity.SuperviseActivity;
import com.evdelia.adapter.SuperviseFragmentAdapter;
import com.evdelia.control.JianGuanControl1;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.JianGuanListBean1;
import com.evdelia.weidget.listview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SuperviseFragment extends BaseFragment implements DataUtils.DataLinstener {
    private List<JianGuanListBean1.ReturnDateBean> list = new ArrayList<>();
    private Context mContext;
    private RefreshListView refreshListView;
    private TextView center_tv;
    private ImageView right_iv, left_iv;
    SuperviseActivity activity;
    SuperviseFragmentAdapter adapter;
    private String date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // This cast throws ClassCastException unless the fragment is hosted by a
        // SuperviseActivity.
        activity = (SuperviseActivity) getActivity();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.supervise_fragment, null);
        return view;
    }

    @Override
    public void initFindById(View view) {
        right_iv = (ImageView) view.findViewById(R.id.right_iv);//退出
        center_tv = (TextView) view.findViewById(R.id.center_tv);//日期选择
        left_iv = (ImageView) view.findViewById(R.id.back);
        refreshListView = (RefreshListView) view.findViewById(R.id.base_lv);//数据视图
        // The adapter starts on the empty list; doRequestSuccess later gives it the loaded data
        // through setListData.
        adapter = new SuperviseFragmentAdapter(mContext, list);//设置适配器
        refreshListView.setAdapter(adapter);
        //获取当期时间
        date = getDataUtils.getTime();
        center_tv.setText(date);
        setLeft_iv(View.INVISIBLE);
        right_iv.setVisibility(View.INVISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.down);//右侧图片
        DrableTextUtils.setTextDrable(getContext(), center_tv, drawable, "rigth");
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activity.exit_app("是否退出登录？");
            }
        });
    }

    @Override
    public void initData() {
        getJianGuanInfo();
    }

    @Override
    protected void setListener() {
        center_tv.setOnClickListener(this);
        adapter.setOnItemClickListner(new SuperviseFragmentAdapter.onItemClickLinttener() {
            @Override
            public void setOnItemClickListener(int i) {
                // When isFreish() is true, the tapped position is reduced by one before indexing
                // list, so position 3 reads entry 2. commit() only schedules the replace, which
                // means setInfo runs on the new fragment before it is attached. Otherwise the
                // position indexes list directly and the company opens in EnterpriseNewActivity.
                if(refreshListView.isFreish()){
                    final String company = list.get(i-1).CompanyId;//公司id
                    SuperviseActivity activity = (SuperviseActivity) mContext;
                    FragmentTransaction transaction = activity.fm.beginTransaction();
                    final EnterpriseFragment fragment = new EnterpriseFragment();
                    transaction.replace(R.id.supervise_ll, fragment).commit();
                    fragment.setInfo(company, list.get(i-1).CompanyName, i-1, date);
                }else{
                    String company = list.get(i).CompanyId;//公司id
                    Intent intent = new Intent(getActivity(), EnterpriseNewActivity.class);
                    intent.putExtra("CompanyId", company);
                    intent.putExtra("CompanyName", list.get(i).CompanyName);
                    intent.putExtra("position", i);
                    intent.putExtra("date", date);
                    startActivity(intent);
                }



            }
        });
    }

    @Override
    public void widgetClick(View v) {
        if (v == center_tv) {
            // The picked text goes to setDataTime with a null where argument.
            InitTime.initTimePickerUp2(mContext, dateText -> setDataTime(dateText, null));

        }
    }

    /**
     * 获取接口数据
     */
    JianGuanControl1 jianGuanControl1;
    private void getJianGuanInfo() {
        DialLogUtils.showDialog(mContext, "加载中....");
        jianGuanControl1 = new JianGuanControl1(this,mContext);
        //去掉日期中的横线
        jianGuanControl1.strYearMonth = date.replace("-", "");
        jianGuanControl1.CompanyId = ((SuperviseActivity)mContext).Company;
        jianGuanControl1.doRequest();
    }
    @Override
    public void doRequestFall(String Msg, BaseBean bean) {
        DialLogUtils.closeDialog();
    }
    @Override
    public void doRequestSuccess(String Msg, BaseBean bean) {
        DialLogUtils.closeDialog();
        // A null bean returns right after the dialog is closed, leaving the list unchanged.
        if (bean == null)
            return;
        if (bean.mControlCode == BaseBean.ControlCode.JianGuanControl1) {
            JianGuanListBean1 jianGuanListBean1 = (JianGuanListBean1) bean;//获取到数据
            // Both the field used by row clicks and the shared SaveDataUtils.list now point to the
            // new result list.
            SaveDataUtils.list = list = jianGuanListBean1.returnDate;
            adapter.setListData(jianGuanListBean1.returnDate);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDataTime(String data, String where) {
        // The date is stored before the reload because getJianGuanInfo reads this field to build
        // the request.
        this.date = data;
        center_tv.setText(data);
        getJianGuanInfo();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
