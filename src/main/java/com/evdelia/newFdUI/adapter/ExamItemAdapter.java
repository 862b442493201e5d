/*
 * Shows the exam entries for study plans. Each row's button text and click behavior depend on the
 * pass state: 0 means not finished, 1 means ready to take, 2 means passed. The rows are copied
 * into the adapter's own list through setNewData, together with a tag that picks between a real
 * exam (1) and a mock one. Clicking a ready row opens a confirmation dialog, and its OK button
 * starts ExamActivity with the course source, the study plan id and that tag.
 */
package com.evdelia.newFdUI.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import anet.channel.util.StringUtils;

import com.evdelia.R;
import com.evdelia.Utils.ShowToast;
import com.evdelia.exam.ExamActivity;
import com.evdelia.newFdUI.bean.ExamListBean;

import java.util.ArrayList;
import java.util.List;

public class ExamItemAdapter extends RecyclerView.Adapter {
    private List<ExamListBean.ReturnExamListBean> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListeners;
    private Context mContext;
    /**
     * Picks the mode: 1 labels ready rows as an exam, and any other value labels them as a mock
     * test. The same value is forwarded to ExamActivity as "tag".
     */
    private int tag = 0;

    public ExamItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies the given rows into the adapter's own list, so later changes to the caller's list
     * have no effect until this is called again.
     */
    public void setNewData(List<ExamListBean.ReturnExamListBean> mList, int tag) {
        this.mList.clear();
        this.mList.addAll(mList);
        this.tag = tag;
        notifyDataSetChanged();
    }
    /**
     * Empties the list and refreshes, leaving the tag unchanged.
     */
    public void ClearData() {
        this.mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder_v = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.aa_item_exams, parent, false));
        return holder_v;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        ExamListBean.ReturnExamListBean bean = mList.get(position);
        holder1.tv_title.setText(bean.getTitle());

        // isBlank covers both null and blank values. Such rows clear the text the
        // view already shows.
        if (!StringUtils.isBlank(bean.getRemark()))
            holder1.tv_neirong.setText(bean.getRemark());
        else
            holder1.tv_neirong.setText("");

        if (!StringUtils.isBlank(bean.getNationName()))
            holder1.tv_address.setText(bean.getNationName());
        else
            holder1.tv_address.setText("");


        // Rows with pass state 0 and 1 share the same button drawable and differ only in text;
        // passed rows use the green-styled drawable.
        if (bean.getIspass() == 0) {
            holder1.bt_train.setText("未学完");
            holder1.bt_train.setBackgroundResource(R.drawable.aa_exam_shapes);
        } else if (bean.getIspass() == 1) {
            if (tag == 1) {
                holder1.bt_train.setText("参加考试");
            } else {
                holder1.bt_train.setText("参加模拟");
            }
            holder1.bt_train.setBackgroundResource(R.drawable.aa_exam_shapes);
        } else if (bean.getIspass() == 2) {
            holder1.bt_train.setText("已通过");
            holder1.bt_train.setBackgroundResource(R.drawable.aa_ok_shapes);
        }

        // Only state 1 leads anywhere; states 0 and 2 just show a toast explaining why no exam
        // starts.
        holder1.btn_content.setOnClickListener(view -> {
            //未学完
            if (bean.getIspass() == 0) {
                ShowToast.showToast(mContext.getApplicationContext(), "学完该计划课件才能进行考试");
            } else if (bean.getIspass() == 1) {
                //参加考试
                showDialog(bean.getSource(), bean.getStudyplanid() + "");
            } else if (bean.getIspass() == 2) {
                //已通过
                ShowToast.showToast(mContext.getApplicationContext(), "已通过无需再考");
            }
        });
        holder1.itemView.setTag(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName name, int position);
    }

    public enum ViewName {
        ITEM, ITEM_NAME
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * This holder's onClick forwards to the external listener using the position tag, but row taps
     * are actually handled by the lambda set on btn_content in onBindViewHolder.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout btn_content;
        TextView tv_title;//课程标题
        TextView tv_neirong;//内容提要
        TextView tv_address;//地区
        TextView bt_train;//状态

        public ViewHolder(View view) {
            super(view);
            btn_content = (RelativeLayout) view.findViewById(R.id.btn_content);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_neirong = (TextView) view.findViewById(R.id.tv_neirong);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            // The status label is looked up under the id bt_exam, not bt_train.
            bt_train = (TextView) view.findViewById(R.id.bt_exam);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListeners != null) {
                int position = (int) itemView.getTag();
                if (itemView.getId() == R.id.btn_content) {
                    mOnItemClickListeners.onItemClick(itemView, ViewName.ITEM_NAME, position);
                }
            }

        }
    }

    //进入考试
    private void showDialog(String courseId, String sturyId) {

        // The dialog cannot be dismissed with the back button or by touching outside it, so its
        // two buttons are the only ways to close it.
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_ksxz, null);
        Dialog dialog = new Dialog(mContext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        // The window attributes are changed after show(), fixing the width to 800 pixels and
        // letting the height follow the content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = 800;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view.findViewById(R.id.dialog_ok).setOnClickListener(view1 -> {
            dialog.dismiss();
            Intent intent = new Intent(mContext, ExamActivity.class);
            // ExamActivity receives type 0, the row's source as CourseID, the study plan id as a
            // string, and the adapter's current tag.
            intent.putExtra("type", 0);
            intent.putExtra("CourseID", courseId);
            intent.putExtra("STUDYPLANID", sturyId);
            intent.putExtra("tag", tag);
            mContext.startActivity(intent);
        });
        view.findViewById(R.id.dialog_on).setOnClickListener(view1 -> dialog.dismiss());

    }
}
