/*
 * Renders order records in a RecyclerView. Each row shows the title, order number, creation time,
 * payment method, amount, source and an optional affiliation line, plus a status label whose
 * colour is chosen by setState. setNewData clears the previously held list unless it is null or
 * the same list, keeps the new one by reference and redraws all rows.
 */
package com.evdelia.newFdUI.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.newFdUI.bean.OrderNewBean;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter {
    private List<OrderNewBean.ReturnDateBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListeners;

    public OrderItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setNewData(List<OrderNewBean.ReturnDateBean> mList) {
        if (this.mList != null && this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.aa_item_order, viewGroup, false));
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        OrderNewBean.ReturnDateBean mItemTypeBean = mList.get(position);
        viewHolder.tv_title.setText(mItemTypeBean.getTitle());
        viewHolder.tv_orderno.setText(mItemTypeBean.getNumber());
        viewHolder.tv_timeor.setText(mItemTypeBean.getCreate_time());
        // A from value of 1 selects the first payment label; every other value, including 0 or
        // unknown codes, shows the second.
        viewHolder.tv_paytype.setText("支付方式：" + (mItemTypeBean.getFrom() == 1 ? "微信" : "支付宝"));
        // The amount is appended as is after the currency sign, so its own string form decides the
        // digits shown; for example, 12.5 appears as "¥ 12.5".
        viewHolder.tv_paynum.setText("¥ " + (mItemTypeBean.getMoney()));

        viewHolder.tv_source.setText("来源：" + mItemTypeBean.getFromName());
        // A null source name shows a dash in place of the text "null" that the concatenation above
        // would have produced.
        if (mItemTypeBean.getFromName() == null) {
            viewHolder.tv_source.setText("来源：--");
        } else {
            // Holders are reused, so visibility is restored here for rows that have a source name.
            viewHolder.tv_source.setVisibility(View.VISIBLE);
            viewHolder.tv_source.setText("来源：" + mItemTypeBean.getFromName());
        }
        viewHolder.tv_address1.setVisibility(View.GONE);
        // Visibility is set in both branches, so a holder reused from a row with a different null
        // state still shows or hides the line correctly.
        if (mItemTypeBean.getNationName() == null) {
            viewHolder.tv_address.setVisibility(View.GONE);
        } else {
            viewHolder.tv_address.setVisibility(View.VISIBLE);
            viewHolder.tv_address.setText("所属：" + mItemTypeBean.getNationName());
        }
        // The status code only chooses the colour; the text shown is whatever getStatesName
        // returns.
        setState(viewHolder.tv_paystate, mItemTypeBean.getStatus(), mItemTypeBean.getStatesName());

    }

    /**
     * Codes 0 and 1 share a colour, while 2, 3 and 4 each get their own. In every matched case the
     * label text is the given name; any other code leaves the view's text and colour as they were.
     */
    private void setState(TextView tv_state, int state, String StatesName) {
        if (state == 0) {
            tv_state.setText(StatesName);
            tv_state.setTextColor(Color.parseColor("#6DA0F3"));
        } else if (state == 1) {
            tv_state.setText(StatesName);
            tv_state.setTextColor(Color.parseColor("#6DA0F3"));
        } else if (state == 2) {
            tv_state.setText(StatesName);
            tv_state.setTextColor(Color.parseColor("#FD4A04"));
        } else if (state == 3) {
            tv_state.setText(StatesName);
            tv_state.setTextColor(Color.parseColor("#999999"));
        } else if (state == 4) {
            tv_state.setText(StatesName);
            tv_state.setTextColor(Color.parseColor("#386FE9"));
        }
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
        void onItemClick(View v, ViewName viewName, int position);
    }

    public enum ViewName {
        ITEM,
        ITEM_NAME,
    }


    /**
     * Finds all nine text views once per inflated layout so that binding only sets values.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_title, tv_orderno, tv_timeor, tv_paytype, tv_address, tv_address1, tv_source, tv_paystate, tv_paynum;

        public ViewHolder(View view) {
            super(view);
            tv_paynum = (TextView) view.findViewById(R.id.tv_paynum);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_orderno = (TextView) view.findViewById(R.id.tv_orderno);
            tv_timeor = (TextView) view.findViewById(R.id.tv_timeor);
            tv_paytype = (TextView) view.findViewById(R.id.tv_paytype);
            tv_paystate = (TextView) view.findViewById(R.id.tv_paystate);
            tv_address = view.findViewById(R.id.tv_address);
            tv_address1 = view.findViewById(R.id.tv_address1);
            tv_source = view.findViewById(R.id.tv_source);

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListeners != null) {
                int position = (int) itemView.getTag();
            }
        }
    }
}
