/*
 * Lists the TypeTwo children of one group inside a row of LoginRegisterItemAdapter. The parent
 * passes the group's soser as mtype when it builds this adapter. Tapping a child first tells an
 * optional OnItemClickListener, with the position taken from the view tag. It then hands mtype and
 * the child's soser to the DialogRegister and closes the dialog.
 */
package com.evdelia.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.register.view.DialogRegister;

import java.util.ArrayList;
import java.util.List;

public class LoginRegisterItemItemAdapter extends RecyclerView.Adapter {
    private List<TypeIndustryBean.TypeTwo> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Soser of the parent group, sent as the first argument to btnPickByTaxi for every child in
     * this list.
     */
    private int mtype;
    private DialogRegister mDialogRegister;

    public enum ViewName {
        ITEM, ITEM_NAME
    }

    public void setNewData(List<TypeIndustryBean.TypeTwo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public LoginRegisterItemItemAdapter(int mtype, Context context, DialogRegister mDialogRegister) {
        this.mtype = mtype;
        mContext = context;
        this.mDialogRegister = mDialogRegister;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.aa_login_dialong_item_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TypeIndustryBean.TypeTwo typeTwo = mList.get(position);
        viewHolder.tv_title.setText(typeTwo.getTitle());
        //item内容点击事件
        viewHolder.btn_content.setOnClickListener(view -> {
            viewHolder.onClick(view);
            mDialogRegister.btnPickByTaxi(mtype, typeTwo.getSoser());
            mDialogRegister.cancel();
        });
        // Read back and cast to int in onClick, so it must be set before any tap.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list from setNewData shows no rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title;
        RelativeLayout btn_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            btn_content = itemView.findViewById(R.id.btn_content);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListeners != null) {
                int position = (int) itemView.getTag();
                if (view.getId() == R.id.btn_content) {
                    mOnItemClickListeners.onItemClick(itemView, ViewName.ITEM_NAME, position);
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);
    }

    private OnItemClickListener mOnItemClickListeners;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListeners = listener;
    }
}
