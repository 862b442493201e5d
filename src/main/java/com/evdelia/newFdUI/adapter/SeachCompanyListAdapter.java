/*
 * Shows company names as tappable rows and hands the tapped company record to a listener.
 * setNewData copies the given records into the adapter's own list and redraws all rows. Each bind
 * sets the company name and wires the row's click to that row's record.
 */
package com.evdelia.newFdUI.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.modle.bean.GetQiYeLieBiaoBean;

import java.util.ArrayList;
import java.util.List;

public class SeachCompanyListAdapter extends RecyclerView.Adapter {

    private OnItemClickListener mOnItemClickListeners;
    /**
     * Owned by the adapter and never reassigned, so later changes to the caller's list leave the
     * rows unchanged.
     */
    private List<GetQiYeLieBiaoBean.ReturnDateBean> mList = new ArrayList<>();
    private Context mContext;

    public SeachCompanyListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies rather than keeps the argument, and an empty list clears all rows.
     */
    public void setNewData(List<GetQiYeLieBiaoBean.ReturnDateBean> shengFenItemBeanList) {
        mList.clear();
        mList.addAll(shengFenItemBeanList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.iteam_vehiclesearch, parent, false));
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        SeachCompanyListAdapter.ViewHolder holder = (SeachCompanyListAdapter.ViewHolder) holder1;
        GetQiYeLieBiaoBean.ReturnDateBean itemTypeBean = mList.get(position);
        holder.tv_title.setText(itemTypeBean.getCompanyName());
        // The listener is called without a null check, so setOnItemClickListener must run before
        // any tap. The record is captured per bind, so each tap reports the company shown in that
        // row.
        holder.btn_content.setOnClickListener(view -> mOnItemClickListeners.onItemClick(itemTypeBean));
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListeners = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(GetQiYeLieBiaoBean.ReturnDateBean shengFenItemBean);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout btn_content;
        TextView tv_title;


        public ViewHolder(View itemView) {
            super(itemView);
            // Uses the same row layout and view ids as RvAdapter.
            btn_content = itemView.findViewById(R.id.rl_item_oclick);
            tv_title = itemView.findViewById(R.id.rv_text);
        }
    }

    public enum ViewName {
        ITEM,
        ITEM_NAME
    }
}
