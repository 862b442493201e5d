/*
 * Fills the rows of one exam group's list. Each row shows the entry's title, its remark and nation
 * name on two lines, and a button. The button's background and label depend on whether the group
 * title is "学习考试" and on the entry's ispass value (0, 1 or 2). Tapping the button shows a toast
 * for 0 or 2. For 1 it opens a confirm dialog whose OK button starts ExamActivity with the entry's
 * source, study plan id and a tag taken from the title. The title is fixed when the adapter is
 * built.
 */
package com.evdelia.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.ShowToast;
import com.evdelia.exam.ExamActivity;
import com.evdelia.newFdUI.bean.ExamListBean;

import java.util.ArrayList;
import java.util.List;

public class ExamChildAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The constructor replaces this empty list with the caller's list, so getCount and getView
     * read the caller's list object directly. That list must not be null.
     */
    private List<ExamListBean.ReturnExamListBean> list = new ArrayList<>();

    /**
     * Compared with "学习考试" to choose the button background, the label for ispass 1 and the tag
     * extra, so it must not be null.
     */
    private String title;

    public ExamChildAdapter(Context context, List<ExamListBean.ReturnExamListBean> list,String title) {
        mContext = context;
        this.list = list;
        this.title = title;
    }

    /**
     * Only swaps the list reference; the list view redraws once the caller calls
     * notifyDataSetChanged.
     */
    public void setAdapterData(List<ExamListBean.ReturnExamListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ExamListBean.ReturnExamListBean bean = list.get(position);
        HoldView holdView;
        // Inflates and looks up the child views only for a new row, then stores the holder in the
        // tag so that recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_child_exam, null);
            holdView = new HoldView();
            holdView.iv_icon = convertView.findViewById(R.id.iv_icon);
            holdView.tv_btn = convertView.findViewById(R.id.tv_btn);
            holdView.tv_name = convertView.findViewById(R.id.tv_name);
            holdView.tv_rem = convertView.findViewById(R.id.tv_rem);
            convertView.setTag(holdView);
        }
            // Read back from the tag in both cases, so a new row and a recycled row take the same
            // path below.
            holdView = (HoldView) convertView.getTag();

            holdView.tv_name.setText(bean.getTitle());
            // For example, remark "A" and nation name "B" give the two-line text "A\nB".
            String remark = bean.getRemark() + "\n" + bean.getNationName();
            holdView.tv_rem.setText(remark);

            if (title.equals("学习考试")) {
                holdView.tv_btn.setBackgroundResource(R.drawable.shape_exam_bg);
            }else {
                holdView.tv_btn.setBackgroundResource(R.drawable.aa_exams_bg1);
            }

            // An ispass value other than 0, 1 or 2 sets no text, so a recycled row keeps its
            // previous label.
            if (bean.getIspass() == 0) {
                holdView.tv_btn.setText("未学完");
            } else if (bean.getIspass() == 1) {
                if (title.equals("学习考试")) {
                    holdView.tv_btn.setText("参加考试");
                }else {
                    holdView.tv_btn.setText("开始答题");
                }
            } else if (bean.getIspass() == 2) {
                holdView.tv_btn.setText("已通过");
            }

            // Set again on every bind so the lambda captures this row's bean and not the one a
            // recycled view last showed.
            holdView.tv_btn.setOnClickListener((v) -> {
                if (bean.getIspass() == 0) {
                    ShowToast.showToast(mContext.getApplicationContext(), "学完该计划课件才能进行考试");
                } else if (bean.getIspass() == 1) {
                    // The source goes in as the course id, and the plan id is turned into a string
                    // by concatenation.
                    showDialog(bean.getSource(), bean.getStudyplanid() + "");
                }else if (bean.getIspass() == 2) {
                    ShowToast.showToast(mContext.getApplicationContext(), "已通过无需再考");
                }
            });
        return convertView;
    }

    /**
     * Builds a confirm dialog from dialog_ksxz; id becomes the CourseID extra and plan becomes the
     * STUDYPLANID extra.
     */
    private void showDialog(String id,String plan) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_ksxz, null);
        final Dialog dialog = new Dialog(mContext);
        // The dialog cannot be cancelled, so only its two buttons close it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉对话框title
        dialog.setContentView(view);
        dialog.show();
        // The window attributes are read and changed after show(): the width is fixed at 800
        // pixels and the height wraps the content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width= 800;
        dialog.getWindow().setAttributes(params);
        // A transparent window background lets the layout's own shape show at the edges.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Closes the dialog before starting the exam screen; type is always 0.
        view.findViewById(R.id.dialog_ok).setOnClickListener((v) -> {
            dialog.dismiss();
            Intent intent = new Intent(mContext, ExamActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("CourseID", id);
            intent.putExtra("STUDYPLANID", plan);
            // The tag is 1 when the group title is "学习考试" and 2 for any other title.
            if (title.equals("学习考试")) {
                intent.putExtra("tag", 1);
            }else {
                intent.putExtra("tag", 2);
            }
            mContext.startActivity(intent);
        });

        // This button only closes the dialog.
        view.findViewById(R.id.dialog_on).setOnClickListener((v) -> {
            dialog.dismiss();
        });
    }

    /**
     * Caches the row's child views, kept in the row's tag.
     */
    class HoldView {
        TextView tv_name;
        ImageView iv_icon;
        TextView tv_rem;
        TextView tv_btn;

    }
}
