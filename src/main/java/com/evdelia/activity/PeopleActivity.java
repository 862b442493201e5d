/*
 * Shows one student's monthly summary: name, department, phone, valid and basic minutes, and a
 * list of video entries. initView reads the "stuId" and "Time" extras and finds the views.
 * initData shows the passed name and plate, then calls getHttpData, which sends a
 * PeopleFragmentControl request for that student and month. Tapping the title opens a month
 * picker, and setDataTime stores the choice and reloads. A response fills the labels from the
 * first StuData entry and the list from VideoList; a failure resets the labels to zero and empties
 * the list.
 */
package com.evdelia.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DataUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.DrableTextUtils;
import com.evdelia.Utils.InitTime;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.adapter.PeopleFragmentAdapter;
import com.evdelia.control.PeopleFragmentControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.PeopleFragmentBean;
import com.evdelia.weidget.listview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PeopleActivity extends BaseActivity implements DataUtils.DataLinstener {
    private RefreshListView refreshListView;
    private List<PeopleFragmentBean.ReturnDateBean.VideoListBean> list = new ArrayList<>();
    /**
     * Month shown in the title and sent to the server. It starts from the "Time" extra, falls back
     * to getDataUtils.getTime(), and is replaced by each picker choice.
     */
    private String date;
    private PeopleFragmentAdapter adapter;
    private TextView people_name;
    private TextView people_card;
    private TextView people_phone;
    private TextView baisi_Minute_finish;
    private TextView baisi_Minute;
    private String StudentId;
    PeopleFragmentControl peopleFragmentControl;
    private TextView center_tv;
    @Override
    protected int getLayoutId() {
        return R.layout.people_fragment;
    }

    @Override
    public void doRequestFall(String oper, BaseBean base) {
        DialLogUtils.closeDialog();

        // Only failures of the people request reset the screen; failures from other controls just
        // close the dialog.
        if (base.mControlCode == BaseBean.ControlCode.PeopleControl) {
            setDataInfo(null);
            adapter.setData(new ArrayList());
        }
    }

    @Override
    protected void initData() {
        try {
            String Name = getIntent().getStringExtra("Name");
            String CHePai = getIntent().getStringExtra("CHePai");
            // Shown at once while the request runs; the response later replaces people_card with
            // certiDepartment.
            people_name.setText(Name);
            people_card.setText(CHePai);
        } catch (Exception e) {

        }

        getHttpData();
    }
    @Override
    public void doRequestSuccess(String oper, BaseBean base) {
        if (base == null) {
            return;
        }
        if (base.mControlCode == BaseBean.ControlCode.PeopleControl) {
            PeopleFragmentBean bean = (PeopleFragmentBean) base;
            setDataInfo(bean.returnDate.StuData);
            adapter.setData(bean.returnDate.VideoList);
            adapter.notifyDataSetChanged();
        }
        DialLogUtils.closeDialog();

    }


    /**
     * Only the first StuData entry is used. A null or empty list sets every label to "0" or "0分钟"
     * and shows a toast.
     */
    private void setDataInfo(List<PeopleFragmentBean.ReturnDateBean.StuDataBean> data) {
        if (data == null || data.isEmpty()) {
            people_name.setText("0");
            people_card.setText("0");
            people_phone.setText("0");
            baisi_Minute_finish.setText("0分钟");
            baisi_Minute.setText("0分钟");
            $toast("暂无数据");
            return;
        }
        // Appending "" turns each field into text whatever its type, and the minute totals get the
        // 分钟 suffix.
        people_name.setText(data.get(0).StuName + "");
        people_card.setText(data.get(0).certiDepartment + "");
        people_phone.setText(data.get(0).Phone + "");
        baisi_Minute_finish.setText(data.get(0).totalValidHours + "分钟");
        baisi_Minute.setText(data.get(0).totalBasicsHours + "分钟");

    }


    @Override
    protected void initView() {
        try {
            // The intent extras and all view lookups sit in one try block whose exceptions are
            // ignored.
            StudentId = getIntent().getStringExtra("stuId");
            date = getIntent().getStringExtra("Time");

            center_tv = (TextView) findViewById(R.id.center_tv);
            Drawable telephone = getResources().getDrawable(R.mipmap.down);
            DrableTextUtils.setTextDrable(this, center_tv, telephone, "rigth");
            center_tv.setText(date);

            people_name = (TextView) $findViewById(R.id.people_name);
            people_card = (TextView) $findViewById(R.id.people_card);
            people_phone = (TextView) $findViewById(R.id.people_phone);

            baisi_Minute_finish = (TextView) $findViewById(R.id.baisi_Minute_finish);
            baisi_Minute = (TextView) $findViewById(R.id.baisi_Minute);

            people_name = (TextView) $findViewById(R.id.people_name);

            refreshListView = (RefreshListView) findViewById(R.id.base_lv);
            adapter = new PeopleFragmentAdapter(this, list);
            refreshListView.setAdapter(adapter);
            setBack_iv();
        } catch (Exception e) {

        }

    }

    private void getHttpData() {

        DialLogUtils.showDialog(this, "加载中...");
        peopleFragmentControl = new PeopleFragmentControl(this, this);
        peopleFragmentControl.stuId = StudentId;
        // date is null when no "Time" extra was given and no month has been picked yet.
        if (date == null) {
            date = getDataUtils.getTime();
        }
        // Every "-" is removed, so a dashed year-month is sent as digits only.
        peopleFragmentControl.strYearMonth = date.replace("-", "");
        peopleFragmentControl.doRequest();
    }

    @Override
    protected void setListener() {
        center_tv.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        if (v ==center_tv) {
            // 学员时间
            InitTime.initTimePickerUp2(this, s -> setDataTime(s, null));
        }



    }
    /**
     * Callback from DataUtils.DataLinstener. The parameter named date shadows the field, so
     * this.date is needed to store the chosen month before the title is updated and the data
     * reloaded.
     */
    @Override
    public void setDataTime(final String Mons, String date) {
        this.date = Mons;
        center_tv.setText(Mons);
        getHttpData();
    }
}
