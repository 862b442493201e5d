/*
 * Binds training plan rows to cards whose look and tap action depend on whether the row is paid
 * for, and on a Type code that also picks the header image and is passed on to later screens. The
 * caller hands rows in through setNewData, which swaps in a copy and redraws. Tapping a paid card
 * starts a request through GetNeedwsControl. Its success callback then opens the personal-info
 * form, shows a review-pending toast, calls JumpIJKplayUtil, or opens the course list. Tapping an
 * unpaid card opens the order screen with the row id, type and price.
 */
package com.evdelia.newFdUI.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.ShowToast;
import com.evdelia.control.GetNeedwsControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.IsPerfectInfoBean;
import com.evdelia.newFdUI.acitivity.AddTypeNewActivity;
import com.evdelia.newFdUI.acitivity.VideoClassListActivity;
import com.evdelia.newFdUI.bean.TrainListBean;
import com.evdelia.newFdUI.utils.JumpIJKplayUtil;
import com.evdelia.pay.OrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的培训
 */
public class TrainItemAdapter extends RecyclerView.Adapter {

    /**
     * Rows being shown; never null, because the constructor and setNewData each assign a fresh
     * ArrayList owned by this adapter.
     */
    private List<TrainListBean.ReturnDateBean> mList;
    private Context mContext;
    /**
     * Set through setOnItemClickListener and read only by ViewHolder.onClick.
     */
    private OnItemClickListener mOnItemClickListeners;
    /**
     * Category code: 5 and 4 each pick their own header image and any other value picks a third;
     * it is also sent as a string extra to the order, course list and info screens.
     */
    private int Type;
    /**
     * Replaced by a new control on every tap of a paid row in getNeedws.
     */
    private GetNeedwsControl controls;

    public TrainItemAdapter(Context context, int Type) {
        mList = new ArrayList<>();
        this.mContext = context;
        this.Type = Type;
    }

