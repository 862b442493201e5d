/*
 * Backs a list view with one row per ZheXianListBean.ReturnDateBean, copying six of the entry's
 * fields into six text views. Rows follow the recycled-view pattern: a new row inflates the layout
 * and caches its text views in a HoldView tag, and later calls only rebind text. The list is held
 * by reference, set by the constructor and replaceable through setAdapterData. getCount, getItem
 * and getView all index into it by position.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.modle.bean.ZheXianListBean;

import java.util.ArrayList;
import java.util.List;

public class ZheXianAdapter extends BaseAdapter {
    private Context mContext;
    private List<ZheXianListBean.ReturnDateBean> list = new ArrayList();



    public ZheXianAdapter(Context context, List<ZheXianListBean.ReturnDateBean> hours) {
        super();
        this.mContext = context;
        this.list = hours;
    }

    /**
     * Replaces the list reference; getCount and getView read the new list the next time the list
     * view asks for rows.
     */
    public void setAdapterData(List<ZheXianListBean.ReturnDateBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return  list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HoldView holdView = null;
        // Inflation and view lookups happen only for a new row; a recycled view already holds its
        // HoldView as its tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.zhexian_item, null);
            holdView = new HoldView();
            holdView.xuexi_mouth = (TextView) view.findViewById(R.id.xuexi_mouth);
            holdView.jihua_imte = (TextView) view.findViewById(R.id.jihua_imte);
            holdView.Finish_item_tv = (TextView) view.findViewById(R.id.Finish_item_tv);
            holdView.Nofinish_item_tv = (TextView) view.findViewById(R.id.Nofinish_item_tv);
            holdView.xuexiFinishRoat_tv = (TextView) view.findViewById(R.id.xuexiFinishRoat_tv);
            holdView.renyuan_Roat_tv = (TextView) view.findViewById(R.id.renyuan_Roat_tv);
            view.setTag(holdView);
        } else {
            holdView = (HoldView) view.getTag();
        }
        // Every text view is rebound on each call, so a recycled row never keeps text from the
        // entry it showed before.
        holdView.xuexi_mouth.setText(list.get(i).StudyMonth);
        holdView.jihua_imte.setText(list.get(i).basicshours);
        holdView.Finish_item_tv.setText(list.get(i).Finish);
        holdView.Nofinish_item_tv.setText(list.get(i).NoFinish);
        holdView.xuexiFinishRoat_tv.setText(list.get(i).hoursRatio);
        holdView.renyuan_Roat_tv.setText(list.get(i).FinishRatio);
        return view;
    }

    /**
     * Holds one row's six text views, found once when the row is inflated.
     */
    class HoldView {
        TextView xuexi_mouth;
        TextView jihua_imte;
        TextView Finish_item_tv;
        TextView Nofinish_item_tv;
        TextView xuexiFinishRoat_tv;//学习时长完成率百分比
        TextView renyuan_Roat_tv;//人员完成率百分比
    }

}
