/*
 * Shows a company's total and current-month head counts, taken from the "SumTheMout_peole" intent
 * extra, above a list loaded from the server. initData fills the two counts and then calls
 * getSumTheData. That method sends a SumThePeopleControl request for the company, the current
 * month and the stored StuId. doRequestSuccess hands the returned rows to the adapter; a failure
 * only closes the loading dialog.
 */
package com.evdelia.activity;

import android.view.View;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.adapter.SumThePeopleAdapter;
import com.evdelia.control.SumThePeopleControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.SumThePeopleBean;
import com.evdelia.weidget.listview.RefreshListView;

import java.util.ArrayList;

/**
 * 前台-企业总/当月（总人数）
 */
public class SumThePeopleActivity extends BaseActivity {

    private RefreshListView listView;
    private SumThePeopleAdapter adapter;
    private TextView all_people,all_mouth;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sumthe_people;
    }

    @Override
    public void doRequestFall(String tag, BaseBean bean) {
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String tag, BaseBean bean) {
        DialLogUtils.closeDialog();
        if (bean.mControlCode == BaseBean.ControlCode.SumThePeopleControl) {
            SumThePeopleBean sumBean = (SumThePeopleBean) bean;
            // Replaces the adapter's rows with the response; this screen has no paging, so every
            // response is the full list.
            adapter.setListData(sumBean.returnDate);
        }
    }

    @Override
    protected void initView() {
        listView = (RefreshListView) $findViewById(R.id.base_lv);
        all_people = (TextView) $findViewById(R.id.all_people);
        all_mouth = (TextView) $findViewById(R.id.all_mouth);
        listView.flag = false;
        adapter = new SumThePeopleAdapter(this,new ArrayList<SumThePeopleBean.ReturnDateBean>());
        listView.setAdapter(adapter);
        setBack_iv();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void initData() {
        setCent_tv("总/当月(总人数)");
        String sumTheMout_peole = getIntent().getStringExtra("SumTheMout_peole");
        // The extra is expected as "total/month", e.g. "120/15", which shows "120人" and "15". A
        // missing extra (split on null) or a value with no "/" (index 1 out of range) throws, and
        // both counts then fall back to "0人".
        try {
            String[] split = sumTheMout_peole.split("/");
            all_people.setText(split[0] + "人");
            all_mouth.setText(split[1]);
        }catch (Exception e){

            all_people.setText("0人");
            all_mouth.setText("0人");
        }
        getSumTheData();
    }

    private void getSumTheData() {
        DialLogUtils.showDialog(this,"努力加载中...");
        SumThePeopleControl control = new SumThePeopleControl(this, this);
        control.CompanyId = getIntent().getStringExtra("CompanyId");
        control.strYearMonth = getDataUtils.getTime().replace("-","");
        // StuId comes from SpUtils with an empty-string default and is cast to String.
        control.StuId = (String) SpUtils.get(this,"StuId","");
        control.doRequest();
    }
}
