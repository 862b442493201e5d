/*
 * Lists students of an enterprise with rank, name, certifying department and an hour-completion
 * percentage drawn on a MyProgressBar. Tapping a row opens PeopleActivity with the student's id,
 * name, department and the time held in date. date is filled by setData with
 * getDataUtils.getTime() only while still null, and overwritten by either setDataTime overload.
 * Which list entry a tap opens depends on the RefreshListView state captured in getView.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DataUtils;
import com.evdelia.Utils.DrableTextUtils;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.activity.PeopleActivity;
import com.evdelia.modle.bean.EnterpriseBean;
import com.evdelia.weidget.MyProgressBar;
import com.evdelia.weidget.listview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseFragmentAdapter extends BaseAdapter implements DataUtils.DataLinstener {
    private List<EnterpriseBean.ReturnDateBean.ListBean> list = new ArrayList<>();
    private Context mContext;
    /**
     * Sent as the "Time" extra on each row tap; stays null until setData or a setDataTime call
     * sets it.
     */
    private String date;

    public EnterpriseFragmentAdapter(Context mContext, List<EnterpriseBean.ReturnDateBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Only a setData call made while date is still null fills it; after that, later calls keep the
     * stored time.
     */
    public void setData(List<EnterpriseBean.ReturnDateBean.ListBean> list) {
        this.list = list;
        if (date == null) {
            date = getDataUtils.getTime();
        }
    }

    /**
     * Stores the given time.
     */
    public void setDataTime(String time) {

        date = time;

    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The parent is cast to RefreshListView, so the adapter works only inside that list type;
        // the reference is kept for the click handler.
        refreshListView = (RefreshListView) parent;
        HoleView hold = null;
        if (convertView == null) {
            hold = new HoleView();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.enterprisefragment_adapter, null);
            hold.base_bar = (MyProgressBar) convertView.findViewById(R.id.base_bar);
            hold.base_name = (TextView) convertView.findViewById(R.id.base_name);
            hold.base_ranking = (TextView) convertView.findViewById(R.id.base_ranking);
            hold.base_card = (TextView) convertView.findViewById(R.id.base_card);

            hold.tv_progress = (TextView) convertView.findViewById(R.id.tv_progress);
            convertView.setTag(hold);
        } else {
            hold = (HoleView) convertView.getTag();
        }
        // Any exception while binding, such as a non-numeric hoursRatio, is swallowed, and the
        // progress bar keeps whatever was already set.
        try {
            // A new listener is attached on every bind, holding that bind's position.
            convertView.setOnClickListener(new MyOnClick(position));


            hold.base_ranking.setText((position + 1) + "");
            hold.base_ranking.setTextColor(mContext.getResources().getColor(R.color.rankcolor));
            hold.base_ranking.setBackgroundResource(R.drawable.rank_rund_bakageount);

            hold.base_name.setText(list.get(position).stuName);
            hold.base_card.setText(list.get(position).certiDepartment);
            Drawable bitmapDrawableName = mContext.getResources().getDrawable(R.drawable.persion_no);
            DrableTextUtils.setTextDrable(mContext, hold.base_name, bitmapDrawableName, "left");
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hold.base_name.getLayoutParams();
            // The name width is fixed at 240 pixels on every bind.
            layoutParams.width = 240;
            hold.base_name.setLayoutParams(layoutParams);
            String progressBfb = list.get(position).hoursRatio;
            // The label is set before parsing, so a value like "66.7" still shows "66.7%" even if
            // the parse below fails.
            hold.tv_progress.setText(progressBfb + "%");
            // The cast truncates toward zero: "66.7" becomes 66, which setProgress then shows on
            // the bar.
            int progress = (int) Double.valueOf(list.get(position).hoursRatio).doubleValue();
            LogUtils.e("===========baifenbi", progress + "======");
            hold.base_bar.setProgress(progress);
            // The raw ratio string is passed to setPrgress as well.
            hold.base_bar.setPrgress(list.get(position).hoursRatio);
        } catch (Exception e) {

        }


        return convertView;
    }

    /**
     * Set from getView's parent on each bind and read by every MyOnClick, so it holds the parent
     * of the latest bind.
     */
    RefreshListView refreshListView;

    class MyOnClick implements View.OnClickListener {

        private int position;

        public MyOnClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // When isFreish() returns true, the entry one index lower is opened: a row bound at
            // position 3 opens list index 2.
            if (refreshListView.isFreish()) {

                mContext.startActivity(new Intent(mContext, PeopleActivity.class).putExtra("stuId", list.get(position - 1).stuId + "")
                        .putExtra("Time", date)
                        .putExtra("Name",list.get(position - 1).stuName + "")
                        .putExtra("CHePai",list.get(position - 1).certiDepartment));
            } else {
                mContext.startActivity(new Intent(mContext, PeopleActivity.class).putExtra("stuId", list.get(position).stuId+"")
                        .putExtra("Time", date)
                        .putExtra("Name",list.get(position).stuName + "")
                        .putExtra("CHePai",list.get(position).certiDepartment));
            }

        }

    }

    class HoleView {
        MyProgressBar base_bar;
        TextView base_name, base_ranking, base_card, tv_progress;
    }

    @Override
    public void setDataTime(String time, String style) {
        // DataLinstener callback; style is ignored, and appending "" turns a null time into the
        // string "null".
        this.date = time + "";
    }
}
