/*
 * Shows one enterprise's summary for a chosen month, with a list of rows below it. The month,
 * company name and company id arrive as intent extras. getHttpData sends the month and id through
 * an EnterpriseFragmentControl. On success, StuData fills the student count and rate, and list
 * goes to the EnterpriseFragmentAdapter. On failure the summary shows zeros and the list is
 * emptied, so figures from a previous month are not left behind. Choosing a month in the label's
 * picker goes through setDataTime, which updates the label and adapter and requests again.
 */
package com.evdelia.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DataUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.DrableTextUtils;
import com.evdelia.Utils.InitTime;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.adapter.EnterpriseFragmentAdapter;
import com.evdelia.control.EnterpriseFragmentControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.EnterpriseBean;
import com.evdelia.weidget.listview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseNewActivity extends BaseActivity implements DataUtils.DataLinstener {
    private TextView center_tv;
    private TextView Sum_people;//共计学员
    private TextView finish_rate;//课程完成率
    private RefreshListView base_lv;
    private EnterpriseFragmentAdapter enterpriseFragmentAdapter;
    /**
     * The adapter is built over this list in initView; later responses reach it through setData.
     */
    private List<EnterpriseBean.ReturnDateBean.ListBean> listBeans = new ArrayList<>();
    private TextView enterprise_name;
    private String selectData;
    private ImageView iv_back;
    private EnterpriseFragmentControl enterpriseFragmentControl;
    private String companyId;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.enterprise_activity_new;
    }

    @Override
    protected void initView() {
        context = this;
        setBack_ivIsVisblit(View.VISIBLE);
        enterprise_name = (TextView) findViewById(R.id.enterprise_name);
        iv_back = (ImageView) findViewById(R.id.back);
        Sum_people = (TextView) findViewById(R.id.Sum_people);
        finish_rate = (TextView) findViewById(R.id.finish_rate);
        center_tv = (TextView) findViewById(R.id.center_tv);
        base_lv = (RefreshListView) findViewById(R.id.base_lv);
        base_lv.flag = true;
        Drawable drawable = context.getResources().getDrawable(R.mipmap.down);
        // Puts the down arrow beside the month label, a hint that it opens the month picker.
        DrableTextUtils.setTextDrable(context, center_tv, drawable, "rigth");
        enterpriseFragmentAdapter = new EnterpriseFragmentAdapter(context, listBeans);
        base_lv.setAdapter(enterpriseFragmentAdapter);
    }

    @Override
    protected void setListener() {
        // Both views pass the activity as listener; widgetClick handles each by id, back finishing
        // the screen and center_tv opening the picker.
        center_tv.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The date extra must be present, because getHttpData calls replace on selectData.
        selectData = getIntent().getStringExtra("date");
        center_tv.setText(selectData);
        enterprise_name.setText(getIntent().getStringExtra("CompanyName"));
        companyId = getIntent().getStringExtra("CompanyId");
        getHttpData();

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.center_tv: //选择月份
                InitTime.initTimePickerUp2(EnterpriseNewActivity.this, new InitTime.DateTimePickCallBack() {
                    @Override
                    public void onTimePicker(String time) {
                        setDataTime(time, null);
                    }
                });
                break;
        }
    }

    //数据请求
    private void getHttpData() {
        DialLogUtils.showDialog(context, "加载中...");
        enterpriseFragmentControl = new EnterpriseFragmentControl(this, context);
        // The month is sent without dashes, so "yyyy-MM" becomes "yyyyMM".
        enterpriseFragmentControl.strYearMonth = selectData.replace("-", "");
        enterpriseFragmentControl.Company = companyId;
        enterpriseFragmentControl.doRequest();
    }

    @Override
    public void doRequestFall(String apiAdress, BaseBean bean) {
        DialLogUtils.closeDialog();
        // A null argument makes setDataInfo show "0 人" and "0%".
        setDataInfo(null);
        enterpriseFragmentAdapter.setData(new ArrayList<EnterpriseBean.ReturnDateBean.ListBean>());
        // The adapter keeps the month it shows even when the request fails.
        enterpriseFragmentAdapter.setDataTime(selectData);
        enterpriseFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void doRequestSuccess(String apiAdress, BaseBean bean) {
        DialLogUtils.closeDialog();
        EnterpriseBean bean1 = (EnterpriseBean) bean;
        // Clears the list the adapter was first given, then points the field at the response list;
        // the adapter gets the new rows through setData below.
        listBeans.clear();
        listBeans = bean1.returnDate.list;
        // Only the first StuData entry drives the summary, and an empty StuData shows zeros.
        setDataInfo(bean1.returnDate.StuData);
        enterpriseFragmentAdapter.setData(bean1.returnDate.list);
        enterpriseFragmentAdapter.setDataTime(selectData);
        enterpriseFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDataTime(String selectData, String sfin) {
        this.selectData = selectData;
        // The adapter gets the new month before the request, so it already carries the new month
        // while the request runs.
        enterpriseFragmentAdapter.setDataTime(selectData);
        center_tv.setText(this.selectData);
        getHttpData();
    }

    /**
     * A null argument means no data and shows zeros. An empty list is treated the same way.
     * hoursRatio is a String, and Double.valueOf throws NumberFormatException if it is not
     * numeric.
     */
    private void setDataInfo(List<EnterpriseBean.ReturnDateBean.StuDataBean> data) {
        if (data != null && data.isEmpty()) data = null;
        Sum_people.setText(data == null ? "0 人" : data.get(0).stuNum + "人");
        // With a hoursRatio of "85.5" this parses to 85.5, is formatted with
        // getDataUtils.DateFormat, and is shown with "%" appended; the no-data case parses "0" and
        // shows "0%" directly.
        double hoursRatio = Double.valueOf(data == null ? "0" : data.get(0).hoursRatio);
        finish_rate.setText(data == null ? "0%" : getDataUtils.DateFormat().format(hoursRatio) + "%");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        enterpriseFragmentControl = null;
    }
}
