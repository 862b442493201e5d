/*
 * Displays message items as plain rows of content text and date, with no click handling.
 * setNewData keeps the given list by reference and triggers a full rebind, and a null list shows
 * zero rows.
 */
package com.evdelia.newFdUI.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.modle.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class NotificationItemAdapter extends RecyclerView.Adapter {
    /**
     * The initial empty list lets RecyclerView get a count of 0 before setNewData is first called.
     */
    private List<MessageBean.MessageitemBean> mList = new ArrayList<>();
    private Context mContext;

    public NotificationItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setNewData(List<MessageBean.MessageitemBean> mList) {
        // Kept by reference, so changes the caller makes to this list only appear on screen after
        // another notify call.
        this.mList = mList;
        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notification, viewGroup, false));
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The position is always below getItemCount, which reads this same list.
        MessageBean.MessageitemBean mItemTypeBean = mList.get(position);
        viewHolder.tv_content.setText(mItemTypeBean.getNcontent());
        viewHolder.tv_date.setText(mItemTypeBean.getCdateStr());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public enum ViewName {
        ITEM,
        ITEM_NAME,
    }


    /**
     * Finds the two text views once per inflated row so that binding only sets their text.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content, tv_date;

        public ViewHolder(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_date = (TextView) view.findViewById(R.id.tv_date);

        }

    }
}
