/*
 * Lists SumThisEnterpriseBean.ReturnDateBean companies with a rank and a name. A tap opens
 * DetailsActivity for that company only when setType has set type 2. Rows are bound through
 * ThisMouthHoldView instances that SuperBaseAdapter keeps in each recycled view.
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
import com.evdelia.activity.DetailsActivity;
import com.evdelia.modle.bean.SumThisEnterpriseBean;

import java.util.List;

public class ThisMouthAdapter extends SuperBaseAdapter{

    private Context mContext;
    /**
     * Stays -1 until setType is called; any value other than 2 makes rows ignore taps.
     */
    private int type1=-1;
    public ThisMouthAdapter(Context context, List dataList) {
        super(context, dataList);
        mContext=context;
    }

    public void setType(int type){
        this.type1=type;

    }


    @Override
    public void setItemData(Object item, Object holder, final int position) {

        final ThisMouthHoldView holdView= (ThisMouthHoldView) holder;
        final SumThisEnterpriseBean.ReturnDateBean bean= (SumThisEnterpriseBean.ReturnDateBean) item;
        // When the bean has no ranking, the row number is used instead: position 0 shows "1".
        holdView.number.setText(bean.ranking==null? ""+(position+1):bean.ranking);
        // Four leading spaces indent the company name within the row.
        holdView.name.setText("    "+bean.CompanyName);
        holdView.adapter_thsimouth_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position==ThisMouthAdapter.this.getCount())return;
                Bundle bundle=new Bundle();
                // Id is preferred, falling back to CompanyId when Id is null; the date extra is
                // read from getDataUtils.getTime() at tap time.
                bundle.putString("Company",bean.Id!=null?bean.Id:bean.CompanyId);
                bundle.putString("Name",bean.CompanyName);
                bundle.putString("date", getDataUtils.getTime());
                // The bundle is built on every tap, but only type 2 uses it to start
                // DetailsActivity.
                if(type1==2){
                    mContext.startActivity(new Intent(mContext,DetailsActivity.class).putExtras(bundle));

                }
            }
        });

    }

    @Override
    public Object getViewHolder(View view) {
        return new ThisMouthHoldView(view);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.adapter_thismouth;
    }

    private  class ThisMouthHoldView{
        private TextView name;
        private TextView number;
        private LinearLayout adapter_thsimouth_ll;
        public ThisMouthHoldView(final View root) {

            name= (TextView) root.findViewById(R.id.TV_Name);
            number= (TextView) root.findViewById(R.id.Number_tv);
            adapter_thsimouth_ll= (LinearLayout) root.findViewById(R.id.adapter_thsimouth_ll);

        }

    }
}
