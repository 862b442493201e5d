/*
 * Fills rows of the adapter_finishenterprise layout with company completion rankings through the
 * hooks it overrides from SuperBaseAdapter. getItemLayoutResId names the layout, getViewHolder
 * builds a holder for a row view, and setItemData casts the item and holder and fills in the
 * ranking and company name.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.modle.bean.FinishEnterpriseBean;

import java.util.List;

/**
 * 完成情况适配器
 */

public class FinishEnterpriseAdapter extends SuperBaseAdapter {

    public FinishEnterpriseAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void setItemData(Object itemBean, Object holder, int position) {
        FinishEnterpriseHoldView finishPeopHoldView = (FinishEnterpriseHoldView) holder;
        // Each item must be a FinishEnterpriseBean.ReturnDateBean, or the cast throws.
        FinishEnterpriseBean.ReturnDateBean finishEnterpriseBean = (FinishEnterpriseBean.ReturnDateBean) itemBean;
        finishPeopHoldView.number.setText(finishEnterpriseBean.ranking);
        // Two leading spaces and left, vertically centred gravity set the name in from the cell
        // edge.
        finishPeopHoldView.name.setText("  "+finishEnterpriseBean.CompanyName);
        finishPeopHoldView.name.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    @Override
    public Object getViewHolder(View contextView) {
        return new FinishEnterpriseHoldView(contextView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.adapter_finishenterprise;
    }


    /**
     * Holds the name and ranking TextViews found once per row view.
     */
    private class FinishEnterpriseHoldView {
       TextView name,number;

        public FinishEnterpriseHoldView(View convertView) {
            name =  convertView.findViewById(R.id.TV_Name);
            number =  convertView.findViewById(R.id.Number_tv);
        }
    }
}
