/*
 * Fills rows of the adapter_finishpeople_xml layout with completion entries for people through the
 * hooks it overrides from SuperBaseAdapter. Each row shows the company, the person's name, sex and
 * phone. Tapping a row starts PeopleActivity with the person's stuId and a Time value taken at the
 * moment of the tap.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.activity.PeopleActivity;
import com.evdelia.modle.bean.FinishPeopleBean;

import java.util.List;

/**
 * 完成情况列表适配器
 */
public class FinishPeopleAdapter extends SuperBaseAdapter {


    /**
     * Kept so that row click listeners can start PeopleActivity.
     */
    private Context mContext;
    public FinishPeopleAdapter(Context context, List data) {
        super(context, data);
        mContext=context;
    }

    @Override
    public void setItemData(Object itemBean, Object holder, int position) {
        FinishPeopHoldView finishPeopHoldView = (FinishPeopHoldView) holder;
        FinishPeopleBean.ReturnDateBean finishPeopleBean = (FinishPeopleBean.ReturnDateBean) itemBean;
        // The concatenation makes a null company name show as the text "null" instead of failing.
        finishPeopHoldView.enterprise_Name.setText(""+finishPeopleBean.CompanyName);
        finishPeopHoldView.Name.setText(finishPeopleBean.stuName);
       // Sex "0" shows 男 and any other value shows 女; Sex must be non-null, because equals is
       // called on it.
       if (finishPeopleBean.Sex.equals("0")){
           finishPeopHoldView.sex.setText("男");
       }else {
           finishPeopHoldView.sex.setText("女");
       }

        finishPeopHoldView.phone.setText(finishPeopleBean.Phone);
        // A new listener is attached on every bind so it captures this row's bean, not one a
        // recycled row showed before.
        finishPeopHoldView.adapter_finishpeople_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras=new Bundle();
                extras.putString("stuId",finishPeopleBean.stuId);
                // getDataUtils.getTime() is read when the row is tapped, not when it is bound.
                extras.putString("Time",getDataUtils.getTime());
                mContext.startActivity(new Intent(mContext, PeopleActivity.class).putExtras(extras));
            }
        });

    }

    @Override
    public Object getViewHolder(View contextView) {
        return new FinishPeopHoldView(contextView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.adapter_finishpeople_xml;
    }


    /**
     * Static holder whose final fields are looked up once in the constructor for each row view.
     */
    private static class FinishPeopHoldView {
        public final View root;
        public final TextView enterprise_Name,Name,sex,phone;
        public final LinearLayout adapter_finishpeople_rl;
        public FinishPeopHoldView(View root) {
            this.root = root;
            enterprise_Name = (TextView) root.findViewById(R.id.enterprise_Name);
            Name = (TextView) root.findViewById(R.id.Name_tv);
            sex = (TextView) root.findViewById(R.id.tv_sex);
            phone = (TextView) root.findViewById(R.id.phone_tv);
            adapter_finishpeople_rl = (LinearLayout) root.findViewById(R.id.adapter_finishpeople_rl);
        }
    }
}
