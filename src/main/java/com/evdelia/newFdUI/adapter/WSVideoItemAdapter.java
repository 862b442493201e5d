/*
 * Lists public videos as cards showing a duration label, a title and a cover image, and opens a
 * course detail screen for the tapped video. The caller's list is held by reference through
 * setNewData, so the adapter shows that list's current contents each time it is notified. A tap
 * first gives the registered listener, if there is one, the row position. It then starts
 * CourseDetailsActivity with the tapped bean as an extra.
 */
package com.evdelia.newFdUI.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdelia.R;
import com.evdelia.newFdUI.acitivity.CourseDetailsActivity;
import com.evdelia.newFdUI.bean.PublicVideoItmeBean;
import com.evdelia.newFdUI.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共维视频
 */
public class WSVideoItemAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and may be null after setNewData(null); getItemCount covers that case.
     */
    private List<PublicVideoItmeBean> mList;
    private Context mContext;
    private WSVideoItemAdapter.OnItemClickListener mOnItemClickListeners;


    public WSVideoItemAdapter(Context context) {
        mList = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * The clear() empties a previously held list other than the one passed in, and the new one is held by reference. A null
     * list shows as zero rows.
     */
    public void setNewData(List<PublicVideoItmeBean> list) {
        // The same-list check stops a caller that passes back its own list, for example after
        // adding rows, from having it emptied; a different old list is cleared, which also empties
        // it for anyone else holding it.
        if (this.mList != null && this.mList != list) this.mList.clear();
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.aa_item_weivideo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        // Because the list is shared, the caller must call setNewData or a notify method after
        // changing it so that positions stay below its size.
        final PublicVideoItmeBean mItemTypeBean = mList.get(position);
        viewholder.tv_show.setText(mItemTypeBean.getDataduration());
        viewholder.tv_title.setText(mItemTypeBean.getTitle());
        // Only error is set, so a null image path also ends on aa_img_err.
        Glide.with(mContext).load(mItemTypeBean.getImagePath()).error(R.drawable.aa_img_err).transform(new GlideRoundTransform(mContext, 20)).into(viewholder.iv_home_videobg);
        // Replaced on every bind so it captures this row's bean; it lets the holder forward the
        // tap first, then opens the details screen whether or not a listener is registered.
        viewholder.btn_content.setOnClickListener(view -> {
            viewholder.onClick(view);
            //跳转到课程详情页面
            Intent intent=new Intent(mContext, CourseDetailsActivity.class);
            // This putExtra overload needs the bean to be Serializable or Parcelable.
            intent.putExtra("PublicVideoBean",mItemTypeBean);
            mContext.startActivity(intent);
        });
        // The tag the holder's onClick reads; it is set during bind, before any tap can happen.
        viewholder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        // The null guard is needed here because setNewData can store null; zero rows means no bind
        // calls.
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
        void onItemClick(View view, WSVideoItemAdapter.ViewName viewName, int id);
    }

    /**
     * 设置点击事件方法
     */
    public void setOnItemClickListener(WSVideoItemAdapter.OnItemClickListener onItemClickListener) {
        // Optional: with no listener, taps still open the details screen.
        mOnItemClickListeners = onItemClickListener;
    }

    /**
     * 继承RecyclerView类，自定义ViewHolder
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_show;
        TextView tv_title;
        ImageView iv_home_videobg;
        RelativeLayout btn_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_show = itemView.findViewById(R.id.tv_videotime);
            tv_title = itemView.findViewById(R.id.tv_videotitle);
            iv_home_videobg = itemView.findViewById(R.id.iv_home_videobg);
            // FIT_XY stretches the cover to the view's bounds, ignoring its aspect ratio.
            iv_home_videobg.setScaleType(ImageView.ScaleType.FIT_XY);
            // Its listener is attached in onBindViewHolder, not here.
            btn_content = itemView.findViewById(R.id.btn_content);

        }


        @Override
        public void onClick(View view) {
            if (mOnItemClickListeners != null) {
                // Reads the position tag set in onBindViewHolder.
                int position = (int) itemView.getTag();
                // This tests the clicked view's id.
                if (view.getId() == R.id.btn_content) {
                    // Passes itemView, not the tapped view, with ITEM_NAME and the position.
                    mOnItemClickListeners.onItemClick(itemView, WSVideoItemAdapter.ViewName.ITEM_NAME, position);
                }
            }
        }
    }

}
