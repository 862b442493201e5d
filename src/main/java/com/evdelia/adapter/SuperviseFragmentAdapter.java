/*
 * Shows JianGuanListBean1.ReturnDateBean rows as a ranked list of companies, each with a progress
 * bar for its hours ratio. setItemData fills a HoleView and gives its row a myOnClick that holds
 * the row position. A tap passes that position to the onItemClickLinttener set through
 * setOnItemClickListner. That listener must be registered before any row is tapped, because
 * myOnClick calls it without a check.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.modle.bean.JianGuanListBean1;
import com.evdelia.weidget.MyProgressBar;

import java.util.List;

public class SuperviseFragmentAdapter extends SuperBaseAdapter{

    private Context mContext;
    private onItemClickLinttener Linttener;
    public SuperviseFragmentAdapter(Context context, List dataList) {
        super(context, dataList);
        mContext=context;
    }

    @Override
    public void setItemData(Object item, Object holder, int position) {
        HoleView holdView= (HoleView) holder;
        JianGuanListBean1.ReturnDateBean bean= (JianGuanListBean1.ReturnDateBean) item;
        // Rank is the zero-based position plus one, so the first row shows 1.
        holdView.base_ranking.setText(String.valueOf(position+1));
        holdView.base_name.setText(bean.CompanyName);
        // hoursRatio is parsed as a decimal and truncated for the bar, so "87.5" sets progress 87
        // while the label shows "87.5%".
        Double aDouble = Double.valueOf(bean.hoursRatio);
        int a=aDouble.intValue();
        // INVISIBLE rather than GONE hides base_card while keeping its space in the row.
        holdView.base_card.setVisibility(View.INVISIBLE);
        holdView.base_bar.setProgress(a);
        String s = bean.hoursRatio;
        holdView.tv_progress.setText(s+"%");

        // A new myOnClick on each bind keeps the click position in step with the row after
        // recycling.
        holdView.supervisefragment_ll.setOnClickListener(new myOnClick(position));
    }

    public void setOnItemClickListner(onItemClickLinttener Linttener){
        this.Linttener=Linttener;
    }
    public interface onItemClickLinttener{
        void setOnItemClickListener(int position);
    }

    @Override
    public Object getViewHolder(View view) {
        return new HoleView(view);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.superviseframent_adapter;
    }

    class HoleView {


        MyProgressBar base_bar;
        TextView base_name;
        TextView base_ranking;
        TextView base_card;
        private LinearLayout supervisefragment_ll;
        TextView tv_progress;

        public HoleView(View view) {
            base_bar = (MyProgressBar) view.findViewById(R.id.base_bar);
            base_name = (TextView) view.findViewById(R.id.base_name);
            base_ranking = (TextView) view.findViewById(R.id.base_ranking);
            base_card = (TextView) view.findViewById(R.id.base_card);
            supervisefragment_ll = (LinearLayout) view.findViewById(R.id.supervisefragment_ll);
            tv_progress = (TextView) view.findViewById(R.id.tv_progress);


        }
    }
    class myOnClick implements android.view.View.OnClickListener{
        private int position;
        public myOnClick(int position){
            this.position=position;
        }
        @Override
        public void onClick(View view) {
            Linttener.setOnItemClickListener(position);


        }
    }
}
