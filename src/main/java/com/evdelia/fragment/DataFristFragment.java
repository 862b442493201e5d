/*
 * Lists per-company data for one month and reloads it on every onResume and after a new month is
 * picked from the title. getHttpData sends the month without dashes and a fixed CompanyId of 0
 * through a DataFragmentControl, which calls back doRequestSuccess or doRequestFall. On success,
 * the returned list replaces both the field and the adapter's data. Tapping a row opens
 * DetailsActivity with the whole list, the row's company id and name, its position and the month.
 */
package com.evdelia.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdelia.R;
import com.evdelia.Utils.DataUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.DrableTextUtils;
import com.evdelia.Utils.InitTime;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.activity.DetailsActivity;
import com.evdelia.activity.SuperviseActivity;
import com.evdelia.adapter.DataFragmentAdapter;
import com.evdelia.control.DataFragmentControl;
import com.evdelia.control.JianGuanControl1;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.DataFragmentBean;
import com.evdelia.weidget.listview.RefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataFristFragment extends BaseFragment implements DataUtils.DataLinstener {
    private ImageView right_iv;
    private TextView center_tv;
    private String date;
    private SuperviseActivity activity;
    private RefreshListView refreshListView;
    /**
     * Replaced by the response list on success; the item click handler indexes into it, so it must
     * be the same list the adapter shows.
     */
    private List<DataFragmentBean.ReturnDateBean> list = new ArrayList<>();
    DataFragmentAdapter adapter;
    DataFragmentControl dataFragmentControl;
    JianGuanControl1 jianGuanControl1;
    private Context mContext;
    private String CompanyId;

    /**
     * mContext and activity are set here, before onCreateView, because initFindById already uses
     * mContext; the cast requires the host to be a SuperviseActivity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        activity = (SuperviseActivity) mContext;
        CompanyId = "0";
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.supervise_fragment, null);
    }

    /**
     * Left empty because loading happens in onResume, which runs after this on first display and
     * again on each return to the screen.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initFindById(View view) {
        right_iv = view.findViewById(R.id.right_iv);
        left_iv = view.findViewById(R.id.back);
        center_tv = view.findViewById(R.id.center_tv);
        // Attaches a drawable to the title text, which also serves as the month picker trigger.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.down);
        DrableTextUtils.setTextDrable(mContext, center_tv, drawable, "rigth");
        date = getDataUtils.getTime();
        center_tv.setText(date);
        refreshListView = view.findViewById(R.id.base_lv);
        refreshListView.setLoad(true);
        adapter = new DataFragmentAdapter(mContext, list);
        refreshListView.setAdapter(adapter);
        // This listener is replaced immediately: setLeft_iv below binds back again, installs its
        // own finishing listener and hides the view.
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        setLeft_iv(View.INVISIBLE);
        right_iv.setVisibility(View.VISIBLE);
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.exit_app("\u662f\u5426\u9000\u51fa\u767b\u5f55\uff1f");
            }
        });
    }

    private void getHttpData() {
        // The dialog opened here is closed by either callback.
        DialLogUtils.showDialog(mContext, "\u52a0\u8f7d\u4e2d....");
        dataFragmentControl = new DataFragmentControl(this, mContext);
        dataFragmentControl.strYearMonth = date.replace("-", "");
        dataFragmentControl.CompanyId = CompanyId;
        dataFragmentControl.doRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        getHttpData();
    }

    @Override
    protected void setListener() {
        center_tv.setOnClickListener(this);
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When isFreish() is true, the row position is one past the list index, so
                // position 1 reads list element 0; the unadjusted position is still sent as the
                // extra.
                if (refreshListView.isFreish()) {
                    String company = list.get(position - 1).CompanyId;
                    // The list is passed as a Serializable extra, so its elements must be
                    // serializable for the intent to be written.
                    mContext.startActivity(new Intent(mContext, DetailsActivity.class)
                            .putExtra("position", position)
                            .putExtra("list", (Serializable) list)
                            .putExtra("Company", company)
                            .putExtra("date", date)
                            .putExtra("Name", list.get(position - 1).CompanyName)
                    );
                } else {
                    String company = list.get(position).CompanyId;
                    mContext.startActivity(new Intent(mContext, DetailsActivity.class)
                            .putExtra("position", position)
                            .putExtra("list", (Serializable) list)
                            .putExtra("Company", company)
                            .putExtra("date", date)
                            .putExtra("Name", list.get(position).CompanyName)
                    );
                }


            }
        });
    }

    @Override
    public void widgetClick(View view) {
        if (view == center_tv) {
            InitTime.initTimePickerUp2(mContext, info -> {
                setDataTime(info, null);

            });
        }
    }

    @Override
    public void doRequestFall(String requestCode, BaseBean baseBean) {
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String requestCode, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        // A null response only closes the dialog and keeps the current rows.
        if (baseBean == null)
            return;
        DataFragmentBean dataBean = (DataFragmentBean) baseBean;
        // The field and the adapter now share the response list, which keeps click positions
        // aligned with the displayed rows.
        list = dataBean.returnDate;
        adapter.setData(dataBean.returnDate);
        adapter.notifyDataSetChanged();
    }

    /**
     * The picker passes the whole month text as year and null as month; the title shows that text
     * unchanged, and a reload follows.
     */
    @Override
    public void setDataTime(String year, String month) {
        date = year;
        center_tv.setText(date);
        getHttpData();
    }
}
