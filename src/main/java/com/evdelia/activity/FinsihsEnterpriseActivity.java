/*
 * Lists enterprises for the current month and opens DetailsActivity for a tapped row. Refresh and
 * load-more are off. getFinishEnterpriseData sends the month through a FinishEnterpriseControl. On
 * success the rows go to the adapter and to the list field. The click handler reads the same field
 * by position to fill the Company, date and Name extras that DetailsActivity reads.
 */
package com.evdelia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.adapter.FinishEnterpriseAdapter;
import com.evdelia.control.FinishEnterpriseControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.FinishEnterpriseBean;
import com.evdelia.weidget.listview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FinsihsEnterpriseActivity extends BaseActivity {

    private RefreshListView listView;
    private FinishEnterpriseAdapter adapter;
    FinishEnterpriseControl control;
    private TextView center_tv;
    private List<FinishEnterpriseBean.ReturnDateBean> list=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finishenterprise;
    }

    @Override
    protected void initView() {
        listView = (RefreshListView) $findViewById(R.id.base_lv);
        // This list only shows one response, so pull-to-refresh and load-more are both off.
        listView.setFreish(false);
        listView.setLoad(false);
        setBack_iv();
        adapter = new FinishEnterpriseAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                LogUtils.e("FinsihsEnterpriseActivity==",position+"=====");
                // A click at an index equal to the list size has no row behind it, so it is
                // ignored rather than read past the end.
                if(list.size()==position){
                    return;
                }
                bundle.putString("Company",list.get(position).CompanyId);
                // The date keeps its dashes; DetailsActivity strips them before it sends the
                // request.
                bundle.putString("date", getDataUtils.getTime());
                bundle.putString("Name",list.get(position).CompanyName);
                $startActivity(DetailsActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        setCent_tv(title);
        getFinishEnterpriseData();
    }

    private void getFinishEnterpriseData() {
        DialLogUtils.showDialog(this, "努力加载中...");
        control = new FinishEnterpriseControl(this, this);
        // The month is always the current one, sent without dashes, for example "yyyy-MM" as
        // "yyyyMM".
        control.strMonth = getDataUtils.getTime().replace("-", "");
        control.doRequest();

    }

    @Override
    public void doRequestSuccess(String apiAdress, BaseBean bean) {
        DialLogUtils.closeDialog();
        // Only responses from FinishEnterpriseControl update the list.
        if (bean.mControlCode == BaseBean.ControlCode.FinishEnterpriseControl) {
            FinishEnterpriseBean finishEnterpriseBean = (FinishEnterpriseBean) bean;
            adapter.setListData(finishEnterpriseBean.returnDate);
            list.clear();
            // After this line the field holds the response list, so click positions refer to the
            // rows just returned.
            list=finishEnterpriseBean.returnDate;
        }
    }

    @Override
    public void doRequestFall(String apiAdress, BaseBean bean) {
        DialLogUtils.closeDialog();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the control made by getFinishEnterpriseData before the field is dropped.
        control.Destory();
        control=null;
    }
}
