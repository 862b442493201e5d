/*
 * Binds FinishPeopleBean.ReturnDateBean rows for the adapter_study_finish layout and opens
 * PeopleActivity when a row is tapped. setType chooses the column layout: types 1 and 3 show the
 * company name in a wide column, and any other value shows valid hours beside basic hours. The
 * type is read at bind time, so a change shows only after rows are rebound, for example through
 * setListData or notifyDataSetChanged.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.activity.PeopleActivity;
import com.evdelia.modle.bean.FinishPeopleBean;

import java.util.List;

public class StudyFinishAadapter extends SuperBaseAdapter{

    private Context mContext;
    /**
     * Starts at -1, which selects the hours layout.
     */
    public  int type=-1;

    public StudyFinishAadapter(Context context, List dataList) {
        super(context, dataList);
        mContext=context;
    }

    public void setType(int type){
        this.type=type;
    }

    @Override
    public void setItemData(Object item, Object holder, int position) {

        final StudyFinishHoldView holdView= (StudyFinishHoldView) holder;
        final FinishPeopleBean.ReturnDateBean bean= (FinishPeopleBean.ReturnDateBean) item;
        holdView.name_tv.setText(bean.stuName);
        // The same LayoutParams object is edited and reapplied, so each branch sets gravity,
        // weight and plan visibility to undo whatever a recycled row had.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) holdView.base_finish_tv_company.getLayoutParams();
        if(type==1||type==3){
            holdView.base_finish_tv_company.setText(bean.CompanyName);
            holdView.base_finish_tv_company.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            // Weight 2 lets the company column also take the space of the hidden plan column.
            layoutParams.weight=2;
            holdView.base_plan_tv.setVisibility(View.GONE);
        }else {
            holdView.base_finish_tv_company.setText(bean.ValidHours);
            holdView.base_finish_tv_company.setGravity(Gravity.CENTER);
            layoutParams.weight=1;
            holdView.base_plan_tv.setVisibility(View.VISIBLE);
            holdView.base_plan_tv.setText(bean.BasicsHours);
        }
        holdView.base_finish_tv_company.setLayoutParams(layoutParams);

        // A new listener replaces the old one on every bind, so the captured bean always matches
        // the row now shown.
        holdView.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // PeopleActivity receives the student id and name, plus the value of
                // getDataUtils.getTime() taken at tap time.
                bundle.putString("stuId",bean.stuId);
                bundle.putString("Time", getDataUtils.getTime());
                bundle.putString("Name",bean.stuName);
                mContext.startActivity(new Intent(mContext,PeopleActivity.class).putExtras(bundle));

            }
        });

    }

    @Override
    public Object getViewHolder(View view) {
        return new StudyFinishHoldView(view);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.adapter_study_finish;
    }


    private static class StudyFinishHoldView {
        public final View root;
        public final TextView name_tv;
        public final TextView base_finish_tv_company;
        public final TextView base_plan_tv;
        public LinearLayout ll;
        public StudyFinishHoldView(View root) {
            this.root = root;
            name_tv= (TextView) root.findViewById(R.id.base_name);
            base_finish_tv_company= (TextView) root.findViewById(R.id.base_finish_tv);
            base_plan_tv= (TextView) root.findViewById(R.id.base_plan_tv);
            ll= (LinearLayout) root.findViewById(R.id.adapter_study_finish_ll);
        }
    }
}
