/*
 * Shows course video entries in a RecyclerView. setNewData swaps in the item list and forces a
 * full rebind, onCreateViewHolder inflates one row layout per holder, and onBindViewHolder fills
 * each row from the item at that position: its texts, cover image, state icon and progress label.
 * Each bind also stores the row's position in its tag. The holder's click handler reads that tag
 * back before it may hand the click to the listener set through setOnItemClickListener, so a
 * listener registered after binding still receives later clicks.
 */
package com.evdelia.newFdUI.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.evdelia.R;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.newFdUI.bean.KeJianItemBean;
import com.evdelia.newFdUI.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class LearningVideoItemAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives; setNewData may
     * later replace it with the caller's own list or with null.
     */
    private List<KeJianItemBean.ReturnDateBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListeners;

    public LearningVideoItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setNewData(List<KeJianItemBean.ReturnDateBean> mList) {
        // clear() empties the list held before unless it is null or the same list, then the new
        // list is kept by reference, not copied.
        if (this.mList != null && this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        // A full refresh, so every visible row is rebound from the new list no matter how many
        // items actually changed.
        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.aa_item_video_learning, viewGroup, false));
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // RecyclerView only asks for positions below getItemCount, which reads this same list, so
        // the index is in range.
        KeJianItemBean.ReturnDateBean mItemTypeBean = mList.get(position);
        viewHolder.tv_show.setText(mItemTypeBean.getDataduration());//课程时长
        viewHolder.tv_title.setText(mItemTypeBean.getTitle());//课程名称
        viewHolder.tv_videoneirong.setText(mItemTypeBean.getDescription());//课程描述
        // Rewritten on every bind because holders are reused for other positions; the click
        // handler relies on it to know which item the row currently shows.
        viewHolder.itemView.setTag(position);
        // The error drawable replaces the cover when loading getImagePath fails; Glide drops any
        // earlier load aimed at the same reused ImageView, so an old image does not land on a new
        // row.
        Glide.with(mContext)
                .load(mItemTypeBean.getImagePath())
                .error(R.drawable.aa_img_err)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 0)})
                .into(viewHolder.iv_home_videobg);

        // A studyType of 0 picks one state icon; every other value, including unexpected ones,
        // gets the other icon.
        if (mItemTypeBean.getStudyType() == 0) {
            viewHolder.iv_video_state.setBackgroundResource(R.drawable.icon_item_video_bx);
        } else {
            viewHolder.iv_video_state.setBackgroundResource(R.drawable.icon_item_video_xx);
        }
        double time, time_show;
        // If either time string is empty, both values become 0, which sends an unfinished item to
        // the not-studied label below. Otherwise both strings must parse as numbers, because
        // Double.valueOf throws on text such as "abc".
        if (mItemTypeBean.getCurrTime().isEmpty() || mItemTypeBean.getCurrTime().equals("") || mItemTypeBean.getPlayTime().isEmpty() || mItemTypeBean.getPlayTime().equals("")) {
            time = 0.00;
            time_show = 0.00;
        } else {
            time = Double.valueOf(mItemTypeBean.getCurrTime());
            time_show = Double.valueOf(mItemTypeBean.getPlayTime());
        }
        // A finished flag of "1" takes priority over any progress values; any other value,
        // including null, falls through to the time check.
        if ("1".equals(mItemTypeBean.getIs_finish())) {//判断是否已学习
            viewHolder.tv_videostate.setText("已学习");//赋值
            viewHolder.tv_videostate.setTextColor(Color.parseColor("#6DA0F3"));
        } else {
            // Only a current time of exactly zero counts as not started; for example currTime
            // "0.5" still takes the progress branch.
            if (time == 0.00) {
                viewHolder.tv_videostate.setText("未学习");
                viewHolder.tv_videostate.setTextColor(Color.parseColor("#999999"));
            } else {
                viewHolder.tv_videostate.setTextColor(Color.parseColor("#999999"));
                // Both values are cut to whole ints before formatting. For example, currTime
                // "125.9" and playTime "600.4" pass 125 and 600 to the two getDataUtils helpers,
                // whose results are joined by a slash.
                viewHolder.tv_videostate.setText(getDataUtils.getFenZhong((int) time) + "/" + getDataUtils.secToSTime((int) time_show));
            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when setNewData was given null, so the list shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListeners = onItemClickListener;
    }

    /**
     * Receives the clicked view, a ViewName value and the adapter position read from the row's
     * tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, ViewName viewName, int position);
    }

    public enum ViewName {
        ITEM,
        ITEM_NAME,
    }


    /**
     * Finds the row's views once per inflated layout so that binding only sets values; btn_content
     * is the only view given a click listener, and that listener is this holder.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_title, tv_videoneirong, tv_videostate, tv_show;
        RelativeLayout btn_content;
        ImageView iv_home_videobg, iv_video_state;

        public ViewHolder(View view) {
            super(view);
            iv_video_state = view.findViewById(R.id.iv_video_state);
            tv_show = (TextView) view.findViewById(R.id.tv_videotime);
            tv_title = (TextView) view.findViewById(R.id.tv_videotitle);
            tv_videoneirong = (TextView) view.findViewById(R.id.tv_videoneirong);
            iv_home_videobg = (ImageView) view.findViewById(R.id.iv_videobg);
            tv_videostate = (TextView) view.findViewById(R.id.tv_videostate);
            iv_home_videobg.setScaleType(ImageView.ScaleType.FIT_XY);
            btn_content = (RelativeLayout) view.findViewById(R.id.btn_content);

            btn_content.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListeners != null) {
                // The tag holds the position saved by the most recent bind, so it matches the item
                // the row shows now.
                int position = (int) itemView.getTag();
                if (itemView.getId() == R.id.btn_content) {
                    mOnItemClickListeners.onItemClick(itemView, ViewName.ITEM_NAME, position);
                }
            }
        }
    }
}
