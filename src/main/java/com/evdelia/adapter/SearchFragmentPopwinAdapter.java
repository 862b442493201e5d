/*
 * Binds search-popup result rows for the searchfragment_popwindo_adapter layout. Each item is cast
 * to SearchBean.ReturnDateBean and shown through a ViewHolde. SuperBaseAdapter creates that holder
 * once for each inflated view and passes it back on every later bind.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.modle.bean.SearchBean;

import java.util.List;

public class SearchFragmentPopwinAdapter extends SuperBaseAdapter{
    private Context mContext;
    public SearchFragmentPopwinAdapter(Context context, List dataList) {
        super(context, dataList);
        mContext=context;
    }

    @Override
    public void setItemData(Object item, Object holder, int position) {
        ViewHolde holde= (ViewHolde) holder;
        SearchBean.ReturnDateBean returnDateBean= (SearchBean.ReturnDateBean) item;
        String name=returnDateBean.StuName;
        // Rows without a StuName show CompanyName instead, so a company result fills the same name
        // field.
        if(null==name){holde.name.setText(returnDateBean.CompanyName);}else {
            holde.name.setText(name);
        }
        // Both branches set visibility because views are recycled: a row with a null Phone must
        // hide a number that an earlier row left visible.
        if(null==returnDateBean.Phone){
            holde.tell.setVisibility(View.GONE);
        }else {
            holde.tell.setVisibility(View.VISIBLE);
            holde.tell.setText(returnDateBean.Phone);
        }


    }

    @Override
    public Object getViewHolder(View view) {
        return new ViewHolde(view);
    }

    @Override
    public int getItemLayoutResId() {

        return R.layout.searchfragment_popwindo_adapter;
    }

    private static class ViewHolde{
        public final View root;
        public final TextView name;
        public final TextView tell;

        public ViewHolde(View root) {
            this.root = root;
            name= (TextView) root.findViewById(R.id.sfadapter_name);
            tell= (TextView) root.findViewById(R.id.sfadapter_tell);
        }
    }
}
