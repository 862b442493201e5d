/*
 * Shows the courseware entries of a course as a title and a cover image loaded with Glide, and
 * passes taps to a listener the caller registers. Rows come in through setNewData. Each bind tags
 * the card with its position, and the holder's click handler, registered once in its constructor,
 * reads that tag to tell the listener which row was tapped. This adapter starts no screen of its
 * own; what a tap does is left to the listener.
 */
package com.evdelia.newFdUI.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdelia.R;
import com.evdelia.newFdUI.bean.NewKeJianBean;
import com.evdelia.newFdUI.utils.GlideRoundTransform;
import com.evdelia.newFdUI.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频课件的课程列表
 */
public class VideoClassItemAdapter extends RecyclerView.Adapter {

    /**
     * Never null here, since the constructor and setNewData each assign a new ArrayList owned by
     * this adapter.
     */
    private List<NewKeJianBean.ReturnDateBean> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListeners;


    public VideoClassItemAdapter(Context context) {
        mList = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * The clear() empties the previously held copy, and the new list is copied, not kept by
     * reference. A null list shows as zero rows.
     */
    public void setNewData(List<NewKeJianBean.ReturnDateBean> list) {
        this.mList.clear();
        this.mList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.aa_item_video_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        // Binding fills only the title and image; the click handler was attached in the holder's
        // constructor, so it learns the row from the tag set below.
        final NewKeJianBean.ReturnDateBean mItemTypeBean = mList.get(position);
        viewholder.tv_title.setText(mItemTypeBean.getFilename());
        // fallback shows aa_img_err when the cover URL is null and error shows it when loading
        // fails; into() also cancels any earlier load into this recycled view.
        Glide.with(mContext).load(mItemTypeBean.getCoverphoto()).fallback(R.drawable.aa_img_err).error(R.drawable.aa_img_err).transform(new GlideRoundTransform(mContext, 0)).into(viewholder.img_file_bg);
        // Reset on each bind so a recycled holder reports its new position on tap.
        viewholder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        // A count of zero means RecyclerView makes no bind calls.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 定义枚举类，表示ViewHolder点击的View
     */
    public enum ViewName {
        ITEM,
        ITEM_NAME
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * @param view     点击的View
         * @param viewName 点击View的枚举 对应ViewHolder中自定义View的name
         * @param id       Item中的position，数据id
         */
        void onItemClick(View view, VideoClassItemAdapter.ViewName viewName, int id);
    }

    /**
     * 设置点击事件方法
     */
    public void setOnItemClickListener(VideoClassItemAdapter.OnItemClickListener onItemClickListener) {
        // Null turns forwarding off, because onClick checks the listener first.
        mOnItemClickListeners = onItemClickListener;
    }

    /**
     * 继承RecyclerView类，自定义ViewHolder
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        NiceImageView img_file_bg;
        TextView tv_title;
        RelativeLayout btn_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_file_bg = itemView.findViewById(R.id.img_file_bg);
            tv_title = itemView.findViewById(R.id.tv_videotitle);
            btn_content = itemView.findViewById(R.id.btn_content);
            // Attached once per holder; the row comes from the tag, not from a captured position,
            // so it stays right after recycling.
            btn_content.setOnClickListener(this::onClick);

        }


        @Override
        public void onClick(View view) {
            // Taps made while no listener is set are dropped.
            if (mOnItemClickListeners != null) {
                // Unboxes the Integer tag written in onBindViewHolder into the adapter position.
                int position = (int) itemView.getTag();
                if (itemView.getId() == R.id.btn_content) {
                    mOnItemClickListeners.onItemClick(itemView, VideoClassItemAdapter.ViewName.ITEM_NAME, position);
                }
            }
        }
    }
}
