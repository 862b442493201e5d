package com.evdelia.newFdUI.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.newFdUI.bean.FileCoursewareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists file coursewares and marks each one read or unread. Taps go to the listener set through
 * setOnItemClickListener.
 */
public class LearningFileItemAdapter extends RecyclerView.Adapter {
    private List<FileCoursewareBean.ReturnDateBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListeners;

    public LearningFileItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setNewData(List<FileCoursewareBean.ReturnDateBean> mList) {
        // clear() empties the list held before, which is the list the previous caller passed in.
        // The new list is then kept by reference, not copied.
        this.mList.clear();
        this.mList = mList;
        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_file_learning, viewGroup, false));
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FileCoursewareBean.ReturnDateBean mItemTypeBean = mList.get(position);
        viewHolder.tv_title.setText(mItemTypeBean.getTitle());
        viewHolder.tv_videoneirong.setText(mItemTypeBean.getDescription());
        // The bound position is stored in the tag so the click handler can report which row was
        // tapped.
        viewHolder.itemView.setTag(position);
        // Only the exact string "1" counts as read; null or any other value shows the unread
        // state.
        if ("1".equals(mItemTypeBean.getIs_finish())) {//判断是否阅读
                viewHolder.tv_videostate.setText("");//赋值
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.z_suce);
                viewHolder.tv_videostate.setBackground(drawable);
                viewHolder.tv_title.setTextColor(Color.parseColor("#2ADA81"));
        } else {
            viewHolder.tv_videostate.setText("未阅读");
            viewHolder.tv_videostate.setTextColor(Color.parseColor("#999999"));
            // Each branch sets its own background, so a recycled row drops the read icon when it
            // is rebound as unread.
            Drawable drawable = mContext.getResources().getDrawable(R.color.transparent);
            viewHolder.tv_videostate.setBackground(drawable);
            viewHolder.tv_title.setTextColor(Color.parseColor("#333333"));
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListeners = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, ViewName viewName, int position);
    }

    public enum ViewName {
        ITEM,
        ITEM_NAME,
    }


    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_title, tv_videoneirong, tv_videostate;
        RelativeLayout btn_content;

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_videotitle);
            tv_videoneirong = (TextView) view.findViewById(R.id.tv_videoneirong);
            tv_videostate = (TextView) view.findViewById(R.id.tv_videostate);
            btn_content = (RelativeLayout) view.findViewById(R.id.btn_content);

            btn_content.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListeners != null) {
                // This is the position written into the tag during the last bind of this row.
                int position = (int) itemView.getTag();
                if (itemView.getId() == R.id.btn_content) {
                    mOnItemClickListeners.onItemClick(itemView, ViewName.ITEM_NAME, position);
                }
            }
        }
    }
}
