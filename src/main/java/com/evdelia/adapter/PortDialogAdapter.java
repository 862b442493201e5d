/*
 * Lists port addresses for a dialog. Each row's root TextView shows the city name, or the city and
 * company joined by a hyphen when a company name is present. The generic type lets setItemData
 * receive the bean without a cast.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.modle.bean.getAddressPortBean;

import java.util.List;

public class PortDialogAdapter extends SuperBaseAdapter<getAddressPortBean.ReturnDateBean> {

    public PortDialogAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public void setItemData(getAddressPortBean.ReturnDateBean data, Object viewHolder, int position) {
         PortDialHoldView holder= (PortDialHoldView) viewHolder;
         // City "X" with company "Y" gives "X-Y"; a null or empty company gives just "X".
         String CompanyName=data.CompanyName==null||data.CompanyName.equals("")?data.CityName:data.CityName+"-"+data.CompanyName;
         holder.textView.setText(CompanyName);
    }

    @Override
    public Object getViewHolder(View view) {
        return new PortDialHoldView(view);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.port_dialog_item;
    }

     private class PortDialHoldView{
       private   TextView textView;
       public PortDialHoldView(View view) {
          // The layout's root view must itself be a TextView, since it is cast directly.
          textView= (TextView) view;

       }
     }
}
