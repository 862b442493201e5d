/*
 * Binds SumThePeopleBean.ReturnDateBean rows, each showing a student count and a company name, and
 * opens SumThisMouthXueShiActivity for the tapped company. SuperBaseAdapter creates one
 * SumThePeopleHoldView per inflated adapter_sumthe_people view and passes it back here on each
 * bind.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.activity.SumThisMouthXueShiActivity;
import com.evdelia.modle.bean.SumThePeopleBean;

import java.util.List;

public class SumThePeopleAdapter extends SuperBaseAdapter{
    private Context mContext;


    public SumThePeopleAdapter(Context context, List dataList) {
        super(context, dataList);
        mContext=context;
    }

    @Override
    public void setItemData(Object item, Object holder, int position) {

        final SumThePeopleBean.ReturnDateBean bean= (SumThePeopleBean.ReturnDateBean) item;
        SumThePeopleHoldView holdView= (SumThePeopleHoldView) holder;
        holdView.number.setText(bean.stuNum);
        // The name is prefixed with two spaces to indent it within the row.
        holdView.name.setText("  "+bean.CompanyName);
        // A fresh listener on each bind captures the bean of the row currently shown. The company
        // id, name and ranking go to the activity as extras under the keys Company, Name and
        // Runking.
        holdView.adapter_sumthe_people_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("Company",bean.CompanyId);
                bundle.putString("Name",bean.CompanyName);
                bundle.putString("Runking",bean.ranking);
                mContext.startActivity(new Intent(mContext,SumThisMouthXueShiActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    public Object getViewHolder(View view) {
        return new SumThePeopleHoldView(view);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.adapter_sumthe_people;
    }
    private  class SumThePeopleHoldView{
        private TextView name;
        private TextView number;
        private LinearLayout adapter_sumthe_people_ll;
        public SumThePeopleHoldView(final View root) {
            name= (TextView) root.findViewById(R.id.TV_Name);
            number= (TextView) root.findViewById(R.id.Number_tv);
            adapter_sumthe_people_ll= (LinearLayout) root.findViewById(R.id.adapter_sumthe_people_ll);

        }

    }
}
