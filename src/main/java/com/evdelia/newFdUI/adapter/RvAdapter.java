/*
 * Shows company names from a list of company records as tappable rows and forwards taps and long
 * presses to a listener the caller sets. The adapter keeps the caller's list itself, not a copy,
 * and setNewData swaps that reference and redraws every row. Each bind wires the row's click to
 * report the position with its record, and its long press to report only the position.
 */
package com.evdelia.newFdUI.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.modle.bean.GetQiYeLieBiaoBean;

import java.util.List;

public class RvAdapter extends RecyclerView.Adapter<RvAdapter.MyViewHolder> {
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must be
     * non-null before the adapter is attached.
     */
    private List<GetQiYeLieBiaoBean.ReturnDateBean> list;
    private MyClickListener myClickListener;

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public RvAdapter(List<GetQiYeLieBiaoBean.ReturnDateBean> list) {
        this.list = list;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Swaps the reference and triggers a full rebind, which also refreshes the positions captured
     * by the click handlers.
     */
    public void setNewData(List<GetQiYeLieBiaoBean.ReturnDateBean> companyList) {
        this.list = companyList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iteam_vehiclesearch, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Views are looked up on every bind because MyViewHolder caches no fields.
        RelativeLayout oclick = holder.itemView.findViewById(R.id.rl_item_oclick);
        TextView tv = holder.itemView.findViewById(R.id.rv_text);
        tv.setText(list.get(position).getCompanyName());

        // The listener is called without a null check, so setMyClickListener must run before the
        // first tap. The position is the one captured at bind time.
        oclick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //使用接口传递item点击事件
                myClickListener.setOnClickListener(position,list.get(position));
            }
        });
        oclick.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                myClickListener.setOnLongClickListener(position);
                // Returning false leaves the long press unconsumed, so the view may still deliver
                // a normal click when the finger lifts.
                return false;
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //为item设置监听接口
    public interface MyClickListener {
        void setOnClickListener(int position,GetQiYeLieBiaoBean.ReturnDateBean returnDateBean);

        void setOnLongClickListener(int position);
    }
}
