/*
 * Renders payment rows from two bean types sharing one row layout, chosen by the type field: 1 for
 * pay records showing months bought, 2 for pay details showing the study month. Each text goes
 * through setDataTv, which also applies the grey font color on every bind.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.modle.bean.CostBean;

import java.util.List;

public class CostAdatper extends SuperBaseAdapter {


    /**
     * Must match the items in the list before rows are bound: type 1 expects PayRecordBean items,
     * type 2 PayDetailBean, and a mismatch throws ClassCastException. Any other value binds
     * nothing, so recycled rows keep their old text.
     */
    private int type=1;
    private Context context;

    public CostAdatper(Context context, List listList) {
        super(context, listList);
        this.context=context;
    }



    public void setType(int position){
         type=position;
    }

    @Override
    public void setItemData(Object object, Object holdView, int pos) {
        CostHoldView holderView = (CostHoldView) holdView;
        if(type==1){
            CostBean.ReturnDateBean.PayRecordBean racordListBean  =(CostBean.ReturnDateBean.PayRecordBean)object;
            // Every "T" in AddTime becomes a space, so "dateTtime" shows as "date time"; a null
            // time shows the placeholder text.
            setDataTv(holderView.time_tv,racordListBean.AddTime==null?"暂无数据":racordListBean.AddTime.replace("T"," "));
            // A month count of 0 shows the placeholder; 3 shows "3个月".
            setDataTv(holderView.user_tv,racordListBean.LearnMonthNum!=0?racordListBean.LearnMonthNum+"个月":"暂无数据");
        }else  if(type==2){
            CostBean.ReturnDateBean.PayDetailBean racordListBean  =(CostBean.ReturnDateBean.PayDetailBean)object;
            setDataTv(holderView.time_tv,racordListBean.AddTime==null?"暂无数据":racordListBean.AddTime.replace("T"," "));
            // A null StudyMonth shows the placeholder; otherwise its value is followed by 月.
            setDataTv(holderView.user_tv,racordListBean.StudyMonth!=null?racordListBean.StudyMonth+"月":"暂无数据");
        }
    }

    private void setDataTv(TextView textView, String data) {
        textView.setText(data);
        textView.setTextColor(context.getResources().getColor(R.color.font_gray_two2));
    }

    @Override
    public Object getViewHolder(View convertView) {
        return new CostHoldView(convertView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.cost_tiem_xml;
    }

    private  class CostHoldView {
        private View rootView;
        private LinearLayout cost_item_ll;
        private TextView time_tv;
        private TextView user_tv;

        public CostHoldView(View convertView) {
            rootView=convertView;
            time_tv=(TextView)convertView.findViewById(R.id.play_time);
            user_tv=(TextView)convertView.findViewById(R.id.play_mouth);
            cost_item_ll=(LinearLayout) convertView.findViewById(R.id.cost_item_ll);

        }
    }
}
