/*
 * Shows one list row per ReturnDateBean record, and each row fills eight text views with the
 * company name, planned hours, student count, finished and unfinished counts, ranking and two
 * ratio strings. getView inflates jianguan_adapter_item only for a fresh row and keeps the
 * TextView lookups in a HoldView stored as the row's tag, so a recycled row only has its text
 * reset.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.modle.bean.JianGuanListBean;

import java.util.ArrayList;
import java.util.List;

public class JianGuanAdapter extends BaseAdapter {

    private List<JianGuanListBean.ReturnDateBean> list = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the caller's list reference rather than a copy, so changes the caller makes to that
     * list appear at the next redraw.
     */
    public JianGuanAdapter(Context context,List<JianGuanListBean.ReturnDateBean> select_regist_list) {
        mContext = context;
        list = select_regist_list;
    }

    /**
     * Only swaps the list reference; rows redraw after notifyDataSetChanged is called on this
     * adapter.
     */
    public void setAdapterData(List<JianGuanListBean.ReturnDateBean> select_regist_list) {
        list = select_regist_list;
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
        // The position doubles as the id, so ids follow row order rather than the records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView = null;
        // A fresh row looks up its views once and stores them as the tag; a recycled row reads
        // them back from the tag instead of searching again.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jianguan_adapter_item,null);
            holdView = new HoldView();
            holdView.yeHu_jihua_xueshi = (TextView) convertView.findViewById(R.id.yeHu_jihua_xueshi);
            holdView.yeHu_name = (TextView) convertView.findViewById(R.id.yeHu_name);
            holdView.yeHu_person_sum = (TextView) convertView.findViewById(R.id.yeHu_person_sum);
            holdView.yeHu_sifinish_sum = (TextView) convertView.findViewById(R.id.yeHu_sifinish_sum);
            holdView.yeHu_nofinish_sum = (TextView) convertView.findViewById(R.id.yeHu_nofinish_sum);
            holdView.paiming = (TextView) convertView.findViewById(R.id.paiming);

            holdView.xieshi_ratio = (TextView) convertView.findViewById(R.id.xieshi_ratio);
            holdView.wancheng_ratio = (TextView) convertView.findViewById(R.id.wancheng_ratio);
            convertView.setTag(holdView);

        }else{
            holdView = (HoldView) convertView.getTag();
        }
        // Every field is set on each call, so a recycled row never keeps text from the record it
        // showed before.
        holdView.yeHu_name.setText(list.get(position).CompanyName);
        holdView.yeHu_jihua_xueshi.setText(list.get(position).Bashours);
        holdView.yeHu_person_sum.setText(list.get(position).stuNum);
        holdView.yeHu_sifinish_sum.setText(list.get(position).Finish);
        holdView.yeHu_nofinish_sum.setText(list.get(position).NoFinish);
        holdView.paiming.setText(list.get(position).ranking);

        holdView.xieshi_ratio.setText(list.get(position).hoursRatio);
        holdView.wancheng_ratio.setText(list.get(position).FinishRatio);
        return convertView;
    }

    class HoldView {
        TextView yeHu_name;
        TextView yeHu_jihua_xueshi;
        TextView yeHu_person_sum;
        TextView yeHu_sifinish_sum;
        TextView yeHu_nofinish_sum;
        TextView paiming;

        TextView xieshi_ratio;
        TextView wancheng_ratio;
    }
}
