/*
 * Shows one month's summary figures for the host activity's company. The title starts at the
 * current date from getDataUtils, and initData sends the first request through
 * DataFragmentControl. On success, six counters and the company name are filled from the first
 * returned entry. Picking a month in the title's picker goes through setDataTime, which stores the
 * new date and requests again. getHttpData opens a loading dialog that both request callbacks
 * close. onCreate casts the host to SuperviseActivity, so this fragment only works inside that
 * activity.
 */
package com.evdelia.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DataUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.DrableTextUtils;
import com.evdelia.Utils.InitTime;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.activity.SuperviseActivity;
import com.evdelia.control.DataFragmentControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.DataFragmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据管理的Fragment类
 */
public class DataSecondFragment extends BaseFragment implements DataUtils.DataLinstener {

    /**
     * Set in onCreate; initFindById and getHttpData both use it, so onCreate has to run before
     * either.
     */
    private Context mContext;
    private ImageView right_iv;
    private TextView center_tv;
    private WindowManager manager;
    private TextView base_name;
    private TextView base_type;
    private SuperviseActivity activity;
    private TextView people_sum;
    private TextView baisi_hours;
    private TextView people_finish_sum;
    private TextView people_nofinish_sum;
    private TextView people_finish;
    private TextView Hours_finish;

    DataFragmentControl dataFragmentControl;
    private String CompanyId;
    private int SumPeople;

    /**
     * Holds the last successful response's entries; it is cleared at the start of every success
     * callback, so a rejected response leaves it empty.
     */
    private List<DataFragmentBean.ReturnDateBean> list = new ArrayList<>();
    private int width;
    /**
     * The selected month as shown in the title; getHttpData strips its dashes to build the
     * request's strYearMonth.
     */
    private String date;
    /**
     * Never changed in this class, so every figure comes from the first entry of the response.
     */
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        activity = ((SuperviseActivity) mContext);
    }

    @Override
    public void doRequestFall(String message, BaseBean baseBean) {
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String message, BaseBean baseBean) {
        // Null, a missing returnDate and an empty returnDate are all treated as no data: the
        // dialog is closed and the views keep whatever they showed before.
        DataFragmentBean dataFragmentBean = (DataFragmentBean) baseBean;
        list.clear();
        if (dataFragmentBean == null || dataFragmentBean.returnDate == null
                || dataFragmentBean.returnDate.isEmpty()) {
            DialLogUtils.closeDialog();
            return;
        }
        list = dataFragmentBean.returnDate;
        // setDataInfo reads the entry at position, which stays 0 here, so it only runs when the
        // response holds at least one entry.
        setDataInfo();
        DialLogUtils.closeDialog();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.details_activity, null);
    }

    @Override
    public void initFindById(View view) {
        right_iv = (ImageView) view.findViewById(R.id.right_iv);
        manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        center_tv = (TextView) view.findViewById(R.id.center_tv);
        // getHttpData reads date, so it has to be set here before initData sends the first
        // request.
        date = getDataUtils.getTime();
        center_tv.setText(date);
        base_name = (TextView) view.findViewById(R.id.base_name);
        base_type = (TextView) view.findViewById(R.id.base_type);
        //设置标题文字和右边的图片
        center_tv = (TextView) view.findViewById(R.id.center_tv);
        Drawable topa = mContext.getResources().getDrawable(R.mipmap.down);
        // Puts the down-arrow drawable on the right of the title to mark it as the month picker.
        DrableTextUtils.setTextDrable(mContext, center_tv, topa, "rigth");
        center_tv.setText("" + getDataUtils.getTime());
        width = manager.getDefaultDisplay().getHeight();

        people_sum = (TextView) view.findViewById(R.id.people_sum);
        baisi_hours = (TextView) view.findViewById(R.id.baisi_hours);
        people_finish_sum = (TextView) view.findViewById(R.id.people_finish_sum);
        people_nofinish_sum = (TextView) view.findViewById(R.id.people_nofinish_sum);
        people_finish = (TextView) view.findViewById(R.id.people_finish);
        Hours_finish = (TextView) view.findViewById(R.id.Hours_finish);
    }

    @Override
    public void initData() {
        getHttpData();

    }

    @Override
    protected void setListener() {
        // The fragment itself is the listener, and widgetClick checks for center_tv.
        center_tv.setOnClickListener(this);
        base_name.setOnClickListener(new MyOnClickLinstener());
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.exit_app("是否退出登录？");
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        if (v == center_tv) {
            // The picked date goes to setDataTime with a null type, which that method ignores.
            InitTime.initTimePickerUp2(mContext, selectedDate -> {
                setDataTime(selectedDate, null);
            });
        }

    }

    class MyOnClickLinstener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            final TextView center_tv = base_name;
        }
    }

    /**
     * Each count gets its unit appended: people with "人", basic hours with "分钟", ratios with "%".
     * For example, stuNum 12 shows as "12人". The list must be non-empty.
     */
    private void setDataInfo() {
        people_sum.setText(list.get(position).stuNum + "人");
        baisi_hours.setText(list.get(position).BasicsHours + "分钟");
        people_finish_sum.setText(list.get(position).Finish + "人");
        people_nofinish_sum.setText(list.get(position).NoFinish + "人");
        people_finish.setText(list.get(position).FinishRatio + "%");
        Hours_finish.setText(list.get(position).hoursRatio + "%");
        base_name.setText("" + list.get(position).CompanyName);
        Drawable topa = mContext.getResources().getDrawable(R.drawable.jituan);


        base_type.setBackground(topa);

    }

    //请求数据
    private void getHttpData() {
        DialLogUtils.showDialog(mContext, "加载中....");
        // A new control is built for each request, with this fragment as the callback target for
        // success and failure.
        dataFragmentControl = new DataFragmentControl(this, mContext);
        dataFragmentControl.strYearMonth = date.replace("-", "");
        // The company comes from the host activity, not from a field of this fragment.
        dataFragmentControl.CompanyId = ((SuperviseActivity) mContext).Company;
        dataFragmentControl.doRequest();
    }

    @Override
    public void setDataTime(String Date, String Type) {
        // Updates the stored month and the title before requesting, so the title changes even if
        // the request then fails.
        date = Date;
        center_tv.setText(date);
        getHttpData();

    }


}
