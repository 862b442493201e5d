/*
 * Binds each HeGeZhengBean entry to a row that shows its profession name and study month. Each
 * row's text4 view calls xiazaiHttp on the hosting HeGeZhengActivity with that entry's id,
 * profession id and platform. The list given to the constructor or to setNewData is kept by
 * reference, and each replacement redraws all rows.
 */
package com.evdelia.newFdUI.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.modle.bean.HeGeZhengBean;
import com.evdelia.newFdUI.acitivity.HeGeZhengActivity;

import java.util.ArrayList;
import java.util.List;

public class NewHeGeZhengItemAdapter extends RecyclerView.Adapter {
    private List<HeGeZhengBean.ReturnDateBean> mList = new ArrayList<>();
    private Context mContext;

    /**
     * The given list is stored as is, so a null list makes getItemCount return 0 rather than fail.
     */
    public NewHeGeZhengItemAdapter(Context mContext, List<HeGeZhengBean.ReturnDateBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setNewData(List<HeGeZhengBean.ReturnDateBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hegezheng_new, viewGroup, false));
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        HeGeZhengBean.ReturnDateBean mItemTypeBean = mList.get(position);
        viewHolder.text1.setText(mItemTypeBean.getProfessionName());
        viewHolder.text2.setText(mItemTypeBean.getStudyMonth());
        // A new listener is set on every bind and replaces the one from the holder's previous
        // item, so a reused row always acts on its current entry. The cast requires the
        // constructor's Context to be a HeGeZhengActivity; any other context throws
        // ClassCastException when the view is tapped.
        viewHolder.text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HeGeZhengActivity) mContext).xiazaiHttp(mItemTypeBean.getId(),mItemTypeBean.getProfessionId(),mItemTypeBean.getPlatform());
            }
        });
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * Caches the three row text views, found once per inflated layout.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text1, text2, text4;

        public ViewHolder(View view) {
            super(view);
            text1 = (TextView) view.findViewById(R.id.text1);
            text2 = (TextView) view.findViewById(R.id.text2);
            text4= (TextView) view.findViewById(R.id.text4);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
