/*
 * Shows a two-level picker for a DialogRegister. Each row is a TypeOne group: its title plus a
 * nested RecyclerView of its TypeTwo children, filled by LoginRegisterItemItemAdapter. Tapping a
 * group header does one of two things. If the group has no children, it sends the group's soser to
 * the dialog and closes it. Otherwise it calls settype, which opens that group and folds the rest.
 * Which group is open is stored in each TypeOne's isshow flag and applied on rebind.
 */
package com.evdelia.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.register.view.DialogRegister;

import java.util.ArrayList;
import java.util.List;

public class LoginRegisterItemAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so counting and settype work before setNewData, which replaces the reference
     * with the caller's list.
     */
    private List<TypeIndustryBean.TypeOne> mList = new ArrayList<>();
    private Context mContext;
    private DialogRegister mDialogRegister;

    public enum ViewName {
        ITEM, ITEM_NAME
    }

    public void setNewData(List<TypeIndustryBean.TypeOne> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public LoginRegisterItemAdapter(Context context, DialogRegister mDialogRegister) {
        mContext = context;
        this.mDialogRegister = mDialogRegister;
    }

    /**
     * Marks only the row at index type as open (isshow false) and every other row folded. For
     * example, with five groups, settype(2) leaves only row 2's children visible, and calling it
     * again keeps row 2 open. An out-of-range index folds all rows.
     */
    public void settype(int type) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setIsshow(true);
            if (type == i) {
                mList.get(i).setIsshow(false);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.aa_login_dialong_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TypeIndustryBean.TypeOne typeOne = mList.get(position);
        viewHolder.tv_title.setText(typeOne.getTitle());
        // Builds a fresh layout manager and child adapter on every bind, keyed by this group's
        // soser, so a recycled holder never keeps another group's children.
        viewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        viewHolder.mLoginRegisterItemAdapter = new LoginRegisterItemItemAdapter(typeOne.getSoser(), mContext, mDialogRegister);
        viewHolder.mRecyclerView.setAdapter(viewHolder.mLoginRegisterItemAdapter);
        viewHolder.mLoginRegisterItemAdapter.setNewData(typeOne.getDataTwo());
        if (!typeOne.isshow()) {
            viewHolder.mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mRecyclerView.setVisibility(View.GONE);
        }
        //item内容点击事件
        viewHolder.btn_content.setOnClickListener(view -> {
            // getDataTwo turns null into an empty list, so a childless group is picked directly
            // with its soser and 10, and the dialog closes.
            if (typeOne.getDataTwo() == null || typeOne.getDataTwo().size() <= 0) {
                mDialogRegister.btnPickByTaxi(typeOne.getSoser(), 10);
                mDialogRegister.cancel();
            } else {
                settype(position);
            }
            viewHolder.onClick(view);
        });
        // onClick casts this tag to int, so it must be set on every bind.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title;
        LoginRegisterItemItemAdapter mLoginRegisterItemAdapter;
        RecyclerView mRecyclerView;
        RelativeLayout btn_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            btn_content = itemView.findViewById(R.id.btn_content);
            mRecyclerView = itemView.findViewById(R.id.rv_login_register_item);
            btn_content.setOnClickListener(this);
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
