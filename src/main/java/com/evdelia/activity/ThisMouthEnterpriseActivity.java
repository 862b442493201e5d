/*
 * Shows a list with two tabs, total enterprises and enterprises learning this month. Each tab
 * selection restyles its tab, switches the shared ThisMouthAdapter's display type and fires its
 * own request behind a loading dialog. The intent extra "SumTheMout_enterprise" supplies the two
 * counts in the tab titles as "total/month", and initData loads the total list first.
 */
package com.evdelia.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.adapter.ThisMouthAdapter;
import com.evdelia.control.TheMouthEnterpriseControl;
import com.evdelia.control.ThisMouthEnterpriseControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.SumThisEnterpriseBean;

import java.util.ArrayList;

/**
 * 本月企业
 */
public class ThisMouthEnterpriseActivity extends BaseActivity {
    private ListView listView;
    private TextView Sum_enterprise;
    private TextView mouth_enterprise;
    private View v1;
    private View v2;
    private TextView cent_tv;
    private TextView runk_ing;
    private ThisMouthAdapter adapter;

    /**
     * Both requests fill the same adapter list; a response is shown only while its own tab
     * is selected.
     */
    @Override
    public void doRequestSuccess(String tag, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        // Because responses are dropped unless their tab is still selected, a late reply for the
        // tab the user has left never replaces the current list.
        if (baseBean.mControlCode == BaseBean.ControlCode.ThisMouthEnterpsControl && Sum_enterprise.isSelected()) {
            SumThisEnterpriseBean bean = (SumThisEnterpriseBean) baseBean;
            adapter.setListData(bean.returnDate);

        }
        if (baseBean.mControlCode == BaseBean.ControlCode.TheMouthEnterpriseCOntrol && mouth_enterprise.isSelected()) {
            SumThisEnterpriseBean bean = (SumThisEnterpriseBean) baseBean;
            adapter.setListData(bean.returnDate);
        }
    }

    @Override
    public void doRequestFall(String tag, BaseBean error) {
        DialLogUtils.closeDialog();

    }

    @Override
    protected void initView() {
        listView = $findViewById(R.id.base_lv);
        v1 = $findViewById(R.id.v1);
        v2 = $findViewById(R.id.v2);
        Sum_enterprise = $findViewById(R.id.Sum_enterprise);
        mouth_enterprise = $findViewById(R.id.mouth_enterprise);
        // The total tab starts highlighted to match selectImte(1) and the total request made in
        // initData.
        Sum_enterprise.setTextColor(Color.parseColor("#9abbf9"));
        v1.setBackgroundColor(Color.parseColor("#9abbf9"));
        cent_tv = $findViewById(R.id.center_tv);
        runk_ing = $findViewById(R.id.runk_ing);
        selectImte(1);
        cent_tv.setText("总/当月(企业数)");
        adapter = new ThisMouthAdapter(this, new ArrayList<>());
        listView.setAdapter(adapter);
        setBack_iv();
    }

    /**
     * Selection state drives both response filtering and highlighting; exactly one tab is selected
     * after each call.
     */
    private void selectImte(int i) {
        Sum_enterprise.setSelected(i == 1);
        mouth_enterprise.setSelected(i == 2);

    }

    @Override
    protected void setListener() {
        Sum_enterprise.setOnClickListener(this);
        mouth_enterprise.setOnClickListener(this);
        setBack_iv();
    }

    @Override
    protected void initData() {
        // For an extra of "120/35", the titles become "总企业数:120个" and "当月学习企业数:35". A missing
        // extra, or one without "/" such as "120", throws, and the catch overwrites both titles
        // with placeholders.
        try {
            Sum_enterprise.setText("总企业数:" + getIntent().getStringExtra("SumTheMout_enterprise").split("/")[0] + "个");
            mouth_enterprise.setText("当月学习企业数:" + getIntent().getStringExtra("SumTheMout_enterprise").split("/")[1]);

        } catch (Exception e) {
            Sum_enterprise.setText("总企业数:-/-");
            mouth_enterprise.setText("当月学习企业数:-/-");

        }

        getSumntprse();
    }

    private void getSumntprse() {
        DialLogUtils.showDialog(this, "加载中....");
        ThisMouthEnterpriseControl control = new ThisMouthEnterpriseControl(this, this);
        control.doRequest();
    }

    TheMouthEnterpriseControl jianGuanControl1;

    private void getThisMouthEntprse() {
        DialLogUtils.showDialog(this, "加载中....");
        jianGuanControl1 = new TheMouthEnterpriseControl(this, this);
        // The current time string is sent with its dashes removed, with CompanyId fixed at "0" and
        // the StuId from preferences.
        jianGuanControl1.strYearMonth = getDataUtils.getTime().replace("-", "");
        jianGuanControl1.CompanyId = "0";
        jianGuanControl1.StuId = (String) SpUtils.get(this, "StuId", "");
        jianGuanControl1.doRequest();
    }

    @Override
    public void widgetClick(View v) {
        if (v == Sum_enterprise) {
            Sum_enterprise.setTextColor(Color.parseColor("#9abbf9"));
            mouth_enterprise.setTextColor(Color.parseColor("#555555"));
            v1.setBackgroundColor(Color.parseColor("#9abbf9"));
            v2.setBackgroundColor(Color.parseColor("#ffffff"));
            selectImte(1);
            // The adapter type is set before the request so the incoming list is drawn in the
            // matching layout; the header column switches between "序号" and "排名" to match.
            adapter.setType(1);
            getSumntprse();
            runk_ing.setText("序号");
        }
        if (v == mouth_enterprise) {
            mouth_enterprise.setTextColor(Color.parseColor("#9abbf9"));
            Sum_enterprise.setTextColor(Color.parseColor("#555555"));
            v2.setBackgroundColor(Color.parseColor("#9abbf9"));
            v1.setBackgroundColor(Color.parseColor("#ffffff"));
            selectImte(2);
            adapter.setType(2);
            getThisMouthEntprse();
            runk_ing.setText("排名");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request control is kept in a field only for this screen; onDestroy drops the
        // reference.
        if (jianGuanControl1 != null) {
            jianGuanControl1 = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thismouth_enterprise;
    }
}
