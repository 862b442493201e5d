/*
 * Lists study months, one TextView per row from the getmouth_adapter layout. It uses the list
 * passed in, and recycles rows through a holder stored in each row's tag.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.modle.bean.TheYearBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习月份列表
 */
public class GetMouthAdapter extends BaseAdapter {

    private List<TheYearBean.ReturnDateBean> list = new ArrayList<>();

    private Context mcontext;

    public GetMouthAdapter(Context context, List<TheYearBean.ReturnDateBean> lists) {

        // The caller's list replaces the default empty list and must not be null, because getCount
        // reads its size.
        this.list = lists;

        mcontext = context;

    }

    @Override
    public int getCount() {
        return list.size();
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
        HoldView holdView;
        // Inflates and looks up the text view only for a new row; recycled rows reuse the holder
        // kept in their tag.
        if (convertView == null) {
            holdView = new HoldView();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.getmouth_adapter,null);
            holdView.tv = (TextView) convertView.findViewById(R.id.getyan_tv);
            convertView.setTag(holdView);
        }
        holdView = (HoldView) convertView.getTag();
        // Each row shows the StudyMonth of the entry at this position.
        holdView.tv.setText(list.get(position).StudyMonth);
        return convertView;
    }

    class HoldView{
        TextView tv;
    }

}
