/*
 * Shows notification messages in a RecyclerView, each row with content, title and date text plus a
 * details view. setNewData stores a copy of the given list and redraws every row. Binding attaches
 * a fresh handler to the details view of each row; the handler passes the row's current item in a
 * Bundle and starts NotificationDetailsActivity.
 */
package com.evdelia.newFdUI.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.modle.MessageBean;
import com.evdelia.newFdUI.acitivity.NotificationDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty; setNewData replaces it with a copy of the given list, or with null when given
     * null.
     */
    private List<MessageBean.MessageitemBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListeners;

    public NotificationAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * clear() empties the previously held list, then a copy of the new one is kept.
     */
    public void setNewData(List<MessageBean.MessageitemBean> mList) {
        this.mList.clear();
        // Because of the copy, later changes to the caller's list do not reach the adapter until
        // setNewData is called again.
        this.mList = mList == null ? null : new ArrayList<>(mList);
        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_notification, viewGroup, false));
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MessageBean.MessageitemBean mItemTypeBean = mList.get(position);
        viewHolder.tv_content.setText(mItemTypeBean.getNcontent());
        viewHolder.tv_title.setText(mItemTypeBean.getNtitle());
        viewHolder.tv_time.setText(mItemTypeBean.getCdateStr());
        // Recreated on each bind so a reused holder captures the item at its current position, not
        // one it showed earlier.
        viewHolder.tv_details.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The whole message object goes into the extras under the key "info"; putSerializable
            // only accepts it because MessageitemBean is Serializable.
            bundle.putSerializable("info", mItemTypeBean);//传递一个对象
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(mContext, NotificationDetailsActivity.class);
            mContext.startActivity(intent);
        });
        viewHolder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        // Returns 0 when setNewData was given null.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListeners = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public enum ViewName {
        ITEM,
        ITEM_NAME,
    }


    /**
     * Caches the four text views per inflated layout; clicks come from the listener set in
     * onBindViewHolder, not from the holder itself.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content, tv_title, tv_time, tv_details;

        public ViewHolder(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_details = (TextView) view.findViewById(R.id.tv_details);

        }

    }
}
