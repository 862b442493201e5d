/*
 * Shows home-page video cards, each with a duration label, a title and a rounded thumbnail loaded
 * by Glide. setNewData keeps the caller's list and refreshes. Tapping a card passes the whole
 * PublicVideoItmeBean to CourseDetailsActivity as the "PublicVideoBean" extra. The optional
 * OnItemClickListener gets the position stored as the item view's tag.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.evdelia.R;
import com.evdelia.newFdUI.acitivity.CourseDetailsActivity;
import com.evdelia.newFdUI.bean.PublicVideoItmeBean;
import com.evdelia.newFdUI.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoItemAdapter extends RecyclerView.Adapter {
    private List<PublicVideoItmeBean> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListeners;
    private Context mContext;

    public HomeVideoItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list by reference; passing null is accepted because getItemCount treats
     * it as zero rows.
     */
    public void setNewData(List<PublicVideoItmeBean> mList) {
        this.mList = mList;

        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder_v = new HomeVideoItemAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.aa_item_homevideo, parent, false));
        return holder_v;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeVideoItemAdapter.ViewHolder holder1 = (HomeVideoItemAdapter.ViewHolder) holder;
        PublicVideoItmeBean mItemTypeBean = mList.get(position);
        holder1.tv_show.setText(mItemTypeBean.getDataduration());
        holder1.tv_title.setText(mItemTypeBean.getTitle());
        // The thumbnail is loaded from the image path, with aa_img_err shown if loading fails, and
        // GlideRoundTransform is applied with the value 20 before it goes into the view.
        Glide.with(mContext)
                .load(mItemTypeBean.getImagePath())
                .error(R.drawable.aa_img_err)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext,20)})
                .into(holder1.iv_home_videobg); //直接通过Url加载网络图片


        holder1.btn_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is stored as an Intent extra object, which compiles only if
                // PublicVideoItmeBean is Serializable or Parcelable.
                Intent intent=new Intent(mContext, CourseDetailsActivity.class);
                intent.putExtra("PublicVideoBean",mItemTypeBean);
                mContext.startActivity(intent);

            }
        });

        holder1.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(HomeVideoItemAdapter.OnItemClickListener mOnItemClickListeners) {
        this.mOnItemClickListeners = mOnItemClickListeners;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, HomeVideoItemAdapter.ViewName name, int position);
    }

    public enum ViewName {
        ITEM, ITEM_NAME
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_show;//时间展示
        TextView tv_title;//标题
        ImageView iv_home_videobg;
        RelativeLayout btn_content;

        public ViewHolder(View view) {
            super(view);
            tv_show = (TextView) view.findViewById(R.id.tv_videotime);
            tv_title = (TextView) view.findViewById(R.id.tv_videotitle);
            iv_home_videobg = (ImageView) view.findViewById(R.id.iv_home_videobg);
            // The scale type is set once when the holder is created, so every image later bound to
            // this view is stretched to fill it.
            iv_home_videobg.setScaleType(ImageView.ScaleType.FIT_XY);

            btn_content = (RelativeLayout) view.findViewById(R.id.btn_content);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListeners != null) {
                // Relies on the position tag set in onBindViewHolder, and forwards only when the
                // item view's id is btn_content.
                int position = (int) itemView.getTag();
                if (itemView.getId() == R.id.btn_content) {
                    mOnItemClickListeners.onItemClick(itemView, HomeVideoItemAdapter.ViewName.ITEM_NAME, position);
                }
            }

        }
    }

}
