/*
 * Shows a list of study plans, one row each, where every row has a learn button or a buy button
 * depending on whether the plan is paid. The caller's list and one shared ReturnDateBean arrive
 * together through setNewData. onBindViewHolder fills each row from its plan bean, and takes the
 * region, company and remark from the shared bean. The Type value picks the header image and the
 * discount wording, and the row's click handler uses it as well. Paid rows go through setData to
 * the video list or to a notice. Unpaid rows open OrderDetailsActivity, except when Type is 6.
 */
package com.evdelia.newFdUI.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.Utils.ShowToast;
import com.evdelia.control.GetNeedwsControl;
import com.evdelia.newFdUI.acitivity.VideoListNewActivity;
import com.evdelia.newFdUI.bean.TrainListBean;
import com.evdelia.newFdUI.utils.JumpIJKplayUtil;
import com.evdelia.pay.OrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class ContinuingItemAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount returns 0 and no row is bound until setNewData supplies data.
     */
    private List<TrainListBean.TbStudyPlansBean> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListeners;
    private Context mContext;
    /**
     * Course category code, used in four places: the header image (5, 4, 41, anything else), the
     * original-price text (4 shows 180, other values show 140), blocking online payment (6), and
     * the extras sent to the order and video screens.
     */
    private int Type;
    private String ISPAY = "1";

    /**
     * Shared by every row. It is null until setNewData runs, and onBindViewHolder calls its
     * getters without a null check, so setNewData must come before any row is bound.
     */
    private TrainListBean.ReturnDateBean returnDateBean;
    private GetNeedwsControl controls;

    public ContinuingItemAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.Type = type;
    }

    /**
     * When the caller passes a different list, the previous list object is emptied and the new
     * list is then kept by reference rather than copied. Later edits the caller makes to that list
     * show up here after the next refresh.
     */
    public void setNewData(List<TrainListBean.TbStudyPlansBean> mList, TrainListBean.ReturnDateBean returnDateBean, int type) {
        if (this.mList != mList) this.mList.clear();
        this.mList = mList;
        this.returnDateBean = returnDateBean;
        this.Type = type;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder_v = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.aa_item_courseware, parent, false));
        return holder_v;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        TrainListBean.TbStudyPlansBean bean = mList.get(position);
        holder1.tv_title.setText(bean.getTitle());
        holder1.tv_neirong.setText(returnDateBean.getRemark());

        // isPay must equal "1" for the row to count as paid; any other value takes the purchase
        // branch.
        if (bean.getIsPay().equals(ISPAY)) {
            //已经缴费的是播放
            holder1.bt_train.setText("去学习");
            holder1.bt_train.setBackgroundResource(R.drawable.aa_ok_shapes);
            // Builds the progress line from three bean values, e.g. mPer 40, mNotLearn 12 and
            // BasicsHours 30 give "学习进度：40%（12/30分钟）".
            holder1.tv_classhour.setText("学习进度：" + bean.getmPer() + "%（" + bean.getmNotLearn() + "/" + bean.getBasicsHours() + "分钟）");
            holder1.iv_train_show.setBackgroundResource(R.drawable.aa_train_ok);

            holder1.tv_pricestatus.setText("已购买(有效期至" + bean.getExpDate() + ")");
            holder1.tv_pricestatus.setTextColor(Color.parseColor("#B3E37F"));
            // The expiry text and the purchased icon are shown only when hvOrder is "1". A paid
            // row with any other hvOrder hides them, and its click shows the dialog instead of
            // opening videos.
            if (bean.getHvOrder().equals("1")) {
                holder1.tv_pricestatus.setVisibility(View.VISIBLE);
                holder1.iv_train_show.setVisibility(View.VISIBLE);
            } else {
                holder1.tv_pricestatus.setVisibility(View.GONE);
                holder1.iv_train_show.setVisibility(View.GONE);
            }
        } else {
            //未交缴费的是支付
            holder1.iv_train_show.setVisibility(View.GONE);
            holder1.tv_pricestatus.setVisibility(View.GONE);
            holder1.iv_train_show.setBackgroundResource(R.drawable.aa_train_rmn);
            holder1.bt_train.setText("去购买");
            holder1.bt_train.setBackgroundResource(R.drawable.aa_pay_shapes);
            holder1.tv_classhour.setText("");
            // With discountStatus 1 the old price is put in front of the current one, e.g. Type 4
            // and money "120" give "原价180现价120"; otherwise only the money string is shown.
            if (Type == 4) {
                if (bean.getDiscountStatus() == 1)//原价180
                    holder1.tv_pricestatus.setText("原价180现价" + bean.getMoney());
                else
                    holder1.tv_pricestatus.setText(bean.getMoney());
            } else if (Type == 5) {
                if (bean.getDiscountStatus() == 1)//原价140
                    holder1.tv_pricestatus.setText("原价140现价" + bean.getMoney());
                else
                    holder1.tv_pricestatus.setText(bean.getMoney());
            } else {
                if (bean.getDiscountStatus() == 1)//原价140
                    holder1.tv_pricestatus.setText("原价140现价" + bean.getMoney());
                else
                    holder1.tv_pricestatus.setText(bean.getMoney());
            }
            holder1.tv_pricestatus.setTextColor(Color.parseColor("#FFDF8D"));

        }
        // The listener captures both the adapter position and the bean from this bind. The paid
        // check reads the list again at that position, while the order extras come from the
        // captured bean.
        holder1.btn_content.setOnClickListener(view -> {
            //1 播放 0 支付
            if (mList.get(position).getIsPay().equals(ISPAY)) {
                if (mList.get(position).getHvOrder().equals("0")) {
                    showDialog();
                    return;
                } else {
                    setData(bean);
                }
            } else {
                // Type 6 rows only show a long toast saying payment must be made offline; no order
                // screen is opened.
                if (Type == 6) {//该类型不支持线上缴费
                    ((ViewHolder) holder).ll_money.setVisibility(View.GONE);
                    Toast.makeText(mContext, "暂不支持线上缴费 需线下缴费", Toast.LENGTH_LONG).show();
                } else {
                    ((ViewHolder) holder).ll_money.setVisibility(View.VISIBLE);
                    // The order screen receives the plan id, the Type code, the price string and
                    // the title.
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    intent.putExtra("GOODSID", bean.getId());
                    intent.putExtra("GOODSTYPE", Type);
                    intent.putExtra("money", bean.getMoney());
                    intent.putExtra("title", bean.getTitle());
                    mContext.startActivity(intent);
                }
            }
        });

        if (5 == Type) {
            holder1.imageView.setBackgroundResource(R.drawable.a_title_czc);
        } else if (4 == Type) {
            holder1.imageView.setBackgroundResource(R.drawable.a_title_zx);
        } else if (41 == Type) {
            holder1.imageView.setBackgroundResource(R.drawable.a_title_lianglei);
        } else {
            holder1.imageView.setBackgroundResource(R.drawable.a_title_dlys);
        }
        // A null nation name hides the region line entirely, so the "--" placeholder set just
        // before it is never visible.
        if (returnDateBean.getNationName() == null) {
            holder1.tv_address.setText("所属地区：--");
            holder1.tv_address.setVisibility(View.GONE);
        } else {
            holder1.tv_address.setText("所属地区：" + returnDateBean.getNationName());
            holder1.tv_address.setVisibility(View.VISIBLE);
        }

        if (returnDateBean.getCompanyName() == null) {
            holder1.tv_address1.setText("所属企业：--");
            holder1.tv_address1.setVisibility(View.GONE);
        } else {
            holder1.tv_address1.setText("所属企业：" + returnDateBean.getCompanyName());
            holder1.tv_address1.setVisibility(View.VISIBLE);
        }

        holder1.itemView.setTag(position);
        holder1.itemView.setTag(position);
    }

    /**
     * Handles clicks on paid rows that are already ordered. Status 0 shows an under-review toast,
     * status 2 hands off to JumpIJKplayUtil with "2", and every other status opens the video list
     * for the plan.
     */
    private void setData(TrainListBean.TbStudyPlansBean bean) {
        if (bean.getStatus() == 0) {
            ShowToast.showToast(mContext.getApplicationContext(), "审核中,审核通过即可观看视频");
        }else if(bean.getStatus()==2){
            JumpIJKplayUtil.ToPaiZhao(mContext,"2");
        }else  {
            Intent intent = new Intent(mContext, VideoListNewActivity.class);
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("KEJIANJIHUA", bean.getYear());
            // Type goes to the video list as a string, e.g. 4 becomes "4".
            intent.putExtra("CLASSTYPE", Type + "");
            intent.putExtra("planeID", bean.getId());
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListeners) {
        this.mOnItemClickListeners = mOnItemClickListeners;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ContinuingItemAdapter.ViewName name, int position);
    }

    public enum ViewName {
        ITEM, ITEM_NAME
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout btn_content;
        TextView tv_title;
        ImageView imageView;
        TextView tv_neirong;
        TextView tv_classhour;
        TextView bt_train;
        ImageView iv_train_show;
        TextView tv_pricestatus;
        TextView tv_address;
        TextView tv_address1;
        LinearLayout ll_money;

        public ViewHolder(View view) {
            super(view);
            btn_content = (LinearLayout) view .findViewById(R.id.btn_content);
            tv_title = (TextView) view .findViewById(R.id.tv_title);
            imageView = (ImageView) view .findViewById(R.id.imageView);
            tv_neirong= (TextView) view .findViewById(R.id.tv_neirong);
            tv_classhour= (TextView) view .findViewById(R.id.tv_classhour);
            bt_train= (TextView) view .findViewById(R.id.bt_train);
            iv_train_show= (ImageView) view .findViewById(R.id.iv_train_show);
            tv_pricestatus= (TextView) view .findViewById(R.id.tv_pricestatus);
            ll_money= (LinearLayout) view .findViewById(R.id.ll_money);
            tv_address = (TextView) view .findViewById(R.id.tv_address);
            tv_address1 = (TextView) view .findViewById(R.id.tv_address1);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListeners != null) {
                // Reads the position that onBindViewHolder stored as the item view's tag, and
                // forwards the click only when the item view's own id is btn_content.
                int position = (int) itemView.getTag();
                if (itemView.getId() == R.id.btn_content) {
                    mOnItemClickListeners.onItemClick(itemView, ViewName.ITEM_NAME, position);
                }
            }

        }
    }

    /**
     * Shows a title-less dialog built from dialog_logout. The content view is set twice, so only
     * the inflated layout remains. Only tv_sure is wired, and it just dismisses the dialog.
     */
    private void showDialog() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_logout, null);
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new EditText(mContext));
        dialog.setContentView(view);
        dialog.show();
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



    }



}
