/*
 * Shows a ranked table of companies from DataFragmentBean.ReturnDateBean entries: rank, name,
 * student count, basic hours, finished and unfinished counts and two percentages. Row views are
 * inflated once and their TextViews cached in a HoleView stored as the view's tag, so recycled
 * rows skip the findViewById lookups.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DrableTextUtils;
import com.evdelia.modle.bean.DataFragmentBean;

import java.util.ArrayList;
import java.util.List;

public class DataFragmentAdapter extends BaseAdapter {
    /**
     * The empty list assigned here is overwritten by the constructor, so the adapter works on the
     * caller's list reference from the start.
     */
    private List<DataFragmentBean.ReturnDateBean> list = new ArrayList<>();
    private Context mContext;

    public DataFragmentAdapter(Context mContext, List<DataFragmentBean.ReturnDateBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Only swaps the reference; nothing here notifies the list view, so the new rows appear on its
     * next redraw.
     */
    public void setData(List<DataFragmentBean.ReturnDateBean> list) {
        this.list = list;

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
        HoleView hold = null;
        if (convertView == null) {
            hold = new HoleView();
            // Inflated without a parent, so the inflater does not apply layout parameters from the
            // row XML root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.datafrist_fargmen_adaptert, null);
            hold.data_runk = (TextView) convertView.findViewById(R.id.data_runk);
            hold.data_name = (TextView) convertView.findViewById(R.id.data_name);
            hold.data_people = (TextView) convertView.findViewById(R.id.data_people);
            hold.data_time = (TextView) convertView.findViewById(R.id.data_time);
            hold.data_people_finish = (TextView) convertView.findViewById(R.id.data_people_finish);
            hold.data_people_nofinish = (TextView) convertView.findViewById(R.id.data_people_nofinish);
            hold.data_house_finish = (TextView) convertView.findViewById(R.id.data_house_finish);
            hold.data_house_nofinish = (TextView) convertView.findViewById(R.id.data_house_nofinish);
            convertView.setTag(hold);
        } else {
            hold = (HoleView) convertView.getTag();
        }
        // Rank is the 1-based position, so the row at position 0 shows "1"; it follows list order,
        // not a field of the bean.
        hold.data_runk.setText((position + 1) + "");
        hold.data_name.setText(list.get(position).CompanyName + "");

        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);


        // BasicsHours is shown with a minutes suffix, so 90 gives "90分钟".
        hold.data_time.setText(list.get(position).BasicsHours + "分钟");

        hold.data_people.setText(list.get(position).stuNum + "人");
        hold.data_people_finish.setText(list.get(position).Finish + "人");
        // The person icon is fetched and attached on every bind, placed to the left of the
        // finished count.
        Drawable bitmapDrawableName = mContext.getResources().getDrawable(R.drawable.ren);
        DrableTextUtils.setTextDrable(mContext, hold.data_people_finish, bitmapDrawableName, "left");

        hold.data_people_nofinish.setText(list.get(position).NoFinish + "人");

        // FinishRatio and hoursRatio are shown as given with a percent sign; no rounding or range
        // check happens here.
        hold.data_house_finish.setText(list.get(position).FinishRatio + "%");
        hold.data_house_nofinish.setText(list.get(position).hoursRatio + "%");

        return convertView;
    }

    class HoleView {
        TextView data_runk, data_name, data_people, data_time, data_people_finish, data_people_nofinish, data_house_finish, data_house_nofinish;
    }
}
