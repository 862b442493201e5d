/*
 * Shows one company's learning figures for one month and lets the user switch months. getLayoutId
 * reads the Company and date extras, and getHttpData needs date to be set before it runs.
 * getHttpData sends the month, company id and stored StuId through a new DataFragmentControl.
 * doRequestSuccess passes the returned list to setDataInfo, which fills the six figure views and
 * the title. Tapping the month label opens a picker; its result goes through setDataTime, which
 * stores the month, shows it and requests again.
 */
package com.evdelia.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DataUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.DrableTextUtils;
import com.evdelia.Utils.InitTime;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.control.DataFragmentControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.DataFragmentBean;
import com.evdelia.weidget.MyRollTextView;

import java.util.List;

public class DetailsActivity extends BaseActivity implements DataUtils.DataLinstener {
    private TextView baisi_hours;
    private MyRollTextView base_name;
    private TextView base_type;

    private TextView center_tv;
    private ImageView right_iv;
    /**
     * Index of the response entry that is shown and logged; nothing in this class changes it.
     */
    private int position = 0;
    private WindowManager manager;
    private int width;
    private TextView people_sum;
    private ImageView back;
    /**
     * Month as shown on center_tv, with dashes; getHttpData strips them, so "yyyy-MM" is sent as
     * "yyyyMM".
     */
    private String date;

    private TextView people_finish_sum;
    private TextView people_nofinish_sum;
    private TextView people_finish;
    private TextView Hours_finish;

    DataFragmentControl dataFragmentControl;
    private String Company;
    private int SumPeople;

    @Override
    protected int getLayoutId() {
        // The extras are read here, so Company and date are set before initData calls getHttpData;
        // if the date extra is missing, date stays null and date.replace in getHttpData throws.
        Company=getIntent().getStringExtra("Company");
        date = getIntent().getStringExtra("date");
        return R.layout.details_activity;
    }

    @Override
    protected void initView() {
        manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        base_name = (MyRollTextView) $findViewById(R.id.base_name);
        base_type = (TextView) $findViewById(R.id.base_type);
        center_tv = (TextView) $findViewById(R.id.center_tv);
        right_iv = (ImageView) $findViewById(R.id.right_iv);
        back = (ImageView) $findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        right_iv.setVisibility(View.INVISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.down);
        // Puts the down arrow beside the month label, a hint that tapping it opens a picker.
        DrableTextUtils.setTextDrable(this, center_tv, drawable, "rigth");
        center_tv.setText(date);
        width = manager.getDefaultDisplay().getHeight();
        people_sum = (TextView) $findViewById(R.id.people_sum);
        baisi_hours = (TextView) $findViewById(R.id.baisi_hours);
        people_finish_sum = (TextView) $findViewById(R.id.people_finish_sum);
        people_nofinish_sum = (TextView) $findViewById(R.id.people_nofinish_sum);
        people_finish = (TextView) $findViewById(R.id.people_finish);
        Hours_finish = (TextView) $findViewById(R.id.Hours_finish);
    }


    @Override
    protected void setListener() {
        setBack_iv();
        // The activity itself is the listener, and widgetClick handles this view's id in its
        // center_tv case.
        center_tv.setOnClickListener(this);
        base_name.setOnClickListener(new MyOnClickLinstener());
    }

    private void getHttpData() {
        // Both doRequestSuccess and doRequestFall close this dialog.
        DialLogUtils.showDialog(DetailsActivity.this, "加载中...");
        // A fresh control is built for every request, including every month change; onDestroy
        // releases only the one held last.
        dataFragmentControl = new DataFragmentControl(DetailsActivity.this, this);
        dataFragmentControl.strYearMonth = date.replace("-", "");
        dataFragmentControl.CompanyId = Company;
        // StuId comes from shared preferences and is "" when none is stored.
        dataFragmentControl.StuId = (String) SpUtils.get(DetailsActivity.this, "StuId", "");
        dataFragmentControl.doRequest();
    }

    @Override
    protected void initData() {
        base_name.setText(getIntent().getStringExtra("Name"));
        int intExtra = getIntent().getIntExtra("position", 0);
        // The position extra counts from 0, so it is shown one-based: position 2 is displayed as
        // "3".
        base_type.setText(String.valueOf(intExtra + 1));
        getHttpData();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.center_tv:
                // The picker hands back the chosen month as a string, which is treated the same as
                // the starting date extra.
                InitTime.initTimePickerUp2(DetailsActivity.this, new InitTime.DateTimePickCallBack() {
                    @Override
                    public void onTimePicker(String s) {
                        setDataTime(s, null);
                    }
                });
                break;
        }
    }

    @Override
    public void setDataTime(String selectData, String sfin) {
        // Storing the month before getHttpData matters, because getHttpData reads date to build
        // strYearMonth.
        date = selectData;
        center_tv.setText(selectData);
        getHttpData();
    }

    @Override
    public void doRequestSuccess(String apiAdress, BaseBean bean) {
        DialLogUtils.closeDialog();
        // The cast assumes the control always answers with a DataFragmentBean.
        List<DataFragmentBean.ReturnDateBean> returnDate = ((DataFragmentBean) bean).returnDate;
        LogUtils.e("=============DetailsActivity", position + "===========" + returnDate.size());
        setDataInfo(returnDate);
    }

    @Override
    public void doRequestFall(String apiAdress, BaseBean bean) {
        // On failure only the dialog closes, so figures from the previous month stay on screen.
        DialLogUtils.closeDialog();
    }

    /**
     * Reads the entry at position. In this class position is only ever 0, so an empty returnDate
     * clears the figures. The company name from the response replaces the "Name"
     * extra shown in initData.
     */
    private void setDataInfo(List<DataFragmentBean.ReturnDateBean> returnDate) {
        if (returnDate.size() <= position) {
            people_sum.setText("");
            baisi_hours.setText("");
            people_finish_sum.setText("");
            people_nofinish_sum.setText("");
            people_finish.setText("");
            Hours_finish.setText("");
            return;
        }
        // Each figure gets a unit suffix, for example stuNum 12 is shown as "12人" and FinishRatio
        // 80 as "80%".
        people_sum.setText(returnDate.get(position).stuNum + "人");
        baisi_hours.setText(returnDate.get(position).BasicsHours + "分钟");
        people_finish_sum.setText(returnDate.get(position).Finish + "人");
        people_nofinish_sum.setText(returnDate.get(position).NoFinish + "人");
        people_finish.setText(returnDate.get(position).FinishRatio + "%");
        Hours_finish.setText(returnDate.get(position).hoursRatio + "%");
        base_name.setText(returnDate.get(position).CompanyName + "");
    }

    class MyOnClickLinstener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.base_name:
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last control built by getHttpData before the field is dropped.
        dataFragmentControl.onDestroy();
        dataFragmentControl = null;
    }
}