    /**
     * The clear() empties the adapter's own copy of the previously held rows.
     * The new list is then copied, and a null list shows as zero rows.
     */
    public void setNewData(List<TrainListBean.ReturnDateBean> list, int Mytype) {
        this.mList.clear();
        this.mList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        this.Type = Mytype;
        // A full redraw, since the new rows may differ in count and content from the old ones.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.aa_item_courseware, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        // position indexes mList directly, so it must stay below getItemCount for the data
        // currently held.
        final TrainListBean.ReturnDateBean mItemTypeBean = mList.get(position);
        viewholder.tv_title.setText(mItemTypeBean.getTitle());
        viewholder.tv_neirong.setText(mItemTypeBean.getRemark());
        //购买按钮显示处理
        if (mItemTypeBean.getIsPay().equals("1")) {
            viewholder.bt_train.setText("去学习");
            viewholder.bt_train.setBackgroundResource(R.drawable.aa_ok_shapes);
            // The three values are printed as given with no arithmetic; for example mPer 40,
            // mNotLearn 12 and mBasicsLearn 30 give 学习进度：40%（12/30分钟）.
            viewholder.tv_classhour.setText("学习进度：" + mItemTypeBean.getmPer() + "%（" + mItemTypeBean.getmNotLearn() + "/" + mItemTypeBean.getmBasicsLearn() + "分钟）");
            viewholder.iv_train_show.setBackgroundResource(R.drawable.aa_train_ok);
            viewholder.tv_pricestatus.setText("已购买(有效期至" + mItemTypeBean.getExpDate() + ")");
            viewholder.tv_pricestatus.setTextColor(Color.parseColor("#B3E37F"));
        } else {
            viewholder.iv_train_show.setBackgroundResource(R.drawable.aa_train_rmn);
            viewholder.bt_train.setText("去购买");
            // Cleared because holders are recycled, and a paid row's progress text would otherwise
            // stay on this card.
            viewholder.tv_classhour.setText("");
            viewholder.bt_train.setBackgroundResource(R.drawable.aa_pay_shapes);
            // Unpaid rows show the money value as is, in the same view that paid rows use for the
            // expiry line.
            viewholder.tv_pricestatus.setText(mItemTypeBean.getMoney());
            viewholder.tv_pricestatus.setTextColor(Color.parseColor("#FFDF8D"));
        }
        //按钮点击交互
        viewholder.btn_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The paid check reads mList at the captured position, while both branches below
                // use the captured bean.
                if (mList.get(position).getIsPay().equals("1")) {//去学习
                    //判断是否需要填写个人信息
                    getNeedws(mItemTypeBean);

                } else {//去购买
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    intent.putExtra("GOODSID", mItemTypeBean.getId());
                    // Type goes out as a string, for example 5 becomes "5".
                    intent.putExtra("GOODSTYPE", "" + Type);
                    intent.putExtra("money", mItemTypeBean.getMoney());
                    mContext.startActivity(intent);
                }
            }
        });
        //图片展示处理
        if (5 == Type) {
            viewholder.imageView.setBackgroundResource(R.drawable.a_title_czc);
        } else if (4 == Type) {
            viewholder.imageView.setBackgroundResource(R.drawable.a_title_zx);
        } else {
            viewholder.imageView.setBackgroundResource(R.drawable.a_title_dlys);
        }
        // ViewHolder.onClick unboxes this tag to an int; it is reset on each bind so a recycled
        // holder reports its current row.
        viewholder.itemView.setTag(position);
    }

    /**
     * 个人信息填写判断
     */
    private void getNeedws(TrainListBean.ReturnDateBean mItemTypeBean) {
        // The result arrives in the BaseInfo callback, so the navigation below happens after
        // doRequest is called, not as its return value; the captured bean keeps the decision tied
        // to the row that was tapped.
        controls = new GetNeedwsControl(new BaseInfo() {
            @Override
            public void doRequestSuccess(String message, BaseBean basebean) {
                // The cast requires the control to deliver an IsPerfectInfoBean on success.
                IsPerfectInfoBean bean = (IsPerfectInfoBean) basebean;
                // When isReturnDate is true the tap goes to AddTypeNewActivity; when false the
                // status decides: 0 shows a toast, 2 calls ToPaiZhao with "2", and any other value
                // opens the course list.
                if (!bean.isReturnDate()) {
                    if (mItemTypeBean.getStatus() == 0) {
                        ShowToast.showToast(mContext.getApplicationContext(), "审核中,审核通过即可观看视频");
                    } else if (mItemTypeBean.getStatus() == 2) {
                        JumpIJKplayUtil.ToPaiZhao(mContext, "2");
                    } else {
                        //点击调整到课件课程列表
                        Intent intent = new Intent(mContext, VideoClassListActivity.class);
                        intent.putExtra("KEJIANJIHUA", mItemTypeBean.getYear());
                        intent.putExtra("TITLE", mItemTypeBean.getTitle());
                        intent.putExtra("CLASSTYPE", "" + Type);
                        // planeID carries the row id, the same id the buy branch sends as GOODSID.
                        intent.putExtra("planeID", mItemTypeBean.getId());
                        mContext.startActivity(intent);
                    }

                } else {//需要填写个人信息
                    //点击跳转到个人信息填写
                    Intent intent = new Intent(mContext, AddTypeNewActivity.class);
                    intent.putExtra("INDUSTRYTYPE", Type + "");
                    mContext.startActivity(intent);
                }
            }

            // A failed request does nothing here, with no toast and no navigation, so the tap has
            // no visible effect.
            @Override
            public void doRequestFall(String message, BaseBean basebean) {

            }
        }, mContext);
        controls.doRequest();
    }

    @Override
    public int getItemCount() {
        // With a count of zero RecyclerView makes no bind calls, so mList.get is never reached on
        // an empty list.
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
        void onItemClick(View view, ViewName viewName, int id);
    }

    /**
     * 设置点击事件方法
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; null turns forwarding off, since ViewHolder.onClick
        // checks for null first.
        mOnItemClickListeners = onItemClickListener;
    }

    /**
     * 继承RecyclerView类，自定义ViewHolder
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView tv_title;
        TextView tv_neirong;
        TextView tv_classhour;
        TextView bt_train;
        ImageView iv_train_show;
        TextView tv_pricestatus;


        /**
         * The tappable area whose listener onBindViewHolder sets.
         */
        LinearLayout btn_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // All views are looked up once here and reused on every bind of this holder.
            btn_content = itemView.findViewById(R.id.btn_content);
            imageView = itemView.findViewById(R.id.imageView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_neirong = itemView.findViewById(R.id.tv_neirong);
            tv_classhour = itemView.findViewById(R.id.tv_classhour);
            bt_train = itemView.findViewById(R.id.bt_train);
            iv_train_show = itemView.findViewById(R.id.iv_train_show);
            tv_pricestatus = itemView.findViewById(R.id.tv_pricestatus);

        }


        @Override
        public void onClick(View view) {
            if (mOnItemClickListeners != null) {
                // The tag set in onBindViewHolder gives the adapter position.
                int position = (int) itemView.getTag();
                if (itemView.getId() == R.id.btn_content) {
                    mOnItemClickListeners.onItemClick(itemView, TrainItemAdapter.ViewName.ITEM_NAME, position);
                }
            }
        }
    }
}
